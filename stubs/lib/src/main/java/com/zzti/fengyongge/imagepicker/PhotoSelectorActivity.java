// Stand-in for fengyongge ImagePicker 1.x: the photo pick screen (reuses the Matisse stand-in's grid).
package com.zzti.fengyongge.imagepicker;

import android.content.Intent;
import android.net.Uri;

import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.ArrayList;

/** 读 int extra "limit"（最多张数）；确定时返回 extra "photos" = ArrayList&lt;String&gt; 文件路径，取消时不返回数据 */
public class PhotoSelectorActivity extends MatisseActivity {

    @Override
    protected SelectionSpec spec() {
        SelectionSpec spec = new SelectionSpec();
        spec.maxSelectable = getIntent().getIntExtra("limit", 1);
        spec.countable = true;
        return spec;
    }

    @Override
    protected Intent resultIntent(ArrayList<Uri> uris, ArrayList<String> paths) {
        return new Intent().putExtra("photos", paths);
    }
}
