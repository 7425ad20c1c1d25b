/*
 * Shows short user feedback in two forms: a single reused Toast whose text is swapped in place,
 * and a small translucent icon-and-text dialog that closes itself after one second. All state is
 * static, so every caller shares the one Toast, the last message, the timestamps and the last
 * dialog reference. Both methods need a thread with a Looper, since Toast creation and the
 * no-argument Handler use the current thread's Looper.
 */
package com.zx.basecore.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zx.basecore.R;

public class ToastUtils {
    /**
     * Created once from the application context and then reused, so a new message replaces the
     * text of the toast instead of queueing another one.
     */
    private static Toast toast = null;
    private static String oldMsg;
    /**
     * Timestamps in milliseconds from System.currentTimeMillis; a repeated message is shown again
     * only when the gap between the two exceeds 1.
     */
    private static long oneTime = 0;
    private static long twoTime = 2;
    private static AlertDialog dialog;
    private static int dialogWidth = 100;// sp
    private static int dialogHeight = 100;//sp

    /**
     * Toast弹出，禁止卡顿时显示
     *
     * @param s
     */
    public static void showToast(Context context, String s) {
        if (s == null || s.equals("")) {
            return;
        }
        // The first call builds the toast; oldMsg is not set here, so the next call goes to the
        // text-replacing branch even with the same text.
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), s, Toast.LENGTH_LONG);
            toast.show();
            oneTime = System.currentTimeMillis();
        } else {
            twoTime = System.currentTimeMillis();
            if (s.equals(oldMsg)) {
                if (twoTime - oneTime > 1) {
                    toast.show();
                }
            } else {
                oldMsg = s;
                toast.setText(s);
                toast.show();
            }
        }
        // Runs after both branches; on the first call it replaces the time just stored in oneTime
        // with twoTime's current value, initially 2.
        oneTime = twoTime;
    }

    /**
     * Shows a dialog with the tips_success or tips_fail icon and the given text, then dismisses it
     * after 1000 ms. The window size is set three times; the last setAttributes wins, giving 120
     * sp square at alpha 0.6 with x and y offsets of 10.
     */
    public static void showSuccess(Context context, String content, boolean isSuccess) {
        View view = View.inflate(context, R.layout.hint_dialog, null);
        ImageView imgHint = view.findViewById(R.id.img_hint);
        TextView tvHint = view.findViewById(R.id.btn_hint);
        tvHint.setText(content);
        if (isSuccess) {
            imgHint.setImageResource(R.mipmap.tips_success);
        } else {
            imgHint.setImageResource(R.mipmap.tips_fail);
        }
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialog = dialogBuilder.create();
        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = ApkUtil.sp2px(context, dialogWidth);
        lp.height = ApkUtil.sp2px(context, dialogHeight);
        dialog.getWindow().setAttributes(lp);

        Window dialogWindow = dialog.getWindow();
        // 去除原生的背景
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL);
        // Setting the content after show() swaps the builder's default layout for the inflated
        // hint view.
        dialog.setContentView(view);
        dialog.getWindow().setLayout(ApkUtil.sp2px(context, 50), ApkUtil.sp2px(context, 50));


        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.x = 10;
        params.y = 10;
        params.width = ApkUtil.sp2px(context, 120);
        params.height = ApkUtil.sp2px(context, 120);
        params.alpha = 0.6f;
        dialogWindow.setAttributes(params);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        final AlertDialog shownDialog = dialog;
        // The Handler binds to the calling thread's Looper, so the dismissal runs on that thread
        // one second later; any exception while dismissing is caught and logged with empty text.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                try {
                    // Closes the dialog shown by this call. The static field is cleared only if
                    // no later call has replaced it.
                    shownDialog.dismiss();
                    if (dialog == shownDialog) {
                        dialog = null;
                    }
                } catch (Exception e) {
                    Log.e("", "");
                }
            }
        }, 1000);
    }
}
