/*
 * Shows one contract's payment orders and links to its contract preview and budget list. onCreate
 * binds the views once, and onResume calls refreshData every time the screen comes to the front,
 * so the data reloads after returning from the web page or the budget screen. The contract order
 * response is kept in contractPayModel, which fills the header and a fresh ContractPayAdapter and
 * is later read by onClick to open the contract link. The budget row sends a separate budget
 * request before opening BudgetListActivity.
 */
package com.soldelor.enterprise.proder.ui.activity.microdecoration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldelor.enterprise.R;
import com.soldelor.enterprise.proder.ui.activity.BaseActivity;
import com.soldelor.enterprise.proder.ui.activity.microdecoration.model.BudgetModel;
import com.soldelor.enterprise.proder.ui.activity.microdecoration.model.ContractPayItemBean;
import com.soldelor.enterprise.proder.ui.activity.microdecoration.model.ContractPayModel;
import com.soldelor.enterprise.proder.ui.activity.microdecoration.service.MicroDecorationApi;
import com.soldelor.enterprise.proder.util.selectimageview.DividerItemDecoration;
import com.soldelor.enterprise.project.ui.activity.WebActivity;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;

/**
 * @Desc :合同订单
 */
public class ContractOrderActivity extends BaseActivity implements View.OnClickListener {

    private boolean isStandard=false;
    private TextView tv_contract_name;
    private TextView tv_total_price;
    private LinearLayout ll_budget_content;
    private LinearLayout ll_contract_content;
    private LinearLayout ll_rlv_list;
    private RecyclerView rlv_list;
    private final String TAG=ContractOrderActivity.class.getSimpleName();

    /**
     * Null until the first contract order request succeeds, which is why onClick checks it before
     * opening the contract link.
     */
    private ContractPayModel contractPayModel;
    private  ContractPayAdapter mAdapter;

