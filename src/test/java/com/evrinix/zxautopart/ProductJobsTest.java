/*
 * Exercises the product details screen against the gateway: what it shows for flash-sale and gift
 * promotions, toggling favourite, the quantity popup's bounds for add to cart and buy now, refusal
 * for a shop that is not certified, and the report form. Details are reached either from the 采购
 * goods list or by launching ProductDetailsActivity with a PartGoodsData holding only an id, as
 * the list passes one. Each test waits for the seller's name, then lets the other replies settle
 * before checking the screen and the gateway store.
 */
package com.evrinix.zxautopart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.evrinix.zxautopart.ui.common.HomeActivity;
import com.evrinix.zxautopart.ui.me.FeedbackAddActivity;
import com.evrinix.zxautopart.ui.me.FullImageActivity;
import com.evrinix.zxautopart.ui.purchase.ProductDetailsActivity;
import com.evrinix.zxautopart.ui.shopping.OrderListActivity;
import com.zx.basecore.bean.PartGoodsData;

import org.junit.Test;

import java.util.Date;

import standin.gateway.Model;

/** Product details, favourites, add to cart, buy now, report a problem. */
public class ProductJobsTest extends AppTestCase {

    /** HOME › 采购: the goods list once loaded. */
    private static ListView goodsList(HomeActivity home) {
        tap(home.getWindow().getDecorView(), "采购");
        ListView list = view(home, R.id.srv_purchase_list);
        // The list counts as loaded once its adapter holds all 16 goods, not when the first reply
        // shows some.
        waitUntil("goods", () -> list.getAdapter() != null && list.getAdapter().getCount() == 16);
        return list;
    }

    /** The details screen opened as the goods list opens it, once its detail reply has come. */
    private ProductDetailsActivity details(String id, String seller) {
        // Only the id is needed; the name is left empty, so everything shown comes from the
        // details reply.
        PartGoodsData g = new PartGoodsData();
        g.setId(id);
        g.setName("");
        ProductDetailsActivity d = launch(ProductDetailsActivity.class,
                new Intent(app(), ProductDetailsActivity.class).putExtra("extra_pos", g));
        waitUntil("details", () -> screenText(d).contains(seller));
        // The seller name comes with the first reply; settling lets the rest, such as the cart
        // badge, arrive before tests read them.
        settle();
        return d;
    }

    /** The hint dialog the app shows (ToastUtils.showSuccess), given time to close again. */
    private static void expectHint(Activity a, String text) {
        // Wrapping the text in newlines matches the hint only as a whole line, so a longer line
        // that contains it does not count.
        waitUntil("hint " + text, () -> ("\n" + screenText(a)).contains("\n" + text + "\n"));
        // Gives the dialog time to close, so the next expectHint cannot be met by this one.
        advance(1000);
    }

    @Test
    public void detailsFromGoodsListShowProductPromotionCouponAndModels() {
        for (Model.Promotion p : gateway.store().promotions) { // off a whole day, where the clock's h:m:s part is 0
            // Every promotion's end moves an hour later, which keeps the remaining days the regex
            // below accepts away from a day boundary.
            p.endTime = new Date(p.endTime.getTime() + 3600_000);
        }
        HomeActivity home = signIn();
        tap(goodsList(home), "美孚速霸2000 全合成机油 5W-30 4L");
        ProductDetailsActivity d = follow(ProductDetailsActivity.class);
        // (?s) lets .* run across the line breaks of the screen text.
        waitUntil("details", () -> screenText(d).contains("商品可用1张优惠券") && screenText(d).matches("(?s).*剩余时间:[67]天.*"));
        settle(); // the cart badge reads "0" until its own reply
        String shown = screenText(d);
        for (String s : new String[]{"¥239.00", "杭州华东汽配有限公司", "库存:86", "粘度:\n5W-30", "限时抢购",
                "限抢5个,1个装"}) {
            assertTrue(s + " in\n" + shown, shown.contains(s));
        }
        // goods_num here is the cart badge; the certified user starts with four cart lines.
        assertEquals("4", text(d, R.id.goods_num));
        String time = text(d, R.id.tv_product_time);
        // Two seconds of run time must change the countdown text.
        advance(2000);
        assertNotEquals("countdown runs", time, text(d, R.id.tv_product_time));

        click(d, R.id.tv_model_tab);
        // The model tab lists brands and their series one per line.
        assertTrue(screenText(d).contains("上汽大众\n朗逸\n帕萨特\n一汽-大众"));
        view(d, R.id.banner).findViewById(R.id.image).performClick();
        Intent full = nextStarted();
        assertEquals(FullImageActivity.class.getName(), full.getComponent().getClassName());
        // The banner's image tap opens the full-screen viewer with both pictures of the goods.
        assertEquals(2, full.getStringArrayListExtra("postList").size());
        launch(FullImageActivity.class, full);
    }

    @Test
    public void giftPromotionShowsPresents() {
        signIn();
        ProductDetailsActivity d = details("1002", "南京宏达汽车配件商行");
        waitUntil("gift promotion", () -> screenText(d).contains("满2个可赠"));
        click(d, R.id.rl_discount_item);
        waitUntil("gift popup", () -> screenText(d).contains("机油滤清器扳手\n") && screenText(d).contains("超细纤维洗车毛巾"));
    }

