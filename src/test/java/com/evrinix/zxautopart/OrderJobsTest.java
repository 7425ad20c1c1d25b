/*
 * Exercises the orders tab end to end against the gateway's seeded order lines: the status tabs,
 * paying several pending lines at once, the merged and per-line details screens, the buttons each
 * state shows, cancelling, returns and the frequently-bought list. The helpers at the top open the
 * orders tab signed in, select a status tab and find the page the ViewPager shows for it, and
 * launch OrderDetailsActivity with the extras the merged details screen passes. Tests change
 * gateway store fields directly and then check both the screen and the store, so they rely on
 * seeded line ids such as 1603, 1606, 1608 and 1609.
 */
package com.evrinix.zxautopart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.evrinix.zxautopart.ui.common.HomeActivity;
import com.evrinix.zxautopart.ui.common.SelectPictureActivity;
import com.evrinix.zxautopart.ui.me.OftenInventoryActivity;
import com.evrinix.zxautopart.ui.order.OrderDetailsActivity;
import com.evrinix.zxautopart.ui.order.OrderFatherDetailsActivity;
import com.evrinix.zxautopart.ui.order.OrderFragment;
import com.evrinix.zxautopart.ui.order.ReturnListActivity;
import com.evrinix.zxautopart.ui.order.ReturnSubmitActivity;
import com.evrinix.zxautopart.ui.shopping.OrderPayCenterActivity;
import com.google.android.material.tabs.TabLayout;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import standin.gateway.Model;

/** The orders tab against the gateway (seed: orders of the certified user in every state). */
@Config(qualifiers = "w400dp-h2400dp")
public class OrderJobsTest extends AppTestCase {
    static final String PENDING = "壳牌喜力HX7 半合成机油 5W-40 4L", TO_SHIP = "马勒机油滤清器 OC1196",
            SHIPPED = "布雷博刹车片 前片 P85137", WIPER = "博世风翼无骨雨刮片 对装 24/18寸", COIL = "电装点火线圈 90919-02258";

    /** Signed in, the 订单 tab open with its 全部 list shown. */
    private HomeActivity orders() {
        HomeActivity home = signIn();
        tab(home, "订单");
        // The list fills in from a reply, so waiting for the pending line's goods keeps tests from
        // reading or clicking an empty list.
        waitUntil("orders", () -> screenText(home).contains(PENDING));
        return home;
    }

