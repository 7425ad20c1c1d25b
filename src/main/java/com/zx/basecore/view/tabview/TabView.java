/*
 * Builds a vertical layout with a fragment area on top, a thin divider, and a fixed-height row of
 * tabs. setTabViewChild resets all tab state and builds one tab per child. It then selects the
 * default tab. Selecting a tab, from that call or from a tap, goes through select: it swaps every
 * tab's icon and label colour, then runs showFragment to hide the other fragments and add or show
 * the chosen one in the container. setTabViewDefaultPosition only takes effect if it is called
 * before setTabViewChild, and setNum does nothing until a bar with at least three tabs exists.
 */
package com.zx.basecore.view.tabview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom tab bar with its own fragment area above it. Each {@link TabViewChild} becomes a tab
 * (icon over label); tapping a tab shows its fragment (added on first use, the others hidden),
 * switches icons and label colours, and then tells the OnTabChildClickListener. The cart tab
 * (position {@link #NUM_POSITION}) carries the count badge {@link #num}, set with setNum.
 */
public class TabView extends LinearLayout {

    public interface OnTabChildClickListener {
        void onTabChildClick(int position, ImageView currentImageIcon, TextView currentTextView);
    }

    /** Tab that carries the badge: the cart, third in the home bar. */
    private static final int NUM_POSITION = 2;
    /**
     * The selected colour is also the badge background, so the badge matches the selected label.
     */
    private static final int COLOR_SELECTED = 0xFFFF3B30;
    private static final int COLOR_UNSELECTED = 0xFF999999;
    private static final int BAR_HEIGHT_DP = 50;
    private static final int ICON_DP = 24;

    /** Count badge on the cart tab; hidden while the count is empty or 0. */
    public TextView num;

    private final FrameLayout container;
    private final LinearLayout bar;
    private final List<TabViewChild> children = new ArrayList<>();
    private final List<ImageView> icons = new ArrayList<>();
    private final List<TextView> labels = new ArrayList<>();
    private FragmentManager fragmentManager;
    private OnTabChildClickListener onTabChildClickListener;
    private int defaultPosition;
    /**
     * -1 means no tab is selected yet, so the first select call can never return early.
     */
    private int currentPosition = -1;
    /**
     * Kept so tabs built later by buildTab use the last size given to setTextViewSize.
     */
    private float textSize = 10;

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        container = new FrameLayout(context);
        // FragmentTransaction.add needs a container view id, so the code-built FrameLayout gets a
        // generated one here.
        container.setId(View.generateViewId());
        // Height 0 with weight 1 gives the container all the height the divider and the bar leave
        // over.
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        View line = new View(context);
        line.setBackgroundColor(0xFFE5E5E5);
        // The 1 px floor keeps the divider visible when truncation gives 0, e.g. 0.5 × density 1.5
        // = 0.75 → 0.
        addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, dp(0.5f))));

        bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setBackgroundColor(Color.WHITE);
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(BAR_HEIGHT_DP)));
    }

    private int dp(float value) {
        // The cast truncates toward zero rather than rounding.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /**
     * Tab selected when setTabViewChild builds the bar.
     */
    public void setTabViewDefaultPosition(int position) {
        // Only read inside setTabViewChild, so calling this afterwards does not move the current
        // selection.
        this.defaultPosition = position;
    }

    /**
     * Label text size in sp.
     */
    public void setTextViewSize(float size) {
        this.textSize = size;
        // Resizes the labels that already exist; tabs built later pick up textSize in buildTab.
        for (TextView label : labels) {
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    public void setOnTabChildClickListener(OnTabChildClickListener listener) {
        this.onTabChildClickListener = listener;
    }

    /**
     * Shows count on the badge; an empty or "0" count hides it, more than 99 shows "99+".
     */
    public void setNum(String count) {
        if (num == null) {
            return;
        }
        // Null becomes empty and surrounding spaces are trimmed, so " 5 " shows "5".
        String text = count == null ? "" : count.trim();
        // Stays -1 for non-numeric text, so e.g. "new" is shown as it is and is never treated as 0
        // or as over 99.
        int value = -1;
        try {
            value = Integer.parseInt(text);
        } catch (NumberFormatException ignored) {
            // Non-numeric text is shown as it is.
        }
        // Both "0" and "00" parse to 0 and hide the badge; "-3" is not 0 and is shown.
        if (TextUtils.isEmpty(text) || value == 0) {
            num.setVisibility(GONE);
            return;
        }
        // "150" parses to 150 and shows "99+"; "42" shows its own trimmed text.
        num.setText(value > 99 ? "99+" : text);
        num.setVisibility(VISIBLE);
    }

    /**
     * Builds one tab per child and shows the default tab's fragment.
     */
    public void setTabViewChild(List<TabViewChild> tabViewChildList, FragmentManager manager) {
        this.fragmentManager = manager;
        // The lists are rebuilt in step with the bar's views, so index i in children, icons and
        // labels always refers to the same tab.
        children.clear();
        icons.clear();
        labels.clear();
        bar.removeAllViews();
        // The old badge view goes away with the old tabs; buildTab recreates it only if there is a
        // tab at NUM_POSITION.
        num = null;
        // Reset so that select(start) does not return early when the new default has the same
        // index as the old selection.
        currentPosition = -1;
        if (tabViewChildList == null) {
            return;
        }
        children.addAll(tabViewChildList);
        for (int i = 0; i < children.size(); i++) {
            // Width 0 with weight 1 splits the bar equally, e.g. four tabs each get a quarter.
            bar.addView(buildTab(i, children.get(i)), new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        if (!children.isEmpty()) {
            // An out-of-range default falls back to the first tab, e.g. default 5 with three
            // children selects 0.
            int start = defaultPosition >= 0 && defaultPosition < children.size() ? defaultPosition : 0;
            select(start);
        }
    }

    private View buildTab(final int position, TabViewChild child) {
        Context context = getContext();
        FrameLayout tab = new FrameLayout(context);

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(VERTICAL);
        column.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(context);
        icon.setImageResource(child.getImageViewUnSelIcon());
        column.addView(icon, new LayoutParams(dp(ICON_DP), dp(ICON_DP)));
        TextView label = new TextView(context);
        label.setText(child.getTextViewText());
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        label.setTextColor(COLOR_UNSELECTED);
        label.setGravity(Gravity.CENTER);
        LayoutParams labelLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        labelLp.topMargin = dp(2);
        column.addView(label, labelLp);
        tab.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // With fewer than three tabs no badge is built and num stays null.
        if (position == NUM_POSITION) {
            num = new TextView(context);
            num.setTextColor(Color.WHITE);
            num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            num.setGravity(Gravity.CENTER);
            num.setMinWidth(dp(16));
            num.setPadding(dp(3), 0, dp(3), 0);
            GradientDrawable badge = new GradientDrawable();
            badge.setColor(COLOR_SELECTED);
            badge.setCornerRadius(dp(8));
            num.setBackground(badge);
            num.setVisibility(GONE);
            // Centred at the top of the tab; the left margin below then pushes it one icon width
            // right of centre.
            FrameLayout.LayoutParams numLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(16),
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            // Upper right of the icon.
            numLp.leftMargin = dp(ICON_DP);
            numLp.topMargin = dp(2);
            tab.addView(num, numLp);
        }

        // Added in build order, so position matches the list index that select and the click
        // handler use.
        icons.add(icon);
        labels.add(label);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Icons and colours are updated before the listener runs, so it receives the
                // already-selected views. A tap on the current tab still reaches the listener,
                // because select only returns early.
                select(position);
                if (onTabChildClickListener != null) {
                    onTabChildClickListener.onTabChildClick(position, icons.get(position), labels.get(position));
                }
            }
        });
        return tab;
    }

    private void select(int position) {
        // A repeat tap on the same tab skips the icon swap and the fragment transaction.
        if (position == currentPosition) {
            return;
        }
        for (int i = 0; i < children.size(); i++) {
            boolean selected = i == position;
            icons.get(i).setImageResource(selected ? children.get(i).getImageViewSelIcon() : children.get(i).getImageViewUnSelIcon());
            labels.get(i).setTextColor(selected ? COLOR_SELECTED : COLOR_UNSELECTED);
        }
        currentPosition = position;
        showFragment(position);
    }

    private void showFragment(int position) {
        // Without a FragmentManager, only the tab visuals change.
        if (fragmentManager == null) {
            return;
        }
        Fragment target = children.get(position).getFragment();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (TabViewChild child : children) {
            Fragment f = child.getFragment();
            // Only fragments that are added and still visible are hidden, so no hide is queued for
            // a fragment the manager does not hold.
            if (f != null && f != target && f.isAdded() && !f.isHidden()) {
                ft.hide(f);
            }
        }
        if (target != null) {
            if (target.isAdded()) {
                ft.show(target);
            } else {
                // A fragment is added under the tag "TabView" plus its position on first use;
                // later taps only show it again. A child with a null fragment leaves the container
                // empty.
                ft.add(container.getId(), target, "TabView" + position);
            }
        }
        // Run at once, so isAdded is current for the next tap.
        ft.commitNowAllowingStateLoss();
    }
}
