/*
 * Shows a title, content and cancel/confirm dialog inflated from dialog_order, sized to three
 * quarters of the screen width, and reports a confirm tap to a single listener. The instance keeps
 * the dialog it last created, so the button handlers and dismissDialog act on that one.
 * setDialogListener has to be called before the confirm button is tapped.
 */
package com.evrinix.zxautopart.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.utils.filter.utils.DisplayHelper;

public class HintDialogUtils {
    private AlertDialog alertDialog;
    private DialogListener listener;

    public void setDialogListener(DialogListener listener) {
        this.listener = listener;
    }

    public interface DialogListener {
        void onSure();
    }

    public void showDialog(final Context context, String title, String content) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_order, null, false);
        TextView dOrderTitle = (TextView) view.findViewById(R.id.dOrderTitle);
        TextView dOrderContent = (TextView) view.findViewById(R.id.dOrderContent);
        TextView dOrderCancel = (TextView) view.findViewById(R.id.dOrderCancel);
        TextView dOrderSure = (TextView) view.findViewById(R.id.dOrderSure);
        dOrderTitle.setText(title);
        dOrderContent.setText(content);
        dOrderCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        dOrderSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismissal; if none was set, this throws
                // NullPointerException and the dialog stays open.
                listener.onSure();
                alertDialog.dismiss();
            }
        });
        // Each call replaces the stored dialog, so dismissDialog and both button handlers then act
        // on the newest one.
        alertDialog = new AlertDialog.Builder(context)
                .setView(view)
                .create();
        alertDialog.show();
        // 宽度为屏幕的四分之三
        alertDialog.getWindow().setLayout(DisplayHelper.getScreenWidth(context) / 4 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Colour 0 is fully transparent, so only the inflated layout's own background is visible.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    public void dismissDialog() {
        if (alertDialog != null) alertDialog.dismiss();
    }
}
