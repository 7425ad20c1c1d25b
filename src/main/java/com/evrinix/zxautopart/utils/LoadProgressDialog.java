package com.evrinix.zxautopart.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.evrinix.zxautopart.R;

/**
 * Small modal "loading" box: a spinner with the message given to the constructor. Touches outside
 * do not close it; the owner dismisses it.
 */
public class LoadProgressDialog extends Dialog {

    private String message;

    public LoadProgressDialog(Activity activity, String message) {
        super(activity);
        this.message = message;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.load_progress_dialog);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        TextView tvMessage = findViewById(R.id.tv_load_progress_msg);
        tvMessage.setText(message);
    }
}
