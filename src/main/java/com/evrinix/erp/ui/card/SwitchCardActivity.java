/*
 * Shows the card selection screen with its title. Neither initView nor initData wires any view or
 * loads any data, so the screen shows only what its layout defines.
 */
package com.evrinix.erp.ui.card;

import com.evrinix.erp.base.BaseERPTitleActivity;
import com.evrinix.erp.ui.card.adapter.SwitchCardAdapter;
import com.evrinix.zxautopart.R;

/**
 * @Descrip: 选择开卡卡片
 */
public class SwitchCardActivity extends BaseERPTitleActivity {

    private SwitchCardAdapter switchCardAdapter;
    @Override
    public int getConView() {
        return R.layout.activity_switch_card;
    }

    @Override
    protected String setPublicTitle() {
        return "卡选择";
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
