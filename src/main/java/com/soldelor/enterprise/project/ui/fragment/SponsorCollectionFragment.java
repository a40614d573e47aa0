/*
 * Collects one payment entry for the customer in CollectionActivity.customerCode and sends it
 * either as a record or as a QR-code request. onCreate fetches that customer's banks, income types
 * and contracts. The user picks one of each from bottom-sheet lists and types an amount in a
 * dialog whose filter allows at most two decimals. Submit posts the form as a JSON record, and the
 * code button opens CodeDialog, which asks the server for a QR string and draws it as a bitmap.
 * Both actions read shared fields (fundsId, banksId, contractId, tv_jine, tv_remark). The static
 * controlDialog closes the code dialog and then shows confirmDialog through the static handler.
 */
package com.soldelor.enterprise.project.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.soldelor.enterprise.R;
import com.soldelor.enterprise.proder.api.model.BankModel;
import com.soldelor.enterprise.proder.ui.activity.microdecoration.model.PaymentTermsModel;
import com.soldelor.enterprise.project.bean.QrCodeModel;
import com.soldelor.enterprise.project.http.RetroFactory;
import com.soldelor.enterprise.project.ui.activity.CollectionActivity;
import com.soldelor.enterprise.project.utils.UserInfoUtil;
import com.soldelor.enterprise.project.view.DividerItemDecoration;
import com.soldelor.enterprise.project.view.dialog.CommonDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SponsorCollectionFragment extends Fragment implements View.OnClickListener {
    private LinearLayout ll_srlx, ll_yhzh, ll_jine, ll_contract;
    private TextView tv_srlx;
    private TextView tv_jine;
    private TextView tv_yhzh;
    private TextView tv_contract;
    private RecyclerView rlv_list;
    private ChooseAdapter mChooseAdapter;
    private Button btn_submit;
    /**
     * Code of the chosen bank; it stays null until a bank row is tapped, and both submit and QR
     * generation refuse to run while it is null.
     */
    private String banksId = null;
    /**
     * Id of the chosen contract; choosing a contract is optional, so an entry made without one
     * sends 0.
     */
    private int contractId = 0;
    /**
     * The amount dialog; InputMoney reaches its EditText through this field, so it must hold the
     * dialog the filter is attached to.
     */
    private CommonDialog dialog = null;
    private ArrayList<PaymentTermsModel> mPaymentTermsModelList = new ArrayList<>();
    /**
     * These three lists are replaced by getDataList; the row-tap handler in showType indexes them
     * by adapter position.
     */
    private List<BankModel.Bank> banks = new ArrayList<>();
    private List<BankModel.Contract> contracts = new ArrayList<>();
    private List<BankModel.IncmType> incmTypes = new ArrayList<>();
    /**
     * Income code of the chosen income type; submit and QR generation also require it to be
     * non-null.
     */
    private String fundsId;
    private Activity activity;
    private TextView generate_code;
    /**
     * Static so that the static controlDialog can dismiss the open code dialog without a fragment
     * instance.
     */
    private static CodeDialog codeDialog;
    /**
     * Bound in CodeDialog.onCreate and drawn into by mUpdateImageRunnable.
     */
    private ImageView code;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loading starts before any view exists; results arrive on the main thread and only fill
        // the lists, so the pickers show data once the request has finished.
        getDataList(CollectionActivity.customerCode);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sponsor_collection, container, false);
        tv_srlx = view.findViewById(R.id.tv_srlx);
        tv_jine = view.findViewById(R.id.tv_jine);
        tv_yhzh = view.findViewById(R.id.tv_yhzh);
        tv_contract = view.findViewById(R.id.tv_contract);
        tv_remark = view.findViewById(R.id.remark);
        generate_code = view.findViewById(R.id.generate_code);
        generate_code.setOnClickListener(this);

        ll_srlx = view.findViewById(R.id.ll_srlx);
        ll_srlx.setOnClickListener(this);
        ll_yhzh = view.findViewById(R.id.ll_yhzh);
        ll_yhzh.setOnClickListener(this);
        ll_jine = view.findViewById(R.id.ll_jine);
        ll_jine.setOnClickListener(this);
        ll_contract = view.findViewById(R.id.ll_contract);
        ll_contract.setOnClickListener(this);
        btn_submit = view.findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);

        // confirmDialog is kept statically, because the static controlDialog and handler need it
        // without an instance; onDestroy lets it go again.
        activity = getActivity();
        confirmDialog = new ConfirmDialog(activity);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static dialogs hold this screen's activity; a destroyed screen must not be kept.
        codeDialog = null;
        confirmDialog = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_srlx:
                showType(incmTypes, tv_srlx);
                break;
            case R.id.ll_yhzh:
                showType(banks, tv_yhzh);
                break;
            case R.id.ll_jine:
                // The current amount text is passed so that the dialog opens prefilled with it.
                enterJine(tv_jine.getText().toString());
                break;
            case R.id.btn_submit:
                // Amount, income type and bank are required, while the contract is not; the QR
                // branch below applies the same check.
                if (!tv_jine.getText().toString().isEmpty() && fundsId != null && banksId != null)
                    syncRecord();
                else
                    Toast.makeText(activity, "请填写收款数据！", Toast.LENGTH_LONG).show();
                break;
            case R.id.generate_code:
                if (!tv_jine.getText().toString().isEmpty() && fundsId != null && banksId != null) {
                    // A new dialog is made on each tap, and its onCreate sends the QR request when
                    // it is first shown.
                    codeDialog = new CodeDialog(activity);
                    codeDialog.show();
                } else
                    Toast.makeText(activity, "请填写收款数据！", Toast.LENGTH_LONG).show();
                break;
            case R.id.ll_contract:
                showType(contracts, tv_contract);
        }
    }

    /**
     * Shows items in a bottom sheet and labels each row by the item's runtime type. Tapping a row
     * writes that entry's name into tv and stores its code in fundsId, banksId or contractId. The
     * type check uses items.get(0), which exists whenever a row can be tapped. The name and code
     * are then read from the matching field list, which is the same list onClick passed in.
     */
    private <T> void showType(List<T> items, TextView tv) {
        BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_recycleview, null);
        rlv_list = contentView.findViewById(R.id.rlv_list);

        TextView tv_cancle = contentView.findViewById(R.id.tv_cancle);
        dialog.setContentView(contentView);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        rlv_list.setLayoutManager(new LinearLayoutManager(getActivity()));

        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.color.app_bg_default, 1);
        rlv_list.addItemDecoration(itemDecoration);
        dialog.show();
        // The field is replaced on every call, and the listener below reads the newest adapter for
        // the tapped position.
        mChooseAdapter = new ChooseAdapter<T>(getActivity(), items) {
            @Override
            public void convert(final MyViewHolder holder, T item, int position) {
                if (item instanceof BankModel.IncmType) {
                    BankModel.IncmType incmType = (BankModel.IncmType) item;
                    holder.tv_item.setText(incmType.getIncomeName());
                } else if (item instanceof BankModel.Bank) {
                    BankModel.Bank bank = (BankModel.Bank) item;
                    holder.tv_item.setText(bank.getBankName());
                } else if (item instanceof BankModel.Contract) {
                    BankModel.Contract contract = (BankModel.Contract) item;
                    holder.tv_item.setText(contract.getContractName());
                }

            }
        };
        mChooseAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Example: tapping the third bank row sets selectPosition to 2, so banks.get(2)
                // supplies the text shown in tv_yhzh and the value of banksId.
                if (items.get(0) instanceof BankModel.IncmType) {
                    tv.setText(incmTypes.get(mChooseAdapter.getSelectItem()).getIncomeName());
                    fundsId = incmTypes.get(mChooseAdapter.getSelectItem()).getIncomeCode();
                }
                if (items.get(0) instanceof BankModel.Bank) {
                    tv.setText(banks.get(mChooseAdapter.getSelectItem()).getBankName());
                    banksId = banks.get(mChooseAdapter.getSelectItem()).getBankCode();
                }
                if (items.get(0) instanceof BankModel.Contract) {
                    tv.setText(contracts.get(mChooseAdapter.getSelectItem()).getContractName());
                    contractId = contracts.get(mChooseAdapter.getSelectItem()).getContractId();
                }
            }
        });
        rlv_list.setAdapter(mChooseAdapter);
        mChooseAdapter.notifyDataSetChanged();
    }

    /**
     * Fetches on an IO thread and delivers on the main thread. When status is true, the three
     * lists are swapped for the server's lists. Each clear() empties the old list object before
     * the field is pointed at the new one.
     */
    private void getDataList(int customerCode) {
        RetroFactory.INSTANCE.getErpInstance().getBank(customerCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BankModel>() {
                    @Override
                    public void onNext(BankModel bankModel) {
                        // When status is false, the lists keep their previous contents and only a
                        // toast is shown.
                        if (bankModel.getStatus()) {
                            banks.clear();
                            banks = bankModel.getInfo().getBank();
                            incmTypes.clear();
                            incmTypes = bankModel.getInfo().getIncomeType();
                            contracts.clear();
                            contracts = bankModel.getInfo().getContract();
                        } else
                            Toast.makeText(activity, "获取银行数据失败", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(activity, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * ***************************************************二维码生成************************************************************
     */
    public class CodeDialog extends Dialog {
        private Context mContext;

        public CodeDialog(@NonNull Context context) {
            super(context);
            this.mContext = context;
        }

        /**
         * Sends the current form as JSON: customer code, amount text, bank code, income code,
         * contract id, remark and employee phone. When the reply's status is true, the returned
         * string is drawn as a 300 by 300 QR code.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_code);
            // The image view of the dialog built last; mUpdateImageRunnable draws into whatever
            // view is stored here.
            code = findViewById(R.id.code);
            JSONObject jsonObject = new JSONObject();
            // If a put throws, the stack trace is printed and the partly filled object is still
            // sent.
            try {
                jsonObject.put("CustomerCode", CollectionActivity.customerCode);
                // Price goes out as the raw text string here, whereas syncRecord sends it as a
                // BigDecimal.
                jsonObject.put("Price", tv_jine.getText().toString());
                jsonObject.put("BankCode", banksId);
                jsonObject.put("IncomeType", fundsId);
                jsonObject.put("ContractId", contractId);
                jsonObject.put("Remark", tv_remark.getText().toString());
                jsonObject.put("EmployeePhone", UserInfoUtil.Companion.getUserPhone());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            RetroFactory.INSTANCE.getErpInstance().queryQrCode(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableObserver<QrCodeModel>() {
                        @Override
                        public void onNext(QrCodeModel qrCodeModel) {
                            if (qrCodeModel.isStatus()) {
                                encode(qrCodeModel.getInfo().getBillQRCode(), 300, 300);
                            } else
                                Toast.makeText(activity, "生成二维码失败", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Toast.makeText(activity, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }

    }

    /**
     * Opaque ARGB colors, used for set and unset QR modules.
     */
    private static final int WHITE = 0xFFFFFFFF;
    private static final int BLACK = 0xFF000000;
    /**
     * Written by encode and read by mUpdateImageRunnable.
     */
    private Bitmap bitmap;
    /**
     * Bound to the main looper; encode already runs there, so posting only delays the drawing
     * until the current callback has returned.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mUpdateImageRunnable = new Runnable() {
        @Override
        public void run() {
            code.setImageBitmap(bitmap);
        }
    };

    /**
     * Turns qrString into a bitmap and posts it to the image view; a null string leaves everything
     * unchanged. A character-set hint is passed only when guessAppropriateEncoding returns one.
     * Pixels are written row by row at index y*width+x. For a width of 300, module (5,2) lands at
     * index 605.
     */
    private void encode(String qrString, int desiredWidth, int desiredHeight) {
        if (qrString == null) {
            return;
        }
        Map<EncodeHintType, String> hints = null;
        String encoding = guessAppropriateEncoding(qrString);
        if (encoding != null) {
            hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, encoding);
        }
        try {
            // Throws WriterException or IllegalArgumentException on bad input; the empty catch
            // below then leaves the previous image in place.
            BitMatrix result = new MultiFormatWriter().encode(qrString, BarcodeFormat.QR_CODE, desiredWidth, desiredHeight, hints);

            int width = result.getWidth();
            int height = result.getHeight();
            int[] pixels = new int[width * height];

            for (int y = 0; y < height; y++) {
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    pixels[offset + x] = result.get(x, y) ? BLACK : WHITE;
                }
            }
            // The bitmap uses the requested size, and setPixels reads rows with desiredWidth as
            // the stride.
            bitmap = Bitmap.createBitmap(desiredWidth, desiredHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, desiredWidth, 0, 0, desiredWidth, desiredHeight);
            mHandler.post(mUpdateImageRunnable);

        } catch (Exception e) {
        }
    }

    /**
     * Returns "UTF-8" as soon as one char is above 0xFF, or null otherwise, so ZXing falls back to
     * its default character set. For example, "AB12" gives null, while a string containing a CJK
     * character gives "UTF-8".
     */
    private static String guessAppropriateEncoding(CharSequence contents) {
        for (int i = 0; i < contents.length(); i++) {
            if (contents.charAt(i) > 0xFF) {
                return "UTF-8";
            }
        }
        return null;
    }

    /**
     * ********************************************金额输入*******************************************************************
     */
    private void enterJine(String amount) {
        // The confirm button copies the dialog's text into tv_jine; cancel only dismisses. Once
        // the dialog is shown, its input is set to decimal numbers, prefilled with amount with the
        // cursor at the end, and InputMoney is attached. Because the filter is attached after the
        // prefill, the prefilled text itself is not filtered.
        dialog = CommonDialog.Builder(getActivity())
                .setTitle("录入金额")
                .setMessage("")
                .setOnConfirmClickListener("确定", v -> {
                    tv_jine.setText(dialog.getMessage());
                    dialog.dismiss();
                })
                .setOnCancelClickListener("取消", v -> {
                    dialog.dismiss();
                })
                .build()
                .shown();
        dialog.setMessageLimit(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        ((EditText) dialog.getMessageText()).setText(amount);
        ((EditText) dialog.getMessageText()).setSelection(amount.length());
        ((EditText) dialog.getMessageText()).setFilters(new InputFilter[]{new InputMoney()});
    }

    // Limits the amount to two decimal places and turns a leading "." into "0."
    private class InputMoney implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Runs when "." is typed at position 0 without replacing anything. It rewrites the
            // text as "0" + "." + old text and places the cursor after the dot, so typing "." in
            // an empty field gives "0.".
            if (source.toString().equals(".") && dstart == 0 && dend == 0) {
                ((EditText) dialog.getMessageText()).setText("0" + source + dest);
                ((EditText) dialog.getMessageText()).setSelection(2);
            }
            // Rejects input once two digits follow the dot and the edit point lies in the last two
            // positions. Example: for "12.34" (dot at index 2, length 5), typing at index 3 or 5
            // gives 5-3=2 or 5-5=0, both below 3, so it is rejected. Typing at index 1 gives 4, so
            // it is accepted and the integer part can still grow. A deletion's source is already
            // empty, so returning "" still deletes.
            if ((dest.toString().indexOf(".") != -1) && (dest.length() - dest.toString().indexOf(".")) > 2 && dest.length() - dstart < 3) {
                return "";
            }
            return null;
        }
    }


    /**
     * *************************************同步数据***************************************************************
     */
    private TextView tv_remark;

    /**
     * Builds a Record from the form and CollectionActivity and posts it as Gson JSON. Gson uses
     * the field names as keys, so the capitalised names below are exactly what the server
     * receives.
     */
    private void syncRecord() {
        Record record = new Record();
        record.setBankCode(banksId);
        record.setCustomerAccount(CollectionActivity.phone);
        record.setCustomerCode(String.valueOf(CollectionActivity.customerCode));
        record.setIncomeType(fundsId);
        record.setManagerPhone(UserInfoUtil.Companion.getUserPhone());
        // The amount text must parse as a decimal. "12.50" becomes a BigDecimal of scale 2 and is
        // serialized as 12.50.
        record.setPlanPrice(new BigDecimal(tv_jine.getText().toString()));
        record.setRemark((tv_remark.getText().toString()));
        record.setContractId(contractId);
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(record));
        RetroFactory.INSTANCE.getErpInstance().syncRecord(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Object>() {

                    @Override
                    public void onNext(Object response) {
                        // The reply is parsed without a model, so a JSON object arrives as a map,
                        // and its "status" entry, cast to boolean, picks the toast.
                        LinkedTreeMap result = (LinkedTreeMap) response;
                        if ((boolean) result.get("status")) {
                            Toast.makeText(activity, "同步示例平台成功", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(activity, "同步示例平台失败", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(activity, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Request body for syncRecord; each field name doubles as its JSON key.
     */
    class Record {
        String CustomerAccount;
        String CustomerCode;
        String ManagerPhone;
        String IncomeType;
        String BankCode;
        String Remark;
        BigDecimal PlanPrice;
        int ContractId;

        public String getCustomerCode() {
            return CustomerCode;
        }

        public void setCustomerCode(String customerCode) {
            CustomerCode = customerCode;
        }

        public String getCustomerAccount() {
            return CustomerAccount;
        }

        public void setCustomerAccount(String customerAccount) {
            CustomerAccount = customerAccount;
        }

        public String getIncomeType() {
            return IncomeType;
        }

        public void setIncomeType(String incomeType) {
            IncomeType = incomeType;
        }

        public String getBankCode() {
            return BankCode;
        }

        public void setBankCode(String bankCode) {
            BankCode = bankCode;
        }

        public BigDecimal getPlanPrice() {
            return PlanPrice;
        }

        public void setPlanPrice(BigDecimal planPrice) {
            PlanPrice = planPrice;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        public String getManagerPhone() {
            return ManagerPhone;
        }

        public void setManagerPhone(String managerPhone) {
            ManagerPhone = managerPhone;
        }

        public int getContractId() {
            return ContractId;
        }

        public void setContractId(int contractId) {
            ContractId = contractId;
        }
    }

    /**
     * The no-argument Handler constructor binds it to the looper of the thread that first
     * initializes this class.
     */
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Only message 1 is handled, and it shows confirmDialog while its screen exists.
            if (msg.what == 1 && confirmDialog != null)
                confirmDialog.show();
        }
    };
    private static ConfirmDialog confirmDialog;

    /**
     * Static so that the static confirmDialog field can hold it. Its right button only dismisses
     * it.
     */
    static class ConfirmDialog extends Dialog {
        private TextView tips;

        public ConfirmDialog(@NonNull Context context) {
            super(context);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_confirm);
            tips = findViewById(R.id.tips);
            tips.setText("收款已到账！");
            findViewById(R.id.right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    /**
     * Closes any open code dialog first, then queues message 1 so that the handler shows the
     * confirmation on its looper.
     */
    public static void controlDialog() {
        if (codeDialog != null)
            codeDialog.dismiss();
        handler.sendEmptyMessage(1);
    }

    //adapter基类
    public abstract class ChooseAdapter<T> extends RecyclerView.Adapter<ChooseAdapter<T>.MyViewHolder> {

        /**
         * Base adapter for the picker lists: each row shows one item as text, convert fills in the
         * text, and a tap records the position before the shared listener runs.
         */
        private Context context;
        private List<T> items;
        /**
         * Starts at 0 and is updated only by row taps; showType's listener reads it through
         * getSelectItem.
         */
        private int selectPosition;
        private View.OnClickListener onClickListener;

        public int getSelectItem() {
            return selectPosition;
        }

        public ChooseAdapter(Context context, List<T> items) {
            this.context = context;
            this.items = items;
        }

        public abstract void convert(final ChooseAdapter<T>.MyViewHolder holder, T item, int position);

        public void setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_tv, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
            // Each bind attaches a listener that captures its position. selectPosition is set
            // before onClickListener runs, because that listener reads it. setOnClickListener must
            // therefore be called before any row can be tapped.
            holder.tv_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectPosition = position;
                    onClickListener.onClick(v);
                }
            });
            convert(holder, items.get(position), position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Holds the single TextView of item_tv; the anonymous subclass in showType writes to
         * tv_item directly.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView tv_item;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                tv_item = itemView.findViewById(R.id.tv_item);
            }
        }
    }
}
