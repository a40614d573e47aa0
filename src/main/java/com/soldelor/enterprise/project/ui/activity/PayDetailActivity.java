/*
 * Shows one bill's receipt details and can generate a payment QR code for it. onCreate reads the
 * BillModel.Bill from the intent, and initView fills the labels, loads the receipt image and
 * prepares a ConfirmDialog. Tapping generate_code opens CodeDialog, which posts the bill fields as
 * JSON to the QR endpoint. On success, encode turns the returned text into a bitmap and posts it
 * to the main thread into the dialog's image view. The static controlDialog, callable without an
 * instance, closes the code dialog and then shows the payment-received confirmation through a
 * static handler.
 */
package com.soldelor.enterprise.project.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.soldelor.enterprise.R;
import com.soldelor.enterprise.proder.ui.activity.BaseActivity;
import com.soldelor.enterprise.proder.ui.view.bigimageview.ShowBigImageContainer;
import com.soldelor.enterprise.project.bean.BillModel;
import com.soldelor.enterprise.project.bean.QrCodeModel;
import com.soldelor.enterprise.project.http.RetroFactory;
import com.soldelor.enterprise.project.utils.UserInfoUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PayDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvTitle;
    private ImageView basics_back;
    private ImageView receipt;
    private TextView generate_code;
    private TextView money;
    private TextView type;
    private TextView createTime;
    private TextView payTime;
    private TextView remark;
    private TextView contractName;
    /**
     * initView reads this straight away, and CodeDialog reads it again when it builds the request.
     */
    private BillModel.Bill bill;
    private ImageView code;
    /**
     * Opaque ARGB colours used for the QR modules and the background.
     */
    private static final int WHITE = 0xFFFFFFFF;
    private static final int BLACK = 0xFF000000;
    /**
     * Written by encode and read by mUpdateImageRunnable; the runnable is posted after the write,
     * so it reads the filled bitmap.
     */
    private Bitmap bitmap;
    /**
     * Bound to the main looper, so the bitmap can be handed to the image view from whatever thread
     * encode runs on.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * These are static so the static controlDialog can reach them without an instance. Each holds
     * the dialog most recently created, until its screen is destroyed.
     */
    private static CodeDialog codeDialog;
    private static ConfirmDialog confirmDialog;
    /**
     * Message what 1 is the only one handled: it shows the stored confirm dialog if one still
     * exists. The handler is built with no explicit looper, so it uses the looper of the thread
     * that initialises the class.
     */
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (confirmDialog != null) {
                    confirmDialog.show();
                }
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_detail);
        // The bill comes as a Serializable extra under "bill"; initView dereferences it without a
        // null check.
        bill = (BillModel.Bill) getIntent().getSerializableExtra("bill");
        initView();
    }

    private void initView() {
        tvTitle = findViewById(R.id.title);
        tvTitle.setText("收款明细");
        basics_back = findViewById(R.id.basics_back);
        basics_back.setVisibility(View.VISIBLE);
        basics_back.setOnClickListener(this);
        generate_code = findViewById(R.id.generate_code);
        generate_code.setOnClickListener(this);
        // Only an unpaid bill, status 0, is given the generate-code button; for other statuses it
        // keeps the visibility set in the layout.
        if (bill.getStatus() == 0) {
            generate_code.setVisibility(View.VISIBLE);
        }
        money = findViewById(R.id.money);
        type = findViewById(R.id.type);
        createTime = findViewById(R.id.createTime);
        payTime = findViewById(R.id.payTime);
        remark = findViewById(R.id.remark);
        contractName = findViewById(R.id.contractName);
        money.setText(String.valueOf(bill.getPlanPrice()));
        type.setText(bill.getIncomeName());
        createTime.setText(bill.getCreateDate());
        payTime.setText(bill.getPayDate());
        remark.setText(bill.getRemark());
        contractName.setText(bill.getContractName());
        receipt = findViewById(R.id.receipt);
        Glide.with(this).load(bill.getImgUrl()).into(receipt);
        receipt.setOnClickListener(this);
        // Created here but not shown; controlDialog shows it later, once payment is reported.
        confirmDialog = new ConfirmDialog(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static fields would otherwise keep the finished screen and its views in memory.
        codeDialog = null;
        confirmDialog = null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.basics_back:
                finish();
                break;
            case R.id.generate_code:
                // A new dialog is built on each tap and replaces the static reference, so
                // controlDialog only dismisses the latest one.
                codeDialog = new CodeDialog(this);
                codeDialog.show();
                break;
            case R.id.receipt:
                // The viewer takes a list and a start position; here it is a single-item list
                // opened at index 0.
                ArrayList<String> strings = new ArrayList<>();
                strings.add(bill.getImgUrl());
                Intent intent = new Intent(this, ShowBigImageContainer.class);
                intent.putExtra("position", 0);
                intent.putStringArrayListExtra("list", strings);
                startActivity(intent);
                break;
        }
    }

    /**
     * Static, so the static field and handler can hold it without an outer instance; its text and
     * close button are set up when it is first shown.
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
     * Order matters: the code dialog is dismissed first, then the confirmation is queued through
     * the handler rather than shown directly. After onDestroy both references are null, and
     * nothing is shown.
     */
    public static void controlDialog() {
        if (codeDialog != null) {
            codeDialog.dismiss();
        }
        handler.sendEmptyMessage(1);
    }

    /**
     * 生成二维码
     *
     * @param contents .
     * @param desiredWidth .
     * @param desiredHeight .
     */
    private void encode(String contents, int desiredWidth, int desiredHeight) {
        // A null content leaves the image view empty.
        if (null == contents) {
            return;
        }

        // Hints stay null for content with no char above 0xFF, so the writer uses its default
        // character set; UTF-8 is requested only when a wider char appears.
        Map<EncodeHintType, Object> hints = null;
        String encoding = guessAppropriateEncoding(contents);
        if (null != encoding) {
            hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, encoding);
        }

        try {
            MultiFormatWriter writer = new MultiFormatWriter();
            BitMatrix result = writer.encode(contents, BarcodeFormat.QR_CODE, desiredWidth, desiredHeight, hints);

            // 生成二维码
            int width = result.getWidth();
            int height = result.getHeight();
            // One int per matrix cell in row-major order: cell (x, y) lands at y * width + x, so
            // in a 300-wide matrix cell (5, 2) is index 605.
            int[] pixels = new int[width * height];

            for (int y = 0; y < height; y++) {
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    pixels[offset + x] = result.get(x, y) ? BLACK : WHITE;
                }
            }

            // The bitmap is sized from the requested dimensions, and setPixels uses desiredWidth
            // as the row stride.
            bitmap = Bitmap.createBitmap(desiredWidth, desiredHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, desiredWidth, 0, 0, desiredWidth, desiredHeight);

            // The image view is touched only on the main thread, through mHandler.
            mHandler.post(mUpdateImageRunnable);
        } catch (Exception e) {
            // 生成失败时不显示二维码
        }
    }

    private Runnable mUpdateImageRunnable = new Runnable() {
        @Override
        public void run() {
            // code is assigned in CodeDialog.onCreate before the request that leads here is sent.
            code.setImageBitmap(bitmap);
        }
    };

    /**
     * Return the most proper encoding for specified QR Code content.
     *
     * @param contents .
     * @return "UTF-8" if the content has characters above 0xFF, otherwise {@code null}.
     */
    private static String guessAppropriateEncoding(CharSequence contents) {
        // "abc" returns null, while text holding a character above 0xFF returns "UTF-8" at the
        // first such character.
        for (int i = 0; i < contents.length(); i++) {
            if (contents.charAt(i) > 0xFF) {
                return "UTF-8";
            }
        }
        return null;
    }

    /**
     * Declared as an inner class so it can reach bill, code and encode of the owning screen.
     * Creating its view sends the QR request, and the reply decides whether the code is drawn or a
     * failure toast is shown.
     */
    public class CodeDialog extends Dialog {
        private Context mContext;

        public CodeDialog(@NonNull Context context) {
            super(context);
            mContext = context;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_code);
            code = findViewById(R.id.code);
            // A JSONException only prints its trace, and whatever fields were already put are
            // still sent.
            JSONObject object = new JSONObject();
            try {
                object.put("HistoryId", bill.getId());
                // The customer code is read from a static field of CollectionActivity rather than
                // from the bill.
                object.put("CustomerCode", CollectionActivity.customerCode);
                object.put("Price", bill.getPlanPrice());
                object.put("BankCode", bill.getBankCode());
                object.put("IncomeType", bill.getIncomeCode());
                object.put("Remark", bill.getRemark());
                object.put("EmployeePhone", UserInfoUtil.Companion.getUserPhone());
                object.put("ContractId", bill.getContractId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
            // The request runs on the io scheduler and results arrive on the main thread, so the
            // toasts and encode run there.
            RetroFactory.INSTANCE.getErpInstance().queryQrCode(requestBody).subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableObserver<QrCodeModel>() {
                        @Override
                        public void onNext(QrCodeModel qrCodeModel) {
                            // A true status encodes the returned QR text at 300 by 300; a false
                            // status shows a fixed failure toast.
                            if (qrCodeModel.isStatus()) {
                                encode(qrCodeModel.getInfo().getBillQRCode(), 300, 300);
                            } else {
                                Toast.makeText(PayDetailActivity.this, "生成二维码失败", Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network or parsing errors show the throwable's localized message.
                            Toast.makeText(PayDetailActivity.this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();

                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        }
    }

}
