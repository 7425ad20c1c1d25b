/*
 * Robolectric tests for the screens behind the 我的 tab: coupons, feedback, favourites, the message
 * centre and credit bills. Every test signs in through fromMe, taps one entry and picks up the
 * screen it starts. The test then drives that screen and checks three things: the visible text,
 * the intents it starts, and the data held in gateway.store(). Some tests first change seeded
 * records inside a block synchronized on the store, before any screen loads them. The private
 * helpers below are shared: shows compares the visible goods against a full list, drag builds
 * touch gestures for pull-to-refresh and paging, openDrawer steps the drawer's slide, and dayOf
 * finds calendar cells.
 */
package com.evrinix.zxautopart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evrinix.zxautopart.ui.common.HomeActivity;
import com.evrinix.zxautopart.ui.common.SelectPictureActivity;
import com.evrinix.zxautopart.ui.index.SnapSpecialMannersActivity;
import com.evrinix.zxautopart.ui.me.AccountActivity;
import com.evrinix.zxautopart.ui.me.CollectionActivity;
import com.evrinix.zxautopart.ui.me.ComponListActivity;
import com.evrinix.zxautopart.ui.me.CouponActivity;
import com.evrinix.zxautopart.ui.me.FeedbackAddActivity;
import com.evrinix.zxautopart.ui.me.FeedbackCompleteActivity;
import com.evrinix.zxautopart.ui.me.FeedbackSelectActivity;
import com.evrinix.zxautopart.ui.me.MessageListActivity;
import com.evrinix.zxautopart.ui.me.MyMessageActivity;
import com.evrinix.zxautopart.ui.me.SystemMessageActivity;
import com.evrinix.zxautopart.ui.order.OrderDetailsActivity;
import com.evrinix.zxautopart.ui.order.OrderFatherDetailsActivity;
import com.evrinix.zxautopart.ui.purchase.PurchaseActivity;
import com.evrinix.zxautopart.ui.shopping.OrderPayCenterActivity;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.zx.basecore.bean.OrderListBEntity;
import com.zx.basecore.utils.PopupWindowUtil;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import standin.gateway.Model;

/** From the 我的 tab: coupons, feedback, favourites, messages, credit bills. */
@Config(qualifiers = "h1600dp") // room for every row of the seeded lists
public class MeListsJobsTest extends AppTestCase {

    /** A signed-in certified user on the 我的 tab, with the entry of that id tapped. */
    private HomeActivity fromMe(int entry) {
        // Every path into these screens starts as the certified user who is already signed in, on
        // the 我的 tab.
        HomeActivity home = signIn();
        tap(home.getWindow().getDecorView(), "我的");
        // The entry's click only starts the next screen; callers take it with follow, typed to the
        // activity they expect.
        click(home, entry);
        return home;
    }

    private CouponActivity openCoupons() {
        fromMe(R.id.ll_my_coupon);
        // follow fails the test unless the started screen is a CouponActivity.
        return follow(CouponActivity.class);
    }

    /**
     * Checks the tab counts, the coupon names and the amounts, then checks where a brand coupon
     * leads.
     */
    @Test
    public void couponsByTabAndSellerOpenTheirGoods() {
        // Coupon 701 is given a denomination of 25000 before the list loads, so its amount is
        // shown in the short form checked below.
        synchronized (gateway.store()) { // a whole value of two and a half 万
            gateway.store().coupon(701L).denomination = new BigDecimal(25000);
        }
        CouponActivity coupons = openCoupons();
        // Both counts are tested in one condition, so the reads that follow run only after both
        // tabs have their totals: three coupons in all, one of them close to expiry.
        waitUntil("both tabs counted", () -> screenText(coupons).contains("全部(3)")
                && screenText(coupons).contains("即将过期(1)"));
        String shown = screenText(coupons);
        assertTrue(shown, shown.contains("华东汽配满300减20") && shown.contains("博世品牌满500减50"));
        // The worked case is 25000 / 10000 = 2.5, which is shown with a W suffix instead of the
        // full number.
        assertTrue(shown, shown.contains("2.5W"));
        assertTrue(shown, shown.contains("粤通汽配满1000减80"));
        // The used coupon belongs only to the history screen, which the next test checks.
        assertFalse("used coupon not listed", shown.contains("NGK火花塞立减15"));

        tap(coupons.getWindow().getDecorView(), "博世品牌满500减50");
        Intent goods = nextStarted();
        assertEquals(PurchaseActivity.class.getName(), goods.getComponent().getClassName());
        // Both ids travel as strings: brand 1 and seller party 201 are the filters for the goods
        // screen.
        assertEquals("1", goods.getStringExtra("brandId"));
        assertEquals("201", goods.getStringExtra("partyId"));
    }

