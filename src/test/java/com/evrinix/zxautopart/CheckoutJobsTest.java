/*
 * Drives checkout from the cart. confirm() signs in, opens the cart tab, taps the order button and
 * waits for the order page. Helpers then work the coupon, gift, address and pay-mode popups by
 * locating rows by their text. Submitting checks the orders and lines the gateway store gains and
 * the cart that remains, then moves on to the summary and pay-center screens. Repeated taps on one
 * button are spaced a second apart by slowTap and sleep. WeChat's pay result reaches
 * WXPayEntryActivity through the SDK's own message channel.
 */
package com.evrinix.zxautopart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evrinix.zxautopart.ui.common.HomeActivity;
import com.evrinix.zxautopart.ui.order.MyOrderListActivity;
import com.evrinix.zxautopart.ui.shopping.OrderListActivity;
import com.evrinix.zxautopart.ui.shopping.OrderPaySelectActivity;
import com.evrinix.zxautopart.ui.shopping.OrderPayCenterActivity;
import com.evrinix.zxautopart.wxapi.WXPayEntryActivity;
import com.zx.basecore.bean.GoodsShopData;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.annotation.Config;

import standin.gateway.Model;

/**
 * Confirming the cart's order, submitting it, the summary, the pay screen (the gateway answers
 * "unpaid") and WeChat's pay result. The Alipay result branch is not reachable: payConfirm never hands
 * out an order string.
 */
@Config(qualifiers = "w400dp-h2400dp")
public class CheckoutJobsTest extends AppTestCase {
    /**
     * Row texts for the order list: the filter is sold by 华东 and gets the coupon, and the oil is
     * the goods that offers gifts.
     */
    static final String FILTER = "博世空气滤清器 0986AF2461", GIFT_OIL = "壳牌喜力HX7 半合成机油 5W-40 4L";

    private OrderListActivity confirm() {
        // Waits for the seeded default address, which shows that name.
        return confirm("张建国");
    }

    /** From the start: sign in, cart tab, 去下单; the order page once it shows that (address) text. */
    private OrderListActivity confirm(String shown) {
        HomeActivity home = signIn();
        tab(home, "购物车");
        // The cart total of both sellers, ¥693.00, must show before the order button is tapped.
        waitUntil("cart", () -> screenText(home).contains("¥693.00"));
        settle();
        click(home, R.id.go_pay);
        OrderListActivity order = await(OrderListActivity.class);
        // Pass "去选择" when the user has no address, since the page then shows that text instead.
        waitUntil("address", () -> screenText(order).contains(shown));
        return order;
    }

    /** A tap a second after the last: the app takes quicker ones for double taps (DateUtil.isFastClick). */
    private static void slowTap(Activity a, int id) {
        sleep();
        click(a, id);
    }

