package com.zx.basecore.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * EditText with a clear ("X") icon at its right end. The icon shows while the field has focus and
 * holds text; tapping it empties the field and then calls the onDeleteClick listener, if any.
 * A right drawable set in the layout is used as the icon; otherwise the platform's clear icon is.
 */
public class ClearEditText extends AppCompatEditText {

    /**
     * Told after the clear icon has emptied the field.
     */
    public interface onDeleteClick {
        void onClick();
    }

    private Drawable clearDrawable;
    private onDeleteClick deleteClick;
    private boolean iconVisible;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Drawable right = getCompoundDrawables()[2];
        if (right == null) {
            right = getCompoundDrawablesRelative()[2];
        }
        if (right == null) {
            right = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        }
        clearDrawable = right;
        if (clearDrawable != null) {
            int size = clearDrawable.getIntrinsicWidth() > 0 ? clearDrawable.getIntrinsicWidth() : (int) getTextSize();
            // Keeps the platform icon about the height of the text.
            int max = (int) (getTextSize() * 1.3f);
            if (size > max) {
                size = max;
            }
            clearDrawable.setBounds(0, 0, size, size);
        }
        setClearIconVisible(false);
    }

    public void setDeleteClick(onDeleteClick deleteClick) {
        this.deleteClick = deleteClick;
    }

    private void setClearIconVisible(boolean visible) {
        if (clearDrawable == null) {
            return;
        }
        iconVisible = visible;
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], visible ? clearDrawable : null, d[3]);
    }

    private void updateIcon() {
        setClearIconVisible(hasFocus() && getText() != null && getText().length() > 0);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Also called from the super constructor, before clearDrawable is set.
        if (clearDrawable != null) {
            updateIcon();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (iconVisible && isEnabled() && event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX();
            boolean onIcon = x >= getWidth() - getTotalPaddingRight() && x <= getWidth() - getPaddingRight();
            if (onIcon) {
                setText("");
                if (deleteClick != null) {
                    deleteClick.onClick();
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
