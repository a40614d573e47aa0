/*
 * Lets the user pick several local pictures from the media store and returns their file paths.
 * onCreate reads the limits and the preselection, builds a three-column grid, then loads images
 * once storage read permission is held or granted. The grid adapter and the confirm button share
 * the selected list. Taps on cells add or remove paths, updateConfirm refreshes the counter, and
 * confirm returns the list with RESULT_OK.
 */
package com.soldelor.enterprise.proder.ui.activity.imageselector;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.soldelor.enterprise.R;

import java.io.File;
import java.util.ArrayList;

/**
 * 本地图片多选。extras: selector_max_image_number, selector_min_image_size(字节),
 * selector_initial_selected_list；返回 selector_results（文件路径列表）
 */
public class ImagesSelectorActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Grid columns; the parent width is also divided by this to make the cells square.
     */
    private static final int SPAN = 3;
    private static final int REQUEST_STORAGE = 112;

    /**
     * Defaults to 9 when the caller passes no limit.
     */
    private int maxNumber;
    /**
     * Bytes; the default 0 lets every size through the query.
     */
    private int minSize;
    private ArrayList<String> images = new ArrayList<>();
    /**
     * Chosen paths in tap order after any preselected ones; this list object is what confirm
     * returns.
     */
    private ArrayList<String> selected = new ArrayList<>();
    private TextView tv_confirm;
    private ImageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images_selector);
        maxNumber = getIntent().getIntExtra("selector_max_image_number", 9);
        minSize = getIntent().getIntExtra("selector_min_image_size", 0);
        ArrayList<String> initial = getIntent().getStringArrayListExtra("selector_initial_selected_list");
        if (initial != null) selected.addAll(initial);

        findViewById(R.id.basics_back).setOnClickListener(this);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);
        RecyclerView rlv = findViewById(R.id.rlv_images);
        rlv.setLayoutManager(new GridLayoutManager(this, SPAN));
        adapter = new ImageAdapter();
        rlv.setAdapter(adapter);
        // Called before any image loads so the button already shows the preselection; for example,
        // 2 preselected with no limit extra gives 确定(2/9).
        updateConfirm();

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On denial nothing is loaded and the grid stays empty.
        if (requestCode == REQUEST_STORAGE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        }
    }

    // 按时间倒序读取媒体库中不小于 minSize 的图片
    private void loadImages() {
        // Only the file path column is read, and minSize is bound as the size argument, so minSize
        // 204800 keeps only images of at least 200 KB.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA},
                MediaStore.Images.Media.SIZE + ">=?", new String[]{String.valueOf(minSize)},
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        images.clear();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows without a path are skipped so the adapter never builds a File from null.
                if (path != null) images.add(path);
            }
            cursor.close();
        }
        adapter.notifyDataSetChanged();
    }

    private void updateConfirm() {
        tv_confirm.setText("确定(" + selected.size() + "/" + maxNumber + ")");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.basics_back:
                finish();
                break;
            case R.id.tv_confirm:
                // Confirming with nothing chosen only shows a toast, and the activity stays open.
                if (selected.isEmpty()) {
                    Toast.makeText(this, "请选择图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent data = new Intent();
                data.putStringArrayListExtra("selector_results", selected);
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Cell height is set to a third of the parent's measured width, so 1080 px gives 360
            // px. Before the parent is measured its width is 0, and the inflated height is kept.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_images_selector, parent, false);
            // 正方形格子
            if (parent.getMeasuredWidth() > 0) view.getLayoutParams().height = parent.getMeasuredWidth() / SPAN;
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(final Holder holder, int position) {
            final String path = images.get(position);
            Glide.with(ImagesSelectorActivity.this).load(new File(path)).into(holder.iv_image);
            // Checkbox state is taken from selected on every bind, so a recycled holder shows the
            // right state for its new path.
            holder.cb_select.setChecked(selected.contains(path));
            // A new listener per bind captures the current path, so a recycled cell toggles its
            // own image, not the one it showed before.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A chosen path can always be removed, and a new one is added only while fewer
                    // than maxNumber are chosen. With 9 chosen under the default limit, a tenth
                    // tap only shows the toast. A preselected list longer than the limit allows
                    // only removals until it drops below the limit.
                    if (selected.contains(path)) {
                        selected.remove(path);
                    } else if (selected.size() < maxNumber) {
                        selected.add(path);
                    } else {
                        Toast.makeText(ImagesSelectorActivity.this, "最多选择" + maxNumber + "张图片", Toast.LENGTH_SHORT).show();
                    }
                    // Only this cell and the counter are refreshed, because no other cell's state
                    // changes.
                    holder.cb_select.setChecked(selected.contains(path));
                    updateConfirm();
                }
            });
        }

        @Override
        public int getItemCount() {
            return images.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            ImageView iv_image;
            CheckBox cb_select;

            Holder(View view) {
                super(view);
                iv_image = view.findViewById(R.id.iv_image);
                cb_select = view.findViewById(R.id.cb_select);
            }
        }
    }
}
