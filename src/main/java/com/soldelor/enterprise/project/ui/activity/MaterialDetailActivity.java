/*
 * Shows the fields of one material tracking record passed in by the list screen, and opens related
 * image sets or the phone dialer. onCreate reads the record from the "matarialTracking"
 * Serializable extra before initView runs. initView binds the text fields and, for each of six
 * path lists that is non-empty, swaps the row's text for its icon and makes the row clickable.
 * onClick then handles the back button, the phone row and those six rows, sending the chosen list
 * with a label to the photo screen under the keys "name" and "pic".
 */
package com.soldelor.enterprise.project.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldelor.enterprise.R;
import com.soldelor.enterprise.proder.api.model.MaterialModel;
import com.soldelor.enterprise.proder.ui.activity.BaseActivity;

import java.util.ArrayList;

public class MaterialDetailActivity extends BaseActivity implements View.OnClickListener {
    private ImageView back, iv_material_voucher, iv_man_material_voucher, iv_leaflet, iv_material_acceptance_sheet, iv_material_balance_sheet, iv_delivery;
    private TextView title, tv_supplier, tv_pick_up, tv_phone, tv_purchase_amount, tv_category, tv_material_voucher, tv_man_material_voucher, tv_leaflet, tv_material_acceptance_sheet, tv_material_balance_sheet, tv_delivery;
    private RelativeLayout rl_material_voucher, rl_man_material_voucher, rl_leaflet, rl_material_acceptance_sheet, rl_material_balance_sheet, rl_delivery, rl_phone;
    /**
     * Set once in onCreate and read by initView and onClick; if the extra is missing it is null,
     * and initView fails on first use.
     */
    private MaterialModel.MatarialTracking matarialTracking;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_details);
        matarialTracking = (MaterialModel.MatarialTracking) getIntent().getSerializableExtra("matarialTracking");
        initView();
    }

    private void initView() {
        back = findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        title = findViewById(R.id.title);
        // Unlike the list screen, the title here is fixed rather than taken from the Intent.
        title.setText("材料详情");

        rl_material_voucher = findViewById(R.id.rl_material_voucher);
        rl_man_material_voucher = findViewById(R.id.rl_man_material_voucher);
        rl_leaflet = findViewById(R.id.rl_leaflet);
        rl_material_acceptance_sheet = findViewById(R.id.rl_material_acceptance_sheet);
        rl_material_balance_sheet = findViewById(R.id.rl_material_balance_sheet);
        rl_delivery = findViewById(R.id.rl_delivery);
        rl_phone = findViewById(R.id.rl_phone);
        // The phone row is clickable whether or not a number is present; the six document rows get
        // listeners only further down, when their lists have entries.
        rl_phone.setOnClickListener(this);

        iv_material_voucher = findViewById(R.id.iv_material_voucher);
        iv_man_material_voucher = findViewById(R.id.iv_man_material_voucher);
        iv_leaflet = findViewById(R.id.iv_leaflet);
        iv_material_acceptance_sheet = findViewById(R.id.iv_material_acceptance_sheet);
        iv_material_balance_sheet = findViewById(R.id.iv_material_balance_sheet);
        iv_delivery = findViewById(R.id.iv_delivery);

        tv_supplier = findViewById(R.id.tv_supplier);
        tv_pick_up = findViewById(R.id.tv_pick_up);
        tv_phone = findViewById(R.id.tv_phone);
        tv_purchase_amount = findViewById(R.id.tv_purchase_amount);
        tv_category = findViewById(R.id.tv_category);

        tv_material_voucher = findViewById(R.id.tv_material_voucher);
        tv_man_material_voucher = findViewById(R.id.tv_man_material_voucher);
        tv_leaflet = findViewById(R.id.tv_leaflet);
        tv_material_acceptance_sheet = findViewById(R.id.tv_material_acceptance_sheet);
        tv_material_balance_sheet = findViewById(R.id.tv_material_balance_sheet);
        tv_delivery = findViewById(R.id.tv_delivery);
        // Text fields are filled straight from the record with no null or empty checks.
        tv_supplier.setText(matarialTracking.getGysName());
        tv_pick_up.setText(matarialTracking.getEmpName());
        tv_phone.setText(matarialTracking.getEmpPhone());
        tv_purchase_amount.setText(matarialTracking.getCgMoney());
        tv_category.setText(matarialTracking.getMaterialTrackingTypeName());

        // Each block below follows one pattern: a non-empty list shows the icon, hides the text
        // and wires the row. An empty list leaves the row in its layout state with no listener, so
        // tapping it never reaches onClick. getPath() and each list must be non-null, or isEmpty
        // throws.
        if (!matarialTracking.getPath().getClpz().isEmpty()) {
            iv_material_voucher.setVisibility(View.VISIBLE);
            tv_material_voucher.setVisibility(View.GONE);
            rl_material_voucher.setOnClickListener(this);
        }
        if (!matarialTracking.getPath().getXmjlclpz().isEmpty()) {
            iv_man_material_voucher.setVisibility(View.VISIBLE);
            tv_man_material_voucher.setVisibility(View.GONE);
            rl_man_material_voucher.setOnClickListener(this);
        }
        if (!matarialTracking.getPath().getHcd().isEmpty()) {
            iv_leaflet.setVisibility(View.VISIBLE);
            tv_leaflet.setVisibility(View.GONE);
            rl_leaflet.setOnClickListener(this);
        }
        if (!matarialTracking.getPath().getClysd().isEmpty()) {
            iv_material_acceptance_sheet.setVisibility(View.VISIBLE);
            tv_material_acceptance_sheet.setVisibility(View.GONE);
            rl_material_acceptance_sheet.setOnClickListener(this);
        }
        if (!matarialTracking.getPath().getClyjsd().isEmpty()) {
            iv_material_balance_sheet.setVisibility(View.VISIBLE);
            tv_material_balance_sheet.setVisibility(View.GONE);
            rl_material_balance_sheet.setOnClickListener(this);
        }
        if (!matarialTracking.getPath().getShd().isEmpty()) {
            iv_delivery.setVisibility(View.VISIBLE);
            tv_delivery.setVisibility(View.GONE);
            rl_delivery.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // One Intent is built up front and only started in the document cases; the back and phone
        // cases ignore it.
        Intent intent = new Intent(this, MterialPhotoActivity.class);
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_material_voucher:
                intent.putExtra("name", "材料凭证");
                // The cast requires the model's list to be an ArrayList at runtime, since
                // putStringArrayListExtra takes only that type; the photo screen gets the label
                // under "name" and the paths under "pic".
                intent.putStringArrayListExtra("pic", (ArrayList<String>) matarialTracking.getPath().getClpz());
                startActivity(intent);
                break;
            case R.id.rl_man_material_voucher:
                intent.putExtra("name", "项目经理材料凭证");
                intent.putStringArrayListExtra("pic", (ArrayList<String>) matarialTracking.getPath().getXmjlclpz());
                startActivity(intent);
                break;
            case R.id.rl_leaflet:
                intent.putExtra("name", "回传单");
                intent.putStringArrayListExtra("pic", (ArrayList<String>) matarialTracking.getPath().getHcd());
                startActivity(intent);
                break;
            case R.id.rl_material_acceptance_sheet:
                intent.putExtra("name", "材料验收单");
                intent.putStringArrayListExtra("pic", (ArrayList<String>) matarialTracking.getPath().getClysd());
                startActivity(intent);
                break;
            case R.id.rl_material_balance_sheet:
                intent.putExtra("name", "材料预结算单");
                intent.putStringArrayListExtra("pic", (ArrayList<String>) matarialTracking.getPath().getClyjsd());
                startActivity(intent);
                break;
            case R.id.rl_delivery:
                intent.putExtra("name", "送货单");
                intent.putStringArrayListExtra("pic", (ArrayList<String>) matarialTracking.getPath().getShd());
                startActivity(intent);
                break;
            // Reached whenever the phone row is tapped, since its listener is set unconditionally.
            case R.id.rl_phone:
                callPhone(matarialTracking.getEmpPhone());
                break;
            default:
                break;
        }
    }
    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call, so no
     * call permission is needed. A null number becomes the text tel:null through string
     * concatenation.
     */
    public void callPhone(String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + number);
        intent.setData(data);
        startActivity(intent);
    }
}
