/*
 * Shows one category of material tracking records for a customer as a sectioned list, and opens
 * the detail screen for a tapped record. onCreate reads customerCode, subId and type from the
 * launching Intent, builds the list, then starts a single request through RetroFactory's ERP
 * service on an IO thread, with results delivered on the main thread. The reply is flattened into
 * the shared data list as one header entry per group followed by that group's records, and the
 * section adapter draws these with two layouts. The subscription is kept so onDestroy can dispose
 * it, and initView must run before the request because onNext writes to the adapter.
 */
package com.soldelor.enterprise.project.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.soldelor.enterprise.R;
import com.soldelor.enterprise.proder.api.model.MaterialModel;
import com.soldelor.enterprise.proder.ui.activity.BaseActivity;
import com.soldelor.enterprise.project.http.RetroFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MaterialActivity extends BaseActivity implements View.OnClickListener {
    private ImageView back;
    private TextView title;
    /**
     * customerCode and subId are passed unchanged to the request, while type only sets the screen
     * title; each is null when the launching Intent lacks that extra.
     */
    private String customerCode, subId, type;
    private RecyclerView recyclerView;
    private Adapter adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Backs the adapter directly: the same list instance is handed to the Adapter in initView and
     * to setNewData in onNext, so entries are only ever appended here.
     */
    private List<ScrollBean> data = new ArrayList<>();
    /**
     * Held so onDestroy can dispose the request; it is assigned in onCreate, so it is set before
     * onDestroy can run.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material);
        customerCode = getIntent().getStringExtra("customerCode");
        subId = getIntent().getStringExtra("subId");
        type = getIntent().getStringExtra("type");
        initView();
        getMaterial(customerCode, subId);
    }

    private void initView() {
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        back.setVisibility(View.VISIBLE);
        title = findViewById(R.id.title);
        title.setText(type);
        recyclerView = findViewById(R.id.recyclerView);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // The first layout draws record rows and the second draws section headers; which one a row
        // gets depends on the isHeader flag of its ScrollBean.
        adapter = new Adapter(R.layout.item_materail, R.layout.item_materail_head, data, this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void getMaterial(String customerCode, String subId) {
        disposable = RetroFactory.INSTANCE.getErpInstance().getMaterial(customerCode, subId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<MaterialModel>() {
                    @Override
                    public void onNext(MaterialModel materialModel) {
                        if (materialModel.isStatus()) {
                            // An empty info list changes nothing and shows no message. Only a
                            // false status or a failed request shows the Toast.
                            if (materialModel.getInfo().size() > 0) {
                                // Flattens groups in order: two Info groups with 2 and 1 trackings
                                // give five entries, namely header, item, item, header, item.
                                for (MaterialModel.Info ib : materialModel.getInfo()) {
                                    data.add(new ScrollBean(true, ib.getMaterialTrackingTypeName()));
                                    for (MaterialModel.MatarialTracking mt : ib.getMaterialTrackings()) {
                                        data.add(new ScrollBean(new ScrollBean.ScrollItemBean(mt)));
                                    }
                                }
                                adapter.setNewData(data);//设置数据
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            Toast.makeText(MaterialActivity.this, "获取数据失败", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures end here; the list stays empty and the same
                        // message as a false status is shown.
                        Toast.makeText(MaterialActivity.this, "获取数据失败", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A reply after leaving the screen is dropped instead of reaching the finished screen.
        disposable.dispose();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * One list row: either a header carrying a group's type name, or an item wrapping one tracking
     * record in t.
     */
    static class ScrollBean extends SectionEntity<ScrollBean.ScrollItemBean> {
        public ScrollBean(boolean isHeader, String header) {
            super(isHeader, header);
        }

        public ScrollBean(ScrollItemBean scrollItemBean) {
            super(scrollItemBean);
        }

        /**
         * Wraps a single tracking record so it can sit in SectionEntity's t field.
         */
        static class ScrollItemBean implements Serializable {
            private MaterialModel.MatarialTracking matarialTracking;

            public ScrollItemBean(MaterialModel.MatarialTracking matarialTracking) {
                this.matarialTracking = matarialTracking;
            }
        }
    }

    class Adapter extends BaseSectionQuickAdapter<ScrollBean, BaseViewHolder> {

        public Adapter(int layoutResId, int sectionHeadResId, List<ScrollBean> data, Context context) {
            super(layoutResId, sectionHeadResId, data);
        }

        @Override
        protected void convertHead(BaseViewHolder helper, final ScrollBean item) {
            // Header rows show the group name stored by the header constructor.
            helper.setText(R.id.materialTrackingTypeName, item.header);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, final ScrollBean item) {
            helper.setText(R.id.gysName, item.t.matarialTracking.getGysName());
            // The listener is set on every bind, so a recycled view opens the record it currently
            // shows, not one bound earlier.
            helper.getView(R.id.gysName).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MaterialActivity.this, MaterialDetailActivity.class);
                    // The detail screen reads this record back with getSerializableExtra under the
                    // same key.
                    intent.putExtra("matarialTracking", item.t.matarialTracking);
                    startActivity(intent);
                }
            });
        }


    }
}
