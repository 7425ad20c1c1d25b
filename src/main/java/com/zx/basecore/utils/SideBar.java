/*
 * A vertical letter index: it draws the letters from setB top to bottom within setHeight pixels
 * and maps the y of each touch to a letter. On a new index it notifies the
 * OnTouchingLetterChangedListener, highlights that letter and shows it in an optional TextView
 * moved beside it. setSetHeight must be given the real pixel height, because drawing and
 * hit-testing use it instead of getHeight.
 */
package com.zx.basecore.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zx.basecore.R;

import java.util.ArrayList;
import java.util.List;

public class SideBar extends View {


    // 触摸事件
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    // 索引字母
    private List<String> letters = new ArrayList<>();
    // 显示字母的TextView
    private TextView mTextDialog;

    /**
     * Pixel height that both onDraw and dispatchTouchEvent divide among the letters. While it is
     * 0, every letter is drawn at baseline 0.
     */
    private int setHeight = 0;
    // 选中
    private int choose = -1;
    private Paint paint = new Paint();



    public SideBar(Context context) {
        super(context);

    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    /**
     * Keeps the given list object itself and does not call invalidate, so the caller must trigger
     * a redraw.
     */
    public void setB(List<String> letter) {
        letters = letter;
    }

    public void setSetHeight(int setHeight) {
        this.setHeight = setHeight;
    }

    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        // Returning early on an empty list also avoids dividing by zero in the slot height.
        if (letters.size() == 0) {
            return;
        }
        // 获取每一个字母的高度
        int controllersHeight = setHeight / letters.size();
        // 控件水平中点
        int controllersX = getWidth() / 2;
        int centreValue = controllersX - width / 4;
        for (int i = 0; i < letters.size(); i++) {
            // Colour, size and flags are set again on each pass because paint.reset() below clears
            // them. That reset also keeps the bold highlight from spreading to later letters.
            paint.setColor(Color.parseColor("#999999"));
            paint.setTextSize(30);
            paint.setAntiAlias(true);
            paint.setDither(true);
            // 如果手指触摸,选中的字符使用不同的颜色画
            if (i == choose) {
                paint.setColor(Color.parseColor( "#ff3b30"));
                // 选中的字母加粗显示
                paint.setFakeBoldText(true);
            }
            // 画字母
            float xPos = width / 2 - paint.measureText(letters.get(i)) / 2;
            // The baseline sits at the bottom of each slot: with setHeight 520 and 26 letters each
            // slot is 20 px, so letter 0 is drawn at 20 and letter 25 at 520.
            float yPos = controllersHeight * i + controllersHeight;
            canvas.drawText(letters.get(i), xPos, yPos, paint);
            paint.reset();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = choose;
        final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
        // Scales y to an index: y = 105, setHeight 520 and 26 letters give (int)(5.25) = 5. The
        // cast truncates toward zero, so a y just above the top, such as -10, still maps to 0. A y
        // at or below the bottom gives an index that the range check skips.
        final int position = (int) (y / setHeight * letters.size());
        switch (action) {
            // ACTION_UP and ACTION_CANCEL clear the selection. DOWN and MOVE take the default
            // branch.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Both branches set the same border drawable, so touching does not change the
                // background.
                setBackground(getContext().getResources().getDrawable(R.drawable.layout_border_login_line));

                choose = -1;
                invalidate();
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                setBackground(getContext().getResources().getDrawable(R.drawable.layout_border_login_line));
                // Fires only when the index changes, so moving inside one slot causes no repeated
                // callbacks or redraws.
                if (oldChoose != position) {
                    if (position >= 0 && position < letters.size()) {
                        if (listener != null) {
                            listener.onTouchingLetterChanged(letters.get(position));
                        }
                        if (mTextDialog != null) {
                            mTextDialog.setText(letters.get(position));
                            mTextDialog.setVisibility(View.VISIBLE);
                            ViewGroup.MarginLayoutParams textDialogParams = (ViewGroup.MarginLayoutParams) mTextDialog.getLayoutParams();
                            // The preview's top margin follows the letter at 50 px per index plus
                            // 20; position 5 gives 270 px.
                            textDialogParams.setMargins(textDialogParams.leftMargin, position * 50 + 20, textDialogParams.rightMargin, textDialogParams.bottomMargin);
                            mTextDialog.setLayoutParams(textDialogParams);
                        }
                        choose = position;
                        invalidate();
                    }
                }
                break;
        }
        // Returning true consumes every event, so the view receives the whole gesture through UP
        // or CANCEL.
        return true;
    }

    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

}
