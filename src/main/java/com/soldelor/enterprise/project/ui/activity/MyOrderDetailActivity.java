/*
 * Shows one order's details and picks the data source from the "appointType" extra. Type 0 loads a
 * reservation through MicroDecorationApi, type 4 loads a solution through RetroFactory's ERP
 * instance, and any other type leaves the views unfilled. initView must run before refreshData
 * because both callbacks write into the views it looks up. The type 4 path also fills recyclerView
 * with quota lines. The back icon and the cancel button both just close the screen.
 */
package com.soldelor.enterprise.project.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldelor.enterprise.R;
import com.soldelor.enterprise.proder.ui.activity.BaseActivity;
import com.soldelor.enterprise.proder.ui.activity.microdecoration.service.MicroDecorationApi;
import com.soldelor.enterprise.project.bean.JzSolutionModel;
import com.soldelor.enterprise.project.bean.ReservationDetailSubject;
import com.soldelor.enterprise.project.http.RetroFactory;
import com.soldelor.enterprise.project.view.BaseRecyclerHolder;
import com.soldelor.enterprise.project.view.CommonAdapter;
import com.zzti.fengyongge.imagepicker.util.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 订单详情页
 */

public class MyOrderDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tag used for the Log.d output of the reservation response.
     */
    private final String TAG = "MyOrderDetailActivity";
    private TextView tv_name, tv_phone, tv_address, tv_otherdemmand, tv_order_status;
    private ImageView ivBack;
    private FragmentTransaction transaction;
    private LinearLayout ll_name;
    private Button btn_cancle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_microdecoration_details);
        initView();
        refreshData();
    }


    private void refreshData() {
        // The id defaults to 0 when the extra is missing. The type defaults to -1, which matches
        // neither branch, so nothing is loaded.
        int id = getIntent().getIntExtra("appointId", 0);
        int orderType = getIntent().getIntExtra("appointType", -1);
        if (orderType == 0) {
            MicroDecorationApi.getInstance().reservation_detail(new DisposableObserver<ReservationDetailSubject>() {
                @Override
                public void onNext(ReservationDetailSubject data) {
                    Log.d(TAG, data.toString());
                    // The name row is hidden when the name is empty and shown otherwise.
                    if (TextUtils.isEmpty(data.customerName)) {
                        ll_name.setVisibility(View.GONE);
                    } else {
                        tv_name.setText(data.customerName);
                        ll_name.setVisibility(View.VISIBLE);
                    }
                    tv_address.setText(data.address);
                    tv_phone.setText(data.contact);
                    // The demand line is written first with a trailing newline. Each solution is
                    // then appended as "genre/solution/area" plus a newline. With no demand,
                    // setText is never called, so the solution lines are appended to whatever text
                    // the view already holds.
                    if (!StringUtils.isEmpty(data.otherDemand)) {
                        tv_otherdemmand.setText("其他需求：" + data.otherDemand + "\n");
                    }
                    for (ReservationDetailSubject.Solution item : data.solutions) {
                        tv_otherdemmand.append(item.genreName + "/" + item.solutionName + "/" + item.area);
                        tv_otherdemmand.append("\n");
                    }
                    // The status code chooses the cancel button and the badge style. Only 0 shows
                    // cancel, 1 and 2 share 0's pink style without cancel, 3 uses the grey style,
                    // and any other code leaves both as they were.
                    tv_order_status.setText(data.appointStatusDesc);
                    if (data.appointStatus == 0) {
                        btn_cancle.setVisibility(View.VISIBLE);
                        tv_order_status.setBackgroundResource(R.drawable.rount_pink_btn);
                        tv_order_status.setTextColor(Color.parseColor("#F75451"));
                    } else if (data.appointStatus == 1) {
                        btn_cancle.setVisibility(View.GONE);
                        tv_order_status.setBackgroundResource(R.drawable.rount_pink_btn);
                        tv_order_status.setTextColor(Color.parseColor("#F75451"));
                    } else if (data.appointStatus == 2) {
                        btn_cancle.setVisibility(View.GONE);
                        tv_order_status.setBackgroundResource(R.drawable.rount_pink_btn);
                        tv_order_status.setTextColor(Color.parseColor("#F75451"));

                    } else if (data.appointStatus == 3) {
                        btn_cancle.setVisibility(View.GONE);
                        tv_order_status.setBackgroundResource(R.drawable.round_grey_btn);
                        tv_order_status.setTextColor(Color.parseColor("#ff999999"));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    showToast(e.getMessage());
                }

                @Override
                public void onComplete() {

                }
            }, "service.example", id);

        } else if (orderType == 4) {

            // The request runs on the io scheduler and its results arrive on the Android main
            // thread, so onNext can update views directly.
            RetroFactory.INSTANCE.getErpInstance()
                    .getSolutions(id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableObserver<JzSolutionModel>() {
                        @Override
                        public void onNext(JzSolutionModel solutionModel) {
                            // When isStatus is false, only a toast is shown and no field changes.
                            if (solutionModel.isStatus()) {
                                btn_cancle.setVisibility(View.GONE);
                                tv_order_status.setBackgroundResource(R.drawable.rount_pink_btn);
                                tv_order_status.setTextColor(Color.parseColor("#F75451"));
                                //姓名
                                tv_name.setText(solutionModel.getInfo().getCustomerName());
                                ll_name.setVisibility(View.VISIBLE);
                                tv_address.setText(solutionModel.getInfo().getAddress());
                                tv_phone.setText(solutionModel.getInfo().getCustomerPhone());
                                // On this path the status text is fixed in code rather than taken
                                // from the response.
                                tv_order_status.setText("已接单");
                                // A new adapter is built for each response over the info's
                                // solution list, and each row reads "quota name×number".
                                CommonAdapter commonAdapter = new CommonAdapter<JzSolutionModel.partDecorationCustomerSolution>(MyOrderDetailActivity.this, solutionModel.getInfo().getPartDecorationCustomerSolutions(), R.layout.item_jz_solution) {
                                    @Override
                                    public void convert(BaseRecyclerHolder holder, JzSolutionModel.partDecorationCustomerSolution item, int position, boolean isScrolling) {
                                        holder.setText(R.id.packageName, item.getQuotasName() + "×" + item.getNumber());
                                    }
                                };
                                recyclerView.setAdapter(commonAdapter);

                            } else {
                                showToast("获取数据失败");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed request shows the same toast as a response whose status is
                            // false.
                            showToast("获取数据失败");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    private void initView() {
        ll_name = findViewById(R.id.ll_name);
        ivBack = findViewById(R.id.iv_back);
        tv_name = findViewById(R.id.tv_name);
        tv_phone = findViewById(R.id.tv_phone);
        tv_address = findViewById(R.id.tv_address);
        tv_otherdemmand = findViewById(R.id.tv_otherdemmand);
        tv_order_status = findViewById(R.id.tv_order_status);
        btn_cancle = findViewById(R.id.btn_cancle);
        ivBack.setOnClickListener(this);
        btn_cancle.setOnClickListener(this);

        // The layout manager is set once here, but an adapter is attached only on the type 4 path.
        recyclerView = findViewById(R.id.list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Declared after initView but assigned inside it, before refreshData runs.
     */
    private RecyclerView recyclerView;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
            // Both ids fall through to finish, so cancel closes the screen without calling any
            // server.
            case R.id.btn_cancle:
                finish();
                break;
        }
    }


}
