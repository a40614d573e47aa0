/*
 * Lists the reservations for the customer named in the host activity's intent and opens a detail
 * screen chosen by reservation type. refreshData runs on every resume, replaces the shared orders
 * list that OrderAdapter reads, and toggles the empty view. intView creates the adapter and the
 * empty view, and both must exist before a response arrives. Tapping a row passes the bound
 * reservation to showDetail.
 */
package com.soldelor.enterprise.project.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soldelor.enterprise.R;
import com.soldelor.enterprise.proder.ui.activity.microdecoration.service.MicroDecorationApi;
import com.soldelor.enterprise.project.base.BaseFragment;
import com.soldelor.enterprise.project.bean.NewReservationSubject;
import com.soldelor.enterprise.project.ui.activity.MyOrderDetailActivity;
import com.soldelor.enterprise.project.ui.activity.OrderDetailActivity;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;

/**
 * 客户的订单（预约）列表，客户取自宿主的 "customerAccount"/"customerCode"
 */
public class OrderFragment extends BaseFragment {

    private final String TAG = "OrderFragment";
    private TextView tv_empty;
    private OrderAdapter mAdapter;
    /**
     * Shared with OrderAdapter; cleared and refilled on each successful load.
     */
    private ArrayList<NewReservationSubject> orders = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on first display and after returning from a detail screen, so the list is
        // fetched fresh each time the page comes back.
        refreshData();
    }

    private void refreshData() {
        // The account string and the customer code come from the host's intent extras; a missing
        // code is sent as 0 and a missing account as null.
        MicroDecorationApi.getInstance().all_reservation_list(new DisposableObserver<ArrayList<NewReservationSubject>>() {
            @Override
            public void onNext(ArrayList<NewReservationSubject> list) {
                // Clearing before addAll makes each load replace the list rather than append to
                // it.
                orders.clear();
                orders.addAll(list);
                mAdapter.notifyDataSetChanged();
                tv_empty.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged; the last list and the empty-view state stay as they
                // were.
                Log.d(TAG, "all_reservation_list onError" + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        }, getActivity().getIntent().getStringExtra("customerAccount"), getActivity().getIntent()
                .getIntExtra("customerCode", 0));
    }

    @Override
    protected void intView(View view) {
        tv_empty = view.findViewById(R.id.tv_empty);
        RecyclerView rlv = view.findViewById(R.id.rlv_order);
        rlv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new OrderAdapter();
        // Sets mAdapter and tv_empty, which refreshData's success callback both uses.
        rlv.setAdapter(mAdapter);
    }

    // 1 装修、2 设计 → OrderDetailActivity；0 预约、4 局装 → MyOrderDetailActivity
    private void showDetail(NewReservationSubject order) {
        // Any other type, such as 3, also goes to MyOrderDetailActivity with the id and type as
        // extras.
        if (order.appointType == 1 || order.appointType == 2) {
            // OrderDetailActivity gets the type, the id and the same customerAccount extra through
            // its launch helper.
            OrderDetailActivity.launch(getActivity(), order.appointType, order.appointId,
                    getActivity().getIntent().getStringExtra("customerAccount"));
        } else {
            Intent intent = new Intent(getActivity(), MyOrderDetailActivity.class);
            intent.putExtra("appointId", order.appointId);
            intent.putExtra("appointType", order.appointType);
            startActivity(intent);
        }
    }

    class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final NewReservationSubject order = orders.get(position);
            holder.tv_type.setText(order.appointTypeDesc);
            // Rows are numbered from 1, so position 0 shows as "1." followed by the name.
            holder.tv_name.setText((position + 1) + "." + order.customerName);
            holder.tv_address.setText(order.address);
            holder.tv_date.setText(order.createDateTime);
            holder.tv_status.setText(order.appointStatusDesc);
            // 状态颜色：1 已预约 绿，0 未处理 黄，其余 红
            if (order.appointStatus == 1) {
                holder.tv_status.setBackgroundResource(R.drawable.round_green_btn);
                holder.tv_status.setTextColor(getResources().getColor(R.color.cyan));
            } else if (order.appointStatus == 0) {
                holder.tv_status.setBackgroundResource(R.drawable.round_yellow_btn);
                holder.tv_status.setTextColor(getResources().getColor(R.color.yellow1));
            } else {
                holder.tv_status.setBackgroundResource(R.drawable.rount_pink_btn);
                holder.tv_status.setTextColor(getResources().getColor(R.color.red_75451));
            }
            // The listener captures this row's reservation, so each rebind installs a fresh
            // listener for the new item.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDetail(order);
                }
            });
        }

        @Override
        public int getItemCount() {
            return orders.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView tv_type, tv_status, tv_name, tv_address, tv_date;

            Holder(View view) {
                super(view);
                tv_type = view.findViewById(R.id.tv_order_type);
                tv_status = view.findViewById(R.id.tv_order_status);
                tv_name = view.findViewById(R.id.tv_order_name);
                tv_address = view.findViewById(R.id.tv_order_address);
                tv_date = view.findViewById(R.id.tv_order_date);
            }
        }
    }

    @Override
    public int getLayoutId() {
        // This layout must contain the tv_empty and rlv_order views that intView looks up.
        return R.layout.fragment_order;
    }
}
