/*
 * Shows a customer's receipts in one flat list and links to the upload screen. The customer code
 * and phone arrive as intent extras; the code drives the receipt query, and both extras are passed
 * on to ReceiptUploadActivity. Every resume reloads the list, so the shared receipts field is
 * cleared and refilled each time, and the inner adapter reads that same field for its count and
 * rows.
 */
package com.soldelor.enterprise.project.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.soldelor.enterprise.R;
import com.soldelor.enterprise.proder.ui.activity.BaseActivity;
import com.soldelor.enterprise.proder.ui.activity.microdecoration.model.ProjectReceipt;
import com.soldelor.enterprise.proder.ui.activity.microdecoration.model.Receipts;
import com.soldelor.enterprise.proder.ui.activity.microdecoration.service.MicroDecorationApi;
import com.soldelor.enterprise.proder.ui.view.bigimageview.ShowBigImageContainer;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;

/**
 * 收据列表，extras "customerCode"(int) 和 "phone"
 */
public class ReceiptActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Defaults to 0 when the extra is absent, and that 0 is still sent to the receipt query.
     */
    private int customerCode;
    private String phone;
    private TextView tv_empty;
    private ReceiptAdapter adapter;
    /**
     * Owned by the activity and read directly by ReceiptAdapter, so it must only change together
     * with a notifyDataSetChanged call.
     */
    private ArrayList<ProjectReceipt> receipts = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt);
        customerCode = getIntent().getIntExtra("customerCode", 0);
        phone = getIntent().getStringExtra("phone");

        TextView title = findViewById(R.id.title);
        title.setText("收据");
        View back = findViewById(R.id.basics_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        findViewById(R.id.btn_receipt_upload).setOnClickListener(this);
        tv_empty = findViewById(R.id.tv_empty);

        RecyclerView rlv = findViewById(R.id.rlv_receipt);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter takes the activity as its context for inflating rows and loading images.
        adapter = new ReceiptAdapter(this);
        rlv.setAdapter(adapter);
    }

    // 上传后返回时刷新
    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on first show, since onResume follows onCreate, so no other load call is
        // needed.
        getReceipts();
    }

    private void getReceipts() {
        MicroDecorationApi.getInstance().getReceipts(new DisposableObserver<Receipts>() {
            @Override
            public void onNext(Receipts data) {
                // 各组收据合成一个列表
                receipts.clear();
                // A null outer list or a null group is skipped; for groups [a, b], null, [c] the
                // list becomes a, b, c.
                if (data.getProjectReceipt() != null) {
                    for (ArrayList<ProjectReceipt> group : data.getProjectReceipt()) {
                        if (group != null) receipts.addAll(group);
                    }
                }
                adapter.notifyDataSetChanged();
                // The empty view follows the merged size and is shown only when no group held a
                // receipt.
                tv_empty.setVisibility(receipts.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                // On failure the previous rows stay on screen and only the error text is shown.
                showToast(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        }, customerCode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.basics_back:
                finish();
                break;
            case R.id.btn_receipt_upload:
                // The same two extras are forwarded so the upload screen works for this customer;
                // coming back here triggers onResume and a reload.
                Intent intent = new Intent(this, ReceiptUploadActivity.class);
                intent.putExtra("customerCode", customerCode);
                intent.putExtra("phone", phone);
                startActivity(intent);
                break;
        }
    }

    /**
     * A non-static inner class, so it reads the activity's receipts list and calls the activity's
     * startActivity.
     */
    class ReceiptAdapter extends RecyclerView.Adapter<ReceiptAdapter.Holder> {
        private Context context;

        ReceiptAdapter(Context context) {
            this.context = context;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(context).inflate(R.layout.item_receipt, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final ProjectReceipt receipt = receipts.get(position);
            holder.tv_fund.setText(receipt.getFundName());
            // Appends a yuan suffix to the payment value as given, with no number formatting.
            holder.tv_payment.setText(receipt.getPayment() + " 元");
            holder.tv_room.setText(receipt.getRoomname());
            holder.tv_date.setText(receipt.getUploadDate());
            holder.tv_status.setText(receipt.getAuditStatus());
            // Each bind starts a new Glide load into the recycled ImageView, which replaces any
            // earlier request on that view.
            Glide.with(context).load(receipt.getPayPic()).into(holder.iv_pic);
            holder.iv_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The viewer gets a one-item list holding only this receipt's picture and
                    // starts at index 0.
                    ArrayList<String> list = new ArrayList<>();
                    list.add(receipt.getPayPic());
                    Intent intent = new Intent(context, ShowBigImageContainer.class);
                    intent.putExtra("position", 0);
                    intent.putStringArrayListExtra("list", list);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return receipts.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            ImageView iv_pic;
            TextView tv_fund, tv_payment, tv_room, tv_date, tv_status;

            /**
             * Looks up each child view once per holder, so each bind only sets values.
             */
            Holder(View view) {
                super(view);
                iv_pic = view.findViewById(R.id.iv_receipt_pic);
                tv_fund = view.findViewById(R.id.tv_receipt_fund);
                tv_payment = view.findViewById(R.id.tv_receipt_payment);
                tv_room = view.findViewById(R.id.tv_receipt_room);
                tv_date = view.findViewById(R.id.tv_receipt_date);
                tv_status = view.findViewById(R.id.tv_receipt_status);
            }
        }
    }
}
