/*
 * Builds progress dialogs. Each instance creates a Dialog with the customDialog style in its
 * constructor and keeps the context, plus an optional Handler and type id. getLoading then
 * inflates the progress layout into a RoundDialog and keeps its notify TextView, which setNotify
 * writes to, so getRoundDialog and setNotify only have something to work on after getLoading. The
 * static helpers build a blocking loading dialog sized from the screen width and read the screen's
 * pixel size.
 */
package com.zx.webcode.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zx.webcode.R;

public class DialogUtils {
    private Dialog dialog;//实例化dialog
    private Handler handler;
    private Context ctx;
    private EditText edContent;
    private int typeId;
    private TextView tvNotify;
    private RoundDialog rDialog;

    public DialogUtils(Context context) {
        dialog = new Dialog(context, R.style.customDialog);
        ctx = context;
    }

    public DialogUtils(Context context, Handler mHandler) {
        dialog = new Dialog(context, R.style.customDialog);
        ctx = context;
        handler = mHandler;
    }

    public DialogUtils(Context context, Handler mHandler, int id) {
        dialog = new Dialog(context, R.style.customDialog);
        ctx = context;
        handler = mHandler;
        typeId = id;
    }

    public RoundDialog getRoundDialog() {
        // Returns null until getLoading has run; each later getLoading call replaces the previous
        // RoundDialog.
        return (null != rDialog) ? rDialog : null;
    }

    public Dialog getDialog() {
        return (null != dialog) ? dialog : null;
    }

    public void getLoading() {
        View pView = View.inflate(ctx, R.layout.dialog_progress_main, null);//dialog布局
        rDialog = new RoundDialog(ctx, 0, 0, pView, R.style.DialogTheme);
        tvNotify = (TextView) pView.findViewById(R.id.tv_notify);
    }

    public void setNotify(String msg) {

        // Calls made before getLoading are ignored rather than failing.
        if (null != tvNotify)
            tvNotify.setText(msg);

    }

    public static Dialog getLoginDialog(Activity activity) {
        //初始化dialog
        Dialog progressDialog = new Dialog(activity, R.style.DialogStyle);
        // With both cancel flags off, neither the back key nor a touch outside closes this dialog,
        // so the caller must dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.setContentView(R.layout.custom_progress_dialog);
        progressDialog.setCanceledOnTouchOutside(false);
        //获得当前正在显示的一个Window
        Window dialogWindow = progressDialog.getWindow();
        //获取Window的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int screenWidth = getScreenWidth(activity);
        // Uses sixty percent of the screen width, truncated to an int: a 1080 px screen gives 648.
        lp.width = (int) (screenWidth * 0.6);
        TextView textView = (TextView) progressDialog.findViewById(R.id.dialogText);
        textView.setText("加载中...");
        return progressDialog;
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getScreenHeight(Activity activity){
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return  dm.heightPixels;
    }
}
