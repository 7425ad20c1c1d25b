// Stands in for the VerificationCodeView library (com.jyn.vcview, not served by the registry): a
// small replacement written from this project's callers (CodeActivity). A row of digit boxes
// over an invisible EditText that takes the typing; each change calls onTextChange, and filling
// every box calls onComplete.
package com.jyn.vcview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class VerificationCodeView extends FrameLayout {

    public interface OnCodeFinishListener {

        /** The typed code after every change. */
        void onTextChange(View view, String content);

        /** Every box is filled. */
        void onComplete(View view, String content);
    }

    /** Boxes when the layout gives no vcv_et_number attribute. */
    private static final int DEFAULT_NUMBER = 4;
    private static final int LINE_COLOR = Color.parseColor("#CCCCCC");
    private static final int FOCUS_COLOR = Color.parseColor("#333333");

    private final int number;
    private final TextView[] boxes;
    private final EditText editText;
    private OnCodeFinishListener onCodeFinishListener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        number = readNumber(attrs);
        float density = getResources().getDisplayMetrics().density;

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        boxes = new TextView[number];
        int boxSize = (int) (48 * density);
        for (int i = 0; i < number; i++) {
            FrameLayout cell = new FrameLayout(context);
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(FOCUS_COLOR);
            cell.addView(box, new LayoutParams(boxSize, boxSize, Gravity.CENTER));
            row.addView(cell, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            boxes[i] = box;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Covers the row, shows nothing itself, and receives the taps and the typing.
        editText = new EditText(context);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setLongClickable(false);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(number)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                showCode(content);
                if (onCodeFinishListener != null) {
                    onCodeFinishListener.onTextChange(VerificationCodeView.this, content);
                    if (content.length() == number) {
                        onCodeFinishListener.onComplete(VerificationCodeView.this, content);
                    }
                }
            }
        });
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showCode("");
    }

    private static int readNumber(AttributeSet attrs) {
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("vcv_et_number".equals(attrs.getAttributeName(i))) {
                    int value = attrs.getAttributeIntValue(i, DEFAULT_NUMBER);
                    return value > 0 ? value : DEFAULT_NUMBER;
                }
            }
        }
        return DEFAULT_NUMBER;
    }

    public void setOnCodeFinishListener(OnCodeFinishListener listener) {
        onCodeFinishListener = listener;
    }

    /**
     * Width of each box in pixels.
     */
    public void setmEtWidth(int width) {
        for (TextView box : boxes) {
            LayoutParams lp = (LayoutParams) box.getLayoutParams();
            lp.width = width;
            box.setLayoutParams(lp);
        }
    }

    private void showCode(String content) {
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < boxes.length; i++) {
            boxes[i].setText(i < content.length() ? String.valueOf(content.charAt(i)) : "");
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.TRANSPARENT);
            border.setCornerRadius(4 * density);
            // The box that takes the next digit is outlined darker.
            border.setStroke((int) Math.max(1, density), i == content.length() ? FOCUS_COLOR : LINE_COLOR);
            boxes[i].setBackground(border);
        }
    }
}
