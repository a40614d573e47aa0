/*
 * Full-screen pager over a list of image URLs or local paths, opened at a given page, with a
 * current/total label. The pager adapter creates one ImageView per page, loads it with Glide and
 * removes it when the page is dropped. The page-change listener keeps the label in step, and
 * tapping any image closes the activity.
 */
package com.soldelor.enterprise.proder.ui.view.bigimageview;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.soldelor.enterprise.R;

import java.util.ArrayList;

/**
 * 大图浏览。extras "list"（网址或本地路径）和 "position"；点击关闭
 */
public class ShowBigImageContainer extends AppCompatActivity {

    private ArrayList<String> list;
    private TextView tv_index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_big_image);
        list = getIntent().getStringArrayListExtra("list");
        // A missing list becomes empty so that getCount and the label never touch null.
        if (list == null) list = new ArrayList<>();
        int position = getIntent().getIntExtra("position", 0);
        tv_index = findViewById(R.id.tv_big_image_index);

        ViewPager viewPager = findViewById(R.id.vp_big_image);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself as the page key, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ShowBigImageContainer.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                Glide.with(ShowBigImageContainer.this).load(list.get(position)).into(imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // There is no scroll animation. ViewPager clamps an out-of-range position, which is why
        // the label reads getCurrentItem rather than the extra.
        viewPager.setCurrentItem(position, false);
        // Called explicitly because onPageSelected does not fire when the pager already stands on
        // the requested page, as with position 0.
        showIndex(viewPager.getCurrentItem());
    }

    private void showIndex(int position) {
        // Shown one-based, so position 0 of 5 reads 1/5.
        tv_index.setText((position + 1) + "/" + list.size());
    }
}
