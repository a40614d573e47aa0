/*
 * Shows the signed-in user's profile page: name, phone and avatar come from UserInfoUtil, and rows
 * open other screens. intView binds the views once and decides which rows appear from the employee
 * position id. onClick then sends each tap to an activity, the dialer or a logout dialog. onResume
 * reloads the avatar and name, so edits made on another screen show when the user comes back.
 */
package com.soldelor.enterprise.project.ui.fragment

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.soldelor.enterprise.R
import com.soldelor.enterprise.proder.ui.view.YuanImageView
import com.soldelor.enterprise.project.base.MvpFragment
import com.soldelor.enterprise.project.contract.MineContract
import com.soldelor.enterprise.project.presenter.MinePresenter
import com.soldelor.enterprise.project.ui.activity.AboutActivity
import com.soldelor.enterprise.project.ui.activity.AfterSalesServiceActivity
import com.soldelor.enterprise.project.ui.activity.LoginActivity
import com.soldelor.enterprise.project.ui.activity.MessageActivity
import com.soldelor.enterprise.project.ui.activity.UserInfoActivity
import com.soldelor.enterprise.project.ui.activity.YuedingContractListActivity
import com.soldelor.enterprise.project.utils.UserInfoUtil
import com.soldelor.enterprise.project.view.dialog.CommentTipsDialog

class MineFragment : MvpFragment<MinePresenter>(), MineContract.View, View.OnClickListener {
    private val TAG: String = "MineFragment"
    //登出
    lateinit var login_out: TextView
    //售后服务
    lateinit var after_service: LinearLayout
    //点击启动 消息Activity
    lateinit var message: LinearLayout
    //点击启动 关于
    lateinit var about: LinearLayout
    //昵称
    lateinit var nickname: TextView
    //手机号
    lateinit var phone: TextView
    //头像
    lateinit var touxiang: YuanImageView
    //点击启动 个人界面
    lateinit var personal: LinearLayout
    /**
     * Contract row and its label; they are shown only for position ids 1 and 2.
     */
    lateinit var ll_hetongyueding: LinearLayout
    lateinit var tv_hetongyueding: TextView
    /**
     * Hotline row; tapping it opens the dialer with a fixed number.
     */
    lateinit var rl_hotline: LinearLayout


    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }

    /**
     * Runs once the layout is inflated. Every lateinit view field is assigned here, so no field
     * may be read before this call.
     */
    override fun intView(view: View) {
        login_out = view.findViewById(R.id.login_out)
        after_service = view.findViewById(R.id.after_service)
        ll_hetongyueding = view.findViewById(R.id.ll_hetongyueding)
        tv_hetongyueding = view.findViewById(R.id.tv_hetongyueding)
        message = view.findViewById(R.id.message)
        about = view.findViewById(R.id.about)
        nickname = view.findViewById(R.id.nickname)
        phone = view.findViewById(R.id.phone)
        touxiang = view.findViewById(R.id.userinfo_touxiang)
        personal = view.findViewById(R.id.personal)
        rl_hotline = view.findViewById(R.id.rl_hotline)

        nickname.text = UserInfoUtil.getName()
        phone.text = UserInfoUtil.getUserPhone()

        // Position id 1 shows the contract row with one label, and id 2 shows it with another. Any
        // other id leaves the row as the layout defines it.
        if (UserInfoUtil.getEmployeePositionId() == 1) {
            ll_hetongyueding.visibility=View.VISIBLE
            tv_hetongyueding.text="合同约定"
        }
        if (UserInfoUtil.getEmployeePositionId() == 2) {
            ll_hetongyueding.visibility=View.VISIBLE
            tv_hetongyueding.text="合同审核"
        }
        // Only position id 3 keeps the after-sales row. Every other id, including 1 and 2, hides
        // it.
        if (UserInfoUtil.getEmployeePositionId() == 3) {
        } else {
            //售后服务不显示
            after_service.visibility = View.GONE
        }

        // One listener, this fragment, serves every row. onClick tells the rows apart by view id.
        login_out.setOnClickListener(this)
        after_service.setOnClickListener(this)
        about.setOnClickListener(this)
        ll_hetongyueding.setOnClickListener(this)
        message.setOnClickListener(this)
        personal.setOnClickListener(this)
        rl_hotline.setOnClickListener(this)


        //设置头像
        setHeadPic()
    }

    /**
     * Loads the stored avatar URL into touxiang. If the value is null or empty, nothing is loaded
     * and the current image stays.
     */
    fun setHeadPic() {
        val headPortrait = UserInfoUtil.getHeadPortrait()
        if (headPortrait != null && headPortrait.isNotEmpty()) {
            val options = RequestOptions()
            options.placeholder(R.drawable.default_contact_icon)
                    .error(R.drawable.default_contact_icon)
            // Reads the avatar a second time instead of using headPortrait. The default contact
            // icon is shown while the image loads and also if loading fails.
            Glide.with(this).load(UserInfoUtil.getHeadPortrait())
                    .apply(options)
                    .into(touxiang)
        }
    }

    override fun noDate() {
        TODO("Not yet implemented")
    }

    override fun createPresenter(): MinePresenter {
        return MinePresenter()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_hotline -> {
                callPhone("400-000-0000")
            }
            R.id.login_out -> {
                // Needs a non-null context; the fragment must still be attached when the click
                // arrives.
                val commentTipsDialog = CommentTipsDialog(context!!, R.style.dialog, "确定退出登录吗？")
                commentTipsDialog.show()
                commentTipsDialog.setListener(object : CommentTipsDialog.OnRightAndLeftClickListener {
                    override fun onClickLeft(commentTipsDialog: CommentTipsDialog) {
                        commentTipsDialog.dismiss()
                    }

                    // Confirming logout overwrites the saved phone, opens the login screen and
                    // finishes the host activity, so Back cannot return here.
                    override fun onClickRight(commentTipsDialog: CommentTipsDialog) {
                        commentTipsDialog.dismiss()
                        //清除手机号
                        UserInfoUtil.saveUserPhone("")
                        val intent = Intent(
                                activity,
                                LoginActivity::class.java)
                        startActivity(intent)
                        activity!!.finish()
                    }
                })
            }
            // Both position ids 1 and 2 open the same list screen. Only the row label differs.
            R.id.ll_hetongyueding -> {
                startActivity(Intent(activity, YuedingContractListActivity::class.java))
            }
            R.id.after_service -> {
                //启动 售后服务Activity
                val intent =
                        Intent(activity, AfterSalesServiceActivity::class.java)

                //服务信息
                intent.putExtra("index", -1)
                // The "customerAccount" extra is the literal string shown, not the user's phone
                // number.
                intent.putExtra("customerAccount", "phone")
                startActivity(intent)
            }
            R.id.about -> {
                startActivity(Intent(activity, AboutActivity::class.java))
            }
            R.id.message -> {
                startActivity(Intent(activity, MessageActivity::class.java))
            }
            R.id.personal -> {
                //启动个人信息界面
                startActivity(Intent(activity, UserInfoActivity::class.java))
            }
            else -> {
            }
        }
    }

    /**
     * Refreshes the avatar and name, for example after returning from UserInfoActivity. The phone
     * text is not refreshed here.
     */
    override fun onResume() {
        super.onResume()
        //设置头像
        setHeadPic()
        nickname.text = UserInfoUtil.getName()
    }

    /**
     * 拨打电话
     * @param phoneNum 电话号码
     */
    fun callPhone(phoneNum: String) {
        // ACTION_DIAL only opens the dialer with the number filled in. The user still has to place
        // the call.
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$phoneNum")
        startActivity(intent)
    }


}
