/*
 * Builds bottom-anchored popups over an activity and dims the activity window to half opacity
 * while one is open. Each show method inflates its layout, wires buttons to a callback and
 * dismissPopupWindow, then calls initPopupWindow. That call replaces the single popupWindow field,
 * so only the latest popup is tracked. The class also observes ErpUrlListener: showList asks for
 * an option list by id, and a schema 1008 reply is parsed with Gson into the adapter that showList
 * created. showList must therefore run before such a reply arrives.
 */
package com.evrinix.erp.utils;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.zx.basecore.utils.ToastUtils;
import com.zx.basecore.view.NoScroolListView;
import com.zx.webcode.ProtocalEngineObserver;
import com.evrinix.erp.ui.search.adapter.OptionAdapter;
import com.evrinix.erp.utils.adapter.TotalContentAdapter;
import com.evrinix.erp.utils.bean.TotalContentData;
import com.evrinix.erplibrary.R;
import com.evrinix.erplibrary.bean.Option;
import com.evrinix.erplibrary.webcode.ErpUrlListener;

import java.util.ArrayList;
import java.util.List;

public class PopupErpUtils implements ProtocalEngineObserver {
    /**
     * Holds the most recently shown popup. A later show call overwrites it, so dismissPopupWindow
     * closes only that one.
     */
    public PopupWindow popupWindow;
    /**
     * The activity whose window this instance's popups inflate into and dim.
     */
    public Activity activity;
    /**
     * Built with the same activity, with this object as observer, so network replies arrive in
     * OnProtocalSuccess and OnProtocalError.
     */
    private ErpUrlListener erpUrlListener;

    public PopupErpUtils(Activity ctx) {
        erpUrlListener = new ErpUrlListener(ctx);
        erpUrlListener.setObserver(this);
        activity = ctx;
    }

    @Override
    public void OnProtocalSuccess(Object obj, int curSchema) {
        switch (curSchema) {
            // Schema 1008 is the option list reply requested by getOptionList in showList; other
            // schemas are ignored.
            case 1008:
                Option option = new Gson().fromJson(obj.toString(), Option.class);
                // Only code 0 updates the list; any other code leaves the popup showing its
                // previous data.
                if (option.getCode() == 0) {
                    optionAdapter.setData(option.getData());
                }
                break;
        }
    }

    @Override
    public void OnProtocalError(int errorCode, int curSchema, Object e) {

    }

    /**
     * Receives the id and name of the chosen option.
     */
    public interface ERPSelectCallBack {
        void onSure(String id, String name);
    }

    /**
     * Receives a single chosen or entered string.
     */
    public interface ERPCallBack {
        void onSure(String event);
    }

    @Override
    public void OnExitLogin() {

    }

