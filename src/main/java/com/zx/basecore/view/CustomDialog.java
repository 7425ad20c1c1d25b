/*
 * Builder collects the title, message and button text, and create turns them into a CustomDialog.
 * Its content is a vertical LinearLayout built in code with a white rounded background. Each of
 * the three parts is added only when its text is set, so a dialog can hold any subset of them. The
 * window is made transparent and sized to a share of the screen width, and create does not show
 * the dialog.
 */
package com.zx.basecore.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Centred message dialog with a title, a message and one positive button, built through
 * {@link Builder}.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * The listener gets BUTTON_POSITIVE and decides whether to dismiss; without a listener
         * the button just dismisses.
         */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public CustomDialog create() {
            // Final so the button's click handler can pass it to the listener or dismiss it.
            final CustomDialog dialog = new CustomDialog(context);
            // Must run before setContentView, since window features cannot be requested after
            // content is added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            float density = context.getResources().getDisplayMetrics().density;
            // 20dp in px, e.g. 40 at density 2, used for the side and outer padding of the texts.
            int pad = (int) (20 * density);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(8 * density);
            root.setBackground(bg);

            if (!TextUtils.isEmpty(title)) {
                TextView tvTitle = new TextView(context);
                tvTitle.setText(title);
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                tvTitle.setTextColor(0xFF222222);
                tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
                tvTitle.setGravity(Gravity.CENTER);
                // No bottom padding here; the message adds half of pad on top, so the title and
                // message sit pad/2 apart.
                tvTitle.setPadding(pad, pad, pad, 0);
                root.addView(tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            if (!TextUtils.isEmpty(message)) {
                TextView tvMessage = new TextView(context);
                tvMessage.setText(message);
                tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tvMessage.setTextColor(0xFF666666);
                tvMessage.setGravity(Gravity.CENTER);
                tvMessage.setPadding(pad, pad / 2, pad, pad);
                root.addView(tvMessage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // Checked only for null, so an empty button text still adds the divider and a blank
            // button.
            if (positiveText != null) {
                View line = new View(context);
                line.setBackgroundColor(0xFFE5E5E5);
                // The divider is 0.5dp truncated, with a 1px floor: density 3 gives 1.5, so 1px,
                // and density 1 gives 0, so 1px.
                root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) (0.5f * density))));
                TextView btn = new TextView(context);
                btn.setText(positiveText);
                btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                btn.setTextColor(0xFFFF3B30);
                btn.setGravity(Gravity.CENTER);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (positiveListener != null) {
                            // The dialog stays open unless the listener dismisses it.
                            positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
                // Fixed at 48dp tall, e.g. 144px at density 3.
                root.addView(btn, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));
            }

            dialog.setContentView(root);
            Window window = dialog.getWindow();
            if (window != null) {
                // Transparent, so only the root's rounded white shape shows and not the window's
                // default background.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams lp = window.getAttributes();
                // 80% of the display width, e.g. 864px on a 1080px-wide screen.
                lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
                window.setAttributes(lp);
            }
            return dialog;
        }
    }
}
