/*
 * Exercises the home screen's cart tab against the gateway, checking both the redrawn screen and
 * the gateway's stored cart lines. Each test signs in as the certified user, opens the tab once
 * the lines and the ¥693.00 total show, then acts on rows or footer controls. Rows are located by
 * the goods name inside the expandable list and widened to their enclosing swipe row, so the
 * per-row buttons of that goods can be clicked. The checkout tests turn the store's
 * multiOrderHeader flag off to see several sellers refused.
 */
package com.evrinix.zxautopart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.evrinix.zxautopart.ui.common.HomeActivity;
import com.evrinix.zxautopart.ui.shopping.OrderListActivity;
import com.zx.basecore.view.tabview.TabView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.gateway.Model;

/** The cart tab against the gateway (seed: 4 lines of two sellers, 3 selected, ¥693.00). */
@Config(qualifiers = "w400dp-h2400dp")
public class CartJobsTest extends AppTestCase {
    /**
     * These must equal the goods names exactly, since rows are found by equal text in goods_name.
     */
    static final String FILTER = "博世空气滤清器 0986AF2461", OIL = "美孚速霸2000 全合成机油 5W-30 4L",
            PLUG = "NGK铱金火花塞 ILZKR7B11 4支装", GIFT_OIL = "壳牌喜力HX7 半合成机油 5W-40 4L";

    /** Signs in and opens the cart tab once its list and total are shown. */
    private HomeActivity cart() {
        HomeActivity home = signIn();
        tab(home, "购物车");
        // Both the total and a goods name are waited for, so later reads see the full list and
        // total.
        waitUntil("cart", () -> screenText(home).contains("¥693.00") && screenText(home).contains(OIL));
        return home;
    }

    /** The cart row of that goods. */
    private static View row(HomeActivity home, String goods) {
        // Walks up from the matching name to its shop_swipe row, so ids found from it belong to
        // that goods only.
        return ancestor(find(view(home, R.id.exp_listView), R.id.goods_name, goods), R.id.shop_swipe);
    }

    private static void tapIn(HomeActivity home, String goods, int id) {
        row(home, goods).findViewById(id).performClick();
        idle();
    }

    /**
     * Reads the gateway's stored line, so the test sees what the app sent; null when no line has
     * that id.
     */
    private static Model.CartLine line(long id) {
        for (Model.CartLine l : user(CERTIFIED).cart) {
            if (l.id == id) {
                return l;
            }
        }
        return null;
    }

    @Test
    public void cartShowsSellerGroupsTotalAndPromotionAndReducedLists() {
        HomeActivity home = cart();
        String s = screenText(home);
        assertTrue(s.contains("杭州华东汽配有限公司") && s.contains("南京宏达汽车配件商行"));
        assertTrue(s.contains(FILTER) && s.contains(PLUG) && s.contains(GIFT_OIL));
        assertTrue(s.contains("去下单(3)"));
        // The tab badge counts all four lines, not only the three selected.
        waitUntil("badge", () -> "4".contentEquals(((TabView) view(home, R.id.tabView)).num.getText()));

        click(home, R.id.tv_promotion_shopping);
        // Each filter wait checks a goods that must disappear and one that must remain, so a
        // half-redrawn list does not pass.
        waitUntil("promotion list", () -> !screenText(home).contains(FILTER) && screenText(home).contains(OIL));
        s = screenText(home);
        assertTrue(s.contains(OIL) && s.contains(GIFT_OIL) && !s.contains(PLUG));

        click(home, R.id.tv_markdown_shopping);
        waitUntil("reduced list", () -> screenText(home).contains(PLUG) && !screenText(home).contains(OIL));
    }

    @Test
    public void quantityAndSelectionChangeTheTotal() {
        HomeActivity home = cart();
        tapIn(home, FILTER, R.id.increase_goods_Num);
        // One more filter raises 693.00 to 751.00, so a filter costs 58.00; unselecting both
        // filters then drops the total by 116.00 to 577.00.
        awaitText(home, "¥751.00");
        assertEquals(3, line(1301).quantity);

        tapIn(home, FILTER, R.id.reduce_goodsNum);
        awaitText(home, "¥693.00");
        assertEquals(2, line(1301).quantity);

        tapIn(home, FILTER, R.id.single_checkBox);
        awaitText(home, "¥577.00");
        assertFalse(line(1301).selected);
        assertTrue(screenText(home).contains("去下单(2)"));
    }

