/*
 * Shows the detail of one appointment and lets the user cancel it while it is still pending.
 * launch packs the appointment type, id and customer account into the intent, and initData reads
 * them back. initData then asks the presenter for either the renovation detail (type 1) or the
 * designer detail (type 2). The public methods taking a BaseResponse or NetError serve as the
 * callbacks for those requests and fill the views bound in initView. The cancel button is shown
 * only when the loaded status is pending, and a successful cancel closes the screen.
 */
package com.soldelor.enterprise.project.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.soldelor.enterprise.R;
import com.soldelor.enterprise.project.bean.BaseResponse;
import com.soldelor.enterprise.project.bean.DesignerOrderDetailModel;
import com.soldelor.enterprise.project.bean.ZzOrderDetailModel;
import com.soldelor.enterprise.project.http.NetConstants;
import com.soldelor.enterprise.project.presenter.OrderDetailP;
import com.soldelor.enterprise.project.utils.MyUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDetailActivity extends XActivity<OrderDetailP> {
    /**
     * 1：装修，2：设计
     */
    private static final String APPOINTTYPE_CODE = "appointType";
    /**
     * Read from the intent with -1 as the default when absent; any value other than 1 or 2 makes
     * initData load nothing.
     */
    private int appointType;

    private static final String APPOINTID_CODE = "appointId";
    /**
     * -1 means the extra was missing, and initData then skips the detail request.
     */
    private int appointId;
    /**
     * Passed through to both detail requests; it is null if the launcher did not set the extra.
     */
    private String customerAccount;

    private Button mBtnCommit;
    private TextView mTvAddress;
    private TextView mTvAddressLabel;
    private TextView mTvPhone;
    private TextView mTvPhoneLabel;
    private TextView mTvName;
    private TextView mTvInfo;
    private TextView mTvNameLabel;
    private TextView mTvStatus;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        MyUtils.setStatusBarColor(context);
        MyUtils.setTitleBar(context, "订单详情", R.mipmap.back_lock);
        MyUtils.backClick(context);

        // Views are bound before any request is sent, because the callbacks write into these
        // fields.
        initView();

        appointType = getIntent().getIntExtra(APPOINTTYPE_CODE, -1);

        appointId = getIntent().getIntExtra(APPOINTID_CODE, -1);

        customerAccount = getIntent().getStringExtra("customerAccount");

        // Types 1 and 2 are checked separately, so an unknown type or a missing id leaves the
        // screen with its layout defaults.
        if (1 == appointType) {
            if (-1 != appointId) {
                // The renovation request takes a fixed string argument as well as the account and
                // id.
                getP().getReserveDetail("api.example", customerAccount, appointId);
            }
        }
        if (2 == appointType) {
            if (-1 != appointId) {
                getP().getDesignerReserveDetail(appointId, customerAccount);
            }
        }
    }

    private void initView() {
        mTvNameLabel = findViewById(R.id.tv_name_label);
        mTvName = findViewById(R.id.tv_name);
        mTvPhoneLabel = findViewById(R.id.tv_phone_label);
        mTvPhone = findViewById(R.id.tv_phone);
        mTvAddressLabel = findViewById(R.id.tv_address_label);
        mTvAddress = findViewById(R.id.tv_address);
        mTvStatus = findViewById(R.id.tv_status);
        mTvInfo = findViewById(R.id.tv_info);
        mBtnCommit = findViewById(R.id.btn_commit);
        // 取消预约：设计预约走设计师取消接口
        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is sent as a string form field, so a missing id goes out as "-1".
                Map<String, String> maps = new HashMap<>();
                maps.put("appointId", String.valueOf(appointId));
                getP().postCancelReservation(2 == appointType
                        ? NetConstants.POST_CANCEL_DESIGNER_RESERVATION : NetConstants.POST_CANCEL_RESERVATION, maps);
            }
        });
    }

    @Override
    public OrderDetailP newP() {
        return new OrderDetailP();
    }

    /**
     * The extra keys used here must match the ones initData reads; the anim pair sets the enter
     * and exit transitions.
     */
    public static void launch(Activity from, int appointType, int appointId, String customerAccount) {
        Router.newIntent(from)
                .to(OrderDetailActivity.class)
                .putInt(APPOINTTYPE_CODE, appointType)
                .putInt(APPOINTID_CODE, appointId)
                .putString("customerAccount", customerAccount)
                .anim(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
                .launch();
    }

    /**
     * 获取预约详情回调
     *
     * @param result
     */
    public void getReserveDetail(BaseResponse<ZzOrderDetailModel> result) {
        // A code of 0 means success; any other code only shows the server message and leaves the
        // views unchanged.
        if (0 == result.getCode()) {
            ZzOrderDetailModel data = result.getData();

            // A success with no data leaves the screen as laid out and shows no message.
            if (null == data) {
                return;
            }

            mTvName.setText(data.getCustomerName());

            mTvPhone.setText(data.getCustomerAccount());

            mTvAddress.setText(data.getAddress());

            mTvStatus.setText(data.getAppointStatusDesc());

            // Builds the multi-line info text: the part description, then the total area, then one
            // line per room. For example, rooms of 12.5 and 20.0 give a total line formatted from
            // "32.5", followed by a "12.5" line and a "20.0" line.
            String area = "装修部位：" + data.getRoomDesc();

            List<ZzOrderDetailModel.RoomListBean> roomList = data.getRoomList();
            // When roomList is null only the part description line is shown; an empty list gives a
            // total line of "0.0" and no room lines.
            if (null != roomList) {
                double sum = 0d;
                for (ZzOrderDetailModel.RoomListBean item : roomList) {
                    sum += item.getArea();
                }
                area = area + "\n" + "装修面积：" + String.format(getString(R.string.area), String.valueOf(sum));

                for (ZzOrderDetailModel.RoomListBean item : roomList) {
                    area = area + "\n" + item.getPartTypeName() + "面积：" + String.format(getString(R.string.area), String.valueOf(item.getArea()));
                }
            }

            mTvInfo.setText(area);


            // Status 0 is the only state in which cancelling is offered.
            if (0 == data.getAppointStatus()) {
                mBtnCommit.setVisibility(View.VISIBLE);
            } else {
                mBtnCommit.setVisibility(View.GONE);
            }

        } else {
            MyUtils.showToast(context, result.getMsg());
        }
    }

    /**
     * 设计预约详情回调
     *
     * @param result
     */
    public void getDesignerReserveDetail(BaseResponse<DesignerOrderDetailModel> result) {
        if (0 == result.getCode()) {
            DesignerOrderDetailModel data = result.getData();

            if (null == data) {
                return;
            }

            // The designer and studio rows are hidden when their text is null or empty, so absent
            // fields leave no blank rows.
            if (TextUtils.isEmpty(data.getDesigner_name())) {
                findViewById(R.id.ll_designer_name_layout).setVisibility(View.GONE);
            } else {
                findViewById(R.id.ll_designer_name_layout).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_designer_name)).setText(data.getDesigner_name());
            }

            if (TextUtils.isEmpty(data.getStudio_name())) {
                findViewById(R.id.ll_studio_name_layout).setVisibility(View.GONE);
            } else {
                findViewById(R.id.ll_studio_name_layout).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_studio_name)).setText(data.getStudio_name());
            }

            // The shared phone and address rows are relabelled here, since they now carry the
            // telephone and studio address instead of the renovation values.
            mTvPhoneLabel.setText("电  话：");
            mTvAddressLabel.setText("地  址：");

            mTvName.setText(data.getCustomerName());

            mTvPhone.setText(data.getTelephone());

            mTvAddress.setText(data.getStudio_address());

            mTvStatus.setText(data.getStatus_desc());

            // The room and area block applies only to renovation appointments.
            mTvInfo.setVisibility(View.GONE);

            // Status arrives as a string here and is compared with "0" to decide whether
            // cancelling is offered.
            if (data.getStatus().equals("0")) {
                mBtnCommit.setVisibility(View.VISIBLE);
            } else {
                mBtnCommit.setVisibility(View.GONE);
            }

        } else {
            MyUtils.showToast(context, result.getMsg());
        }
    }

    /**
     * 网络错误回调
     */
    public void showError(NetError error) {
        MyUtils.showToast(context, error.getMessage());
    }

    /**
     * 取消预约回调
     */
    public void postCancelReservation(BaseResponse<Object> result) {
        if (0 == result.getCode()) {
            // Success text is shown from data when it is a String, otherwise from the message
            // field; the screen closes in both cases.
            if (result.getData() instanceof String) {
                MyUtils.showToast(context, (String) result.getData());
            } else {
                MyUtils.showToast(context, result.getMsg());
            }

            finish();
        } else {
            MyUtils.showToast(context, result.getMsg());
        }
    }
}
