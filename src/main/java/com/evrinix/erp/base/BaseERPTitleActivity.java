/*
 * Adds a shared action bar to BaseERPActivity. getContentView inflates the layout from getConView,
 * and init wires the back button and title, hides the jump text and scan icon, then calls initView
 * and then initData. The layout must contain the actionbar ids, or the findViewById results are
 * null and init throws.
 */
package com.evrinix.erp.base;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrinix.erplibrary.R;

public abstract class BaseERPTitleActivity extends BaseERPActivity {
    public RelativeLayout imgBack;
    public TextView tvTitle;
    public TextView actionbar_jump;
    private ImageView actionbar_scan_img;

    @Override
    public View getContentView() {
        // Inflated without a parent, using bc, which the base onCreate sets just before.
        return View.inflate(bc, getConView(), null);
    }

    @Override
    public void init() {
        imgBack = findViewById(R.id.actionbar_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Activity) bc).finish();
            }
        });
        tvTitle = findViewById(R.id.actionbar_title);
        // The title is read once, during init.
        tvTitle.setText(setPublicTitle());
        actionbar_jump = findViewById(R.id.actionbar_jump);
        // Both controls start hidden; setJump and setImgJump show them, and they only work after
        // init has run.
        actionbar_jump.setVisibility(View.GONE);
        actionbar_scan_img = findViewById(R.id.actionbar_scan_img);
        actionbar_scan_img.setVisibility(View.GONE);
        this.initView();
        this.initData();
    }

    public void setJump(String text, View.OnClickListener jump) {
        actionbar_jump.setVisibility(View.VISIBLE);
        actionbar_jump.setText(text);
        actionbar_jump.setOnClickListener(jump);
    }

    public void setImgJump(View.OnClickListener jump) {
        actionbar_scan_img.setVisibility(View.VISIBLE);
        actionbar_scan_img.setOnClickListener(jump);
    }

    public void setImgBack(View.OnClickListener back) {
        // Replaces the default listener, which finishes the activity.
        imgBack.setOnClickListener(back);
    }

    protected abstract String setPublicTitle();

    public abstract int getConView();

    public abstract void initView();

    public abstract void initData();
}
