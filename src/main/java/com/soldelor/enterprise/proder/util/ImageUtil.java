/*
 * Shrinks large photos into temporary JPEG files and otherwise hands back the original file.
 */
package com.soldelor.enterprise.proder.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩
 */
public class ImageUtil {

    /**
     * 204800 bytes; files of this size or smaller are returned untouched.
     */
    private static final long MAX_SIZE = 200 * 1024;
    private static final int MAX_SIDE = 1280;

    /**
     * 大于200K的图片按比例缩小后存为 JPEG 临时文件并返回；小图或无法解码时返回原文件，不返回 null
     */
    public static File scal(String path) {
        File file = new File(path);
        if (file.length() <= MAX_SIZE) {
            return file;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles the sample size until both sides fit within 1280. A 4000x3000 photo tries 1, 2,
        // then 4, and decodes to about 1000x750. If the bounds pass cannot read the file, the
        // sizes are -1 and the loop stops at 1.
        while (options.outWidth / sampleSize > MAX_SIDE || options.outHeight / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return file;
        }
        try {
            File out = File.createTempFile("scal", ".jpg");
            FileOutputStream fos = new FileOutputStream(out);
            try {
                // Quality 80; the stream is closed even if compress throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            } finally {
                fos.close();
            }
            return out;
        } catch (IOException e) {
            return file;
        } finally {
            // Runs after the file is written or after a failure, freeing the decoded pixels.
            bitmap.recycle();
        }
    }
}
