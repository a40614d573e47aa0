// Stand-in for Matisse 0.5.x: a minimal pick screen (grid of images, tap to select, "确定" returns them).
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.internal.utils.PhotoMetadataUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 列出 MediaStore 里的图片；MediaStore 没有图片时改为列出公共 Pictures 目录
 * （Environment.DIRECTORY_PICTURES）里的图片文件。返回选中的 Uri 与文件路径。
 */
public class MatisseActivity extends Activity {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    private final List<Item> items = new ArrayList<>();
    private final List<Item> selected = new ArrayList<>();
    private SelectionSpec spec;
    private BaseAdapter adapter;
    private Button confirm;
    private int columnWidth;

    /** 本次选择的参数 */
    protected SelectionSpec spec() {
        return SelectionSpec.getInstance();
    }

    /** 选择完成时返回的数据 */
    protected Intent resultIntent(ArrayList<Uri> uris, ArrayList<String> paths) {
        return new Intent().putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, uris)
                .putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, paths);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spec = spec();
        setRequestedOrientation(spec.orientation);
        // Items are read synchronously on the main thread before the views are built; Matisse
        // loads albums and media through loaders instead.
        loadItems();
        float density = getResources().getDisplayMetrics().density;
        columnWidth = spec.gridExpectedSize > 0 ? spec.gridExpectedSize : (int) (120 * density);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        confirm = new Button(this);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Uri> uris = new ArrayList<>();
                ArrayList<String> paths = new ArrayList<>();
                for (Item item : selected) {
                    uris.add(item.uri);
                    paths.add(item.path);
                }
                setResult(RESULT_OK, resultIntent(uris, paths));
                finish();
            }
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(bar);

        GridView grid = new GridView(this);
        grid.setNumColumns(GridView.AUTO_FIT);
        grid.setColumnWidth(columnWidth);
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        adapter = new GridAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on a cell selects or deselects it here; in Matisse a tap on the image
                // opens a preview and only the check mark selects.
                toggle(items.get(position));
            }
        });
        if (items.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("没有图片");
            empty.setGravity(Gravity.CENTER);
            root.addView(empty, new LinearLayout.LayoutParams(-1, -2));
        }
        root.addView(grid, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);
        refresh();
    }

    private void loadItems() {
        Uri base = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor c = null;
        try {
            c = getContentResolver().query(base, new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.MIME_TYPE,
                    MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        } catch (RuntimeException e) { // 无读取权限或没有 MediaStore
        }
        if (c != null) {
            while (c.moveToNext()) {
                add(new Item(ContentUris.withAppendedId(base, c.getLong(0)), c.getString(1), c.getLong(2), c.getString(3)));
            }
            c.close();
        }
        if (!items.isEmpty()) return;
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (files == null) return;
        Arrays.sort(files);
        for (File f : files) {
            String name = f.getName().toLowerCase();
            String ext = name.substring(name.lastIndexOf('.') + 1);
            String mime = ext.equals("jpg") ? "image/jpeg" : ext.equals("bmp") ? "image/x-ms-bmp" : "image/" + ext;
            if (f.isFile()) add(new Item(Uri.fromFile(f), mime, f.length(), f.getPath()));
        }
    }

    private void add(Item item) {
        for (MimeType type : spec.mimeTypes) {
            if (type.toString().equals(item.mimeType)) {
                items.add(item);
                return;
            }
        }
    }

    private void toggle(Item item) {
        if (selected.remove(item)) {
            refresh();
            return;
        }
        if (selected.size() >= spec.maxSelectable) {
            Toast.makeText(this, "最多只能选择 " + spec.maxSelectable + " 张", Toast.LENGTH_SHORT).show();
            return;
        }
        for (Filter filter : spec.filters) {
            IncapableCause cause = filter.filter(this, item);
            if (cause == null) continue;
            if (cause.form == IncapableCause.DIALOG) {
                new AlertDialog.Builder(this).setMessage(cause.message).setPositiveButton(android.R.string.ok, null).show();
            } else if (cause.form == IncapableCause.TOAST) {
                Toast.makeText(this, cause.message, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        selected.add(item);
        refresh();
    }

    private void refresh() {
        confirm.setText(selected.isEmpty() ? "确定" : "确定(" + selected.size() + ")");
        confirm.setEnabled(!selected.isEmpty());
        adapter.notifyDataSetChanged();
    }

    private class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(MatisseActivity.this);
                cell.setLayoutParams(new AbsListView.LayoutParams(-1, columnWidth));
                ImageView image = new ImageView(MatisseActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(-1, -1));
                TextView mark = new TextView(MatisseActivity.this);
                mark.setBackgroundColor(0xFF1E88E5);
                mark.setTextColor(Color.WHITE);
                mark.setGravity(Gravity.CENTER);
                int size = columnWidth / 4;
                cell.addView(mark, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
            }
            Item item = items.get(position);
            ImageView image = (ImageView) cell.getChildAt(0);
            // With no engine set, this stub decodes each thumbnail itself on the main thread,
            // where Matisse's spec falls back to a Glide engine. The sample size is the longer
            // side divided by the column width, floored and at least 1: a 4000 px photo in 360 px
            // columns gives 11, which the decoder rounds down to 8.
            if (spec.imageEngine != null) {
                spec.imageEngine.loadThumbnail(MatisseActivity.this, (int) (columnWidth * spec.thumbnailScale),
                        new ColorDrawable(Color.LTGRAY), image, item.uri);
            } else {
                Point bound = PhotoMetadataUtils.getBitmapBound(getContentResolver(), item.uri);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = Math.max(1, Math.max(bound.x, bound.y) / columnWidth);
                try (InputStream is = getContentResolver().openInputStream(item.uri)) {
                    image.setImageBitmap(BitmapFactory.decodeStream(is, null, options));
                } catch (IOException e) {
                    image.setImageBitmap(null);
                }
            }
            TextView mark = (TextView) cell.getChildAt(1);
            int index = selected.indexOf(item);
            mark.setVisibility(index < 0 ? View.GONE : View.VISIBLE);
            mark.setText(spec.countable ? String.valueOf(index + 1) : "✓");
            return cell;
        }
    }
}