    /**
     * An interrupt is turned into an AssertionError, so the test fails instead of carrying on
     * early.
     */
    private static void sleep() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The popup row holding a text. */
    private static View popupRow(String text) {
        // Climbs from the matched text view up to the child of the RecyclerView or ListView, so
        // callers get the whole row with its own checkbox and buttons.
        View v = find(popup(), text);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView || v.getParent() instanceof android.widget.ListView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static Model.Order newest() {
        // Orders are appended to the store, so the last entry is the one created most recently.
        return gateway.store().orders.get(gateway.store().orders.size() - 1);
    }

    /** Picks (or, when picked, drops) a coupon in the coupon popup of a seller's last row and confirms. */
    private static void coupon(OrderListActivity order, String rowText, String title) {
        sleep();
        // The wait before this uses the same one-second spacing as slowTap.
        row(view(order, R.id.exp_listView), rowText).findViewById(R.id.rl_coupon_selecter).performClick();
        waitUntil("coupons", () -> popup() != null && find(popup(), title) != null);
        // The checkbox toggles, so calling this twice with the same title first applies the coupon
        // and then removes it.
        popupRow(title).findViewById(R.id.popup_checkBox).performClick();
        idle();
        popup().findViewById(R.id.tv_popup_confirm).performClick();
        idle();
    }

    /** Submit; the first tap opens the pay modes: 宏达 (202) cash on delivery, 华东 (201) online. */
    private static void payModes(OrderListActivity order) {
        slowTap(order, R.id.rl_order_submit);
        waitUntil("pay modes", () -> popup() != null && screenText(order).contains("挂账"));
        popupRow("南京宏达汽车配件商行").findViewById(R.id.rl_pay2).performClick();
        popupRow("杭州华东汽配有限公司").findViewById(R.id.rl_pay1).performClick();
        popup().findViewById(R.id.tv_popup_confirm).performClick();
        idle();
    }

    @Test
    public void confirmingTheAddressPopupWithNoneTickedKeepsTheAddress() {
        OrderListActivity order = confirm();
        // Opens the address popup and taps the row of the address already in use before
        // confirming.
        click(order, R.id.ll_order_exist);
        waitUntil("addresses", () -> popup() != null && find(popup(), "张建国  13800000001") != null);
        popupRow("张建国  13800000001").performClick();
        popup().findViewById(R.id.tv_popup_confirm).performClick();
        idle();
        assertNull(popup());
        assertTrue(screenText(order).contains("文三路100号"));
    }

    @Test
    public void confirmShowsAddressGoodsAndTheTotalWithAndWithoutACoupon() {
        OrderListActivity order = confirm();
        String s = screenText(order);
        assertTrue(s.contains("浙江省杭州市西湖区文三路100号顺风汽修厂") && s.contains("13800000001"));
        assertTrue(s.contains(GIFT_OIL) && s.contains(FILTER) && s.contains("请选择优惠券"));
        waitUntil("total of both sellers", () -> screenText(order).contains("¥693.00"));
        coupon(order, FILTER, "华东汽配满300减20");
        // ¥693.00 less the 20 taken off by the coupon gives ¥673.00.
        waitUntil("total with the coupon", () -> screenText(order).contains("¥673.00"));
        assertTrue(screenText(order).contains("60.00"));
        // The same coupon picked again is dropped, and the total returns to ¥693.00.
        coupon(order, FILTER, "华东汽配满300减20");
        waitUntil("total without it", () -> screenText(order).contains("¥693.00"));
    }

    @Test
    public void submitCreatesAnOrderPerSellerAndTheSummarySplitsPayModes() {
        OrderListActivity order = confirm();
        coupon(order, FILTER, "华东汽配满300减20");
        sleep();
        // The oil's product text opens its gift popup.
        row(view(order, R.id.exp_listView), GIFT_OIL).findViewById(R.id.tv_product_content).performClick();
        waitUntil("gifts", () -> popup() != null && find(popup(), "机油滤清器扳手") != null);
        popupRow("机油滤清器扳手").findViewById(R.id.all_gift_checkBox).performClick();
        popup().findViewById(R.id.tv_popup_confirm).performClick();
        idle();
        assertTrue(screenText(order).contains("已满2个,已选择>>"));
        click(order, R.id.ll_order_exist);
        waitUntil("addresses", () -> popup() != null && find(popup(), "陈小峰  13900000011") != null);
        popupRow("陈小峰  13900000011").performClick();
        popup().findViewById(R.id.tv_popup_confirm).performClick();
        idle();
        assertTrue(screenText(order).contains("五常大道18号仓库"));
        // The invoice switch is flipped on the oil's row; both orders created below carry invoice
        // = true.
        row(view(order, R.id.exp_listView), GIFT_OIL).findViewById(R.id.switch_invoice).performClick();
        idle();
        payModes(order);
        // The summary line shows the two pay modes together and the coupon-reduced total.
        assertTrue(screenText(order).contains("货到付款+在线支付") && screenText(order).contains("¥673.00"));
        int orders = gateway.store().orders.size();
        slowTap(order, R.id.rl_order_submit);
        OrderPaySelectActivity summary = await(OrderPaySelectActivity.class);
        // One order per seller means two new orders. The later one is the online order, with
        // settleType 1.
        assertEquals(orders + 2, gateway.store().orders.size());
        Model.Order online = newest();
        assertEquals(1, online.settleType);
        for (Model.Order o : gateway.store().orders.subList(orders, orders + 2)) {
            // 1102 is the id of the second address, the one picked in the popup.
            assertEquals(1102L, (long) o.addressId);
            assertTrue(o.invoice);
        }
        // The online order's line has status 100 and the cash-on-delivery order's line has 200.
        // The gift, 601, ends up on the cash-on-delivery order.
        assertEquals(100, online.lines.get(0).status);
        assertEquals(200, gateway.store().orders.get(orders).lines.get(0).status);
        assertEquals(601L, (long) gateway.store().orders.get(orders).lines.get(0).giftId);
        // Only cart item 1303 remains after submitting.
        assertEquals(1303L, (long) user(CERTIFIED).cart.get(0).id);
        assertEquals(1, user(CERTIFIED).cart.size());
        String s = screenText(summary);
        // The two order amounts, ¥295.00 + ¥378.00, add up to the ¥673.00 total.
        assertTrue(s.contains("¥295.00") && s.contains("¥378.00") && s.contains("已提交未支付"));

        click(summary, R.id.rl_order_confirm);
        Intent pay = nextStarted();
        assertEquals(OrderPayCenterActivity.class.getName(), pay.getComponent().getClassName());
        // The pay center receives only the online order's id.
        assertArrayEquals(new long[]{online.id}, pay.getLongArrayExtra("extra_pos"));
    }

    @Test
    public void aRemarkTypedInARecycledRowGoesToItsOwnSeller() {
        OrderListActivity order = confirm();
        android.widget.ExpandableListView list = view(order, R.id.exp_listView);
        android.widget.ExpandableListAdapter adapter = list.getExpandableListAdapter();
        View row = row(list, FILTER);
        // Finds which group index, 0 or 1, belongs to the seller that does not sell the filter.
        int other = ((GoodsShopData) adapter.getGroup(0)).getName().equals("杭州华东汽配有限公司") ? 1 : 0;
        // scrolled: the row of 华东's filter now shows the other seller's last goods
        adapter.getChildView(other, adapter.getChildrenCount(other) - 1, true, row, list);
        ((android.widget.EditText) row.findViewById(R.id.et_order_remarks)).setText("周末送货");
        // The remark lands on the group the recycled row now shows, not the group it was first
        // created for.
        assertEquals("周末送货", ((GoodsShopData) adapter.getGroup(other)).getRemarks());
        assertNotEquals("周末送货", ((GoodsShopData) adapter.getGroup(1 - other)).getRemarks());
    }

    @Test
    public void submitIsRefusedWithoutAnAddress() {
        // Clearing the addresses before confirm leaves the page showing "去选择".
        user(CERTIFIED).addresses.clear();
        OrderListActivity order = confirm("去选择");
        payModes(order);
        slowTap(order, R.id.rl_order_submit);
        assertEquals("请选择收货地址", lastToast());
        // No screen is started after the refused submit.
        assertNull(nextStarted());
    }

    @Test
    public void payCenterShowsAmountAndToolsAndTheOrderStaysUnpaid() {
        passwordLogin(CERTIFIED, PASSWORD);
        Bundle b = new Bundle();
        b.putLongArray("extra_pos", new long[]{1603, 1604});
        OrderPayCenterActivity pay = launch(OrderPayCenterActivity.class,
                new Intent(app(), OrderPayCenterActivity.class).putExtras(b));
        // The ¥506.00 shown belongs to the two seeded orders 1603 and 1604.
        waitUntil("amount", () -> screenText(pay).contains("支付 ¥506.00"));
        assertTrue(screenText(pay).contains("微信支付") && screenText(pay).contains("支付宝支付"));
        click(pay, R.id.rl_zhifubao_pay);
        click(pay, R.id.rl_pay_confirm);
        // Choosing the second pay tool gets an answer message from the gateway. The order stays
        // unpaid (payStatus 0, status 100) and the screen stays open.
        waitUntil("answer", () -> screenText(pay).contains("测试环境不支持在线支付"));
        assertEquals(0, gateway.store().orderLine(1603L).payStatus);
        assertEquals(100, gateway.store().orderLine(1603L).status);
        assertFalse(pay.isFinishing());
    }

    /** The WeChat SDK's answer to the app, as WeChat sends it through the SDK's channel. */
    private WXPayEntryActivity weChatAnswers(int errCode) {
        // The response fields go into the bundle through toBundle, together with the token entry
        // the SDK's receiving side reads. The args address this app's WXPayEntryActivity.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle b = new Bundle();
        resp.toBundle(b);
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = b;
        // The SDK starts the target activity, and follow picks it up from the started screens.
        MMessageActV2.send(app(), args);
        return follow(WXPayEntryActivity.class);
    }

    @Test
    public void weChatResultSuccessOffersTheOrdersOtherwiseCloses() {
        Bundle b = new Bundle();
        b.putLongArray("extra_pos", new long[]{1603});
        OrderPayCenterActivity pay = launch(OrderPayCenterActivity.class,
                new Intent(app(), OrderPayCenterActivity.class).putExtras(b));
        WXPayEntryActivity ok = weChatAnswers(0);
        // errCode 0 finishes the pay center and keeps the entry screen open with its order-detail
        // link. Codes -2 and -1 close the entry screen straight away.
        assertTrue(pay.isFinishing());
        assertFalse(ok.isFinishing());
        click(ok, R.id.tv_pay_order_detail);
        follow(MyOrderListActivity.class);

        assertTrue(weChatAnswers(-2).isFinishing());
        assertTrue(weChatAnswers(-1).isFinishing());
    }
}
