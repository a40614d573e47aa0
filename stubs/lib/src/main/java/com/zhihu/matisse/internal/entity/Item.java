// Stand-in for Matisse 0.5.x: only the members this app calls.
package com.zhihu.matisse.internal.entity;

import android.net.Uri;

/** 一张可选的图片 */
public class Item {
    public final Uri uri;
    public final String mimeType;
    public final long size;
    public final String path;

    public Item(Uri uri, String mimeType, long size, String path) {
        this.uri = uri;
        this.mimeType = mimeType;
        this.size = size;
        this.path = path;
    }

    public Uri getContentUri() {
        return uri;
    }
}
