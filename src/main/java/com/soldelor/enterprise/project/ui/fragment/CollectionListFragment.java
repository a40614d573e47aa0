/*
 * Lists a customer's bills and opens PayDetailActivity for a tapped one. Bills are fetched on an
 * IO thread for the customer code held in CollectionActivity's static field, then delivered on the
 * main thread into the shared bills list that BillAdapter reads. Loading runs on every resume and
 * again whenever the page becomes visible while resumed.
 */
package com.soldelor.enterprise.project.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.soldelor.enterprise.R;
import com.soldelor.enterprise.project.bean.BillModel;
import com.soldelor.enterprise.project.http.RetroFactory;
import com.soldelor.enterprise.project.ui.activity.CollectionActivity;
import com.soldelor.enterprise.project.ui.activity.PayDetailActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 收款记录：客户的账单列表，点击进入收款明细
 */
public class CollectionListFragment extends Fragment {

    private TextView tv_empty;
    private BillAdapter adapter;
    /**
     * Filled only in onNext and read by the adapter for its size and rows.
     */
    private List<BillModel.Bill> bills = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collection_list, container, false);
        tv_empty = view.findViewById(R.id.tv_empty);
        RecyclerView rlv = view.findViewById(R.id.rlv_bill);
        rlv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // BillAdapter is an inner class, so it needs no list or fragment passed in.
        adapter = new BillAdapter();
        rlv.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers first display and every return from PayDetailActivity.
        getBills();
    }

    // 切换到本页时刷新（发起收款后有新记录）
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isResumed ensures onCreateView has already set adapter and tv_empty; a visibility hint
        // that arrives before that is skipped, and the onResume load covers it.
        if (isVisibleToUser && isResumed()) {
            getBills();
        }
    }

    private void getBills() {
        // Reads CollectionActivity.customerCode at call time, so that field must be set before
        // this fragment resumes.
        RetroFactory.INSTANCE.getErpInstance().getBills(CollectionActivity.customerCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BillModel>() {
                    @Override
                    public void onNext(BillModel billModel) {
                        // A response that arrives after the fragment has left its activity is
                        // dropped, so no view or toast is touched.
                        if (getActivity() == null) return;
                        bills.clear();
                        // A false status or null info leaves the list empty, so the toast and the
                        // empty view both show.
                        if (billModel.isStatus() && billModel.getInfo() != null) {
                            bills.addAll(billModel.getInfo());
                        } else {
                            Toast.makeText(getActivity(), "获取收款记录失败", Toast.LENGTH_LONG).show();
                        }
                        adapter.notifyDataSetChanged();
                        tv_empty.setVisibility(bills.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors keep the current rows and show a toast only while still attached.
                        if (getActivity() != null)
                            Toast.makeText(getActivity(), e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    class BillAdapter extends RecyclerView.Adapter<BillAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final BillModel.Bill bill = bills.get(position);
            // Always shows two decimals, so 5 becomes 5.00 and 1234.5 becomes 1234.50, followed by
            // the yuan suffix.
            holder.tv_price.setText(new DecimalFormat("0.00").format(bill.getPlanPrice()) + " 元");
            holder.tv_income.setText(bill.getIncomeName());
            holder.tv_date.setText(bill.getCreateDate());
            // 0 = 未支付
            holder.tv_status.setText(bill.getStatus() == 0 ? "未支付" : "已支付");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), PayDetailActivity.class);
                    // The whole Bill is sent as an extra, so it must be a type putExtra accepts,
                    // such as Serializable or Parcelable.
                    intent.putExtra("bill", bill);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return bills.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView tv_price, tv_income, tv_date, tv_status;

            Holder(View view) {
                super(view);
                tv_price = view.findViewById(R.id.tv_bill_price);
                tv_income = view.findViewById(R.id.tv_bill_income);
                tv_date = view.findViewById(R.id.tv_bill_date);
                tv_status = view.findViewById(R.id.tv_bill_status);
            }
        }
    }
}
