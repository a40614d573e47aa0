/*
 * Shows the budget for one appointment. refreshData fetches a BudgetModel on every resume, fills
 * the summary views with amounts, ratios and notes, and lists the budget groups below them. The
 * list has two levels: ContractBudgetAdapter draws one row per BudgetItem with its name, floor
 * area and icon. Each row holds a nested RecyclerView that gets its own ContractBudgetItemAdapter
 * over that item's BudgetInfoDtos. onCreate runs initView before onResume triggers the fetch, so
 * every view the callback writes to has already been looked up. The back icon closes the activity.
 */
package com.soldelor.enterprise.proder.ui.activity.microdecoration;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.soldelor.enterprise.R;
import com.soldelor.enterprise.proder.ui.activity.BaseActivity;
import com.soldelor.enterprise.proder.ui.activity.microdecoration.model.BudgetModel;
import com.soldelor.enterprise.proder.ui.activity.microdecoration.service.MicroDecorationApi;
import com.soldelor.enterprise.proder.util.selectimageview.DividerItemDecoration;
import com.zzti.fengyongge.imagepicker.util.StringUtils;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;

public class BudgetListActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = "BudgetListActivity";
    private RecyclerView rlv_budget_list;

    private ContractBudgetAdapter mContractBudgetAdapter;
    /**
     * These are the summary figures under the list. The amount fields get a "元" suffix, and the
     * two ratio fields show the raw value.
     */
    private TextView tv_direct_charge,tv_manage_price,tv_manage_ratio,tv_total_price,tv_tax,tv_tax_ratio,tv_budget_total_price;
    /**
     * These are the labels that carry the server-supplied notes for the total and the budget
     * total.
     */
    private TextView tv_total_price_note,tv_budget_total_price_note;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_budget_list);
        // The views are looked up here, before onResume calls refreshData.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshData();
    }

    private void refreshData(){
        // Nothing is fetched without an "appointmentId" extra, so the screen stays with its empty
        // layout.
        if (getIntent().hasExtra("appointmentId")) {
            int appointmentId = getIntent().getIntExtra("appointmentId", 0);

        // Requests the budget with the literal account string "customer.example" and the
        // appointment id taken from the intent.
        MicroDecorationApi.getInstance().budget(new DisposableObserver<BudgetModel>() {
            @Override
            public void onNext(BudgetModel budgetModel) {

                Log.d(TAG, budgetModel.toString());

                tv_direct_charge.setText(budgetModel.directCharge+"元");
                tv_manage_price.setText(budgetModel.managePrice+"元");
                // Appending "" turns the ratio into text whatever its type, so setText never
                // receives a bare int, which it would treat as a resource id.
                tv_manage_ratio.setText(budgetModel.manageRatio+"");
                tv_total_price.setText(budgetModel.totalPrice+"元");
                tv_tax.setText(budgetModel.taxPrice+"元");
                tv_tax_ratio.setText(budgetModel.taxRatio+"");
                tv_budget_total_price.setText(budgetModel.totalBudgetPrice+"元");

                // The note goes inside full-width parentheses followed by a colon, so the note "X"
                // gives "合计（X）:".
                tv_total_price_note.setText("合计（"+budgetModel.totalPriceNote+"）:");
                tv_budget_total_price_note.setText("预算合计（"+budgetModel.budgetTotalPriceNote+"）:");

                // Each response builds a new adapter over budgetModel.list and replaces the
                // previous one, instead of updating a list in place.
                mContractBudgetAdapter = new ContractBudgetAdapter(BudgetListActivity.this, budgetModel.list);
                rlv_budget_list.setAdapter(mContractBudgetAdapter);
                // A frozen RecyclerView ignores scroll calls and drops touch events, so the list
                // does not scroll on its own.
                rlv_budget_list.setLayoutFrozen(true);
                mContractBudgetAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // Errors appear only as a toast with the exception message, and the summary views
                // keep their previous values.
                showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, "customer.example", appointmentId);
        }
    }

    private void initView() {

        rlv_budget_list = findViewById(R.id.rlv_budget_list);
        rlv_budget_list.setLayoutManager(new LinearLayoutManager(BudgetListActivity.this));

        tv_direct_charge = findViewById(R.id.tv_direct_charge);
        tv_manage_price = findViewById(R.id.tv_manage_price);
        tv_manage_ratio = findViewById(R.id.tv_manage_ratio);
        tv_total_price = findViewById(R.id.tv_total_price);
        tv_tax = findViewById(R.id.tv_tax);
        tv_tax_ratio = findViewById(R.id.tv_tax_ratio);
        tv_budget_total_price = findViewById(R.id.tv_budget_total_price);

        tv_total_price_note = findViewById(R.id.tv_total_price_note);
        tv_budget_total_price_note = findViewById(R.id.tv_budget_total_price_note);

        // The back icon is the only view wired to this activity's onClick.
        findViewById(R.id.iv_back_finish).setOnClickListener(this);
        // Uses the same divider setup as the contract list: vertical, the app_bg_default colour
        // and the value 24.
        DividerItemDecoration divider = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL,R.color.app_bg_default,24);
        rlv_budget_list.addItemDecoration(divider);

    }

    /**
     * Outer adapter with one row per BudgetItem. Each row shows the item's name, area and icon,
     * and holds a nested list of that item's budget lines.
     */
    public class ContractBudgetAdapter extends RecyclerView.Adapter<ContractBudgetAdapter.MyViewHolder> {

        private Context context;
        private ArrayList<BudgetModel.BudgetItem> items;

        public ContractBudgetAdapter(Context context, ArrayList<BudgetModel.BudgetItem> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_contract_budget, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            BudgetModel.BudgetItem bean = items.get(position);

            holder.tv_room_name.setText(bean.PartTypeName);
            // The floor area is shown with a "㎡" suffix, for example "12.5㎡".
            holder.tv_room_area.setText(bean.FloorArea+"㎡");
            Glide.with(context).load(bean.tagImg).into(holder.iv_room_icon);
            // A new inner adapter is built on every bind because holders are recycled. Reusing the
            // old one would show the previous item's BudgetInfoDtos under this item's heading.
            ContractBudgetItemAdapter mItemAdapter = new ContractBudgetItemAdapter(context,bean.BudgetInfoDtos);
            holder.rlv.setAdapter(mItemAdapter);
            // The nested list is frozen like the outer one, so it does not scroll or take touches
            // separately.
            holder.rlv.setLayoutFrozen(true);
            mItemAdapter.notifyDataSetChanged();

        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            private ContractBudgetItemAdapter mAdapter;
            private TextView tv_room_name,tv_room_area;
            private ImageView iv_room_icon;
            private RecyclerView rlv;

            public MyViewHolder(View view) {
                super(view);
                tv_room_name = view.findViewById(R.id.tv_room_name);
                tv_room_area = view.findViewById(R.id.tv_room_area );
                iv_room_icon = view.findViewById(R.id.iv_room_icon);
                rlv = view.findViewById(R.id.rlv);
                // Each holder creates its own LinearLayoutManager because a layout manager can
                // only be attached to one RecyclerView at a time.
                rlv.setLayoutManager(new LinearLayoutManager(context));
            }
        }
    }

    /**
     * Inner adapter that shows one row per BudgetInfoDto (a material line) inside a BudgetItem
     * row.
     */
    public class ContractBudgetItemAdapter extends RecyclerView.Adapter<ContractBudgetItemAdapter.MyViewHolder> {

        private Context context;
        private ArrayList<BudgetModel.BudgetInfoDto> items;

        public ContractBudgetItemAdapter(Context context, ArrayList<BudgetModel.BudgetInfoDto> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_budget, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            BudgetModel.BudgetInfoDto bean = items.get(position);
            // The heading joins the code and name with a hyphen, so code "A1" and name "Tile" show
            // as "A1-Tile".
            holder.tv_item_budget_name.setText(bean.ItemCode+"-"+bean.ItemName);
            // Each optional field gets a label and is shown only when it is non-empty; otherwise
            // it is GONE so that no blank line is left. Both branches set visibility, because a
            // recycled row could otherwise keep a field hidden or shown from an earlier item.
            if (!StringUtils.isEmpty(bean.MaterialGenreName)) {
                holder.tv_item_budget_genrename.setText("分类："+bean.MaterialGenreName);
                holder.tv_item_budget_genrename.setVisibility(View.VISIBLE);
            }else {
                holder.tv_item_budget_genrename.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(bean.BrandName)) {
                holder.tv_item_budget_brandname.setText("品牌："+bean.BrandName);
                holder.tv_item_budget_brandname.setVisibility(View.VISIBLE);
            }else {
                holder.tv_item_budget_brandname.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(bean.Unit)) {
                holder.tv_item_budget_unit.setText("单位："+bean.Unit);
                holder.tv_item_budget_unit.setVisibility(View.VISIBLE);
            }else {
                holder.tv_item_budget_unit.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(bean.Spec)) {
                holder.tv_item_budget_spec.setText("规格："+bean.Spec);
                holder.tv_item_budget_spec.setVisibility(View.VISIBLE);
            }else {
                holder.tv_item_budget_spec.setVisibility(View.GONE);
            }
            // The quantity and total price are always shown, even when the optional fields above
            // are hidden.
            holder.tv_item_budget_count.setText("数量："+bean.Number);
            holder.tv_item_budget_price.setText(bean.TotalPrice+"元");

            // With both caches disabled, every bind loads PicPath again from its source. The same
            // loading drawable covers both the wait and a failed load.
            RequestOptions requestOptions;
            requestOptions = new RequestOptions()
                    // 加载成功之前占位图
                    .placeholder(R.drawable.ic_loading)
                    // 加载错误之后的错误图
                    .error(R.drawable.ic_loading)
                    // 禁用内存缓存
                    .skipMemoryCache(true)
                    // 禁止Glide进行磁盘缓存
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
            ;
            // Glide ties the request to the image view, so when a recycled holder starts a new
            // load, the earlier load for that view is replaced.
            Glide.with(context)
                    .load(bean.PicPath)
                    .apply(requestOptions)
                    .into(holder.iv_material_image);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView tv_item_budget_name, tv_item_budget_price, tv_item_budget_count, tv_item_budget_genrename, tv_item_budget_brandname, tv_item_budget_unit, tv_item_budget_spec;
            private ImageView iv_material_image;

            public MyViewHolder(View view) {
                super(view);
                iv_material_image = view.findViewById(R.id.iv_material_image);
                tv_item_budget_name = view.findViewById(R.id.tv_item_budget_name);
                tv_item_budget_count = view.findViewById(R.id.tv_item_budget_count);
                tv_item_budget_price = view.findViewById(R.id.tv_item_budget_price);
                tv_item_budget_genrename = view.findViewById(R.id.tv_item_budget_genrename);
                tv_item_budget_brandname = view.findViewById(R.id.tv_item_budget_brandname);
                tv_item_budget_unit = view.findViewById(R.id.tv_item_budget_unit);
                tv_item_budget_spec = view.findViewById(R.id.tv_item_budget_spec);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is handled, and it closes the activity; any other id is ignored.
        switch (v.getId()){
            case R.id.iv_back_finish:
                finish();
                break;
            default:break;
        }
    }
}