    /**
     * The history screen is the same activity, opened with a boolean extra.
     */
    @Test
    public void historyShowsUsedAndExpired() {
        CouponActivity coupons = openCoupons();
        click(coupons, R.id.tv_public_send);
        // Under Robolectric a started intent is only recorded, so the test launches the history
        // screen from that intent itself.
        Intent history = nextStarted();
        assertTrue(history.getBooleanExtra("type", false));
        CouponActivity used = launch(CouponActivity.class, history);
        waitUntil("history tabs counted", () -> screenText(used).contains("已使用(1)")
                && screenText(used).contains("已过期(1)"));
        assertEquals("使用记录", text(used, R.id.tv_public_title));
        assertTrue(screenText(used).contains("NGK火花塞立减15"));
    }

    @Test
    public void pullDownReloadsTheCouponList() {
        CouponActivity coupons = openCoupons();
        waitUntil("list shown", () -> screenText(coupons).contains("全部(3)"));
        // Coupon 705 is expired in the seed. Its end is moved to 20 days ahead (20 × 86 400 000
        // ms), after the first load, so only a reload can bring it in.
        synchronized (gateway.store()) { // the expired coupon extended by its seller
            gateway.store().coupon(705L).endTime = new Date(System.currentTimeMillis() + 20 * 86400000L);
        }
        pullDown(view(coupons, R.id.snap_special_list));
        // With the extended coupon the all tab goes from 3 to 4.
        waitUntil("refreshed count", () -> screenText(coupons).contains("全部(4)"));
        assertTrue(screenText(coupons).contains("宏达汽配满200减10"));
    }

