// Stand-in for Matisse 0.5.x: only the members this app calls.
package com.zhihu.matisse.internal.utils;

import android.content.ContentResolver;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;

public final class PhotoMetadataUtils {
    private PhotoMetadataUtils() {
    }

    /** 只读图片的宽高；读不到时为 (0, 0) */
    public static Point getBitmapBound(ContentResolver resolver, Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream is = resolver.openInputStream(uri)) {
            BitmapFactory.decodeStream(is, null, options);
        } catch (IOException e) {
            return new Point(0, 0);
        }
        return new Point(Math.max(options.outWidth, 0), Math.max(options.outHeight, 0));
    }

    /** 字节数换成 MB，保留一位小数（应用以 Int 传入） */
    public static float getSizeInMB(int sizeInBytes) {
        // Matisse's own version takes a long byte count.
        DecimalFormat df = new DecimalFormat("0.0");
        return Float.valueOf(df.format(sizeInBytes / 1024f / 1024f).replace(',', '.'));
    }
}
