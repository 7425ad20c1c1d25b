/*
 * Robolectric UI tests for the ERP home. They cover reaching it from the switch screen through
 * both login screens, the quick-menu grid and home buttons, the full menu, the tabs with logout,
 * and the return to login once the saved token stops being accepted. Every test waits for the
 * quick-menu grid's adapter before using the grid, and most start from erpSignIn.
 */
package com.evrinix.erp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evrinix.erp.ui.card.SearchCardActivity;
import com.evrinix.erp.ui.home.MenuActivity;
import com.evrinix.erp.ui.scan.ScanAllActivity;
import com.evrinix.erp.ui.search.SwitchQueryActivity;
import com.evrinix.erp.ui.work.MaintainSingleActivity;
import com.evrinix.zxautopart.AppTestCase;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.SwitchActivity;
import com.evrinix.zxautopart.ui.common.CodeLoginActivity;
import com.evrinix.zxautopart.ui.common.LoginActivity;
import com.google.android.material.tabs.TabLayout;
import com.zx.basecore.utils.SharedPreferencesUtils;

import org.junit.Test;

/** Reaching the ERP from the switch screen; home and quick menu, full menu, tabs. */
public class ErpHomeJobsTest extends AppTestCase {

    private static AdapterView<?> quickMenu(ErpMainActivity erp) {
        AdapterView<?> grid = view(erp, R.id.grid_erp_home);
        // Waits until the adapter is set, since getCount and getView both need it.
        waitUntil("quick menu", () -> grid.getAdapter() != null);
        return grid;
    }

    private static void tap(AdapterView<?> grid, int position) {
        // Builds the cell view from the adapter and passes the position as both position and id.
        // performItemClick then calls the grid's item click listener, and idle follows.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        idle();
    }

    @Test
    public void erpTileThenLoginOpensErpHome() {
        SwitchActivity sw = launch(SwitchActivity.class);
        click(sw, R.id.rl_switch_get_erp);
        click(follow(CodeLoginActivity.class), R.id.tv_account_layout_login);
        sendLogin(follow(LoginActivity.class), CERTIFIED, PASSWORD);
        ErpMainActivity erp = await(ErpMainActivity.class);
        // Five cells: four shortcuts, plus the last one at index 4, which opens the full menu.
        assertEquals(5, quickMenu(erp).getCount());
        assertEquals("杭州顺风汽修厂", text(erp, R.id.text_part_name));
    }

    @Test
    public void quickMenuCellsAndHomeButtons() {
        ErpMainActivity erp = erpSignIn();
        AdapterView<?> grid = quickMenu(erp);
        String home = screenText(erp);
        assertTrue(home, home.contains("接车开单\n维修开单\n客户档案\n会员开卡\n全部"));
        tap(grid, 1);
        // Cell 1 is expected only to toast its label; a null nextStarted shows that no activity
        // was started.
        assertEquals("维修开单", lastToast());
        assertNull(nextStarted());
        tap(grid, 4);
        assertEquals(MenuActivity.class.getName(), nextStarted().getComponent().getClassName());
        // buttons and opens are parallel arrays: clicking buttons[i] must start opens[i], checked
        // in order.
        int[] buttons = {R.id.text_part_name, R.id.text_home_search, R.id.text_home_sao, R.id.text_home_shop};
        Class<?>[] opens = {SearchCardActivity.class, SwitchQueryActivity.class, ScanAllActivity.class,
                MaintainSingleActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            click(erp, buttons[i]);
            Intent next = nextStarted();
            assertEquals(opens[i].getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void fullMenuShowsGroupsAndCustomMenu() {
        ErpMainActivity erp = erpSignIn();
        tap(quickMenu(erp), 4);
        MenuActivity menu = follow(MenuActivity.class);
        AdapterView<?> custom = view(menu, R.id.list_customer_menu);
        RecyclerView groups = view(menu, R.id.list_menu);
        waitUntil("menus", () -> custom.getAdapter() != null && groups.getAdapter() != null);
        // Runs 100 ms of scheduled work before the screen text is read.
        advance(100);
        String text = screenText(menu);
        assertTrue(text, text.contains("菜单"));
        assertTrue(text, text.contains("接车服务\n接车开单\n维修开单\n洗车美容\n客户管理\n客户档案\n车辆档案\n会员开卡\n财务管理\n收款记录\n挂账管理"));
        // The custom menu holds four entries, and tapping index 3, the last one, toasts its label.
        assertEquals(4, custom.getCount());
        tap(custom, 3);
        assertEquals("会员开卡", lastToast());
    }

    @Test
    public void tabsShowMessagesErpCartAndUserWithLogout() {
        ErpMainActivity erp = erpSignIn();
        quickMenu(erp);
        TabLayout tabs = view(erp, R.id.tabLayout);
        ViewPager pager = view(erp, R.id.viewPager);
        // TabLayout's first child is the strip with one view per tab, so clicking child i selects
        // tab i and the pager moves to page i.
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        strip.getChildAt(1).performClick();
        waitUntil("latest messages", () -> screenText(erp).contains("您购买的博世双铂金火花塞已发货,请注意查收。"));
        assertEquals(1, pager.getCurrentItem());

        strip.getChildAt(2).performClick();
        waitUntil("cart goods", () -> screenText(erp).contains("壳牌喜力HX7 半合成机油 5W-40 4L"));
        assertEquals(2, pager.getCurrentItem());
        // The cart lists goods while the pay button stays hidden.
        assertEquals(View.GONE, view(erp, R.id.go_pay).getVisibility());

        strip.getChildAt(3).performClick();
        idle();
        assertEquals(3, pager.getCurrentItem());
        assertEquals("张师傅", text(erp, R.id.tv_erp_user_name));
        click(erp, R.id.tv_erp_user_logout);
        // Logout asks for confirmation in a dialog, and the test confirms through its sure button.
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        d.findViewById(R.id.btn_sure).performClick();
        idle();
        assertEquals(CodeLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("", SharedPreferencesUtils.getString(app(), "access_token", ""));
    }

    @Test
    public void expiredLoginOnErpHomeGoesBackToLogin() {
        ErpMainActivity erp = erpSignIn();
        quickMenu(erp);
        // The test expects a saved token of expired to end the session once MenuActivity makes its
        // requests.
        SharedPreferencesUtils.saveString(app(), "access_token", "expired");
        tap(quickMenu(erp), 4);
        MenuActivity menu = follow(MenuActivity.class);
        awaitNextStarted("logged out");
        assertEquals(CodeLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // After the forced logout, the menu screen is finishing and the saved token is reset to
        // empty.
        assertTrue(menu.isFinishing());
        assertEquals("", SharedPreferencesUtils.getString(app(), "access_token", ""));
    }
}
