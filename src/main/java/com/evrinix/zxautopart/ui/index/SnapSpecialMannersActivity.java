/*
 * Reads the section index while the title is built, clamps it, and later turns it into the
 * fragment's listType argument. initData relies on setPublicTitle having stored indexHint already.
 * If it has not, indexHint stays 0 and listType 1 is sent.
 */
package com.evrinix.zxautopart.ui.index;

import android.os.Bundle;
import android.view.View;

import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.base.BaseTitleActivity;

/**
 * 限时抢购 / 特价专区 / 诚信专区：hosts SnapSpecialMannersFragment for the section named by the
 * "index_hint" extra (0, 1, 2), which is promotion listType 1, 2, 3.
 */
public class SnapSpecialMannersActivity extends BaseTitleActivity {

    private static final String[] TITLES = {"限时抢购", "特价专区", "诚信专区"};

    private int indexHint;

    @Override
    public int getConView() {
        return R.layout.activity_snap_special_manners;
    }

    @Override
    protected String setPublicTitle() {
        indexHint = getIntent().getIntExtra("index_hint", 0);
        // An out-of-range extra such as 5 or -1 falls back to 0, giving title "限时抢购" and listType
        // 1.
        if (indexHint < 0 || indexHint >= TITLES.length) {
            indexHint = 0;
        }
        return TITLES[indexHint];
    }

    @Override
    public void initView() {
        tvSend.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // A recreated activity gets its fragment back from the fragment manager.
        if (baseSavedInstance == null) {
            SnapSpecialMannersFragment fragment = new SnapSpecialMannersFragment();
            Bundle bundle = new Bundle();
            // Index 0, 1 or 2 becomes listType 1, 2 or 3. For example, "诚信专区" at index 2 sends 3.
            bundle.putInt("listType", indexHint + 1);
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_snap_special_manners, fragment)
                    .commit();
        }
    }
}
