/*
 * Shows a vertical, scrollable month calendar for choosing a date range. A fixed weekday row sits
 * above a seven-column RecyclerView grid. The constructor builds one flat list of cells for all
 * months once: a month title, blank cells to align the first weekday, then one cell per day. The
 * grid scrolls to the end so the newest month shows. Taps go through onDayClicked, which updates
 * startDay and endDay, reports finished ranges, and rebinds every cell so the edge and in-range
 * colours repaint.
 */
package com.zx.basecore.utils.datetime;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Scrolling month calendar for picking a date range: a weekday header over the last
 * MONTH_COUNT months, ending with the current one. The first tap picks the start day, the
 * second tap (on or after it) the end day, and then OnDateSelected gets both as "yyyy-MM-dd".
 * A tap before the start day moves the start; a tap after a finished range starts a new one.
 */
public class CalendarList extends LinearLayout {

    public interface OnDateSelected {
        void selected(String startDate, String endDate);
    }

    /**
     * Number of months listed; the last one is the month current when the view is built.
     */
    private static final int MONTH_COUNT = 12;
    private static final int COLOR_SELECTED = 0xFFFF3B30;
    private static final int COLOR_RANGE = 0xFFFFE5E3;
    private static final int COLOR_TEXT = 0xFF333333;
    private static final int COLOR_WEEKEND = 0xFF999999;

    /**
     * Used both as cell kinds and as RecyclerView view types, so month, blank and day views are
     * never recycled into each other.
     */
    private static final int TYPE_MONTH = 0;
    private static final int TYPE_EMPTY = 1;
    private static final int TYPE_DAY = 2;

    /**
     * Filled once in the constructor, so the listed months do not move forward while the view
     * lives.
     */
    private final List<Cell> cells = new ArrayList<>();
    private final RecyclerView recyclerView;
    private final CalendarAdapter adapter = new CalendarAdapter();
    /**
     * Locale.US keeps the formatted digits in ASCII regardless of the device locale.
     */
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Selection has three states: both null, start only while waiting for the end, or both set
     * once a range is complete.
     */
    private Calendar startDay;
    private Calendar endDay;
    private OnDateSelected onDateSelected;

    public CalendarList(Context context) {
        this(context, null);
    }

    public CalendarList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        addView(buildWeekHeader(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(36)));

