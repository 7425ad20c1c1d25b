/*
 * Shows a password form titled from an intent extra and checks its fields when the confirm button
 * is pressed. The code button only checks the phone number format, shows a toast and sets a flag.
 * Confirm needs that flag, then a non-empty code, two non-empty equal passwords of at least six
 * characters, and ends in a success toast. CountHandle runs a countdown on the code button through
 * messages with what 1001, and resets the button on any other message, which OnProtocalError
 * sends.
 */
package com.evrinix.zxautopart.ui.me;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zx.basecore.utils.ToastUtils;
import com.zx.webcode.utils.PhoneUtil;
import com.evrinix.zxautopart.AppLoader;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.base.BaseActivity;

import java.lang.ref.WeakReference;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {
    private ImageView back;
    // 手机号
    private EditText cellphone;
    // 密码
    private EditText newPassword1, newPassword2;
    // 获取验证码
    private TextView button;
    private TextView mTitle;
    // 验证码
    private EditText verify_code;
    private TextView tvSure;
    private boolean password1show, password2show;
    private boolean getverifycodeyet = false;
    /**
     * Holds only a weak reference to the activity, so delayed messages left in the queue do not
     * keep a finished activity reachable.
     */
    private final CountHandle countHandle = new CountHandle(this);
    /**
     * Seconds shown in the resend label; CountHandle counts it down and sets it back to 59 on
     * every reset.
     */
    private int count = 59;
    /**
     * Set true while a countdown tick is queued, and false again when the count runs out or on
     * reset.
     */
    private boolean isRun = false;
    private boolean clickAble = true;
    private int type;

    private int sms_type = 20;

    @Override
    public View getContentView()
    {
        return View.inflate(this, R.layout.activity_change_password, null);
    }

    @Override
    public void init()
    {
        initView();
        // Defaults to 1 when the extra is absent. A value of 1 titles the page as password
        // recovery and 2 as password change; any other value keeps the layout's own title.
        type = getIntent().getIntExtra("change_password_type", 1);
        back.setOnClickListener(this);
        button.setOnClickListener(this);
        newPassword1.setOnClickListener(this);
        newPassword2.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        verify_code.setOnClickListener(this);

        if (type == 1)
        {
            mTitle.setText("找回密码");
        } else if (type == 2)
        {
            mTitle.setText("修改密码");
        }

    }

    /**
     * 初始化控件
     */
    private void initView()
    {
        back = (ImageView) findViewById(R.id.img_public_back);
        mTitle = (TextView) findViewById(R.id.tv_public_title);
        newPassword1 = (EditText) findViewById(R.id.newpassword1);
        newPassword2 = (EditText) findViewById(R.id.newpassword2);
        cellphone = (EditText) findViewById(R.id.cellphone);
        button = (TextView) findViewById(R.id.button_getv);
        verify_code = (EditText) findViewById(R.id.verifycode);
        tvSure = (TextView) findViewById(R.id.sure);
        newPassword1 = (EditText) findViewById(R.id.newpassword1);
    }

    /**
     * Finishes this activity through AppLoader one second later, on a Handler bound to the calling
     * thread's Looper.
     */
    public void DelayFinish()
    {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run()
            {
                AppLoader.finishActivity(ChangePasswordActivity.this);
            }
        }, 1000);
    }

    @Override
    public void OnProtocalError(int responseErrorType, int interfaceId, Object errorObj)
    {
        super.OnProtocalError(responseErrorType, interfaceId, errorObj);
        // A message with what 0 and uptime 0 is already due, so it is handled as soon as the queue
        // reaches it. Because 0 is not 1001, it takes the reset branch and restores the code
        // button.
        countHandle.sendEmptyMessageAtTime(0, 0);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.img_public_back:
                //返回按钮
                finish();
                break;
            case R.id.button_getv:
                //获取验证码
                String phone = cellphone.getText().toString().replace(" ", "");
                if (PhoneUtil.isMobileNO(phone))
                {
                    // This is the first thing confirm checks. Nothing sets it back to false, so
                    // once set it holds for the life of the activity.
                    getverifycodeyet = true;
                    ToastUtils.showToast(this, "获取验证码");
                } else
                {
                    ToastUtils.showToast(this, "请输入正确的手机号码！");
                }
                break;
            case R.id.sure:
                //确定
                if (!getverifycodeyet)
                {
                    ToastUtils.showToast(this, "请先获取验证码");
                    return;
                }
                if (TextUtils.isEmpty(verify_code.getText().toString().trim()))
                {
                    ToastUtils.showToast(this, "请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(newPassword1.getText().toString().trim()))
                {
                    ToastUtils.showToast(this, "请输入新密码");
                    return;
                }
                if (TextUtils.isEmpty(newPassword2.getText().toString().trim()))
                {
                    ToastUtils.showToast(this, "请再次输入新密码");
                    return;
                }
                if (!(newPassword1.getText().toString().trim()).equals(newPassword2.getText().toString().trim()))
                {
                    ToastUtils.showToast(this, "两次输入的密码不一致");
                    return;
                }
                // Both trimmed strings are equal by this point, so either length gives the same
                // result. Surrounding spaces do not count: "  abc12 " trims to 5 characters and is
                // rejected.
                if (newPassword1.getText().toString().trim().length() < 6 || newPassword2.getText().toString().trim().length() < 6)
                {
                    ToastUtils.showToast(this, "密码长度至少为6位");
                    return;
                }
                ToastUtils.showToast(this, "修改成功");

                break;
            default:
                break;
        }
    }


    private static class CountHandle extends Handler {
        private final WeakReference<ChangePasswordActivity> weakReference;

        public CountHandle(ChangePasswordActivity activity)
        {
            weakReference = new WeakReference<ChangePasswordActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg)
        {
            ChangePasswordActivity activity = weakReference.get();
            // Each 1001 tick shows the current count, then decrements it and posts the next tick
            // one second later. Starting from 59, the labels run 59 down to 1. The tick that finds
            // 0 writes 0 and at once replaces it with "获取验证码", so the reset comes one second after
            // 1 is shown.
            if (msg.what == 1001)
            {
                if (activity != null)
                {
                    activity.button.setText("重新发送(" + activity.count + ")");
                    activity.button.setTextColor(activity.getResources().getColor(R.color.white));
                    if (activity.count > 0)
                    {
                        activity.count--;
                        activity.isRun = true;
                        this.sendEmptyMessageDelayed(1001, 1000);
                    } else
                    {
                        // Drops any other queued tick, so a second chain cannot keep running after
                        // the reset.
                        this.removeMessages(1001);
                        activity.button.setTextColor(activity.getResources().getColor(R.color.white));
                        activity.count = 59;
                        activity.button.setText("获取验证码");
                        activity.clickAble = true;
                        activity.isRun = false;
                    }
                }
            } else
            {
                // Any other message, such as the what 0 sent on a protocol error, stops the
                // countdown and restores the original label and count.
                this.removeMessages(1001);
                activity.button.setTextColor(activity.getResources().getColor(R.color.white));
                activity.count = 59;
                activity.button.setText("获取验证码");
                activity.clickAble = true;
                activity.isRun = false;
            }
        }
    }
}
