/*
 * Shows the contract list for the customer named in the host activity's intent, and reloads it
 * from MicroDecorationApi every time the fragment resumes. intView sets up the RecyclerView with a
 * vertical layout, a divider and an adapter over an empty list. refreshData's callback then swaps
 * in each response's list and forces a full redraw. onNext uses mAdapter, which only intView
 * assigns, so the list must be built before a response arrives. Tapping a row passes its ids
 * through selectToShowWhat to showDetail, which opens ContractOrderActivity.
 */
package com.soldelor.enterprise.proder.ui.activity.microdecoration;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soldelor.enterprise.R;
import com.soldelor.enterprise.proder.ui.activity.microdecoration.model.NewContractModel;
import com.soldelor.enterprise.proder.ui.activity.microdecoration.service.MicroDecorationApi;
import com.soldelor.enterprise.proder.util.selectimageview.DividerItemDecoration;
import com.soldelor.enterprise.project.base.BaseFragment;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;

public class AllContractListFragment extends BaseFragment {

    private final String TAG = "ContractListFragment";
    private RecyclerView rlv_list;

    private NewContractAdapter mAdapter;
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means that coming back from ContractOrderActivity shows the
        // current states, not the ones from the first load.
        refreshData();
    }

    private void refreshData() {
        // The account and code come from the host activity's "customerAccount" and "customerCode"
        // extras. A missing code falls back to 0, and a missing account gives null.
        MicroDecorationApi.getInstance().new_contract_list(new DisposableObserver<ArrayList<NewContractModel>>() {
            @Override
            public void onNext(ArrayList<NewContractModel> contractModels) {
                Log.d(TAG, contractModels.toString());
                // setData only swaps the list reference and does not notify, so the next call is
                // required. Without it the RecyclerView keeps the old item count and rows.
                mAdapter.setData(contractModels);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // A failure is only logged, so the list keeps what it last showed, which is empty
                // on the first load.
                Log.d(TAG, "contract_list onError" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, getActivity().getIntent().getStringExtra("customerAccount"), getActivity().getIntent()
                .getIntExtra("customerCode", 0));
    }

    @Override
    protected void intView(View view) {

        rlv_list = view.findViewById(R.id.rlv_list);
        rlv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The divider is vertical, uses the app_bg_default colour resource and is given the value
        // 24.
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL,
                R.color.app_bg_default, 24);
        rlv_list.addItemDecoration(divider);
        // Starting with an empty list makes getItemCount return 0 until the first response, so
        // binding never runs before there is data.
        mAdapter = new NewContractAdapter(getActivity(), new ArrayList<NewContractModel>());
        rlv_list.setAdapter(mAdapter);
    }

    public class NewContractAdapter extends RecyclerView.Adapter<NewContractAdapter.MyViewHolder> {

        /**
         * The constructor always replaces this initial list with the one it is given.
         */
        private ArrayList<NewContractModel> items = new ArrayList<>();
        private Context context;

        public NewContractAdapter(Context context, ArrayList<NewContractModel> items) {
            this.context = context;
            this.items = items;
        }

        /**
         * Replaces the backing list without notifying, so callers must call notifyDataSetChanged
         * themselves.
         */
        public void setData(ArrayList<NewContractModel> items) {
            this.items = items;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_contract, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {

            final NewContractModel bean = items.get(position);

            holder.tv_item_contractname.setText(bean.contractGenre);//合同类型
            // Rows are numbered from 1, so position 0 shows "1." followed by the customer name.
            holder.tv_item_username.setText((position + 1) + "." + bean.customerName);
            holder.tv_item_date.setText(bean.createDate);
            holder.tv_total_price.setText(bean.totalPrice + " 元");
            holder.tv_item_yifu.setText(bean.actualpayment + " 元");
            holder.tv_item_daifu.setText(bean.unpaid + " 元");

            holder.tv_item_status.setText(bean.state);
            holder.tv_item_status.setVisibility(View.VISIBLE);
            // The status text picks the style: "已完成" gets the green background with cyan text,
            // "未支付" gets yellow, and any other state gets pink with red text. Every branch sets
            // both the background and the colour, because a recycled holder would otherwise keep
            // the previous row's style.
            if (bean.state.equals("已完成")) {
                holder.tv_item_status.setBackgroundResource(R.drawable.round_green_btn);
                holder.tv_item_status.setTextColor(getResources().getColor(R.color.cyan));
            } else if (bean.state.equals("未支付")) {
                holder.tv_item_status.setBackgroundResource(R.drawable.round_yellow_btn);
                holder.tv_item_status.setTextColor(getResources().getColor(R.color.yellow1));
            } else {
                holder.tv_item_status.setBackgroundResource(R.drawable.rount_pink_btn);
                holder.tv_item_status.setTextColor(getResources().getColor(R.color.red_75451));
            }

            // The listener is replaced on every bind so that it captures this position's bean and
            // not the one from a recycled row.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectToShowWhat(bean.contractId,bean.isSigned,bean.iscustomization,bean.appointmentId);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            private TextView tv_item_contractname, tv_item_username, tv_item_date, tv_total_price, tv_item_yifu,
                    tv_item_daifu, tv_item_status;

            public MyViewHolder(View view) {
                super(view);
                tv_item_contractname = view.findViewById(R.id.tv_item_contractname);
                tv_item_username = view.findViewById(R.id.tv_item_username);
                tv_item_date = view.findViewById(R.id.tv_item_date);
                tv_total_price = view.findViewById(R.id.tv_item_price);
                tv_item_yifu = view.findViewById(R.id.tv_item_yifu);
                tv_item_daifu = view.findViewById(R.id.tv_item_daifu);
                tv_item_status = view.findViewById(R.id.tv_item_status);
            }
        }
    }

    /**
     * Sends every tapped row to showDetail with its contract id, customization flag and
     * appointment id.
     */
    private void selectToShowWhat(int id,boolean issinged,int iscustomization,int appointId){
        showDetail(id,iscustomization,appointId);
    }

    private void showDetail(int contractId,int iscustomization,int appointId) {
        // The appointment id is passed under the key "appointId", and the contract id and
        // customization flag are passed under their own names.
        Intent intent = new Intent(getActivity(), ContractOrderActivity.class);
        intent.putExtra("contractId", contractId);
        intent.putExtra("iscustomization",iscustomization);
        intent.putExtra("appointId",appointId);
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        // Gives the base fragment the layout to inflate, and intView then looks up rlv_list in
        // that layout.
        return R.layout.fragment_contract_list;
    }

}
