/*
 * Menu screen titled 菜单 that fires two requests in initData and fills two views from their replies
 * in OnProtocalSuccess. Schema 1010 parses an ErpMenu into the RecyclerView of sections through
 * MenuAdapter. Schema 1011 parses a CustomMenu into the grid through HomeEntranceAdapter. Each
 * branch checks its own schema and writes only its own view, so the replies may arrive in either
 * order.
 */
package com.evrinix.erp.ui.home;

import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zx.basecore.utils.ToastUtils;
import com.zx.basecore.view.NoScroolGridView;
import com.evrinix.erp.base.BaseERPTitleActivity;
import com.evrinix.erp.ui.home.adapter.HomeEntranceAdapter;
import com.evrinix.erp.ui.home.adapter.MenuAdapter;
import com.evrinix.erplibrary.bean.CustomMenu;
import com.evrinix.erplibrary.bean.ErpMenu;
import com.evrinix.zxautopart.R;

/**
 * 首页wo的菜单
 */
public class MenuActivity extends BaseERPTitleActivity {

    private RecyclerView list_menu;
    private NoScroolGridView list_customer_menu;

    @Override
    public int getConView() {
        return R.layout.activity_menu;
    }

    @Override
    protected String setPublicTitle() {
        return "菜单";
    }

    @Override
    public void initView() {
        list_menu = (RecyclerView) findViewById(R.id.list_menu);
        list_customer_menu = (NoScroolGridView) findViewById(R.id.list_customer_menu);
    }

    @Override
    public void initData() {
        urlListener.getGroupMenu(1);
        // This is the same custom-menu request the home fragment makes, but here the list gets no
        // trailing null cell.
        urlListener.getCustomGroupMenu(1);
    }

    @Override
    public void OnProtocalSuccess(Object result, int curSchema) {
        super.OnProtocalSuccess(result, curSchema);
        if (curSchema == 1010) {
            ErpMenu erpMenu = new Gson().fromJson(result.toString(), ErpMenu.class);
            // A non-zero code leaves the section list without an adapter.
            if (erpMenu.getCode() == 0) {
                MenuAdapter menuAdapter = new MenuAdapter(this, erpMenu.getData());
                list_menu.setAdapter(menuAdapter);
                // The RecyclerView lays out nothing until it has a layout manager; a vertical
                // LinearLayoutManager stacks one section per row.
                list_menu.setLayoutManager(new LinearLayoutManager(this));

            }
        } else if (curSchema == 1011) {
            CustomMenu customMenu = new Gson().fromJson(result.toString(), CustomMenu.class);
            if (customMenu.getCode() == 0) {
                HomeEntranceAdapter homeEntranceAdapter = new HomeEntranceAdapter(this, customMenu.getData());
                list_customer_menu.setAdapter(homeEntranceAdapter);
                list_customer_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Positions index customMenu's list directly because the adapter was built
                        // on it and holds no extra cell.
                        switch (customMenu.getData().get(position).getId()) {
                            case "2001":
                                break;
                            case "2002":
                                break;
                        }
                        // Every tap ends with a toast of the item's flag.
                        ToastUtils.showToast(MenuActivity.this, customMenu.getData().get(position).getFlag());
                    }
                });
            }
        }
    }
}