        buildCells();
        recyclerView = new RecyclerView(context);
        GridLayoutManager manager = new GridLayoutManager(context, 7);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A month title takes all 7 columns, so it fills its own row and its days start on
                // a fresh row.
                return cells.get(position).type == TYPE_MONTH ? 7 : 1;
            }
        });
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Height 0 with weight 1 gives the grid all the space below the 36dp weekday row.
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // The last cell is the last day of the current month, so the newest month is visible
        // first.
        recyclerView.scrollToPosition(cells.size() - 1);
    }

    public void setOnDateSelected(OnDateSelected onDateSelected) {
        this.onDateSelected = onDateSelected;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private View buildWeekHeader() {
        LinearLayout header = new LinearLayout(getContext());
        header.setOrientation(HORIZONTAL);
        // The header starts on Sunday, matching the blank-cell count computed in buildCells.
        String[] names = {"日", "一", "二", "三", "四", "五", "六"};
        for (int i = 0; i < names.length; i++) {
            TextView tv = new TextView(getContext());
            tv.setText(names[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tv.setTextColor(i == 0 || i == 6 ? COLOR_WEEKEND : COLOR_TEXT);
            header.addView(tv, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        return header;
    }

    private void buildCells() {
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        clearTime(month);
        // Starting from the first of the current month at midnight and going back MONTH_COUNT - 1
        // months makes the current month the last of the 12.
        month.add(Calendar.MONTH, -(MONTH_COUNT - 1));
        for (int m = 0; m < MONTH_COUNT; m++) {
            cells.add(new Cell(TYPE_MONTH, (Calendar) month.clone()));
            // DAY_OF_WEEK counts from SUNDAY = 1, so a month starting on a Wednesday (4) gets 3
            // blank cells before day 1.
            int leading = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
            for (int i = 0; i < leading; i++) {
                cells.add(new Cell(TYPE_EMPTY, null));
            }
            // The actual maximum gives 28 to 31 days depending on the month and leap year.
            int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int d = 1; d <= days; d++) {
                // Each day cell gets its own clone at midnight, so comparisons with equals, before
                // and after work per day.
                Calendar day = (Calendar) month.clone();
                day.set(Calendar.DAY_OF_MONTH, d);
                cells.add(new Cell(TYPE_DAY, day));
            }
            // Safe because the day of month stays 1, so adding a month never overflows into the
            // one after.
            month.add(Calendar.MONTH, 1);
        }
    }

    private static void clearTime(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }

    private void onDayClicked(Calendar day) {
        // A new start is picked when nothing is picked yet, when a range is already complete, or
        // when the tap is before the start. Otherwise the tap is on or after the start and becomes
        // the end, so tapping the start again gives a one-day range.
        if (startDay == null || endDay != null || day.before(startDay)) {
            startDay = day;
            endDay = null;
        } else {
            endDay = day;
            if (onDateSelected != null) {
                onDateSelected.selected(dayFormat.format(startDay.getTime()), dayFormat.format(endDay.getTime()));
            }
        }
        // Every cell is rebound so old edge and range colours are cleared.
        adapter.notifyDataSetChanged();
    }

    private static final class Cell {
        final int type;
        final Calendar date;

        Cell(int type, Calendar date) {
            this.type = type;
            this.date = date;
        }
    }

    private class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return cells.get(position).type;
        }

        @Override
        public int getItemCount() {
            return cells.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView tv = new TextView(parent.getContext());
            tv.setGravity(Gravity.CENTER);
            if (viewType == TYPE_MONTH) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tv.setTypeface(Typeface.DEFAULT_BOLD);
                tv.setTextColor(COLOR_TEXT);
                tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
            } else {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
            }
            // ViewHolder is abstract, so an empty anonymous subclass wraps the TextView.
            return new RecyclerView.ViewHolder(tv) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView tv = (TextView) holder.itemView;
            final Cell cell = cells.get(position);
            if (cell.type == TYPE_MONTH) {
                tv.setText(cell.date.get(Calendar.YEAR) + "年" + (cell.date.get(Calendar.MONTH) + 1) + "月");
                // Titles only set text; a title holder is never reused for a day cell, so no
                // colour reset is needed.
                return;
            }
            if (cell.type == TYPE_EMPTY) {
                tv.setText("");
                tv.setBackgroundColor(Color.TRANSPARENT);
                tv.setOnClickListener(null);
                tv.setClickable(false);
                return;
            }
            tv.setText(String.valueOf(cell.date.get(Calendar.DAY_OF_MONTH)));
            // The stored start and end are the same Calendar objects held by the day cells,
            // because onDayClicked receives cell.date.
            boolean isEdge = cell.date.equals(startDay) || cell.date.equals(endDay);
            // Strict comparisons leave the two edge days out, and the range tint shows only once
            // both ends are set.
            boolean inRange = startDay != null && endDay != null
                    && cell.date.after(startDay) && cell.date.before(endDay);
            if (isEdge) {
                tv.setBackgroundColor(COLOR_SELECTED);
                tv.setTextColor(Color.WHITE);
            } else if (inRange) {
                tv.setBackgroundColor(COLOR_RANGE);
                tv.setTextColor(COLOR_SELECTED);
            } else {
                int dow = cell.date.get(Calendar.DAY_OF_WEEK);
                tv.setBackgroundColor(Color.TRANSPARENT);
                // Days outside the selection are grey on weekends and dark otherwise, like the
                // header.
                tv.setTextColor(dow == Calendar.SUNDAY || dow == Calendar.SATURDAY ? COLOR_WEEKEND : COLOR_TEXT);
            }
            // Set on every bind, so a recycled day view always reports the date of the cell it now
            // shows.
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDayClicked(cell.date);
                }
            });
        }
    }
}