    @Test
    public void favouriteTogglesBothWaysAndListRowFollows() {
        HomeActivity home = signIn();
        ListView list = goodsList(home);
        // Scrolling to row 3 lays it out, so tap() can find the filter's name on screen.
        list.setSelection(3);
        idle();
        tap(list, "曼牌机油滤清器 W712/95");
        // The request is kept so the details' result can be delivered back to it below.
        Intent req = nextStarted();
        ProductDetailsActivity d = launch(ProductDetailsActivity.class, req);
        waitUntil("details", () -> screenText(d).contains("杭州华东汽配有限公司"));
        settle(); // the list item already carries the seller: let the details replies come
        Model.User user = user(CERTIFIED);
        // Starting from not favourite, each click toggles, and the store must agree after every
        // hint.
        for (boolean fav : new boolean[]{false, true, false}) {
            click(d, R.id.tv_product_collect);
            expectHint(d, fav ? "收藏成功" : "取消收藏成功");
            assertEquals(fav, gateway.store().isFavorite(user, 1004L));
        }
        click(d, R.id.img_public_back);
        // Delivers the details' result to the home screen as a return from it would, so list row 3
        // picks up the last state.
        shadowOf(home).receiveResult(req, shadowOf(d).getResultCode(), shadowOf(d).getResultIntent());
        assertFalse(((PartGoodsData) list.getAdapter().getItem(3)).isFavorites());
    }

    @Test
    public void addTwoToCartWithinQuantityBounds() {
        signIn();
        ProductDetailsActivity d = details("1010", "南京宏达汽车配件商行");
        waitUntil("badge", () -> "4".equals(text(d, R.id.goods_num)));
        click(d, R.id.tv_join_shopping);
        View p = shownPopup();
        EditText num = p.findViewById(R.id.goods_num);
        assertEquals("1", num.getText().toString());
        // Reducing at 1 leaves 1, and at a typed 0 leaves 0; confirming then refuses 0 and an
        // empty field with their own toasts.
        p.findViewById(R.id.reduce_goods_num).performClick();
        assertEquals("1", num.getText().toString());
        num.setText("0");
        p.findViewById(R.id.reduce_goods_num).performClick();
        assertEquals("0", num.getText().toString());
        p.findViewById(R.id.tv_popup_confirm).performClick();
        assertEquals("数量不能为0", lastToast());
        num.setText("");
        p.findViewById(R.id.tv_popup_confirm).performClick();
        assertEquals("请输入数量以购买", lastToast());
        num.setText("1");
        p.findViewById(R.id.increase_goods_Num).performClick();
        assertEquals("2", num.getText().toString());
        p.findViewById(R.id.tv_popup_confirm).performClick();
        expectHint(d, "加入购物车成功");
        waitUntil("badge", () -> "5".equals(text(d, R.id.goods_num)));
        // The new line sits at index 4, after the four seeded lines, matching the badge's rise
        // from 4 to 5.
        Model.CartLine line = user(CERTIFIED).cart.get(4);
        assertEquals(Long.valueOf(1010), line.goodsId);
        assertEquals(2, line.quantity);
    }

    @Test
    public void flashSaleQuantityCappedAtLimit() {
        signIn();
        ProductDetailsActivity d = details("1001", "杭州华东汽配有限公司");
        waitUntil("flash sale", () -> screenText(d).contains("限抢5个"));
        click(d, R.id.go_buy);
        View p = shownPopup();
        EditText num = p.findViewById(R.id.goods_num);
        // Typing 12 past the flash-sale limit of 5 is clamped to 5 with a toast, and increasing at
        // 5 is refused.
        num.setText("12");
        assertEquals("超出限购数5个", lastToast());
        assertEquals("5", num.getText().toString());
        p.findViewById(R.id.increase_goods_Num).performClick();
        assertEquals("达到限制数量", lastToast());
        assertEquals("5", num.getText().toString());
    }

    @Test
    public void buyNowOpensOrderListWithGoods() {
        signIn();
        ProductDetailsActivity d = details("1006", "杭州华东汽配有限公司");
        click(d, R.id.go_buy);
        View p = shownPopup();
        p.findViewById(R.id.increase_goods_Num).performClick();
        p.findViewById(R.id.tv_popup_confirm).performClick();
        // Buy now opens the order list with extra_type 1, holding the two chosen goods.
        assertEquals(1, awaitNextStarted("order list").getIntExtra("extra_type", 0));
        OrderListActivity order = follow(OrderListActivity.class);
        String shown = screenText(order);
        assertTrue(shown, shown.contains("博世空气滤清器 0986AF2461") && shown.contains("共2个"));
    }

    @Test
    public void uncertifiedShopSeesNoPriceAndIsRefused() {
        signIn(IN_REVIEW);
        ProductDetailsActivity d = details("1006", "杭州华东汽配有限公司");
        waitUntil("price hidden", () -> text(d, R.id.tv_product_price).equals("认证维修店后查看"));
        // Add to cart, buy now and favourite are each refused with the same hint and no quantity
        // popup.
        for (int id : new int[]{R.id.tv_join_shopping, R.id.go_buy, R.id.tv_product_collect}) {
            click(d, id);
            expectHint(d, "请先认证维修店");
            assertFalse("no quantity popup", screenText(d).contains("购买数量"));
        }
        Model.User user = user(IN_REVIEW);
        // Nothing reaches the store: no cart line and no favourite for this user.
        assertTrue(user.cart.isEmpty());
        assertFalse(gateway.store().isFavorite(user, 1006L));
    }

    @Test
    public void reportProblemOpensCorrectionFormForTheProduct() {
        signIn();
        ProductDetailsActivity d = details("1006", "杭州华东汽配有限公司");
        click(d, R.id.tv_product_baogao_collect);
        FeedbackAddActivity f = follow(FeedbackAddActivity.class);
        String shown = screenText(f);
        assertTrue(shown, shown.contains("商品信息纠错\n博世空气滤清器 0986AF2461\n杭州华东汽配有限公司"));
    }
}
