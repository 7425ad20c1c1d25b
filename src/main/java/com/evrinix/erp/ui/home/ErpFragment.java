/*
 * Home screen fragment. initView binds the header text views so that each tap opens its own
 * activity, and it shows the party name when the party is authenticated. initData asks for the
 * custom group menu. The reply comes back through OnProtocalSuccess under schema 1011, is parsed
 * with Gson into a CustomMenu, and fills grid_erp_home through a HomeEntranceAdapter with one
 * extra trailing null cell that opens MenuActivity. The response handler relies on initView having
 * already assigned grid_erp_home.
 */
package com.evrinix.erp.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zx.basecore.utils.ToastUtils;
import com.evrinix.erp.base.BaseErpFragment;
import com.evrinix.erp.ui.card.SearchCardActivity;
import com.evrinix.erp.ui.home.adapter.HomeEntranceAdapter;
import com.evrinix.erp.ui.scan.ScanAllActivity;
import com.evrinix.erp.ui.search.SwitchQueryActivity;
import com.evrinix.erp.ui.work.MaintainSingleActivity;
import com.evrinix.erplibrary.bean.CustomMenu;
import com.evrinix.zxautopart.AppLoader;
import com.evrinix.zxautopart.R;

/**
 * 首页
 */
public class ErpFragment extends BaseErpFragment {

    private TextView text_part_name, text_home_search, text_home_sao, text_home_wait_jump, text_home_shop;
    private GridView grid_erp_home;

    public ErpFragment() {
        // Required empty public constructor
    }

    @Override
    protected void initData() {
        // The argument 1 is passed as is. The reply is handled in OnProtocalSuccess under schema
        // 1011, the same schema MenuActivity uses for this call.
        urlListener.getCustomGroupMenu(1);
    }

    @Override
    protected void initView() {
        // v is the inherited root view, and each findViewById below searches it.
        text_part_name = (TextView) v.findViewById(R.id.text_part_name);
        text_part_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchCardActivity.class));
            }
        });
        text_home_search = (TextView) v.findViewById(R.id.text_home_search);
        text_home_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SwitchQueryActivity.class));
            }
        });
        grid_erp_home = (GridView) v.findViewById(R.id.grid_erp_home);
        // Only an authenticated party replaces the label text; otherwise the label keeps whatever
        // the layout sets.
        if (AppLoader.isPartyAuthentication()) {
            text_part_name.setText(AppLoader.getmPartyData().getName());
        }
        text_home_sao = (TextView) v.findViewById(R.id.text_home_sao);
        text_home_sao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ScanAllActivity.class));
            }
        });
        text_home_wait_jump = (TextView) v.findViewById(R.id.text_home_wait_jump);
        text_home_wait_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        text_home_shop = (TextView) v.findViewById(R.id.text_home_shop);
        text_home_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MaintainSingleActivity.class));
            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_erp;
    }

    @Override
    public void OnProtocalSuccess(Object result, int curSchema) {
        // Base handling runs first. This override only adds the 1011 branch, and other schemas
        // pass through untouched.
        super.OnProtocalSuccess(result, curSchema);
        if (curSchema == 1011) {
            CustomMenu customMenu = new Gson().fromJson(result.toString(), CustomMenu.class);
            // Any non-zero code leaves the grid as it was, with no new adapter or click listener.
            if (customMenu.getCode() == 0) {
                // Appends a null entry as the last cell, so 4 menus become 5 cells and position 4
                // is the null that opens MenuActivity below.
                customMenu.getData().add(null);
                HomeEntranceAdapter homeEntranceAdapter = new HomeEntranceAdapter(getActivity(), customMenu.getData());
                grid_erp_home.setAdapter(homeEntranceAdapter);
                grid_erp_home.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The adapter was built on this same list, so the clicked position indexes
                        // it directly; the trailing null marks the extra cell.
                        if (customMenu.getData().get(position) == null) {
                            startActivity(new Intent(getActivity(), MenuActivity.class));
                        } else {
                            switch (customMenu.getData().get(position).getId()) {
                                case "2001":
                                    break;
                                case "2002":
                                    break;
                            }
                            // Each real menu item, whatever its id, ends by showing its flag as a
                            // toast.
                            ToastUtils.showToast(getActivity(), customMenu.getData().get(position).getFlag());
                        }
                    }
                });
            }
        }
    }
}
