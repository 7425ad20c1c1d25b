/*
 * Drives the goods list, shown either in HOME's 采购 tab or in PurchaseActivity, through keyword
 * search and history tags, menu tabs and load-more, filter popups and their chips, and VIN entry.
 * The expected goods are checked through the list adapter's item names, not through the screen
 * text. Screens the app starts for a result are launched by hand from the intent nextStarted
 * returns, and their result is passed back with shadowOf(home).receiveResult. The gateway store is
 * seeded or broken before a screen loads, so its first request sees the change.
 */
package com.evrinix.zxautopart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrinix.zxautopart.ui.common.HomeActivity;
import com.evrinix.zxautopart.ui.common.SearchActivity;
import com.evrinix.zxautopart.ui.index.CaptureActivity;
import com.evrinix.zxautopart.ui.purchase.PurchaseActivity;
import com.zx.basecore.bean.PartGoodsData;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.gateway.Model;

/** Search with history, the goods list, vehicle / category / brand filters, VIN entry. */
public class GoodsJobsTest extends AppTestCase {

    /**
     * The two brake pads, in the order the list is expected to show them.
     */
    private static final List<String> BRAKE_PADS = Arrays.asList("博世刹车片 前片 0986AB1530", "布雷博刹车片 前片 P85137");

    /** HOME › 采购 with its menu tabs and first page (of this many goods) loaded. */
    private HomeActivity purchaseTab(int goods) {
        // The page size is checked by count: 16 with the seeded goods, and 20 once the load-more
        // test adds six.
        HomeActivity home = signIn();
        tap(home.getWindow().getDecorView(), "采购");
        waitUntil("menu tabs and goods", () -> screenText(home).contains("全部\n机油") && listed(home).size() == goods);
        return home;
    }

    /** Names of the goods the list shows (none while the no-data or retry view replaces it). */
    private static List<String> listed(Activity a) {
        ListView list = view(a, R.id.srv_purchase_list);
        List<String> names = new ArrayList<>();
        // The no-data and retry views replace the list by hiding it, so a hidden list counts as
        // empty.
        if (list.getVisibility() != View.VISIBLE) {
            return names;
        }
        ListAdapter ad = list.getAdapter();
        // Names come from the adapter, so rows scrolled off screen are counted as well.
        for (int i = 0; i < ad.getCount(); i++) {
            names.add(((PartGoodsData) ad.getItem(i)).getName());
        }
        return names;
    }

    private static void expectListed(Activity a, List<String> names) {
        try {
            waitUntil("goods " + names, () -> listed(a).equals(names));
        } catch (AssertionError e) {
            assertEquals(names, listed(a));
        }
    }

    /** Texts of the filter chips shown. */
    private static String chips(Activity a) {
        RecyclerView rv = view(a, R.id.rv_selecter_history);
        // The chip texts are read as one string and trimmed; a hidden chip list yields "".
        return rv.getVisibility() == View.VISIBLE ? shownText(rv).trim() : "";
    }

    private static void removeChip(Activity a, String text) {
        View label = find(view(a, R.id.rv_selecter_history), text);
        ((View) label.getParent()).findViewById(R.id.img_history_del).performClick();
        idle();
    }

    /** Taps an entry of the showing popup once its data shows it. */
    private static void pick(String text) {
        // Each popup level fills from a gateway reply, so the entry is awaited before it is
        // tapped.
        waitUntil(text + " in the popup", () -> find(shownPopup(), text) != null);
        tap(shownPopup(), text);
    }

