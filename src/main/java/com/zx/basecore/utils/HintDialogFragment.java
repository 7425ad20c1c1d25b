/*
 * Builds the whole dialog in code in onCreateDialog: a white rounded card holding the message, a
 * hairline and a confirm button that dismisses, inside a transparent window three quarters of the
 * screen wide. The message is read once when the dialog is created, so setStrNotify has to come
 * before show. The context given to the constructor is used when present, otherwise the hosting
 * activity.
 */
package com.zx.basecore.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * 提示对话框: shows the text given to setStrNotify with one button that closes it. One instance
 * can be shown again with a new text.
 */
@SuppressLint("ValidFragment")
public class HintDialogFragment extends DialogFragment {
    private Context ctx;
    private String strNotify;

    /**
     * The fragment manager uses this constructor when it recreates the fragment; ctx is then null
     * and onCreateDialog falls back to the hosting activity.
     */
    public HintDialogFragment() {
    }

    /**
     * ctx is the context used to build the Dialog; it may be an Activity not yet created.
     */
    public HintDialogFragment(Context context) {
        this.ctx = context;
    }

    public void setStrNotify(String strNotify) {
        this.strNotify = strNotify;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = ctx != null ? ctx : requireActivity();
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        root.setBackground(bg);

        TextView tvNotify = new TextView(context);
        tvNotify.setText(strNotify);
        tvNotify.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvNotify.setTextColor(0xFF333333);
        tvNotify.setGravity(Gravity.CENTER);
        // The 60dp minimum height keeps a short or empty message from collapsing the card.
        tvNotify.setMinHeight((int) (60 * density));
        tvNotify.setPadding(pad, pad, pad, pad);
        root.addView(tvNotify, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(0xFFE5E5E5);
        // Half a dp rounds down to 0 px at density 1, so the height is clamped to 1 px to keep the
        // line visible; at density 3 it is 1.5, cut to 1 px.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) (0.5f * density))));

        TextView btnSure = new TextView(context);
        btnSure.setText("确定");
        btnSure.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        btnSure.setTextColor(0xFFFF3B30);
        btnSure.setGravity(Gravity.CENTER);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(btnSure, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));

        Dialog dialog = new Dialog(context);
        // Dialog requires the title feature to be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // Without a transparent window background the default dialog frame would show around
            // the card and hide its rounded corners.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            // e.g. a 1080 px wide display gives an 810 px wide dialog; the height is left as the
            // window already has it.
            lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.75f);
            window.setAttributes(lp);
        }
        return dialog;
    }

    /**
     * Removes this fragment first so a repeat show starts with a fresh add. Any exception, such as
     * one thrown after the host saved its state, is printed and the dialog is not shown.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            // commit only schedules the removal; it is queued ahead of the add that super.show
            // commits, so the removal runs first.
            ft.remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
