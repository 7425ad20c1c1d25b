/*
 * Builds an action sheet entirely in code. A translucent full-screen FrameLayout holds a
 * bottom-aligned column of white rounded cards: one card for the optional header and the entries,
 * and a separate card for cancel. show attaches the root to the activity's content view and fades
 * it in. dismiss plays an out animation on the column and removes the root once it ends. Each
 * entry's click reports its position to the OnItemClickListener and then dismisses. The dismissing
 * flag keeps repeated dismiss calls from stacking while the out animation runs.
 */
package com.zx.basecore.utils.changeavater.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zx.basecore.utils.changeavater.callback.OnItemClickListener;
import com.zx.basecore.utils.changeavater.util.AlertAnimateUtil;

/**
 * Action sheet shown over the activity: a dimmed backdrop with a list of choices at the bottom
 * (an optional title and message, the destructive entries in red, the other entries) and a
 * separate cancel button. Choosing an entry, cancel, a tap on the backdrop or back closes it;
 * the listener gets the entry's index, or -1 for cancel.
 */
public class AlertView {

    public enum Style {
        ActionSheet
    }

    /**
     * Reported for the cancel entry; the other entries are numbered from 0.
     */
    public static final int CANCEL_POSITION = -1;

    private static final int COLOR_TEXT = 0xFF333333;
    private static final int COLOR_DESTRUCTIVE = 0xFFFF3B30;
    private static final int COLOR_HINT = 0xFF999999;
    private static final int COLOR_LINE = 0xFFE5E5E5;

