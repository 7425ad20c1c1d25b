/*
 * A date-range popup whose view holds a CalendarList and a confirm button. Every range the
 * calendar reports goes straight to the abstract selectedTime hook. The confirm tap removes the
 * popup from the shared ZPopupWindowUtil instance, dismisses it and then calls onDismiss, which
 * passes on to the diyDismiss hook that subclasses implement.
 */
package com.evrinix.zxautopart.ui.me.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zx.basecore.utils.datetime.CalendarList;
import com.zx.basecore.utils.popupwindow.ZPopupWindow;
import com.zx.basecore.utils.popupwindow.ZPopupWindowUtil;
import com.evrinix.zxautopart.R;

public abstract class DiyPopupWindow extends ZPopupWindow implements PopupWindow.OnDismissListener {

    RecyclerView calendarRV;
    RelativeLayout rlConfirm;

    private View view;

    public DiyPopupWindow(Context context) {
        super(context);
    }

    @Override
    protected View generateCustomView(Context context) {

        view = LayoutInflater.from(context).inflate(R.layout.layout_time_popupwindow, null, false);
        CalendarList calendarList = (CalendarList) view.findViewById(R.id.calendarList);
        /*添加时间选择回调接口*/
        calendarList.setOnDateSelected(new CalendarList.OnDateSelected() {
            @Override
            public void selected(String startDate, String endDate) {
                // This runs on each selection the calendar reports, before any confirm, so
                // subclasses may get several ranges per opening.
                selectedTime(startDate,endDate);

            }
        });


        rlConfirm = view.findViewById(R.id.rl_popup_confirm);

        rlConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The popup is removed from the shared manager before dismiss, so it leaves that
                // registry when it closes.
                ZPopupWindowUtil.getInstance().removeZPopupWindow(DiyPopupWindow.this);
                dismiss();
                onDismiss();

            }
        });

        return view;
    }

    @Override
    public void onDismiss() {
        // This delegates to the subclass hook, so dismiss handling lives in diyDismiss.
        diyDismiss();
    }

    public abstract void selectedTime(String startDate, String endDate);

    public abstract void diyDismiss();
}
