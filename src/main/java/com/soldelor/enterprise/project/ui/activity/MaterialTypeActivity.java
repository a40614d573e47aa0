/*
 * Presents a fixed menu of seven material categories for one customer and opens the list screen
 * for the one tapped. onCreate reads the customer code, and initView wires every row and the back
 * button to this activity. onClick fills a single Intent with the customer code, a category code
 * under subId and a title under type.
 */
package com.soldelor.enterprise.project.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldelor.enterprise.R;
import com.soldelor.enterprise.proder.ui.activity.BaseActivity;

public class MaterialTypeActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout com_pru_material, pro_man_material, com_pre_material, com_cer, ser_material, ruanzhuang_material, other_material;
    private ImageView back;
    private TextView title;
    private String customerCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_type);
        // The extra is read as an int and turned into text, since the list screen reads
        // customerCode as a String; a missing extra becomes "-1".
        customerCode = String.valueOf(getIntent().getIntExtra("customerCode", -1));
        initView();
    }

    private void initView() {
        back = findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        title = findViewById(R.id.title);
        title.setText("工程材料");

        // Each row found here must also get a listener below and a case in onClick, or taps on it
        // do nothing.
        com_pru_material = findViewById(R.id.com_pru_material);
        pro_man_material = findViewById(R.id.pro_man_material);
        com_pre_material = findViewById(R.id.com_pre_material);
        com_cer = findViewById(R.id.com_cer);
        ser_material = findViewById(R.id.ser_material);
        ruanzhuang_material = findViewById(R.id.ruanzhuang_material);
        other_material = findViewById(R.id.other_material);
        com_pru_material.setOnClickListener(this);
        pro_man_material.setOnClickListener(this);
        com_pre_material.setOnClickListener(this);
        com_cer.setOnClickListener(this);
        ser_material.setOnClickListener(this);
        ruanzhuang_material.setOnClickListener(this);
        other_material.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // customerCode is added before the switch so every category row sends it; the back case
        // builds the Intent but never starts it.
        Intent intent = new Intent(this, MaterialActivity.class);
        intent.putExtra("customerCode", customerCode);
        switch (view.getId()) {
            case R.id.com_pru_material:
                // subId goes unchanged into the list screen's request, and type becomes that
                // screen's title.
                intent.putExtra("subId", "cg01");
                intent.putExtra("type", "公司采购材料");
                startActivity(intent);
                break;
            case R.id.pro_man_material:
                intent.putExtra("subId", "cg02");
                intent.putExtra("type", "项目经理材料");
                startActivity(intent);
                break;
            case R.id.com_pre_material:
                intent.putExtra("subId", "cg03");
                intent.putExtra("type", "公司优惠材料");
                startActivity(intent);
                break;
            case R.id.com_cer:
                intent.putExtra("subId", "cg04");
                intent.putExtra("type", "竣工礼");
                startActivity(intent);
                break;
            case R.id.ser_material:
                intent.putExtra("subId", "cg05");
                intent.putExtra("type", "维修材料");
                startActivity(intent);
                break;
            case R.id.ruanzhuang_material:
                intent.putExtra("subId", "cg06");
                intent.putExtra("type", "套餐软装材料");
                startActivity(intent);
                break;
            case R.id.other_material:
                intent.putExtra("subId", "qt");
                intent.putExtra("type", "其他材料");
                startActivity(intent);
                break;
            // Back closes only this screen, returning to whatever launched it.
            case R.id.back:
                finish();
                break;
        }
    }
}
