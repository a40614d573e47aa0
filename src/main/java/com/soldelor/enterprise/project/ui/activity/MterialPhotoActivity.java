/*
 * Displays a two-column grid of images, taking the URLs from the launching Intent's "pic" list and
 * the title from its "name" extra. Tapping an image opens it alone in a full-size viewer. onCreate
 * reads both extras before initView, which needs them, and Glide loads each URL into its cell.
 */
package com.soldelor.enterprise.project.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.soldelor.enterprise.R;
import com.soldelor.enterprise.proder.ui.activity.BaseActivity;
import com.soldelor.enterprise.proder.ui.view.bigimageview.ShowBigImageContainer;
import com.soldelor.enterprise.project.view.BaseRecyclerHolder;
import com.soldelor.enterprise.project.view.CommonAdapter;

import java.util.ArrayList;

public class MterialPhotoActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerview;
    private GridLayoutManager gridLayoutManager;
    private ArrayList<String> pic;
    private ImageView back;
    private TextView title;
    private CommonAdapter commonAdapter;
    private String name;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_phone);
        name = getIntent().getStringExtra("name");
        // Passed straight to the adapter, so the grid cells follow this list's order.
        pic = getIntent().getStringArrayListExtra("pic");
        initView();
    }

    private void initView() {
        back = findViewById(R.id.head_back);
        back.setOnClickListener(this);
        back.setVisibility(View.VISIBLE);
        title = findViewById(R.id.title);
        title.setText(name);
        recyclerview = findViewById(R.id.recyclerview);
        gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerview.setLayoutManager(gridLayoutManager);
        commonAdapter = new CommonAdapter<String>(this, pic, R.layout.item_image) {

            @Override
            public void convert(BaseRecyclerHolder holder, String item, int position, boolean isScrolling) {
                Glide.with(MterialPhotoActivity.this).load(item).into((ImageView) holder.getView(R.id.image));
                //查看大图
                holder.getView(R.id.image).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The viewer gets a one-element list and position 0, so it shows only the
                        // tapped image rather than the whole set.
                        ArrayList<String> url = new ArrayList<>();
                        url.add(item);
                        Intent intent = new Intent(MterialPhotoActivity.this, ShowBigImageContainer.class);
                        intent.putExtra("position", 0);
                        intent.putStringArrayListExtra("list", url);
                        startActivity(intent);
                    }
                });
            }
        };
        recyclerview.setAdapter(commonAdapter);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled here.
        switch (v.getId()){
            case R.id.head_back:
                finish();
                break;
        }
    }
}
