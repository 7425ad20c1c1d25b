/*
 * Builds the wheels in code and keeps one shared set of per-part arrays in which index 0 is the
 * year and index 4 the minute. initValues turns the builder's dates into bounds and a starting
 * value, and computeRanges turns those into each part's allowed low..high window. buildContent
 * then creates the wheels and fills them through refreshWheels. Turning a wheel writes its value,
 * recomputes every window and refreshes the other wheels, and the updating flag keeps those
 * programmatic changes from echoing back. initValues must run before buildContent, because
 * refreshWheels reads the windows it computes.
 */
package com.zx.basecore.view.pickdatetime;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zx.basecore.view.pickdatetime.view.OnWheelChangedListener;
import com.zx.basecore.view.pickdatetime.view.WheelView;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Bottom dialog with one wheel per date part chosen by {@link Builder#setTypes}. The wheels only
 * offer dates between the builder's start and end dates (whichever order they are given in) and
 * start at its current date. "确定" passes the picked date to the builder's OnSureListener (read
 * at that moment, so it may be set after the dialog is made) and closes; parts without a wheel
 * keep the current date's year, month and day, and zero hours and minutes.
 */
public class DatePickDialog extends Dialog {

    /**
     * The flags are distinct bits, so setTypes can OR them into one mask and has() can test each
     * one alone.
     */
    public static final int TYPE_YEAR = 1;
    public static final int TYPE_MONTH = 2;
    public static final int TYPE_DAY = 4;
    public static final int TYPE_HOUR = 8;
    public static final int TYPE_MINUTE = 16;

    /**
     * This order matches the part indexes below, so TYPES[k] and SUFFIX[k] both describe part k.
     */
    private static final int[] TYPES = {TYPE_YEAR, TYPE_MONTH, TYPE_DAY, TYPE_HOUR, TYPE_MINUTE};
    private static final String[] SUFFIX = {"年", "月", "日", "时", "分"};
    private static final int YEAR = 0, MONTH = 1, DAY = 2, HOUR = 3, MINUTE = 4;

    private final Builder builder;
    /** Picked value per part: year, month 1-12, day, hour, minute. */
    private final int[] values = new int[5];
    /**
     * Bounds per part taken from the start and end dates; they only limit a part while every
     * earlier part sits on the same bound.
     */
    private final int[] minValues = new int[5];
    private final int[] maxValues = new int[5];
    /**
     * The current allowed window per part; a wheel's item 0 stands for lows[k], so item i means
     * lows[k] + i.
     */
    private final int[] lows = new int[5];
    private final int[] highs = new int[5];
    private final WheelView[] wheels = new WheelView[5];
    /**
     * True while refreshWheels sets the wheels, so the change callbacks this triggers are ignored.
     */
    private boolean updating;
    /** Part whose wheel is being turned by the user, or -1. */
    private int changingPart = -1;

    public DatePickDialog(Context context, Builder builder) {
        super(context);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before the content view is set, which is when the platform still accepts
        // window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // This must come before buildContent, whose refreshWheels call reads lows, highs and
        // values.
        initValues();
        setContentView(buildContent());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        setCanceledOnTouchOutside(true);
    }

    private int dp(float value) {
        // Truncates toward zero, so small sizes can become 0 px; for example 0.5 dp at density 1.5
        // gives 0.
        return (int) (value * getContext().getResources().getDisplayMetrics().density);
    }