    /**
     * Sends a feedback of one type: first an empty submit that is refused, then a description and
     * one photo, after which the upload is checked in the store.
     */
    @Test
    public void sendFeedbackWithPhoto() throws Exception {
        fromMe(R.id.ll_wode_opinion);
        FeedbackSelectActivity select = follow(FeedbackSelectActivity.class);
        waitUntil("feedback types", () -> screenText(select).contains("物流问题"));
        tap(select.getWindow().getDecorView(), "物流问题");
        FeedbackAddActivity add = follow(FeedbackAddActivity.class);
        assertEquals("物流问题", text(add, R.id.tv_title_feedback));

        click(add, R.id.commit_feedback);
        // With no description the submit is refused with a toast, and the screen stays open.
        assertEquals("请填写问题描述", lastToast());
        type(add, R.id.edit_feedback, "快递三天未到");
        GridView photos = view(add, R.id.gridview_feedback);
        // A click on the first cell of the photo grid asks for a picture.
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        Intent pick = nextStarted();
        assertEquals(SelectPictureActivity.class.getName(), pick.getComponent().getClassName());
        // A real 8×8 JPEG at quality 90 is written to the cache dir, so the upload has bytes whose
        // length can be compared later.
        File photo = new File(app().getCacheDir(), "box.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The picker's result is handed straight to the feedback screen, as if a picture had been
        // chosen; idle then lets the screen act on it.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, picked(photo.getPath()));
        idle();

        click(add, R.id.commit_feedback);
        waitUntil("sent", () -> add.isFinishing());
        assertEquals("提交成功", lastToast());
        // Index 0 holds the seeded feedback, so the one just sent is expected at index 1.
        Model.Feedback sent = feedbacks().get(1);
        assertEquals(1372828995249922153L, (long) sent.tipId);
        assertTrue(sent.content, sent.content.contains("快递三天未到"));
        // The stored file id is cut out of the image URL: a URL containing /files/42 gives 42. An
        // empty imgs field gives null, and the check below then fails with imgs as its message.
        Long file = sent.imgs.isEmpty() ? null : Long.valueOf(sent.imgs.replaceAll(".*/files/(\\d+).*", "$1"));
        // The upload counts only if the stored file has exactly as many bytes as the JPEG written
        // above.
        assertTrue(sent.imgs, file != null && gateway.store().files.get(file).bytes.length == photo.length());
    }

    /**
     * The seeded feedback of the certified user is at index 0; the tests read it and append to it.
     */
    private List<Model.Feedback> feedbacks() {
        return user(CERTIFIED).feedbacks;
    }

    /**
     * Lists my feedback with its reply and photo, then adds a reply through the popup.
     */
    @Test
    public void myFeedbackListsRepliesAndTakesOne() {
        synchronized (gateway.store()) { // a photo on the seeded feedback
            // imgs is stored as a JSON array string holding one URL under the gateway, so the
            // photo grid below must have one item.
            feedbacks().get(0).imgs = "[\"" + gateway.url() + "/files/img/fb.png\"]";
        }
        fromMe(R.id.ll_wode_opinion);
        FeedbackSelectActivity select = follow(FeedbackSelectActivity.class);
        click(select, R.id.tv_public_send);
        FeedbackCompleteActivity mine = follow(FeedbackCompleteActivity.class);
        waitUntil("my feedback", () -> screenText(mine).contains("希望增加按VIN码批量查询配件的功能"));
        assertTrue(screenText(mine).contains("功能建议"));
        assertTrue(screenText(mine).contains("感谢您的建议,我们会尽快评估。"));
        assertEquals(1, ((GridView) view(mine, R.id.img_list_opinion)).getAdapter().getCount());

        tap(mine.getWindow().getDecorView(), "回复");
        // The reply popup is reached through the static field of PopupWindowUtil, not through the
        // activity's views.
        View popup = PopupWindowUtil.popupWindow.getContentView();
        ((EditText) popup.findViewById(R.id.et_popup_edit)).setText("期待上线");
        popup.findViewById(R.id.confirm).performClick();
        waitUntil("reply listed", () -> screenText(mine).contains("期待上线"));
        // The new reply must come after the existing record at index 0.
        assertEquals("期待上线", feedbacks().get(0).records.get(1).content);
    }

    private static final String OIL = "美孚速霸2000 全合成机油 5W-30 4L", FILTER = "曼牌机油滤清器 W712/95",
            PLUG = "NGK铱金火花塞 ILZKR7B11 4支装";
    /**
     * The full set of favourite names lets shows notice any favourite that is on screen but should
     * not be.
     */
    private static final String[] FAVS = {OIL, FILTER, PLUG};

    private CollectionActivity openFavourites() {
        fromMe(R.id.ll_my_collection);
        CollectionActivity fav = follow(CollectionActivity.class);
        // The plug is used as the sign that the list has loaded.
        waitUntil("favourites", () -> screenText(fav).contains(PLUG));
        return fav;
    }

    /** Waits for the screen to show these goods, and of all only these. */
    private static void shows(Activity a, String[] all, String... goods) {
        waitUntil(String.join(",", goods), () -> {
            String t = screenText(a);
            // The screen counts only when it shows exactly the given goods out of all. With all =
            // {OIL, FILTER, PLUG} and goods = {OIL}, a screen that still lists PLUG gives a count
            // of 2, not 1, so the wait goes on.
            return Arrays.stream(all).filter(t::contains).count() == goods.length && Arrays.stream(goods).allMatch(t::contains);
        });
    }

    /**
     * Each tab and the category filter narrow the favourites; the one that is left is then
     * removed.
     */
    @Test
    public void favouritesByTabAndCategoryAndCancelOne() {
        CollectionActivity fav = openFavourites();
        shows(fav, FAVS, OIL, FILTER, PLUG);
        // The promotion tab keeps only the oil, and the reduction tab keeps only the filter.
        click(fav, R.id.ll_collection_promotion);
        shows(fav, FAVS, OIL);
        click(fav, R.id.ll_collection_reduction);
        shows(fav, FAVS, FILTER);
        click(fav, R.id.ll_collection_all);
        shows(fav, FAVS, OIL, FILTER, PLUG);

        click(fav, R.id.tv_collection_category);
        waitUntil("categories", () -> popup() != null);
        // Choosing the spark plug category leaves only PLUG, so the delete below acts on that one
        // favourite.
        tap(popup(), "火花塞");
        shows(fav, FAVS, PLUG);

        click(fav, R.id.tv_collection_del);
        // The delete asks for confirmation in a dialog, and the store is changed only after its
        // sure button is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.dOrderSure).performClick();
        waitUntil("cancelled", () -> screenText(fav).contains("取消收藏成功"));
        assertFalse(screenText(fav).contains(PLUG));
        // Three favourites minus the plug leaves two, and goods 1011 is no longer a favourite in
        // the store.
        assertEquals(2, user(CERTIFIED).favorites.size());
        assertFalse(gateway.store().isFavorite(user(CERTIFIED), 1011L));
    }

    @Test
    public void aFavouriteTickedAloneGoesToTheCart() {
        CollectionActivity fav = openFavourites();
        View row = find(fav.getWindow().getDecorView(), FILTER);
        // Climbs from the name's text view up to the ancestor that holds the row's own checkbox,
        // since the text sits deeper in the row.
        while (row.findViewById(R.id.cb_collection_child) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.cb_collection_child).performClick();
        click(fav, R.id.tv_add_shopping);
        waitUntil("added", () -> screenText(fav).contains("加入购物车成功"));
        List<Model.CartLine> cart = user(CERTIFIED).cart;
        // Only goods 1004 was ticked, and it goes into the cart with quantity 1.
        assertTrue(cart.stream().anyMatch(l -> l.goodsId == 1004L && l.quantity == 1));
        // Goods 1001 must still be in the cart with quantity 1, so adding the ticked row must not
        // change it.
        assertTrue("the untouched favourite stays as it was", cart.stream().anyMatch(l -> l.goodsId == 1001L && l.quantity == 1));
    }

    @Test
    public void favouriteSellerToCartAndItsCoupons() {
        CollectionActivity fav = openFavourites();
        click(fav, R.id.tv_add_shopping);
        // A click with nothing ticked is refused with a toast, before any request.
        assertEquals("请选择商品", lastToast());
        View group = find(fav.getWindow().getDecorView(), "杭州华东汽配有限公司");
        ((View) group.getParent()).findViewById(R.id.cb_collection_group).performClick();
        click(fav, R.id.tv_add_shopping);
        waitUntil("added", () -> screenText(fav).contains("加入购物车成功"));
        List<Model.CartLine> cart = user(CERTIFIED).cart;
        assertTrue(cart.stream().anyMatch(l -> l.goodsId == 1004L && l.quantity == 1));
        // Goods 1011 belongs to the other seller, and its cart line must stay at quantity 1.
        assertTrue("the other seller's goods stay as they were",
                cart.stream().anyMatch(l -> l.goodsId == 1011L && l.quantity == 1));

        ((View) group.getParent()).findViewById(R.id.tv_collection_group_coupon).performClick();
        // The coupon list of a group shows only that seller's coupons, without the brand coupon
        // tied to other goods.
        waitUntil("seller's coupons", () -> screenText(fav).contains("华东汽配满300减20"));
        assertFalse("brand coupon of other goods", screenText(fav).contains("博世品牌满500减50"));
    }

    private MyMessageActivity openMessages() {
        fromMe(R.id.xiaoxi_wodei_icon);
        MyMessageActivity centre = follow(MyMessageActivity.class);
        // The shipping notice is the newest trade message, and its text on screen marks the centre
        // as loaded.
        waitUntil("latest per type", () -> screenText(centre).contains("您购买的博世双铂金火花塞已发货,请注意查收。"));
        return centre;
    }

    /**
     * Checks the unread marks per message type, then marks one type read by opening it, then all
     * at once.
     */
    @Test
    public void messageCentreUnreadDropsAfterReading() {
        MyMessageActivity centre = openMessages();
        String shown = screenText(centre);
        assertTrue(shown, shown.contains("美孚速霸2000 全合成机油限时抢购中,每人限购5件。"));
        assertTrue(shown, shown.contains("春节期间部分商家暂停发货,具体以商家通知为准。"));
        assertTrue(view(centre, R.id.view_wuliu_sign).isShown() && view(centre, R.id.view_cuxiao_sign).isShown()
                && view(centre, R.id.view_system_sign).isShown());

        click(centre, R.id.message_wuliu);
        // The trade mark goes away at once on click, before any request comes back.
        assertFalse(view(centre, R.id.view_wuliu_sign).isShown());
        assertEquals("trade_logistics", nextStarted().getStringExtra("type"));
        // Opening the trade list marks both trade messages read, ids 1703 and 1706.
        waitUntil("read", () -> user(CERTIFIED).readMessages.containsAll(Arrays.asList(1703L, 1706L)));

        // A fresh centre must fetch the unread state again: only the promotion and system marks
        // come back.
        MyMessageActivity again = launch(MyMessageActivity.class);
        waitUntil("unread again", () -> view(again, R.id.view_cuxiao_sign).isShown());
        assertFalse("read trade messages no longer unread", view(again, R.id.view_wuliu_sign).isShown());
        assertTrue(view(again, R.id.view_system_sign).isShown());
        click(again, R.id.tv_public_send);
        assertFalse(view(again, R.id.view_cuxiao_sign).isShown() || view(again, R.id.view_system_sign).isShown());
        // The read-all button leaves six message ids read in total.
        waitUntil("all read", () -> user(CERTIFIED).readMessages.size() == 6);
    }

    /**
     * Each message type opens its own list, and each message opens what it refers to.
     */
    @Test
    public void messagesOpenWhatTheyAreAbout() {
        MyMessageActivity centre = openMessages();
        click(centre, R.id.message_wuliu);
        MessageListActivity trade = follow(MessageListActivity.class);
        waitUntil("trade messages", () -> screenText(trade).contains("退货申请已提交"));
        tap(trade.getWindow().getDecorView(), "退货申请已提交");
        Intent order = nextStarted();
        assertEquals(OrderDetailsActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(1901L, order.getLongExtra("extra_id", 0));
        // A return message opens order 1901 with approve_no 1; the shipping message opens order
        // 1602 without that extra.
        assertEquals("a return opens as one", 1, order.getIntExtra("approve_no", 0));
        tap(trade.getWindow().getDecorView(), "订单已发货");
        order = nextStarted();
        assertEquals(1602L, order.getLongExtra("extra_id", 0));
        assertFalse(order.hasExtra("approve_no"));

        // The centre stays usable behind the screens it started, so the other types are opened
        // from it in turn.
        click(centre, R.id.message_cuxiao);
        ComponListActivity promos = follow(ComponListActivity.class);
        waitUntil("promotions", () -> screenText(promos).contains("蓄电池限时特价"));
        tap(promos.getWindow().getDecorView(), "美孚机油限时抢购");
        Intent goods = nextStarted();
        assertEquals(PurchaseActivity.class.getName(), goods.getComponent().getClassName());
        // A goods promotion passes its goods id as the string "1001", while the battery promotion
        // opens the snap-up screen at index 1.
        assertEquals("1001", goods.getStringExtra("goodIds"));
        tap(promos.getWindow().getDecorView(), "蓄电池限时特价");
        Intent snap = nextStarted();
        assertEquals(SnapSpecialMannersActivity.class.getName(), snap.getComponent().getClassName());
        assertEquals(1, snap.getIntExtra("index_hint", -1));

        click(centre, R.id.message_nof);
        SystemMessageActivity system = follow(SystemMessageActivity.class);
        waitUntil("system messages", () -> screenText(system).contains("春节期间部分商家暂停发货,具体以商家通知为准。"));
        assertTrue(screenText(system).contains("完成维修店认证后即可查看商品价格并下单。"));
    }

    private static final String COIL = "电装点火线圈 90919-02258", PADS = "布雷博刹车片 前片 P85137",
            CABIN = "马勒空调滤清器 活性炭 LAK1163", PAID_OIL = "嘉实多极护 全合成机油 0W-20 4L";

    /**
     * On the all tab only the three unpaid bills are listed, and the paid oil must not appear.
     */
    private AccountActivity openBills() {
        fromMe(R.id.ll_wode_account);
        AccountActivity bills = follow(AccountActivity.class);
        shows(bills, new String[]{COIL, PADS, CABIN, PAID_OIL}, COIL, PADS, CABIN);
        return bills;
    }

    /**
     * Filters bills by tab, pays one seller's bills, and opens a bill row.
     */
    @Test
    public void creditBillsByTabPayAndOpen() {
        AccountActivity bills = openBills();
        String[] all = {COIL, PADS, CABIN, PAID_OIL};
        // The bill screen reuses the favourites' tab ids: the first filtered tab shows only the
        // coil, the second only the paid oil.
        click(bills, R.id.ll_collection_promotion);
        shows(bills, all, COIL);
        click(bills, R.id.ll_collection_reduction);
        shows(bills, all, PAID_OIL);
        // The paid tab has nothing to pay, so the pay bar is hidden.
        assertFalse("nothing to pay", view(bills, R.id.ll_account_buttom).isShown());
        click(bills, R.id.ll_collection_all);
        shows(bills, all, COIL, PADS, CABIN);

        click(bills, R.id.go_pay);
        // Paying with nothing chosen is refused with a toast.
        assertEquals("选择要支付的单子", lastToast());
        ExpandableListView list = ((PullToRefreshExpandableListView) view(bills, R.id.exp_account_list)).getRefreshableView();
        ((View) find(list, "广州粤通汽配城").getParent()).findViewById(R.id.store_checkBox).performClick();
        BigDecimal total = BigDecimal.ZERO;
        for (long id : new long[]{1608, 1609, 1610}) {
            Model.OrderLine l = gateway.store().orderOfLine(id).lines.stream().filter(x -> x.id == id).findFirst().get();
            total = total.add(l.unitPriceReal.multiply(BigDecimal.valueOf(l.finalQuantity)).subtract(l.discountCoupon));
        }
        // setScale(2) pads to two decimals, which matches the shown text, and it would throw if
        // the sum had more decimals.
        assertEquals("¥" + total.setScale(2), text(bills, R.id.total_price));
        pullUp(view(bills, R.id.exp_account_list)); // the next page keeps the group chosen
        settle();
        assertEquals("¥" + total.setScale(2), text(bills, R.id.total_price));
        click(bills, R.id.go_pay);
        Intent pay = nextStarted();
        assertEquals(OrderPayCenterActivity.class.getName(), pay.getComponent().getClassName());
        // The ids are sorted first, so the check does not depend on the order in which the screen
        // passes them.
        long[] ids = pay.getLongArrayExtra("extra_pos");
        Arrays.sort(ids);
        assertArrayEquals(new long[]{1608, 1609, 1610}, ids);

        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent row = nextStarted();
        assertEquals(OrderFatherDetailsActivity.class.getName(), row.getComponent().getClassName());
        // A row click passes the whole bill entity, serialized under extra_pos, and the seller's
        // telephone number is read from it.
        assertEquals("020-38886666", ((OrderListBEntity) row.getSerializableExtra("extra_pos")).getTelephoneNumber());
    }

    @Test
    public void creditBillFilterBySellerAndDate() {
        // Order 1506 is moved to seller 201 and order 1507 is dated today, so the seller filter
        // and the date filter each pick different bills.
        synchronized (gateway.store()) { // the old bill from another seller, the new one from today
            gateway.store().order(1506L).sellerPartyId = 201L;
            gateway.store().order(1507L).createTime = new Date();
        }
        AccountActivity bills = openBills();
        String[] all = {COIL, PADS, CABIN};
        click(bills, R.id.tv_collection_category);
        openDrawer(bills);
        click(bills, R.id.rl_account_left_confirm);
        // Confirming with no seller ticked is refused with a toast.
        assertEquals("请选择要查询的商家", lastToast());
        ((View) find(view(bills, R.id.no_account_listView), "杭州华东汽配有限公司").getParent())
                .findViewById(R.id.store_checkBox).performClick();
        click(bills, R.id.rl_account_left_confirm);
        // The Hangzhou seller alone gives only the coil.
        shows(bills, all, COIL);

        click(bills, R.id.tv_collection_category);
        openDrawer(bills);
        ((View) find(view(bills, R.id.no_account_listView), "广州粤通汽配城").getParent())
                .findViewById(R.id.store_checkBox).performClick();
        click(bills, R.id.rl_account_start_time);
        View calendar = shownPopup();
        Calendar today = Calendar.getInstance();
        // Builds the calendar's month title for the current month: the year, 年, the month counted
        // from 1 (Calendar.MONTH counts from 0), then 月.
        String month = today.get(Calendar.YEAR) + "年" + (today.get(Calendar.MONTH) + 1) + "月";
        dayOf(calendar, month, 1).performClick();
        dayOf(calendar, month, today.get(Calendar.DAY_OF_MONTH)).performClick();
        // Locale.US keeps the digits ASCII whatever the default locale is. On the 15th of a month
        // the range reads yyyy-MM-01到yyyy-MM-15.
        String range = new SimpleDateFormat("yyyy-MM-", Locale.US).format(today.getTime());
        assertEquals(range + "01到" + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(today.getTime()),
                text(bills, R.id.tv_time_range));
        calendar.findViewById(R.id.rl_popup_confirm).performClick();
        click(bills, R.id.rl_account_left_confirm);
        // The Guangzhou seller with a range from the 1st to today gives the pads and the cabin
        // filter.
        shows(bills, all, PADS, CABIN);
    }

    /**
     * Checks which request the list sends after each change to the seller filter, and that
     * resuming goes back to the tab's paging.
     */
    @Test
    public void creditBillFilterFollowsTheSellersChosen() {
        synchronized (gateway.store()) { // a bill from a second seller
            gateway.store().order(1506L).sellerPartyId = 201L;
        }
        AccountActivity bills = openBills();
        String[] all = {COIL, PADS, CABIN};
        View list = view(bills, R.id.exp_account_list);
        click(bills, R.id.tv_collection_category);
        openDrawer(bills);
        click(bills, R.id.rl_account_left_confirm);
        assertEquals("请选择要查询的商家", lastToast());
        pullDown(list); // the refused filter left the tab's list in place
        settle();
        // The refused confirm kept the tab's source, so a pull asks for page 1 of the unpaid
        // bills.
        assertTrue(lastRequest(), lastRequest().contains("/need-paid?pageNum=1"));

        click(bills, R.id.rl_all_business);
        click(bills, R.id.rl_account_left_confirm);
        settle();
        // With all sellers chosen, the list comes from the query endpoint instead.
        assertTrue(lastRequest(), lastRequest().contains("/query"));
        shows(bills, all, COIL, PADS, CABIN);

        click(bills, R.id.tv_collection_category); // the sellers come again, both ticked: one is taken off
        settle();
        openDrawer(bills);
        ((View) find(view(bills, R.id.no_account_listView), "广州粤通汽配城").getParent())
                .findViewById(R.id.store_checkBox).performClick();
        click(bills, R.id.rl_account_left_confirm);
        // After the Guangzhou seller is unticked, only the Hangzhou coil is left.
        shows(bills, all, COIL);

        click(bills, R.id.tv_collection_category);
        openDrawer(bills);
        click(bills, R.id.rl_account_reset);
        settle();
        // After the reset the rows are drawn again unticked, and ticking only Guangzhou gives the
        // other two bills.
        advance(20); // the drawer's list lays out its unticked rows again
        ((View) find(view(bills, R.id.no_account_listView), "广州粤通汽配城").getParent())
                .findViewById(R.id.store_checkBox).performClick();
        click(bills, R.id.rl_account_left_confirm);
        shows(bills, all, PADS, CABIN);

        resume(bills); // back from another screen: the tab's list, and then its next page
        // Resuming brings back the full tab list, and paging it next asks for page 2 of the unpaid
        // bills.
        shows(bills, all, COIL, PADS, CABIN);
        pullUp(list);
        settle();
        assertTrue(lastRequest(), lastRequest().contains("/need-paid?pageNum=2"));
    }

    private static String lastRequest() {
        // get(size − 1) throws IndexOutOfBoundsException when the gateway has recorded no request.
        List<String> all = gateway.requests();
        return all.get(all.size() - 1);
    }

    /** Waits for the seller drawer to open (the list of sellers has come). */
    private static void openDrawer(Activity a) {
        DrawerLayout drawer = view(a, R.id.drawer_layout);
        waitUntil("drawer open", () -> {
            // Each poll moves the clock forward by 20 and calls computeScroll to step the drawer's
            // settle; without this the drawer never reaches the open state.
            advance(20);
            drawer.computeScroll(); // the slide runs frame by frame as the screen draws
            return drawer.isDrawerOpen(view(a, R.id.left_drawer));
        });
    }

    /** The day cell of that month in the calendar (the cells follow their month's title). */
    private static View dayOf(View calendar, String month, int day) {
        // The second child of the calendar list is the RecyclerView of cells. Only the children
        // laid out at the moment are scanned.
        RecyclerView days = (RecyclerView) ((ViewGroup) calendar.findViewById(R.id.calendarList)).getChildAt(1);
        boolean inMonth = false;
        for (int i = 0; i < days.getChildCount(); i++) {
            CharSequence t = ((TextView) days.getChildAt(i)).getText();
            // A text ending in 月 is a month title: it switches inMonth on only when it is the
            // wanted month. Any other cell keeps the current state, so a "1" under another month's
            // title is skipped.
            inMonth = t.toString().endsWith("月") ? month.contentEquals(t) : inMonth;
            if (inMonth && String.valueOf(day).contentEquals(t)) {
                return days.getChildAt(i);
            }
        }
        // Fails the test when the day is not among the laid-out cells under that month's title.
        throw new AssertionError("no day " + day + " of " + month);
    }

    /** A finger drag up a list that ends on screen. */
    private static void pullUp(View list) {
        // Dragging from 600 up to 10 pulls the list upward, which is the paging gesture.
        drag(list, 600, 10);
    }

    /** A finger drag down the list, released past the refresh point. */
    private static void pullDown(View list) {
        // Dragging from 10 down to 600 goes past the refresh point, which is the pull-to-refresh
        // gesture.
        drag(list, 10, 600);
    }

    /** A finger drag along the list from one height to another, moving 30 at a time. */
    private static void drag(View list, int fromY, int toY) {
        // All events share one down time, and each event time is t plus the distance moved, so the
        // finger moves 1 px per ms.
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        // The sign of the step follows the direction, so the same loop serves both drags.
        int step = toY > fromY ? 30 : -30;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int y = fromY; y != toY; ) {
            // The last step is clamped to toY, so the loop ends exactly there. From 10 to 600 the
            // moves are at 40, 70 … 580 and then 600, which is 20 moves.
            y = step > 0 ? Math.min(y + step, toY) : Math.max(y + step, toY);
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + Math.abs(y - fromY), MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The up event comes at t+700, 110 ms after the last move at t+590, and idle then lets the
        // refresh or load handlers run.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, toY, 0));
        idle();
    }
}
