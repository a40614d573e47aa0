/*
 * Rejects GIF picks in the Matisse picker when the image is narrower or shorter than the given
 * minimums or larger than the maximum size. Other types pass unchecked.
 */
package com.soldelor.enterprise.project.utils

import android.content.Context
import com.soldelor.enterprise.R
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.filter.Filter
import com.zhihu.matisse.internal.entity.IncapableCause
import com.zhihu.matisse.internal.entity.Item
import com.zhihu.matisse.internal.utils.PhotoMetadataUtils

class GifSizeFilter constructor(private val mMinWidth: Int, private val mMinHeight: Int, private val mMaxSize: Int) : Filter() {

    /**
     * Limits this filter to GIFs, and needFiltering reads this set.
     */
    override fun constraintTypes(): Set<MimeType> {
        return object : HashSet<MimeType>() {
            init {
                add(MimeType.GIF)
            }
        }
    }

    override fun filter(context: Context, item: Item): IncapableCause? {
        // Items whose type is not in constraintTypes return null here and are accepted.
        if (!needFiltering(context, item)) return null
        val bitmapBound = PhotoMetadataUtils.getBitmapBound(context.contentResolver, item.getContentUri())
        // Any one check rejects the item. With minimums 320x320, a 300x400 GIF fails on width
        // alone.
        return if (bitmapBound.x < mMinWidth || bitmapBound.y < mMinHeight || item.size > mMaxSize) {
            // The DIALOG form shows the reason in a dialog. The size limit is shown converted to
            // megabytes.
            IncapableCause(IncapableCause.DIALOG, context.getString(R.string.error_gif, mMinWidth, PhotoMetadataUtils.getSizeInMB(mMaxSize).toString()))
        } else null
    }
}
