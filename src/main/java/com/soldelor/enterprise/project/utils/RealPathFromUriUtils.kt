/*
 * Turns a Uri into a file-system path. File Uris return their path directly, media-document Uris
 * are mapped to a row of the external images table, and all other Uris are queried for their _data
 * column.
 */
package com.soldelor.enterprise.project.utils

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore

object RealPathFromUriUtils {

    /**
     * Uri 转文件路径：file:// 直接取路径，content:// 查 MediaStore 的 _data，失败返回 null
     */
    fun getRealPathFromUri(context: Context, uri: Uri): String? {
        if ("file".equals(uri.scheme, true)) return uri.path
        //相册文档 Uri（document id 形如 image:123）
        if (DocumentsContract.isDocumentUri(context, uri) && uri.authority == "com.android.providers.media.documents") {
            // The part after the colon becomes the _ID argument, so image:42 queries row 42.
            return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media._ID + "=?",
                    arrayOf(DocumentsContract.getDocumentId(uri).substringAfter(':')))
        }
        return getDataColumn(context, uri, null, null)
    }

    private fun getDataColumn(context: Context, uri: Uri, selection: String?, args: Array<String>?): String? {
        return try {
            // use closes the cursor; a null cursor or an empty result returns null.
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), selection, args, null)?.use {
                if (it.moveToFirst()) it.getString(it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)) else null
            }
        } catch (e: Exception) {
            // Any exception, such as a missing _data column, also ends in null.
            null
        }
    }
}
