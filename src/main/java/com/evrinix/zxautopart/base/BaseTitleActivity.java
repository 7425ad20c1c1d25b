/*
 * Base for screens with the shared title bar. The content view comes from the layout id in
 * getConView. init binds the back button, the title (text from setPublicTitle) and the send text,
 * registers this class as their click listener, then calls initView and initData in that order.
 */
package com.evrinix.zxautopart.base;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrinix.zxautopart.R;

public abstract class BaseTitleActivity extends BaseActivity implements View.OnClickListener {

    public ImageView imgBack;
    public TextView tvTitle;
    public TextView tvSend;

    @Override
    public View getContentView() {
        // bc is already set by BaseActivity.onCreate before it calls getContentView.
        return View.inflate(bc, getConView(), null);
    }

    @Override
    public void init() {
        imgBack = findViewById(R.id.img_public_back);
        imgBack.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_public_title);
        tvTitle.setText(setPublicTitle());
        tvSend = findViewById(R.id.tv_public_send);
        tvSend.setOnClickListener(this);
        initView();
        initData();
    }

    /**
     * 设置title名称
     */
    protected abstract String setPublicTitle();

    /**
     * 设置布局id
     */
    public abstract int getConView();

    /**
     * 初始化View
     */
    public abstract void initView();
    /**
     * 初始化数据
     */
    public abstract void initData();


    @Override
    public void onClick(View v) {
        // Only the back button is handled here; send-text clicks do nothing unless a subclass
        // overrides onClick.
        switch (v.getId()) {
            case R.id.img_public_back:
                ((Activity) bc).finish();
                break;
        }
    }


}