    @Test
    public void keywordSearchAddsHistoryAndNarrowsList() {
        HomeActivity home = purchaseTab(16);
        click(home, R.id.img_send);
        // The search screen is started for a result, so it is launched from that very intent and
        // its answer can be handed back later.
        Intent req = nextStarted();
        SearchActivity search = launch(SearchActivity.class, req);
        waitUntil("history tags", () -> screenText(search).contains("刹车片\n机油"));

        EditText et = view(search, R.id.et_search);
        et.setText("博世");
        int before = gateway.answered();
        // The IME send action runs the search and records it in the history.
        et.onEditorAction(EditorInfo.IME_ACTION_SEND);
        awaitReplies(before, 1);
        // The newest search is at index 0 of the user's history.
        assertEquals("博世", user(CERTIFIED).searches.get(0).content);
        assertTrue(search.isFinishing());

        shadowOf(home).receiveResult(req, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        expectListed(home, Arrays.asList("博世空气滤清器 0986AF2461", "博世刹车片 前片 0986AB1530",
                "博世双铂金火花塞 FR7KPP33U+ 4支装", "博世风翼无骨雨刮片 对装 24/18寸"));
        assertEquals("博世", chips(home));
    }

    @Test
    public void historyTagOpensGoodsListAndClearEmptiesHistory() {
        HomeActivity home = signIn();
        click(home, R.id.rl_index_selected);
        SearchActivity search = follow(SearchActivity.class);
        View tags = view(search, R.id.tag_group);
        waitUntil("history tags", () -> screenText(search).contains("刹车片\n机油"));
        // Tapping a history tag opens PurchaseActivity directly, with the tag as its only chip.
        tap(tags, "刹车片");
        PurchaseActivity list = follow(PurchaseActivity.class);
        expectListed(list, BRAKE_PADS);
        assertEquals("刹车片", chips(list));

        // The search screen is still alive under the list, so its clear button can be used.
        click(search, R.id.delete_all_search);
        waitUntil("history cleared", () -> ((ViewGroup) tags).getChildCount() == 0);
        assertTrue(user(CERTIFIED).searches.isEmpty());
    }

    @Test
    public void categoryTabsNarrowAndLoadMoreAppendsNextPage() {
        // Six extra oils, all in category 11 from seller 201, bring the total to 22: a first page
        // of 20 and a second page of 2.
        for (int i = 1; i <= 6; i++) {
            Model.Goods g = new Model.Goods();
            g.id = 9000L + i;
            g.name = "长效机油 " + i;
            g.brandId = 4L;
            g.categoryId = 11L;
            g.sellerId = 201L;
            g.price = BigDecimal.TEN;
            g.universal = true;
            gateway.store().goods.add(g);
        }
        HomeActivity home = purchaseTab(20);
        ListView list = view(home, R.id.srv_purchase_list);
        // Selecting the last row, 19, puts the list at its bottom, so the upward drag that follows
        // can load the next page.
        list.setSelection(19);
        idle();
        View refresh = view(home, R.id.shop_smart);
        long t = SystemClock.uptimeMillis();
        // DOWN at y=600, MOVE to y=200, then UP, over 60 ms: an upward swipe on the refresh
        // layout.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, 200, 0));
        waitUntil("second page appended", () -> listed(home).size() == 22);
        // Index 21 is the last of the 22, the sixth added oil.
        assertEquals("长效机油 6", listed(home).get(21));

        tap(view(home, R.id.rv_parts), "刹车片");
        expectListed(home, BRAKE_PADS);
        tap(view(home, R.id.rv_parts), "全部");
        waitUntil("all goods again", () -> listed(home).size() == 20);
    }

    @Test
    public void vehicleFilterShowsOnlyFittingGoods() {
        HomeActivity home = purchaseTab(16);
        tap(view(home, R.id.ftb_filter), "车型");
        // Brand, series, year and model are picked level by level.
        pick("大众");
        pick("朗逸");
        pick("2019");
        pick("朗逸 2019款 1.5L 自动舒适版(舒适版)");
        expectListed(home, Arrays.asList("美孚速霸2000 全合成机油 5W-30 4L", "壳牌喜力HX7 半合成机油 5W-40 4L",
                "嘉实多极护 全合成机油 0W-20 4L", "曼牌机油滤清器 W712/95", "马勒机油滤清器 OC1196",
                "博世刹车片 前片 0986AB1530", "博世双铂金火花塞 FR7KPP33U+ 4支装", "瓦尔塔蓄电池 蓝标 60Ah",
                "萨克斯减震器 前 315 919"));
        assertEquals("朗逸 2019款 1.5L 自动舒适版(舒适版)", chips(home));
        assertEquals("dim overlay gone with the popup", View.GONE, view(home, R.id.purchase_meng).getVisibility());
    }

    @Test
    public void categoryAndBrandFiltersCombineAndRemovingChipWidens() {
        HomeActivity home = purchaseTab(16);
        tap(view(home, R.id.ftb_filter), "品类");
        pick("制动系统");
        pick("刹车片");
        expectListed(home, BRAKE_PADS);
        tap(view(home, R.id.ftb_filter), "品牌");
        waitUntil("brands", () -> find(shownPopup(), "布雷博") != null);
        // The brand popup lists only brands in the chosen category.
        assertFalse("brands narrowed to the category", screenText(home).contains("美孚"));
        pick("博世");
        expectListed(home, Arrays.asList("博世刹车片 前片 0986AB1530"));
        assertEquals("刹车片\n博世", chips(home));

        // Removing the brand chip keeps the category filter, so both pads return.
        removeChip(home, "博世");
        expectListed(home, BRAKE_PADS);
        assertEquals("刹车片", chips(home));
    }

    @Test
    public void brandOfSellerOrGoodsIdsJumpScopesTheList() {
        signIn();
        PurchaseActivity shop = launch(PurchaseActivity.class, new Intent(app(), PurchaseActivity.class)
                .putExtra("brandId", "1").putExtra("partyId", "201"));
        expectListed(shop, Arrays.asList("博世空气滤清器 0986AF2461", "博世刹车片 前片 0986AB1530",
                "博世双铂金火花塞 FR7KPP33U+ 4支装"));
        assertEquals(View.GONE, view(shop, R.id.rv_parts).getVisibility());
        PurchaseActivity ids = launch(PurchaseActivity.class, new Intent(app(), PurchaseActivity.class)
                .putExtra("goodIds", "1003,1010"));
        expectListed(ids, Arrays.asList("嘉实多极护 全合成机油 0W-20 4L", "天合刹车盘 前盘 DF6521"));
    }

    @Test
    public void emptyResultShowsNoDataAndServerFailureOffersRetry() {
        signIn();
        PurchaseActivity empty = launch(PurchaseActivity.class,
                new Intent(app(), PurchaseActivity.class).putExtra("goodSearchContent", "不存在的配件"));
        waitUntil("no-data view", () -> view(empty, R.id.rl_goods_not_data).getVisibility() == View.VISIBLE);
        assertTrue(listed(empty).isEmpty());

        gateway.store().goods.add(null); // the search then fails with code 500
        PurchaseActivity failed = launch(PurchaseActivity.class);
        waitUntil("retry view", () -> view(failed, R.id.rl_refresh_not_data).getVisibility() == View.VISIBLE);
        assertTrue(listed(failed).isEmpty());
        // Removing the null restores the goods, so the retry loads all 16.
        gateway.store().goods.remove(null);
        click(failed, R.id.tv_public_refresh);
        waitUntil("goods after retry", () -> listed(failed).size() == 16);
    }

    // ---- VIN ----

    private Intent scanRequest;

    /** 采购 › scan icon › the scanner (no camera on the host) › its manual VIN entry popup. */
    private CaptureActivity vinPopup(HomeActivity home) {
        // The scanner needs these permissions to open. With no camera on the host it stays open,
        // and its manual entry is used instead.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        click(home, R.id.img_scan);
        // Kept in a field so confirmVin can hand the scanner's result back under this request.
        scanRequest = nextStarted();
        CaptureActivity scan = launch(CaptureActivity.class, scanRequest);
        assertFalse("scanner stays open", scan.isFinishing());
        click(scan, R.id.img_input_vin);
        assertTrue(screenText(scan).contains("输入VIN码"));
        return scan;
    }

    private void confirmVin(HomeActivity home, CaptureActivity scan, String vin) {
        View p = shownPopup();
        ((EditText) p.findViewById(R.id.et_popup_edit)).setText(vin);
        p.findViewById(R.id.confirm).performClick();
        idle();
        assertTrue(scan.isFinishing());
        // The scanner's result code and intent are delivered to home as the answer to scanRequest.
        shadowOf(home).receiveResult(scanRequest, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
    }

    @Test
    public void typedVinShowsModelChipAndFittingGoods() {
        HomeActivity home = purchaseTab(16);
        CaptureActivity scan = vinPopup(home);
        confirmVin(home, scan, "LFMAPE2C3K0312345");
        assertEquals("LFMAPE2C3K0312345", shadowOf(scan).getResultIntent().getStringExtra("goodVinCode"));
        expectListed(home, Arrays.asList("美孚速霸2000 全合成机油 5W-30 4L", "壳牌喜力HX7 半合成机油 5W-40 4L",
                "嘉实多极护 全合成机油 0W-20 4L", "博世空气滤清器 0986AF2461", "天合刹车盘 前盘 DF6521",
                "电装点火线圈 90919-02258", "瓦尔塔蓄电池 蓝标 60Ah"));
        assertEquals("卡罗拉 2019款 1.2T S-CVT GL先锋版", chips(home));
    }

    @Test
    public void vinInputIsCappedAtSeventeenAndShortVinFindsNoVehicle() {
        HomeActivity home = purchaseTab(16);
        CaptureActivity scan = vinPopup(home);
        EditText et = shownPopup().findViewById(R.id.et_popup_edit);
        et.setText("LFMAPE2C3K0312345XYZ");
        // The 20-character text is cut to its first 17 characters.
        assertEquals("LFMAPE2C3K0312345", et.getText().toString());

        confirmVin(home, scan, "LFMAPE2C3K03"); // no check of the length: the gateway knows no such VIN
        waitUntil("toast", () -> "无法查到相关数据".equals(lastToast()));
        // With no vehicle found, no chip is added and all 16 goods stay listed.
        assertEquals("", chips(home));
        assertEquals(16, listed(home).size());
    }
}