    @Test
    public void selectAllAndPromotionSwitchChangeTheTotal() {
        HomeActivity home = cart();
        click(home, R.id.all_checkBox);
        // Selecting all adds the fourth line: 953.00 - 693.00 = 260.00.
        awaitText(home, "¥953.00");
        for (Model.CartLine l : user(CERTIFIED).cart) {
            assertTrue(l.selected);
        }

        tapIn(home, OIL, R.id.switch_is_join);
        // Turning the oil line's promotion off raises the total by 40.00, to 993.00.
        awaitText(home, "¥993.00");
        assertFalse(line(1302).usePromotion);
    }

    @Test
    public void editModeDeletesSelectedLinesAfterConfirmAndSavesFavourites() {
        HomeActivity home = cart();
        // txt_public_view switches to edit mode, where collect and delete act on the selected
        // lines; favourites must reach five.
        click(home, R.id.txt_public_view);
        click(home, R.id.collect_goods);
        waitUntil("favourites", () -> user(CERTIFIED).favorites.size() == 5);
        settle(); // the reply's own hint comes before the delete dialog

        click(home, R.id.del_goods);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(screenText(home).contains("确认要删除该商品吗?"));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil("deleted", () -> !screenText(home).contains(OIL));
        assertEquals(1, user(CERTIFIED).cart.size());
        assertEquals(1303L, (long) user(CERTIFIED).cart.get(0).id);
        assertTrue(screenText(home).contains(PLUG));
    }

    @Test
    public void sellerCouponsAndItemGiftsOpenInPopups() {
        HomeActivity home = cart();
        View group = find(view(home, R.id.exp_listView), R.id.store_name, "南京宏达汽车配件商行");
        ((View) group.getParent()).findViewById(R.id.tv_preferential).performClick();
        awaitText(home, "NGK火花塞立减15");

        tapIn(home, GIFT_OIL, R.id.tv_pro_content);
        awaitText(home, "满2个");
    }

    @Test
    public void checkoutOfSeveralSellersOpensOrderConfirmationWhenTheGatewayAllowsIt() {
        HomeActivity home = cart();
        click(home, R.id.all_checkBox);
        awaitText(home, "¥953.00");
        click(home, R.id.go_pay);
        awaitNextStarted("order page");
        Intent next = nextStarted();
        assertEquals(OrderListActivity.class.getName(), next.getComponent().getClassName());
        // With both sellers selected and multi-seller orders allowed, checkout starts
        // OrderListActivity with extra_type 2.
        assertEquals(2, next.getIntExtra("extra_type", 0));
    }

    @Test
    public void emptySelectionCannotCheckOut() {
        HomeActivity home = cart();
        click(home, R.id.all_checkBox);
        awaitText(home, "¥953.00");
        click(home, R.id.all_checkBox);
        awaitText(home, "¥0.00");
        // Settling before counting keeps earlier replies out of the comparison, so an empty
        // selection is shown to send no request.
        settle();
        int before = gateway.received();
        click(home, R.id.go_pay);
        settle();
        assertEquals(before, gateway.received());
        assertNull(nextStarted());
    }

    @Test
    public void aPartlyChosenSecondSellerIsRefusedToo() {
        // The default selection already spans both sellers, so it is refused with the toast and no
        // screen starts.
        gateway.store().multiOrderHeader = false;
        HomeActivity home = cart();
        settle();
        click(home, R.id.go_pay);
        assertEquals("暂不支持多商户下单", lastToast());
        assertNull(nextStarted());
    }

    @Test
    public void severalSellersAreRefusedUnlessTheGatewayAllowsThem() {
        gateway.store().multiOrderHeader = false;
        HomeActivity home = cart();
        click(home, R.id.all_checkBox);
        awaitText(home, "¥953.00");
        click(home, R.id.go_pay);
        assertEquals("暂不支持多商户下单", lastToast());
        assertNull(nextStarted());
    }
}