    private static int[] parts(Calendar c) {
        // Month is shifted to 1-12 here; code that passes it back to Calendar subtracts 1 again.
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE)};
    }

    private void initValues() {
        Calendar min = Calendar.getInstance();
        Calendar max = Calendar.getInstance();
        // Default bounds used when the builder has no start or end date.
        min.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        max.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        if (builder.startDate != null) {
            min.setTime(builder.startDate);
        }
        if (builder.endDate != null) {
            max.setTime(builder.endDate);
        }
        // Reversed dates are swapped, so the lower one always becomes the minimum.
        if (min.after(max)) {
            Calendar t = min;
            min = max;
            max = t;
        }
        Calendar current = Calendar.getInstance();
        if (builder.currentDate != null) {
            current.setTime(builder.currentDate);
        }
        System.arraycopy(parts(min), 0, minValues, 0, 5);
        System.arraycopy(parts(max), 0, maxValues, 0, 5);
        System.arraycopy(parts(current), 0, values, 0, 5);
        // Without an hour or minute wheel these parts are zero, so the confirmed date falls at
        // midnight.
        if (!builder.has(TYPE_HOUR)) {
            values[HOUR] = 0;
        }
        if (!builder.has(TYPE_MINUTE)) {
            values[MINUTE] = 0;
        }
        computeRanges();
    }

    /** Clamps every part into the range the parts before it allow. */
    private void computeRanges() {
        // atMin and atMax stay true only while every earlier part equals the bound's part.
        // Example: with minimum 2020-03-15 and year 2020, months run from 3; with month 3 days run
        // from 15, but with month 4 days run from 1.
        boolean atMin = true;
        boolean atMax = true;
        for (int k = 0; k < 5; k++) {
            // Months and days start at 1 and hours and minutes at 0; the year case below replaces
            // both limits with the bounds.
            int floor = k == MONTH || k == DAY ? 1 : 0;
            int ceil;
            switch (k) {
                case YEAR:
                    ceil = maxValues[YEAR];
                    floor = minValues[YEAR];
                    break;
                case MONTH:
                    ceil = 12;
                    break;
                case DAY:
                    Calendar c = Calendar.getInstance();
                    // clear() drops the current time's fields, so only the year and month set next
                    // decide the day count.
                    c.clear();
                    c.set(values[YEAR], values[MONTH] - 1, 1);
                    // Days in the already clamped year and month, e.g. 29 for February 2024 and 28
                    // for February 2023.
                    ceil = c.getActualMaximum(Calendar.DAY_OF_MONTH);
                    break;
                case HOUR:
                    ceil = 23;
                    break;
                default:
                    ceil = 59;
                    break;
            }
            lows[k] = atMin ? minValues[k] : floor;
            highs[k] = atMax ? maxValues[k] : ceil;
            // The value is clamped into the window, so a current date outside the bounds moves
            // onto the nearest allowed one.
            values[k] = Math.max(lows[k], Math.min(values[k], highs[k]));
            // The flag is updated after clamping, so the next part sees whether this part really
            // ended on the bound.
            atMin = atMin && values[k] == minValues[k];
            atMax = atMax && values[k] == maxValues[k];
        }
    }

    private View buildContent() {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout top = new LinearLayout(context);
        top.setOrientation(LinearLayout.HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = newButton("取消", 0xFF999999);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView title = new TextView(context);
        title.setText("请选择日期");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setTextColor(0xFF333333);
        title.setGravity(Gravity.CENTER);
        TextView sure = newButton("确定", 0xFFFF3B30);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the button is clicked, and a null listener just closes
                // the dialog.
                if (builder.onSureListener != null) {
                    builder.onSureListener.onSure(getSelectedDate());
                }
                dismiss();
            }
        });
        top.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The title has weight 1 and zero width, so it takes whatever space is left between the
        // two buttons.
        top.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        top.addView(sure, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        View line = new View(context);
        line.setBackgroundColor(0xFFE5E5E5);
        // At least 1 px, because dp(0.5f) can truncate to 0.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, dp(0.5f))));

        LinearLayout wheelRow = new LinearLayout(context);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        wheelRow.setPadding(dp(10), dp(10), dp(10), dp(10));
        for (int k = 0; k < 5; k++) {
            // Parts that were not picked get no wheel; wheels[k] stays null, and refreshWheels
            // skips those entries.
            if (!builder.has(TYPES[k])) {
                continue;
            }
            final int part = k;
            WheelView wheel = new WheelView(context);
            // Non-cyclic, so the wheel stops at its first and last item and item i maps straight
            // onto lows[part] + i.
            wheel.setCyclic(false);
            wheel.addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView w, int oldValue, int newValue) {
                    if (updating) {
                        return;
                    }
                    // Example: with lows[MONTH] = 3, item 2 gives month 5.
                    values[part] = lows[part] + newValue;
                    // Later parts can change here, for example a day of 31 becomes 30 when the
                    // month moves to April.
                    computeRanges();
                    // The wheel being turned is skipped by refreshWheels; setItemSource and
                    // setCurrentItem would reset its scroll offset and stop its scroller in mid
                    // gesture.
                    changingPart = part;
                    refreshWheels();
                    changingPart = -1;
                }
            });
            wheels[k] = wheel;
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(wheelRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // All wheels exist by now, so this single call gives each its first source and position.
        refreshWheels();
        return root;
    }

    private TextView newButton(String text, int color) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp(16), 0, dp(16), 0);
        return tv;
    }

    /** Gives each wheel its current range and value without reacting to the changes. */
    private void refreshWheels() {
        // Both setItemSource and setCurrentItem can fire change listeners, and this flag keeps
        // those calls from running the handler above.
        updating = true;
        for (int k = 0; k < 5; k++) {
            WheelView wheel = wheels[k];
            if (wheel == null || k == changingPart) {
                continue;
            }
            WheelView.ItemSource current = wheel.getItemSource();
            // The source is replaced only when the window changes; setItemSource clamps the
            // wheel's index to the new item count.
            if (!(current instanceof NumberSource) || ((NumberSource) current).min != lows[k] || ((NumberSource) current).max != highs[k]) {
                wheel.setItemSource(new NumberSource(lows[k], highs[k], k == YEAR ? "%d" : "%02d", SUFFIX[k]));
            }
            // Example: year 2023 with lows[YEAR] = 2020 selects item 3.
            wheel.setCurrentItem(values[k] - lows[k]);
        }
        updating = false;
    }

    private Date getSelectedDate() {
        Calendar c = Calendar.getInstance();
        // clear() zeroes the milliseconds, and the call below sets seconds to 0.
        c.clear();
        // Parts without a wheel still hold their clamped starting values, so they are always
        // filled in.
        c.set(values[YEAR], values[MONTH] - 1, values[DAY], values[HOUR], values[MINUTE], 0);
        return c.getTime();
    }

    /** Consecutive numbers min..max shown with a format and a unit. */
    private static final class NumberSource implements WheelView.ItemSource {
        final int min;
        final int max;
        private final String format;
        private final String suffix;

        NumberSource(int min, int max, String format, String suffix) {
            this.min = min;
            this.max = max;
            this.format = format;
            this.suffix = suffix;
        }

        @Override
        public int getItemsCount() {
            // The range is inclusive, e.g. 2020..2025 gives 6 items.
            return max - min + 1;
        }

        @Override
        public CharSequence getItemText(int index) {
            // Example: format "%02d" with suffix "月" turns 3 into "03月"; Locale.US keeps the
            // digits ASCII.
            return String.format(Locale.US, format, min + index) + suffix;
        }
    }

    public static class Builder {
        /**
         * By default the dialog shows year, month and day wheels.
         */
        private int types = TYPE_YEAR | TYPE_MONTH | TYPE_DAY;
        private Date currentDate;
        private Date startDate;
        private Date endDate;
        private OnSureListener onSureListener;

        /**
         * Parts to pick, from TYPE_YEAR, TYPE_MONTH, TYPE_DAY, TYPE_HOUR and TYPE_MINUTE.
         */
        public Builder setTypes(int... types) {
            // The arguments are ORed into a mask, so repeated types are harmless; with no
            // arguments the mask is 0 and no wheels are shown.
            int mask = 0;
            for (int t : types) {
                mask |= t;
            }
            this.types = mask;
            return this;
        }

        public Builder setCurrentDate(Date currentDate) {
            this.currentDate = currentDate;
            return this;
        }

        public Builder setStartDate(Date startDate) {
            this.startDate = startDate;
            return this;
        }

        public Builder setEndDate(Date endDate) {
            this.endDate = endDate;
            return this;
        }

        public Builder setOnSureListener(OnSureListener onSureListener) {
            this.onSureListener = onSureListener;
            return this;
        }

        boolean has(int type) {
            // True when any bit of type is set in the mask.
            return (types & type) != 0;
        }
    }
}
