/*
 * Screen with two fragment pages in a ViewPager, mirrored by a CommonTabLayout whose titles are
 * 发起收款 and 收款记录. The tab listener moves the pager and the page listener moves the tab, so both
 * stay on one index whichever of them the user touches. The intent's phone and customerCode go
 * into public static fields shared by every instance, so each new onCreate overwrites the values
 * for all readers.
 */
package com.soldelor.enterprise.project.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.soldelor.enterprise.R;
import com.soldelor.enterprise.proder.ui.activity.BaseActivity;
import com.soldelor.enterprise.project.ui.fragment.CollectionListFragment;
import com.soldelor.enterprise.project.ui.fragment.SponsorCollectionFragment;
import com.soldelor.enterprise.project.view.FragPagerAdapter;
import com.soldelor.enterprise.project.view.TabEntity;

import java.util.ArrayList;
import java.util.List;

public class CollectionActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager viewPager;
    private RecyclerView rlv_list;
    private List<Fragment> fragments = new ArrayList<>();
    private SponsorCollectionFragment sponsorCollectionFragment;
    private CollectionListFragment collectionListFragment;
    private ImageView basics_back;
    private LinearLayout ll_skfs, ll_srlx, ll_yhzh;
    private TextView tv_skfs, tv_srlx, tv_yhzh, tv_remark;
    private CommonTabLayout commonTabLayout;
    /**
     * Static, so the value outlives this screen and is replaced the next time onCreate runs.
     */
    public static String phone;
    public static int customerCode;
    private String paymentTermId;
    private String fundsId;
    private String banksId = null;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Title i labels page i of the fragments list, so the two must keep the same order and length.
     */
    private String[] mTitles = {"发起收款", "收款记录"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        phone = getIntent().getStringExtra("phone");
        // A missing extra gives 0 here and null for phone.
        customerCode = getIntent().getIntExtra("customerCode", 0);
        initView();
    }


    private void initView() {
        TextView title = findViewById(R.id.title);
        title.setText("收款");
        basics_back = findViewById(R.id.basics_back);
        basics_back.setVisibility(View.VISIBLE);
        basics_back.setOnClickListener(this);
        sponsorCollectionFragment = new SponsorCollectionFragment();
        collectionListFragment = new CollectionListFragment();
        // The order of adds sets the page index: this fragment is page 0 and the next one is page
        // 1.
        fragments.add(sponsorCollectionFragment);
        fragments.add(collectionListFragment);
        FragPagerAdapter adapter = new FragPagerAdapter(fragments, getSupportFragmentManager());
        viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);

        for (int i = 0; i < mTitles.length; i++) {
            // The same launcher icon is passed for the selected and unselected state of each tab.
            mTabEntities.add(new TabEntity(mTitles[i], R.mipmap.ic_launcher, R.mipmap.ic_launcher));
        }
        commonTabLayout = findViewById(R.id.tab);
        commonTabLayout.setTabData(mTabEntities);

        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab tap moves the pager, which then fires onPageSelected when the page changes
                // and sets the same tab again.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step when the user swipes instead of tapping.
                commonTabLayout.setCurrentTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so it is the only case.
        switch (v.getId()) {
            case R.id.basics_back:
                finish();
                break;
        }
    }

}
