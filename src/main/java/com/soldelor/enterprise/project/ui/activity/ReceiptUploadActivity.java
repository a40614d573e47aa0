/*
 * Collects a receipt entry for one customer and sends it through
 * MicroDecorationApi.uploadReceipts. On start it reads customerCode and phone from the launching
 * intent and loads the payment-term, funds and bank option lists for that phone. The user then
 * picks one of each in a bottom sheet, enters an amount and a date, and selects one photo. The
 * chosen ids, the date and the amount wait in fields until submit checks that each is set, formats
 * the amount and uploads everything together with the multipart map built from the photo. The
 * screen closes after a successful upload.
 */
package com.soldelor.enterprise.project.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.soldelor.enterprise.R;
import com.soldelor.enterprise.proder.ui.activity.BaseActivity;
import com.soldelor.enterprise.proder.ui.activity.microdecoration.MyGridView;
import com.soldelor.enterprise.proder.ui.activity.microdecoration.model.BanksModel;
import com.soldelor.enterprise.proder.ui.activity.microdecoration.model.DataModel;
import com.soldelor.enterprise.proder.ui.activity.microdecoration.model.FundsModel;
import com.soldelor.enterprise.proder.ui.activity.microdecoration.model.PaymentTermsModel;
import com.soldelor.enterprise.proder.ui.activity.microdecoration.service.MicroDecorationApi;
import com.soldelor.enterprise.proder.ui.view.bigimageview.ShowBigImageContainer;
import com.soldelor.enterprise.proder.util.ImageUtil;
import com.soldelor.enterprise.proder.util.datePicker.AlertView;
import com.soldelor.enterprise.proder.util.datePicker.OnConfirmeListener;
import com.soldelor.enterprise.project.model.AfterSaleImageUploadModel;
import com.soldelor.enterprise.project.view.DividerItemDecoration;
import com.soldelor.enterprise.project.view.dialog.CommonDialog;
import com.zzti.fengyongge.imagepicker.PhotoSelectorActivity;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ReceiptUploadActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Option lists filled by getDataList. They are empty until that response arrives, and each
     * response replaces the list objects rather than refilling them.
     */
    private ArrayList<PaymentTermsModel> mPaymentTermsModelList = new ArrayList<>();
    private ArrayList<FundsModel> mFundsModelList = new ArrayList<>();
    private ArrayList<BanksModel> mBanksModelList = new ArrayList<>();
    private ChooseAdapter mChooseAdapter;

    /**
     * Ids chosen in showType. Each stays null until its matching row is tapped, and submit refuses
     * to send while any of them is null.
     */
    private String paymentTermId;
    private String banksId = null;
    private String fundsId;
    /**
     * Read from the launch intent with 0 as the fallback, and submit treats 0 as not set.
     */
    private int customerCode;
    private String phone;
    private RecyclerView rlv_list;
    private TextView tv_skfs;
    private TextView tv_srlx;
    private TextView tv_yhzh;
    private TextView tv_fkrq;
    private TextView tv_jine;
    private TextView tv_remark;
    private LinearLayout ll_skfs;
    private LinearLayout ll_srlx;
    private LinearLayout ll_yhzh;
    private LinearLayout ll_fkrq;
    private LinearLayout ll_jine;

    private Button btn_submit;

    private MyGridView gridView;
    private AfterSalePhotoAdapter adapter;

    private int projectSelectId = -1;
    /**
     * Paths of the chosen receipt photo that back the grid. onActivityResult keeps only the latest
     * selection.
     */
    private ArrayList<String> mPictures = new ArrayList<>();
    private ArrayList<AfterSaleImageUploadModel> uploadedList = new ArrayList<>();
    private CommonDialog dialog = null;


    /**
     * Multipart parts sent as the receipt picture. They are filled in onActivityResult and emptied
     * when the photo is removed, and an empty map blocks submit.
     */
    private HashMap<String, RequestBody> map = new HashMap<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shouju_update);
        initView();
        customerCode = getIntent().getIntExtra("customerCode",0);
        phone =  getIntent().getStringExtra("phone");
        // phone must already be read here because getDataList passes it with the request.
        getDataList();
    }

    private void initView(){
        TextView title = findViewById(R.id.title);
        title.setText("收据上传");

        findViewById(R.id.upload).setOnClickListener(this);
        findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_back).setOnClickListener(this);

        tv_jine = findViewById(R.id.tv_jine);
        tv_srlx = findViewById(R.id.tv_srlx);
        tv_skfs = findViewById(R.id.tv_skfs);
        tv_yhzh = findViewById(R.id.tv_yhzh);
        tv_fkrq = findViewById(R.id.tv_fkrq);
        tv_remark = findViewById(R.id.remark);

        ll_skfs = findViewById(R.id.ll_skfs);

        ll_skfs.setOnClickListener(this);
        ll_srlx = findViewById(R.id.ll_srlx);
        ll_srlx.setOnClickListener(this);
        ll_yhzh = findViewById(R.id.ll_yhzh);

        ll_yhzh.setOnClickListener(this);ll_jine = findViewById(R.id.ll_jine);
        ll_jine.setOnClickListener(this);ll_fkrq = findViewById(R.id.ll_fkrq);
        ll_fkrq.setOnClickListener(this);

        gridView = findViewById(R.id.gridview);
        // The adapter holds the same mPictures list object, so adding to or clearing mPictures
        // changes the grid once notifyDataSetChanged runs.
        adapter = new AfterSalePhotoAdapter(mPictures, this);
        gridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        btn_submit = findViewById(R.id.btn_submit);

        btn_submit.setOnClickListener(this);

    }


    private void getDataList(){
        MicroDecorationApi.getInstance().getDataList(new DisposableObserver<Object>() {
            @Override
            public void onNext(Object data) {
                // The response arrives as a generic object, so it is serialized back to JSON and
                // parsed again as DataModel to get typed lists.
                Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
                DataModel dataModel= gson.fromJson(gson.toJson(data),DataModel.class);
                mPaymentTermsModelList.clear();
                // The clear empties the old list object, and the field then points at DataModel's
                // list, so a later showType sees the new options.
                mPaymentTermsModelList = dataModel.getPaymentTerms();
                mFundsModelList.clear();
                mFundsModelList = dataModel.getFunds();
                mBanksModelList.clear();
                mBanksModelList = dataModel.getBanks();
            }

            @Override
            public void onError(Throwable e) {
                showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        },phone);
    }

    @Override
    public void onClick(View v) {
        // Each labelled row opens its own editor. The three option rows share showType, each with
        // a different list and target label.
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.upload:
                insertPhoto();
                break;
            case R.id.ll_fkrq:
                selectDate();
                break;
            case R.id.ll_skfs:
                showType(mPaymentTermsModelList,tv_skfs);
                break;
            case R.id.ll_srlx:
                showType(mFundsModelList,tv_srlx);
                break;
            case R.id.ll_yhzh:
                showType(mBanksModelList,tv_yhzh);
                break;
            case R.id.ll_jine:
                enterJine(tv_jine.getText().toString());
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    private void selectDate(){
        // The picker's result string is shown unchanged and later sent as the payment date, so no
        // parsing or format check happens here.
        AlertView alert = new AlertView("请选择日期",this,2018,2100,new OnConfirmeListener() {
            @Override
            public void result(String date) {
                tv_fkrq.setText(date);
            }
        });
        alert.show();
    }

    /**
     * 上传收据
     */
    private void submit(){
        String fkrq = tv_fkrq.getText().toString();
        Double dj;
        try {
            // An empty or non-numeric amount throws here and stops the submit with the
            // incomplete-data toast, before the other fields are checked.
            dj = Double.parseDouble(tv_jine.getText().toString());
        } catch (NumberFormatException e) {
            toast("请录入完整数据！");
            return;
        }
        // Always gives two decimals: an entered 12.5 is sent as 12.50 and 7 as 7.00.
        DecimalFormat df = new DecimalFormat("0.00");

        // map.size() == 0 means no photo has been attached.
        if (fundsId == null || customerCode == 0 || paymentTermId == null || banksId == null
                || fkrq.isEmpty() || map.size() == 0){
            toast("请录入完整数据！");
            return;
        }
        uploadReceipts(fundsId,customerCode,paymentTermId,df.format(dj),fkrq,banksId,tv_remark.getText().toString(),map);
    }

    private void enterJine(String old){
        dialog = CommonDialog.Builder(this)
                .setTitle("录入金额")
                .setMessage("")
                .setOnConfirmClickListener("确定", v -> {
                    // Whatever the dialog holds is copied as text, and validation waits until
                    // submit parses it.
                    tv_jine.setText(dialog.getMessage());
                    dialog.dismiss();
                })
                .setOnCancelClickListener("取消", v -> dialog.dismiss())
                .build()
                .shown();
        // This runs after shown() so that the input view exists. The input is restricted to digits
        // and a decimal point, then the current amount is pre-filled with the cursor at its end.
        dialog.setMessageLimit(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        ((EditText) dialog.getMessageText()).setText(old);
        ((EditText) dialog.getMessageText()).setSelection(old.length());
    }

    /**
     * 选择一张收据照片
     */
    private void insertPhoto() {
        Intent intent = new Intent(this, PhotoSelectorActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // Only one photo may be picked, and request code 0 is the one onActivityResult checks to
        // rebuild the receipt picture.
        intent.putExtra("limit",1);
        this.startActivityForResult(intent, 0);
    }

    /**
     * 选择付款节点，资金类型，银行账号
     * @param list
     * @param tv
     */
    private <T> void showType(ArrayList<T> list, final TextView tv) {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_recycleview, null);
        // rlv_list is reassigned on every call, so it refers to the list inside the most recently
        // opened sheet.
        rlv_list = view.findViewById(R.id.rlv_list);
        TextView tv_cancle = view.findViewById(R.id.tv_cancle);
        dialog.setContentView(view);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        rlv_list.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this,
                LinearLayoutManager.VERTICAL, R.color.app_bg_default, 1);
        rlv_list.addItemDecoration(itemDecoration);
        dialog.show();

        // All three option types expose getName, so convert labels a row by checking the item's
        // runtime class.
        mChooseAdapter = new ChooseAdapter<T>(this, list) {
            @Override
            public void convert(MyViewHolder helper, T item, int position) {

                if ( item instanceof PaymentTermsModel){
                    PaymentTermsModel model = (PaymentTermsModel) item;
                    helper.tv_item.setText(model.getName());
                }

                if ( item instanceof FundsModel){
                    FundsModel model = (FundsModel) item;
                    helper.tv_item.setText(model.getName());
                }

                if ( item instanceof BanksModel){
                    BanksModel model = (BanksModel) item;
                    helper.tv_item.setText(model.getName());
                }
            }
        };

        mChooseAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // The class of the first item decides which kind of sheet this is. The selected
                // index then reads the matching field list, which is the object passed in as list,
                // and stores both the label and the id. Example: tapping row 2 of the banks sheet
                // sets tv_yhzh to that bank's name and banksId to its id.
                if (list.get(0) instanceof PaymentTermsModel){
                    tv.setText(mPaymentTermsModelList.get(mChooseAdapter.getSelectItem()).getName());
                    paymentTermId = mPaymentTermsModelList.get(mChooseAdapter.getSelectItem()).getId();
                }

                if (list.get(0) instanceof FundsModel){
                    tv.setText(mFundsModelList.get(mChooseAdapter.getSelectItem()).getName());
                    fundsId = mFundsModelList.get(mChooseAdapter.getSelectItem()).getId();
                }

                if (list.get(0) instanceof BanksModel){
                    tv.setText(mBanksModelList.get(mChooseAdapter.getSelectItem()).getName());
                    banksId = mBanksModelList.get(mChooseAdapter.getSelectItem()).getId();
                }

            }
        });
        rlv_list.setAdapter(mChooseAdapter);
        mChooseAdapter.notifyDataSetChanged();
    }

    /**
     * 上传收据接口
     * @param funds_id 资金类型
     * @param customer_code  客户ID
     * @param payment_term_id  付款节点
     * @param actual_fee  实际收款费用
     * @param paid_at  付款日期
     * @param bank_id  银行账号ID
     * @param remark  备注
     * @param pic 收据照片
     */
    private void uploadReceipts(String funds_id, int customer_code, String payment_term_id, String actual_fee, String paid_at, String bank_id, String remark, HashMap<String, RequestBody> pic){
        MicroDecorationApi.getInstance().uploadReceipts(new DisposableObserver<Object>() {
            @Override
            public void onNext(Object model) {
                // The response body is only logged, and the success path runs from onComplete.
                Log.d("test",model.toString());
            }

            @Override
            public void onError(Throwable e) {
                showToast(e.getMessage());
            }

            @Override
            public void onComplete() {
                // The screen closes only after the stream completes. On error the user stays on
                // the screen with the entered data and can try again.
                showToast("收据上传成功！");
                finish();
            }
        },funds_id,customer_code,payment_term_id,actual_fee,paid_at,bank_id,remark,pic);
    }



    /**
     * Grid adapter for the receipt photo. It shares mPictures with the activity and reaches back
     * into the activity's map and adapter fields when a photo is removed.
     */
    public class AfterSalePhotoAdapter extends BaseAdapter{
        private ArrayList<String> data;
        private Context context;

        public AfterSalePhotoAdapter(ArrayList<String> data, Context context) {
            this.data = data;
            this.context = context;
        }

        public void setData(ArrayList<String> data){
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            View v ;
            // A new row is inflated on every call instead of reusing view, so the listeners below
            // always capture the position the row currently shows.
            v = LayoutInflater.from(context).inflate(R.layout.item_aftersale_picture_submit, null);
            ViewHolder viewHolder = new ViewHolder();
            String path = data.get(position);
            viewHolder.iv_photo = v.findViewById(R.id.iv_photo);
            viewHolder.iv_remove = v.findViewById(R.id.iv_remove);
            viewHolder.iv_remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the one captured when this row was built; notifyDataSetChanged
                    // rebuilds every row, so the captured indices match the list again.
                    mPictures.remove(position);
                    // Only one receipt photo is kept, so removing it also drops its upload.
                    map.clear();
                    // Removing the picture also empties map, so submit rejects until a new photo
                    // is chosen.
                    adapter.setData(mPictures);
                    adapter.notifyDataSetChanged();
                }
            });

            RequestOptions requestOptions = new RequestOptions();
            // Uses rounded corners of 8 pixels, and this object replaces the one built on the line
            // above.
            requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(8));
            Glide.with(context)
                    .load(path)
                    .apply(requestOptions)
                    .into(viewHolder.iv_photo);

            viewHolder.iv_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ShowBigImageContainer.class);
                    // The viewer gets the tapped index together with the full path list so it can
                    // open on that image.
                    intent.putExtra("position", position);
                    intent.putStringArrayListExtra("list", data);
                    context.startActivity(intent);
                }
            });
            return v;
        }

        class ViewHolder {
            ImageView iv_photo;
            ImageView iv_remove;
        }
    }

    /**
     * 选择信息适配器
     * @param <T>
     */
    public abstract class ChooseAdapter<T> extends RecyclerView.Adapter<ChooseAdapter.MyViewHolder> {

        private android.view.View.OnClickListener onClickListener;
        /**
         * Index of the last tapped row. It starts at 0 and is written just before the listener
         * runs, so getSelectItem is current inside that listener.
         */
        private int selectPosition;
        private ArrayList<T> items;
        private Context context;

        public int getSelectItem() {
            return selectPosition;
        }

        public ChooseAdapter(Context context, ArrayList<T> items){
            this.context = context;
            this.items = items;
        }

        public void setOnClickListener(android.view.View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }

        public abstract void convert(MyViewHolder helper, T item, int position);

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_tv, parent,
                    false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ChooseAdapter.MyViewHolder holder, final int position) {
            holder.tv_item.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    selectPosition = position;
                    // Calls the listener set through setOnClickListener, which showType sets
                    // before attaching the adapter.
                    ChooseAdapter.this.onClickListener.onClick(v);
                }
            });
            // Label rendering is left to the subclass that showType creates.
            convert(holder, items.get(position), position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            private TextView tv_item;

            public MyViewHolder(android.view.View itemView) {
                super(itemView);
                tv_item = itemView.findViewById(R.id.tv_item);
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A new selection replaces any earlier photo rather than being added to it.
        if (requestCode == 0 && data != null) {
            List<String> list = (List<String>) data.getExtras().getSerializable("photos");
            if (mPictures.size() >= 1){
                mPictures.clear();
            }

            // With limit 1 the list holds the picked path, which becomes the only grid item.
            mPictures.addAll(list);
            adapter.setData(mPictures);
            adapter.notifyDataSetChanged();

            //照片上传
            map.clear();
            // Only the first path is uploaded, and the file sent is the one ImageUtil.scal returns
            // for that path rather than the original.
            File file = ImageUtil.scal(list.get(0));

            // The key joins the part name pic[] with the file name. For a scaled file named r.jpg,
            // the key is pic[]";filename="r.jpg.
            map.put("pic[]\";filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/*"), file));


        }
        // The superclass receives the result after the photo has been handled.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