    private final Context context;
    private final OnItemClickListener onItemClickListener;
    private final FrameLayout rootView;
    private final LinearLayout contentContainer;
    /**
     * True from the start of dismiss until the root has been removed, so taps and back presses
     * during the out animation do nothing more.
     */
    private boolean dismissing;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        float density = context.getResources().getDisplayMetrics().density;
        // 10dp in pixels, the unit for the outer margins, the header padding and the gap above the
        // cancel card.
        int margin = (int) (10 * density);

        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x66000000);
        // The clickable backdrop takes every tap outside the sheet, so the views of the activity
        // underneath never get it, and it closes the sheet.
        rootView.setClickable(true);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Lets requestFocus in show give the root focus, which the key listener needs in order to
        // receive the back key.
        rootView.setFocusableInTouchMode(true);
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        dismiss();
                    }
                    // Back is consumed on both down and up so the activity never handles it, but
                    // only the up closes the sheet, once per press.
                    return true;
                }
                return false;
            }
        });

        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        // Taps inside the sheet must not reach the backdrop.
        contentContainer.setClickable(true);
        FrameLayout.LayoutParams contentLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        contentLp.setMargins(margin, margin, margin, margin);
        rootView.addView(contentContainer, contentLp);

        LinearLayout group = newCard();
        // Tells addEntry whether to add a divider first. A header counts as a row, so the entry
        // below it gets a divider.
        boolean first = true;
        if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(msg)) {
            LinearLayout header = new LinearLayout(context);
            header.setOrientation(LinearLayout.VERTICAL);
            header.setGravity(Gravity.CENTER);
            // At density 1 this gives 20 px on the sides and 10 + 5 = 15 px on top and bottom.
            header.setPadding(margin * 2, margin + margin / 2, margin * 2, margin + margin / 2);
            if (!TextUtils.isEmpty(title)) {
                header.addView(newText(title, COLOR_HINT, 14));
            }
            if (!TextUtils.isEmpty(msg)) {
                header.addView(newText(msg, COLOR_HINT, 13));
            }
            group.addView(header);
            first = false;
        }
        // Destructive entries are numbered first, then the others. For example, destructive
        // {"Delete"} and others {"Camera", "Album"} report 0, 1 and 2.
        int position = 0;
        if (destructive != null) {
            for (String item : destructive) {
                first = addEntry(group, item, COLOR_DESTRUCTIVE, position++, first);
            }
        }
        if (others != null) {
            for (String item : others) {
                first = addEntry(group, item, COLOR_TEXT, position++, first);
            }
        }
        // Without a title, message or any entry, no empty white card is added.
        if (group.getChildCount() > 0) {
            contentContainer.addView(group);
        }
        // The cancel card is always first in its own card, so it never gets a divider, and it
        // reports CANCEL_POSITION.
        if (cancel != null) {
            LinearLayout cancelCard = newCard();
            addEntry(cancelCard, cancel, COLOR_TEXT, CANCEL_POSITION, true);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = margin;
            contentContainer.addView(cancelCard, lp);
        }
    }

    private LinearLayout newCard() {
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        // The corner radius is 10dp, computed from the current display density.
        bg.setCornerRadius(10 * context.getResources().getDisplayMetrics().density);
        card.setBackground(bg);
        return card;
    }

    private TextView newText(String text, int color, int sp) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    /** Adds one tappable entry, after a divider unless it is the first; returns false. */
    private boolean addEntry(LinearLayout card, String text, int color, final int position, boolean first) {
        float density = context.getResources().getDisplayMetrics().density;
        if (!first) {
            View line = new View(context);
            line.setBackgroundColor(COLOR_LINE);
            // A divider is half a dp high but at least one pixel, so at density 1 it is 1 px
            // rather than 0.
            card.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) (0.5f * density))));
        }
        TextView tv = newText(text, color, 17);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the sheet starts closing. A missing listener still
                // closes the sheet.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(AlertView.this, position);
                }
                dismiss();
            }
        });
        // Each entry is a fixed 50dp high.
        card.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density)));
        // Always false, so a caller that assigns the result back to first adds dividers before
        // every later entry.
        return false;
    }

    public boolean isShowing() {
        // Stays true during the out animation until the posted removal runs.
        return rootView.getParent() != null;
    }

    public void show() {
        // Calling show while already shown does nothing. With a non-Activity context it returns
        // without showing anything.
        if (isShowing() || !(context instanceof Activity)) {
            return;
        }
        ViewGroup decor = ((Activity) context).findViewById(android.R.id.content);
        if (decor == null) {
            return;
        }
        dismissing = false;
        // Added to android.R.id.content, so the backdrop covers the activity's content area and
        // the sheet sits at its bottom.
        decor.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Focus is needed for the back key to reach the root's key listener.
        rootView.requestFocus();
        AlphaAnimation fade = new AlphaAnimation(0f, 1f);
        fade.setDuration(200);
        rootView.startAnimation(fade);
        int anim = AlertAnimateUtil.getAnimationResource(Gravity.BOTTOM, true);
        // -1 means no slide resource, and then only the backdrop fade plays.
        if (anim != -1) {
            contentContainer.startAnimation(AnimationUtils.loadAnimation(context, anim));
        }
    }

    public void dismiss() {
        // A second call, for example a tap on the backdrop right after an entry, returns here
        // while the first animation is still running.
        if (dismissing || !isShowing()) {
            return;
        }
        dismissing = true;
        Animation out;
        int anim = AlertAnimateUtil.getAnimationResource(Gravity.BOTTOM, false);
        if (anim != -1) {
            out = AnimationUtils.loadAnimation(context, anim);
        } else {
            // Without a slide resource the column fades out over 200 ms instead.
            out = new AlphaAnimation(1f, 0f);
            out.setDuration(200);
        }
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removing a view from inside its own animation callback is not allowed.
                rootView.post(new Runnable() {
                    @Override
                    public void run() {
                        ViewGroup parent = (ViewGroup) rootView.getParent();
                        if (parent != null) {
                            parent.removeView(rootView);
                        }
                        // Cleared only after removal, so a later show starts from a detached root.
                        dismissing = false;
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Only the column animates out; the backdrop stays fully visible until the root is
        // removed.
        contentContainer.startAnimation(out);
    }
}