    /** Selects a status tab of the shown list; its page once it shows text. */
    private static View tab(Activity a, View root, int index, String shows) {
        ((TabLayout) root.findViewById(R.id.tab_order_layout)).getTabAt(index).select();
        // The pager keeps several pages as children at once, so the page for the selected index
        // has to be picked out through its adapter rather than by child position.
        ViewPager pager = root.findViewById(R.id.tab_order_viewpager);
        advance(1000);
        // A one-element array, because the lambda below can only capture effectively final locals;
        // it carries the matched page out of the wait.
        View[] page = new View[1];
        waitUntil("tab " + index, () -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                // getItemPosition maps a child page back to its index; only the child that reports
                // the selected index is kept.
                if (pager.getAdapter().getItemPosition(pager.getChildAt(i)) == index) {
                    page[0] = pager.getChildAt(i);
                }
            }
            // A page can exist before its list reply has come, so the wait also needs the expected
            // text on that page.
            return page[0] != null && shownText(page[0]).contains(shows);
        });
        return page[0];
    }

    /** The order details as OrderFatherDetailsActivity opens them (approve_no 1 = a return line). */
    private OrderDetailsActivity details(long lineId, int approveNo, String shows) {
        OrderDetailsActivity d = launch(OrderDetailsActivity.class, detailsIntent(lineId, approveNo));
        waitUntil("details", () -> screenText(d).contains(shows));
        return d;
    }

    /**
     * extra_id carries the order line id, and approve_no 1 opens the id as a return line (1901 at
     * the cancel test) instead of an order line.
     */
    private static Intent detailsIntent(long lineId, int approveNo) {
        Bundle b = new Bundle();
        b.putLong("extra_id", lineId);
        b.putInt("approve_no", approveNo);
        return new Intent(app(), OrderDetailsActivity.class).putExtras(b);
    }

    /**
     * Only VISIBLE counts as shown; GONE and INVISIBLE both read as hidden.
     */
    private static boolean shown(Activity a, int id) {
        return view(a, id).getVisibility() == View.VISIBLE;
    }

    /**
     * Returns the store's own object, so tests change what the gateway replies with by setting its
     * fields.
     */
    private static Model.OrderLine line(long id) {
        return gateway.store().orderLine(id);
    }

    @Test
    public void statusTabsListTheirOrdersAndPendingOnesArePaidTogether() {
        HomeActivity home = orders();
        // OrderFragment holds fragOrder for orders and fragReturn for returns, each with its own
        // tab layout and pager; the root chosen here decides which one tab() searches.
        View root = ((OrderFragment) home.fragment_order).fragOrder.getView();
        View pending = tab(home, root, 1, PENDING);
        // Tab 1 must list the pending line but not the to-ship one.
        assertFalse(shownText(pending).contains(TO_SHIP));
        pending.findViewById(R.id.all_checkBox).performClick();
        idle();
        // The selection total shown once every pending line is checked.
        assertTrue(shownText(pending).contains("¥506.00"));
        pending.findViewById(R.id.go_pay).performClick();
        Intent pay = nextStarted();
        assertEquals(OrderPayCenterActivity.class.getName(), pay.getComponent().getClassName());
        // extra_pos carries the ids of the checked lines; they are sorted because the test does
        // not fix the order the screen collects them in.
        long[] ids = pay.getLongArrayExtra("extra_pos");
        Arrays.sort(ids);
        // 1603 and 1604 are the two pending lines, the same sub-orders the merged details screen
        // lists.
        assertArrayEquals(new long[]{1603, 1604}, ids);

        assertTrue(shownText(tab(home, root, 2, TO_SHIP)).contains("待发货"));
        assertFalse(shownText(tab(home, root, 3, SHIPPED)).contains(PENDING));
        tab(home, root, 5, "瓦尔塔蓄电池 蓝标 60Ah");
    }

    @Test
    public void pendingOrdersOfSeveralSellersArePaidTogetherOnlyWhenTheGatewayAllowsIt() {
        line(1605).status = 100;
        line(1605).payStatus = 0;
        // With this flag off the paying step has to refuse the mixed selection.
        gateway.store().multiOrderHeader = false;
        HomeActivity home = orders();
        View pending = tab(home, ((OrderFragment) home.fragment_order).fragOrder.getView(), 1, PENDING);
        pending.findViewById(R.id.all_checkBox).performClick();
        pending.findViewById(R.id.go_pay).performClick();
        idle();
        assertEquals("暂不支持多商户下单", lastToast());
        // A null next start means the refusal left the app on the orders screen.
        assertEquals(null, nextStarted());
    }

    @Test
    public void anOrderOpensItsMergedDetailsThenASubOrder() {
        HomeActivity home = orders();
        // The pull-to-refresh view wraps the real ExpandableListView, so item clicks go to its
        // refreshable view.
        ExpandableListView list = ((PullToRefreshExpandableListView) view(home, R.id.exp_order_listView)).getRefreshableView();
        View group = row(list, PENDING);
        // The position comes from getPositionForView so the click matches the row as the list has
        // laid it out.
        list.performItemClick(group, list.getPositionForView(group), 0);
        OrderFatherDetailsActivity father = follow(OrderFatherDetailsActivity.class);
        waitUntil("sub-orders", () -> screenText(father).contains(WIPER));
        String s = screenText(father);
        assertTrue(s.contains("子单编号:1603") && s.contains("子单编号:1604") && s.contains("去支付"));

        // Climb from the text view holding WIPER to the row that is a direct child of the
        // ListView, so its checkbox and item position belong to that one sub-order.
        View row = find(view(father, android.R.id.content), WIPER);
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.store_checkBox).performClick();
        click(father, R.id.go_pay);
        Intent pay = nextStarted();
        assertEquals(OrderPayCenterActivity.class.getName(), pay.getComponent().getClassName());
        // Only the single checked sub-order is passed on to the pay screen.
        assertEquals(1, pay.getLongArrayExtra("extra_pos").length);
        ListView subs = (ListView) row.getParent();
        int pos = subs.getPositionForView(row);
        // The item id is taken from the adapter at the same position, as a real tap would supply
        // it.
        subs.performItemClick(row, pos, subs.getAdapter().getItemId(pos));
        OrderDetailsActivity d = follow(OrderDetailsActivity.class);
        waitUntil("details", () -> screenText(d).contains(WIPER));
        assertTrue(screenText(d).contains("待支付") && screenText(d).contains("¥128.00"));
    }

    @Test
    public void buttonsFollowTheState() {
        // Details are launched directly here, so only a login is needed, not the orders tab.
        passwordLogin(CERTIFIED, PASSWORD);
        OrderDetailsActivity d = details(1603, 0, PENDING);
        assertTrue(shown(d, R.id.tv_order_cannel) && shown(d, R.id.tv_order_pay));
        assertFalse(shown(d, R.id.tv_order_receiving_goods) || shown(d, R.id.tv_order_return_goods));
        assertFalse("no payment time yet", shown(d, R.id.order_buy_time));
        OrderDetailsActivity paid = d;
        // The store's lock is the one other tests hold to delay replies; taking it here keeps any
        // reply from reading these three fields half-changed.
        synchronized (gateway.store()) { // paid on the pay page, then back on this one
            line(1603).status = 200;
            line(1603).payStatus = 1;
            line(1603).payTime = new java.util.Date();
        }
        // Resuming the same screen has to reload the details and show the new state; the payment
        // time row appears only once payTime is set.
        resume(paid);
        waitUntil("paid", () -> screenText(paid).contains("待发货"));
        assertTrue(shown(paid, R.id.order_buy_time));
        // Each seeded line id then shows the buttons of its own state and hides the others.
        d = details(1606, 0, TO_SHIP);
        assertTrue(shown(d, R.id.tv_order_remind));
        assertFalse(shown(d, R.id.tv_order_receiving_goods) || shown(d, R.id.tv_order_pay));
        d = details(1609, 0, SHIPPED);
        assertTrue(shown(d, R.id.tv_order_receiving_goods));
        assertFalse(shown(d, R.id.tv_order_cannel) || shown(d, R.id.tv_order_return_goods));
        d = details(1608, 0, COIL);
        assertTrue(shown(d, R.id.tv_order_return_goods) && shown(d, R.id.tv_order_again_pay));
        assertFalse(shown(d, R.id.tv_order_cannel) || shown(d, R.id.tv_order_receiving_goods));
    }

    @Test
    public void thePhoneIconDialsTheSellerOnceTheDetailsHaveCome() {
        passwordLogin(CERTIFIED, PASSWORD);
        // Drains the screen started by the login, so the null check below sees only what the phone
        // icon starts.
        nextStarted();
        // With CALL_PHONE granted, a tap can start ACTION_CALL directly instead of asking for the
        // permission.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        ActivityController<OrderDetailsActivity> c;
        // Holding the store's lock keeps the details reply back, so the icon is tapped before any
        // seller phone number has arrived.
        synchronized (gateway.store()) { // the details' reply waits while the icon is tapped
            c = Robolectric.buildActivity(OrderDetailsActivity.class, detailsIntent(1603, 0)).setup();
            controllers.add(c);
            click(c.get(), R.id.img_my_order_phone);
        }
        assertNull("nothing to dial yet", nextStarted());
        waitUntil("details", () -> screenText(c.get()).contains(PENDING));
        // The same tap after the reply has come must now start a tel: call.
        click(c.get(), R.id.img_my_order_phone);
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel", call.getData().getScheme());
    }

    @Test
    public void cancellingAPendingOrderAndAReturn() {
        passwordLogin(CERTIFIED, PASSWORD);
        OrderDetailsActivity d = details(1603, 0, PENDING);
        click(d, R.id.tv_order_cannel);
        waitUntil("cancelled", () -> screenText(d).contains("取消成功"));
        // The cancelled line's status in the store becomes 500.
        assertEquals(500, line(1603).status);

        OrderDetailsActivity r = details(1901, 1, "曼牌机油滤清器 W712/95");
        // Opened as a return line, the same cancel button reads as cancelling the return.
        assertEquals("取消退单", text(r, R.id.tv_order_cannel));
        click(r, R.id.tv_order_cannel);
        // The return's first line gets the same status value, 500, that a cancelled order line
        // gets.
        waitUntil("return cancelled", () -> gateway.store().returns.get(0).lines.get(0).status == 500);
    }

    @Test
    public void remindingConfirmingReceiptAndBuyingAgain() {
        passwordLogin(CERTIFIED, PASSWORD);
        OrderDetailsActivity d = details(1606, 0, TO_SHIP);
        click(d, R.id.tv_order_remind);
        waitUntil("reminded", () -> screenText(d).contains("提醒发货成功!"));

        OrderDetailsActivity r = details(1609, 0, SHIPPED);
        click(r, R.id.tv_order_receiving_goods);
        waitUntil("received", () -> line(1609).status == 400);

        OrderDetailsActivity again = details(1608, 0, COIL);
        click(again, R.id.tv_order_again_pay);
        waitUntil("in the cart", () -> screenText(again).contains("成功加入购物车"));
        // Buying again puts the line's goods, id 1013, into the certified user's cart.
        assertTrue(user(CERTIFIED).cart.stream().anyMatch(l -> l.goodsId == 1013L));
    }

    @Test
    public void returningGoodsOfAFinishedOrderWithAPhoto() throws Exception {
        passwordLogin(CERTIFIED, PASSWORD);
        click(details(1608, 0, COIL), R.id.tv_order_return_goods);
        ReturnListActivity list = follow(ReturnListActivity.class);
        click(list, R.id.cb_return_list_child);
        click(list, R.id.rl_return_apply);
        ReturnSubmitActivity submit = follow(ReturnSubmitActivity.class);
        click(submit, R.id.rb_packing_damage);
        GridView grid = view(submit, R.id.attach_grid);
        // Tapping the first grid cell starts SelectPictureActivity for a result.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // The request intent is kept because receiveResult below has to answer that exact request.
        Intent pick = shadowOf(submit).getNextStartedActivityForResult().intent;
        assertEquals(SelectPictureActivity.class.getName(), nextStarted().getComponent().getClassName());
        // the picker's answer: one photo
        File photo = File.createTempFile("return", ".jpg");
        photo.deleteOnExit();
        // A tiny file with a .jpg suffix stands as the photo the picker hands back.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        shadowOf(submit).receiveResult(pick, Activity.RESULT_OK,
                picked(photo.getPath()));
        idle();
        // The count before submitting gives the index at which the new return will appear.
        int returns = gateway.store().returns.size();
        click(submit, R.id.rl_return_submit);
        waitUntil("return stored", () -> gateway.store().returns.size() == returns + 1);
        Model.ReturnOrder r = gateway.store().returns.get(returns);
        // The packing-damage reason chosen above is stored as returnType 2.
        assertEquals(2, r.returnType);
        assertEquals(1, r.pictures.size());
        assertEquals(1608L, (long) r.lines.get(0).orderLineId);
        // The submit screen closes itself after a successful submit.
        waitUntil("done", () -> submit.isFinishing());

        HomeActivity home = orders();
        // ll_postion switches the orders tab to its returns part, where tab 1 must now list the
        // returned goods.
        click(home, R.id.ll_postion);
        tab(home, ((OrderFragment) home.fragment_order).fragReturn.getView(), 1, COIL);
    }

    /**
     * Finds the goods_name view with that text, then its enclosing le_often row, so buttons are
     * looked up inside the row of those goods.
     */
    private static View oftenRow(Activity a, String goods) {
        return ancestor(find(view(a, R.id.exp_often_listView), R.id.goods_name, goods), R.id.le_often);
    }

    @Test
    public void returnsTabsListTheReturnsByStatus() {
        HomeActivity home = orders();
        click(home, R.id.ll_postion);
        View root = ((OrderFragment) home.fragment_order).fragReturn.getView();
        tab(home, root, 1, "曼牌机油滤清器 W712/95");
        tab(home, root, 2, "博世刹车片 前片 0986AB1530");
        tab(home, root, 3, "天合刹车盘 前盘 DF6521");
        tab(home, root, 4, "NGK铱金火花塞 ILZKR7B11 4支装");
    }

    @Test
    public void frequentlyBoughtListDeletesAndAddsToCart() {
        HomeActivity home = orders();
        click(home, R.id.tv_often_shopping);
        OftenInventoryActivity often = follow(OftenInventoryActivity.class);
        waitUntil("list", () -> screenText(often).contains(COIL) && screenText(often).contains("已购1次"));
        // In this list rl_order_remind adds the goods to the cart and rl_order_cancel deletes the
        // row.
        oftenRow(often, COIL).findViewById(R.id.rl_order_remind).performClick();
        waitUntil("added", () -> user(CERTIFIED).cart.stream().anyMatch(l -> l.goodsId == 1013L));
        oftenRow(often, COIL).findViewById(R.id.rl_order_cancel).performClick();
        waitUntil("deleted", () -> !screenText(often).contains(COIL));
        // Deleting hides the goods for this user through hiddenOften; the test checks the id lands
        // there.
        assertTrue(user(CERTIFIED).hiddenOften.contains(1013L));
    }
}