    /**
     * Read from the launching Intent in refreshData; stays 0 when the extra is absent, and 0 is
     * then passed to the request.
     */
    private int contractId=0;
    //appointId获取预算
    private  int appointId=0;
    /**
     * Passed through unchanged as the third id argument of contract_order; this class never
     * branches on it.
     */
    private int iscustomization=0;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_order);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshData();
    }

    /**
     * 获取视图数据
     *
     */
    private void refreshData() {
        // Extras are read again on each resume rather than once in onCreate, and go to
        // contract_order after the observer in the order contractId, host string, iscustomization,
        // appointId.
        Intent intent=getIntent();
        contractId=intent.getIntExtra("contractId",0);
        iscustomization=intent.getIntExtra("iscustomization",0);
        appointId=intent.getIntExtra("appointId",0);

        //网络请求数据
        MicroDecorationApi.getInstance().contract_order(new DisposableObserver<ContractPayModel>() {
            // Runs once per successful response: stores the model, shows the contract type name
            // and the total, then swaps in a new adapter built on the response's orders list.
            @Override
            public void onNext(ContractPayModel model) {

                Log.d(TAG, model.toString());
                contractPayModel=model;
                tv_contract_name.setText(contractPayModel.contractGenre);
                // The double total is joined as text, so a total of 5000 appears as "5000.0元".
                tv_total_price.setText(contractPayModel.contractTotalPrice+"元");
                ArrayList<ContractPayItemBean> orders=contractPayModel.orders;

                mAdapter=new ContractPayAdapter(ContractOrderActivity.this,orders);
                rlv_list.setAdapter(mAdapter);
                // While frozen, RecyclerView skips layout requests and ignores scroll calls.
                rlv_list.setLayoutFrozen(true);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // On failure the views keep whatever the last successful response put there; the
                // toast falls back to toString when the throwable has no message.
                Log.d(TAG, "contract_order onError" + e.getMessage());
                showToast(e.getMessage() != null ? e.getMessage() : e.toString());
            }

            @Override
            public void onComplete() {

            }
        },contractId,"host.example",iscustomization,appointId);
    }
    /**
     * 初始化控件
     */
    private void initView() {
        tv_contract_name = findViewById(R.id.tv_contract_name);
        tv_total_price = findViewById(R.id.tv_total_price);
        ll_budget_content = findViewById(R.id.ll_budget_content);
        ll_contract_content = findViewById(R.id.ll_contract_content);
        ll_rlv_list = findViewById(R.id.ll_rlv_list);
        rlv_list = findViewById(R.id.rlv_list);

        //list列表
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        rlv_list.setLayoutManager(layoutManager);
        //点击事件
        findViewById(R.id.btn_back).setOnClickListener(this);

        //分割线
        DividerItemDecoration decoration=new DividerItemDecoration(this,LinearLayoutManager.VERTICAL,R.color.app_bg_default,1);
        rlv_list.addItemDecoration(decoration);

        // Both rows and the back button report to onClick, which tells them apart by view id.
        ll_contract_content.setOnClickListener(this);
        ll_budget_content.setOnClickListener(this);
    }




    //点击事件处理
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.ll_contract_content:
                //合同预览
                if (contractPayModel != null) {
                    // Until the first response arrives contractPayModel is null, so a tap on the
                    // contract row does nothing.
                    showWebPage(contractPayModel.contractLink);
                }
                break;

            // The budget row does not open a screen at once; showBudgetList first asks the server
            // for a budget and navigates only on success.
            case R.id.ll_budget_content:
                //跳转至预算列表
                showBudgetList();
                break;
        }
    }

    /**
     * 显示网页
     */
    private void showWebPage(String url) {
       Intent intent  =new Intent(this, WebActivity.class);
        intent.putExtra("url",url);

        startActivity(intent);
    }

    /**
     * 展示预算列表
     */
    private void showBudgetList() {
        //网络请求 是否有预算
        MicroDecorationApi.getInstance().budget(new DisposableObserver<BudgetModel>() {
            // The budget response is only logged and its content is not handed on.
            // BudgetListActivity gets the same appointId, but under the extra key "appointmentId"
            // rather than the "appointId" key this screen reads.
            @Override
            public void onNext(BudgetModel budgetModel) {
                Log.d(TAG, budgetModel.toString());
                Intent intent=new Intent(ContractOrderActivity.this, BudgetListActivity.class);
                intent.putExtra("appointmentId", appointId);

                startActivity(intent);

            }

            @Override
            public void onError(Throwable e) {
                // A failed budget request shows a toast and stays on this screen.
                showToast(e.getMessage() != null ? e.getMessage() : e.toString());
            }

            @Override
            public void onComplete() {

            }
        },"host.example",appointId);



    }

    /**
     * Inner, not static, so it reaches the enclosing activity's getResources for colors; it keeps
     * the orders list it is given and reads it on every bind.
     */
    public class ContractPayAdapter extends RecyclerView.Adapter<ContractPayAdapter.MyViewHolder> {
        private Context context;
        private ArrayList<ContractPayItemBean> items;

        public ContractPayAdapter(Context context,ArrayList<ContractPayItemBean> items) {
            this.context = context;
            this.items=items;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_pay, parent, false);
            return new MyViewHolder(itemView);
        }


        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            ContractPayItemBean bean=items.get(position);
            holder.tv_item_index.setText(bean.itemName);
            // Unpaid: both prices are shown, e.g. totalPrice 1200 and actualPrice 600 give
            // "1200.0元/600.0元", the date is hidden and the button reads 待付 in pink. Each branch
            // sets text, visibility, background and color, so a recycled holder never keeps the
            // other state's look.
            if (!bean.hasSettlement){
                //未结算
                holder.tv_item_payinfo.setText(bean.totalPrice+"元/"+bean.actualPrice+"元");
                holder.tv_item_date.setVisibility(View.GONE);
                holder.btn_pay.setText("待付");

                holder.btn_pay.setBackgroundResource(R.drawable.rount_pink_btn);
                holder.btn_pay.setTextColor(getResources().getColor(R.color.red_75451));

            }else{
                //已结算
                holder.tv_item_payinfo.setText(bean.totalPrice+"元");
                // Settled: only the total is shown, and the settlement date is made visible again
                // in case this holder last showed an unpaid row.
                holder.tv_item_date.setText(bean.settlementDate);
                holder.tv_item_date.setVisibility(View.VISIBLE);
                holder.btn_pay.setBackgroundResource(R.drawable.rount_white_btn);
                holder.btn_pay.setTextColor(getResources().getColor(R.color.gray_9));
                holder.btn_pay.setText("已付");
            }
        }


        @Override
        public int getItemCount() {
            return items.size();
        }


        /**
         * Holds the four row views, looked up once when the row is inflated and reused on each
         * rebind.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {

            private TextView  tv_item_index;
            private TextView  tv_item_date;
            private TextView  tv_item_payinfo;
            private TextView btn_pay;

            public MyViewHolder(View view) {
                super(view);
                this.tv_item_index = view.findViewById(R.id.tv_item_index);
                this.tv_item_date = view.findViewById(R.id.tv_item_date);
                this.tv_item_payinfo = view.findViewById(R.id.tv_item_payinfo);
                this.btn_pay = view.findViewById(R.id.btn_pay);

            }

        }
    }

}