    public void showSort() {
        // Shows the inflated layout without wiring any listeners here.
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_flow_sort, null);
        initPopupWindow(true, view);
    }

    public void showRecord() {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_record, null);
        RecyclerView recordList = view.findViewById(R.id.list_record);
        initPopupWindow(true, view);
    }

    public void showPool() {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_project, null);
        TextView sureButton = view.findViewById(R.id.pool_create_sure);
        TextView pool_create_cancel = view.findViewById(R.id.pool_create_cancel);
        EditText remarkEdit = view.findViewById(R.id.pool_create_remark);
        TextView titleView = view.findViewById(R.id.pool_create_title);
        ImageView pool_close = view.findViewById(R.id.pool_close);
        TextView nameView = view.findViewById(R.id.pool_create_name);
        TextView partyView = view.findViewById(R.id.pool_create_party);
        TextView timeView = view.findViewById(R.id.pool_create_time);
        // The close handler goes through the shared popupWindow field rather than a popup of its
        // own.
        pool_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        pool_create_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Empty list handed to each new OptionAdapter; filled data arrives later through setData in
     * OnProtocalSuccess.
     */
    private List<Option.DataBean> data = new ArrayList<>();
    private OptionAdapter optionAdapter;

    public void showList(String title, String id, ERPSelectCallBack callBack) {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_sort, null);
        TextView pop_sort_name = view.findViewById(R.id.pop_sort_name);
        RecyclerView pop_sort_list = view.findViewById(R.id.pop_sort_list);
        // A tapped option is sent back to the caller and the popup closes; the adapter is kept in
        // a field so the network reply can fill it.
        optionAdapter = new OptionAdapter(activity, data) {
            @Override
            public void setBrandItemClick(Option.DataBean info) {
                callBack.onSure(info.getId(), info.getName());
                dismissPopupWindow();
            }
        };
        pop_sort_list.setAdapter(optionAdapter);
        pop_sort_list.setLayoutManager(new LinearLayoutManager(activity));
        pop_sort_name.setText(title);
        // Sends the request before showing the popup, so the list starts empty and fills when the
        // 1008 reply arrives.
        erpUrlListener.getOptionList(id);
        initPopupWindow(true, view);
    }

    public void showVipCar(ERPCallBack callBack) {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_vip_car, null);
        EditText pop_vip_Edit = view.findViewById(R.id.pop_vip_Edit);
        TextView pop_vip_sure = view.findViewById(R.id.pop_vip_sure);
        TextView pop_vip_cancel = view.findViewById(R.id.pop_vip_cancel);
        pop_vip_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input shows a toast and keeps the popup open; any non-empty text,
                // including spaces, is passed to the callback.
                if (pop_vip_Edit.getText().toString().equals("")) {
                    ToastUtils.showToast(activity,"请输入车型");
                    return;
                }
                callBack.onSure(pop_vip_Edit.getText().toString());
                dismissPopupWindow();
            }
        });
        pop_vip_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        initPopupWindow(true, view);
    }

    public void showDateSelecter() {
    }

    public void showReminder(ERPCallBack callBack) {
        // The layout and wheel come from the com.evrinix.zxautopart resources, but the save button id
        // comes from this module's R.
        View view = LayoutInflater.from(activity).inflate(com.evrinix.zxautopart.R.layout.pop_reminder, null);
        WheelView reminderList = view.findViewById(com.evrinix.zxautopart.R.id.reminder_list);
        TextView text_customer_save = view.findViewById(R.id.text_customer_save);

        // Non-cyclic so the wheel stops at the first and last of the three fixed names.
        reminderList.setCyclic(false);

        final List<String> mOptionsItems = new ArrayList<>();
        mOptionsItems.add("张三");
        mOptionsItems.add("李四");
        mOptionsItems.add("赵六");
        reminderList.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return mOptionsItems.size();
            }

            @Override
            public Object getItem(int index) {
                return mOptionsItems.get(index);
            }

            @Override
            public int indexOf(Object o) {
                return mOptionsItems.indexOf(o);
            }
        });

        text_customer_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the name at the wheel's current index, for example index 1 gives the
                // second entry.
                callBack.onSure(mOptionsItems.get(reminderList.getCurrentItem()));
                dismissPopupWindow();
            }
        });

        reminderList.invalidate();
        initPopupWindow(true, view);
    }

    public void showListView(String strTitle, final List<String> strList, final ERPCallBack callBack) {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_listview, null);
        ListView listView = (ListView) view.findViewById(R.id.list_item_popup);
        TextView popTitle = view.findViewById(R.id.tv_popup_title);
        ImageView imgClose = view.findViewById(R.id.img_popup_close);
        popTitle.setText(strTitle);

        // Uses the platform single-line row layout; strList is shown as given.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, strList);
        listView.setAdapter(adapter);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For ArrayAdapter the row id equals its position, so tapping the third row gives
                // id 2 and selects strList.get(2).
                int i = Integer.parseInt(id + "");
                callBack.onSure(strList.get(i));
                dismissPopupWindow();
            }
        });
        initPopupWindow(true, view);
    }

    public void showAmountTotal(List<TotalContentData> projects, List<TotalContentData> materials, String amount, View v) {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_total_amount_listview, null);
        NoScroolListView projectList = view.findViewById(R.id.list_project_item);
        NoScroolListView materialList = view.findViewById(R.id.list_material_item);
        TextView contentView = view.findViewById(R.id.tv_total_content);
        TextView tv_total_amount = view.findViewById(R.id.tv_total_amount);
        tv_total_amount.setText(amount);
        ImageView imgClose = view.findViewById(R.id.img_popup_close);

        // Projects and materials each get their own adapter, and the amount text is shown as given
        // rather than summed.
        TotalContentAdapter totalAdapter = new TotalContentAdapter(activity, projects);
        projectList.setAdapter(totalAdapter);
        TotalContentAdapter materialAdapter = new TotalContentAdapter(activity, materials);
        materialList.setAdapter(materialAdapter);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        initPopupWindow(true, view);
    }

    public void initPopupWindow(boolean isClickOutsideDismiss, View view) {
        // Full width, content height, and focusable so the popup takes touches and keyboard input.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // With the keyboard needed and adjust-resize, edit fields such as the one in showVipCar
        // are not covered when the keyboard opens.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setTouchable(true);
        // A background drawable is set so touches outside the popup can dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Every show method passes true. Without the listener, the dimmed activity is restored
        // only through dismissPopupWindow.
        if (isClickOutsideDismiss) {
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Restores full opacity however the popup closed. The following
                    // dismissPopupWindow call then finds it no longer showing and does nothing.
                    setParentViewAlpha(1.0f, activity);
                    dismissPopupWindow();
                }
            });
        }
        // Dims the activity before showing; the matching 1.0 restore is in the dismiss listener
        // and in dismissPopupWindow.
        setParentViewAlpha(0.5f, activity);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Changes the alpha of the whole activity window through its layout parameters: 0.5 while a
     * popup is open and 1.0 after it closes.
     */
    private static void setParentViewAlpha(float alpha, Activity activity) {
        final WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    public void dismissPopupWindow() {
        // The null and showing check lets this run repeatedly, including from the dismiss
        // listener, without acting twice or failing before any popup exists.
        if (popupWindow != null && popupWindow.isShowing()) {
            setParentViewAlpha(1.0f, activity);
            popupWindow.dismiss();
        }
    }
}
