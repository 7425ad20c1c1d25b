/*
 * Drives the signed-in home screen against the test gateway, checking the home tab's counts,
 * prices, carousels and shortcut grid, the tab bar, the refresh on resume and the update dialog.
 * Each test seeds or reads gateway.store(), signs in through home(), then acts on views and checks
 * the started intents, the store and the shown text. The update tests write the store's version
 * record with offerUpdate before home() is called, because they expect the dialog right after
 * sign-in with no further step. updateDialog picks that dialog out of all shown dialogs by its
 * confirm button.
 */
package com.evrinix.zxautopart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.evrinix.zxautopart.common.WebViewActivity;
import com.evrinix.zxautopart.ui.common.HomeActivity;
import com.evrinix.zxautopart.ui.index.EditServiceActivity;
import com.evrinix.zxautopart.ui.index.IndexFragment;
import com.evrinix.zxautopart.ui.index.SnapSpecialMannersActivity;
import com.evrinix.zxautopart.ui.me.FeedbackSelectActivity;
import com.evrinix.zxautopart.ui.me.MeFragment;
import com.evrinix.zxautopart.ui.order.OrderFragment;
import com.evrinix.zxautopart.ui.purchase.ProductDetailsActivity;
import com.evrinix.zxautopart.ui.purchase.PurchaseActivity;
import com.evrinix.zxautopart.ui.purchase.PurchaseFragment;
import com.evrinix.zxautopart.ui.shopping.ShoppingFragment;
import com.evrinix.zxautopart.ui.shopping.Utils.SoftwareService;
import com.zx.basecore.bean.PartGoodsData;
import com.zx.basecore.utils.SharedPreferencesUtils;
import com.zx.basecore.bean.Menu;
import com.zx.basecore.utils.banner.Banner;
import com.zx.basecore.utils.banner.adapter.BannerAdapter;
import com.zx.basecore.view.tabview.TabView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.gateway.Model;

/** The home tab, the app shell (tabs) and the update check. */
public class HomeJobsTest extends AppTestCase {

    /** Signs in (once the last test's stray requests are over) and waits for the home screen's replies. */
    private HomeActivity home(String phone) {
        settle();
        HomeActivity home = signIn(phone);
        settle();
        return home;
    }

    /**
     * The shown tab page is the fragment that is added, not hidden and tagged with a "TabView"
     * prefix. It returns null when none matches, so the tab test's instanceof checks fail instead
     * of throwing.
     */
    private static Fragment shownTab(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden() && f.getTag() != null && f.getTag().startsWith("TabView")) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void homeTabShowsGatewayDataAndOpensSlotsAndShortcuts() {
        HomeActivity home = home(CERTIFIED);
        String screen = screenText(home);
        // Only the first seven gateway menus are expected on the grid, and the flag checked absent
        // below is left off. The grid's eighth cell is the edit entry (see
        // shortcutGridEditedSavedAndShownOnHome). Passing m.flag as the message names the missing
        // shortcut.
        for (Model.Menu m : gateway.store().menus.subList(0, 7)) {
            assertTrue(m.flag, screen.contains(m.flag));
        }
        assertFalse(screen.contains("空调滤清器"));
        Model.User u = user(CERTIFIED);
        // Expected counts come from the same store data the gateway answers with, so they follow
        // any change to the seed data.
        assertEquals(String.valueOf(u.favorites.size()), text(home, R.id.tv_index_collection_count));
        assertEquals(String.valueOf(gateway.store().unusedCoupons(u)), text(home, R.id.tv_index_discount_count));
        assertEquals(String.valueOf(gateway.store().oftenBought(u).size()), text(home, R.id.tv_index_frequent_count));
        // flash sale: 14 of 100 sold; prices for a certified shop
        assertEquals("¥199.00", text(home, R.id.price_current_snap_one));
        assertEquals("14%", text(home, R.id.tv_progress_one));
        // ¥228.00 appears on the home screen but not in the flash-sale zone (see
        // promotionZonesListGoodsAndShowGifts), so it is checked by text rather than by view.
        assertTrue(screen.contains("¥228.00"));
        Banner carousel = view(home, R.id.banner);
        ViewPager2 pager = (ViewPager2) carousel.getChildAt(0);
        // getRealCount is the number of slides: 3 in the top carousel and 2 in the ad banner.
        // Pager positions are shifted by one, as the dialling test shows, where position 3 is the
        // third slide.
        assertEquals(3, ((BannerAdapter<?, ?>) pager.getAdapter()).getRealCount());
        Banner ads = view(home, R.id.banner_adv_content);
        assertEquals(2, ((BannerAdapter<?, ?>) ((ViewPager2) ads.getChildAt(0)).getAdapter()).getRealCount());

        view(home, R.id.layout_snap_one).performClick();
        Intent detail = nextStarted();
        assertEquals(ProductDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The product is passed as a serialized PartGoodsData under "extra_pos", and 1001 is the
        // flash-sale item.
        assertEquals("1001", String.valueOf(((PartGoodsData) detail.getSerializableExtra("extra_pos")).getId()));
        GridView grid = view(home, R.id.grid_service);
        // Cell 1 is the second shortcut. Its category value and titleIndex 2 must both arrive, and
        // a missing titleIndex would read as the default 0.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent purchase = nextStarted();
        assertEquals(PurchaseActivity.class.getName(), purchase.getComponent().getClassName());
        assertEquals("12", purchase.getStringExtra("goodCategoryValue"));
        assertEquals(2, purchase.getIntExtra("titleIndex", 0));
    }

    @Test
    public void uncertifiedShopSeesNoPrices() {
        HomeActivity home = home(IN_REVIEW);
        // A shop still in review gets a hint in place of the current price, an empty original
        // price and no "¥" anywhere on screen.
        assertEquals("认证维修店后查看价格", text(home, R.id.price_current_snap_one));
        assertEquals("", text(home, R.id.price_snap_one));
        assertFalse(screenText(home).contains("¥"));
        click(home, R.id.tv_special_more);
        // The special-offer zone reached from the home tab hides prices the same way.
        SnapSpecialMannersActivity zone = follow(SnapSpecialMannersActivity.class);
        settle();
        assertTrue(screenText(zone).contains("认证维修店查看"));
        assertFalse(screenText(zone).contains("¥"));
    }

    @Test
    public void shortcutGridEditedSavedAndShownOnHome() {
        HomeActivity home = home(CERTIFIED);
        GridView grid = view(home, R.id.grid_service);
        // Eight cells means seven shortcuts plus the edit entry at index 7.
        assertEquals(8, grid.getAdapter().getCount());
        grid.performItemClick(grid.getChildAt(7), 7, 7);
        Intent open = nextStarted();
        // The edit screen is opened for a result with request code 6, and receiveResult below
        // answers that same intent.
        assertEquals(6, shadowOf(home).getNextStartedActivityForResult().requestCode);
        // The edit screen is launched with the captured intent so it gets the extras the home
        // screen sent.
        EditServiceActivity edit = launch(EditServiceActivity.class, open);
        settle();
        assertEquals("7/11", text(edit, R.id.txt_edit_view));
        GridView chosen = view(edit, R.id.recyclerViewExist), all = view(edit, R.id.all_gridview);
        // Seven are already chosen, so adding the eleventh entry (index 10) is refused with a
        // toast. Removing the first chosen entry and then adding index 10 again leaves seven,
        // which the saved ids 2 to 7 plus 11 confirm.
        all.getChildAt(10).findViewById(R.id.img_edit_del).performClick();
        assertEquals("已经加满了,试试删掉一个", lastToast());
        chosen.getChildAt(0).findViewById(R.id.img_edit_del).performClick();
        idle();
        all.getChildAt(10).findViewById(R.id.img_edit_del).performClick();
        idle();
        assertEquals("7/11", text(edit, R.id.txt_edit_view));
        click(edit, R.id.txt_complete_view);
        settle();
        // The newly added entry is saved last, after the kept ones in their old order.
        assertEquals(Arrays.asList(2L, 3L, 4L, 5L, 6L, 7L, 11L), user(CERTIFIED).menus);
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        // back on the home screen: it resumes and the grid shows the saved set
        shadowOf(home).receiveResult(open, Activity.RESULT_OK, null);
        resume(home);
        settle();
        List<String> shown = new ArrayList<>();
        // The loop stops one short of the count to skip the trailing edit cell, which carries no
        // menu.
        for (int i = 0; i < grid.getAdapter().getCount() - 1; i++) {
            shown.add(((Menu.DataBean) grid.getAdapter().getItem(i)).getFlag());
        }
        // These are the flags for ids 2 to 7 and 11, in saved order.
        assertEquals(Arrays.asList("机油滤清器", "空气滤清器", "刹车片", "火花塞", "蓄电池", "雨刮片", "减震器"), shown);
    }

    @Test
    public void promotionZonesListGoodsAndShowGifts() {
        HomeActivity home = home(CERTIFIED);
        click(home, R.id.tv_snap_more);
        SnapSpecialMannersActivity snap = follow(SnapSpecialMannersActivity.class);
        settle();
        String list = screenText(snap);
        assertTrue(list.contains("限时抢购"));
        // The flash-sale list shows the item prices ¥199.00 and ¥158.00 but not the ¥228.00 seen
        // on the home tab.
        assertTrue(list, list.contains("¥199.00") && list.contains("¥158.00") && !list.contains("¥228.00"));
        view(snap, R.id.ly_special_product).performClick();
        Intent detail = nextStarted();
        assertEquals(ProductDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The zone's product row opens the same item 1001 as the home tab's flash-sale slot.
        assertEquals("1001", ((PartGoodsData) detail.getSerializableExtra("extra_pos")).getId());

        click(home, R.id.tv_manners_more);
        SnapSpecialMannersActivity gifts = follow(SnapSpecialMannersActivity.class);
        settle();
        assertTrue(screenText(gifts).contains("诚信专区"));
        // The limit link in the gift zone opens a popup, and the popup is checked by the names of
        // two gift items.
        click(gifts, R.id.tv_limit);
        settle();
        String popup = screenText(gifts);
        assertTrue(popup, popup.contains("机油滤清器扳手") && popup.contains("超细纤维洗车毛巾"));
    }

    @Test
    public void customerServiceNumberFromGatewayIsDialled() {
        // CALL_PHONE is granted up front so the taps below reach the dial intent.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The number is put in the store before sign-in. The app then keeps it in preferences
        // under "phone", which the next line checks.
        gateway.store().contactPhone = "400-600-7788";
        HomeActivity home = home(CERTIFIED);
        assertEquals("400-600-7788", SharedPreferencesUtils.getString(home, "phone", ""));
        click(home, R.id.img_public_send);
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-600-7788", dial.getDataString());

        // carousel links: the third banner dials, the second opens feedback
        Banner carousel = view(home, R.id.banner);
        // ViewPager2's first child is its RecyclerView. A page's holder exists only after
        // setCurrentItem and idle have laid that page out.
        RecyclerView pages = (RecyclerView) ((ViewPager2) carousel.getChildAt(0)).getChildAt(0);
        carousel.setCurrentItem(3);
        idle();
        pages.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals("tel:400-600-7788", nextStarted().getDataString());
        carousel.setCurrentItem(2);
        idle();
        pages.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(FeedbackSelectActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void erpTileOpensWebErp() {
        HomeActivity home = home(CERTIFIED);
        // The ERP tile opens a web page at a fixed resource address, not one under the gateway.
        click(home, R.id.rl_index_erp);
        WebViewActivity web = follow(WebViewActivity.class);
        assertTrue(screenText(web).contains("金扳手"));
        assertEquals("http://resource.autoparts.example/saas/index.html",
                shadowOf((android.webkit.WebView) view(web, R.id.wb_view)).getLastLoadedUrl());
    }

    @Test
    public void tabsSwitchBetweenTheFiveFragments() {
        HomeActivity home = home(CERTIFIED);
        // The index tab shows after sign-in. The loop visits the other four tabs and ends on the
        // home tab to prove that an already-built page comes back.
        assertTrue(shownTab(home) instanceof IndexFragment);
        Object[][] tabs = {{"采购", PurchaseFragment.class}, {"购物车", ShoppingFragment.class},
                {"订单", OrderFragment.class}, {"我的", MeFragment.class}, {"首页", IndexFragment.class}};
        for (Object[] t : tabs) {
            tab(home, (String) t[0]);
            settle();
            assertTrue((String) t[0], ((Class<?>) t[1]).isInstance(shownTab(home)));
        }
    }

    @Test
    public void resumeRefreshesUserAndCartBadge() {
        HomeActivity home = home(CERTIFIED);
        TabView bar = view(home, R.id.tabView);
        Model.User u = user(CERTIFIED);
        // The badge is the cart size. After one item is removed and the nickname changed in the
        // store, resume must reload both the badge and AppLoader's user.
        assertEquals(String.valueOf(u.cart.size()), bar.num.getText().toString());
        u.cart.remove(0);
        u.nickName = "张师傅2";
        resume(home);
        settle();
        assertEquals(String.valueOf(u.cart.size()), bar.num.getText().toString());
        assertEquals("张师傅2", AppLoader.getmUserInfo().getNickName());
    }

    // ---- update check ----

    private void offerUpdate(int code, int state, byte[] file) {
        // The version record is what the update check reads. The test with code 73 shows that
        // value offers nothing, while 74 and 75 do. The state values used are 12 (forced: cancel
        // is refused), 21 (confirm opens the address in a browser intent) and 22 (confirm
        // downloads and installs). updateUrl is relative, and the app prefixes the gateway
        // address. file holds the bytes served for the download and is null when none is served.
        Model.Version v = gateway.store().version;
        v.code = code;
        v.name = "1.0.2";
        v.updateState = state;
        v.updateMessage = "修复已知问题";
        v.updateUrl = "/app/download/zxautopart-" + code + ".apk";
        v.file = file;
    }

    private static boolean updateDialogShown(Activity a) {
        // The dialog is detected by its question text anywhere on screen.
        return screenText(a).contains("您有新的版本,是否更新?");
    }

    private static android.app.Dialog updateDialog() {
        // The first showing dialog that has a confirm button is taken. If none is found it throws
        // instead of returning null, so callers can chain findViewById.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.btn_sure) != null) {
                return d;
            }
        }
        throw new AssertionError("no update dialog");
    }

    @Test
    public void sameVersionOffersNoUpdate() {
        offerUpdate(73, 12, new byte[]{1});
        HomeActivity home = home(CERTIFIED);
        assertFalse(updateDialogShown(home));
    }

    @Test
    public void forcedUpdateCannotBeSkippedAndForeignFileIsRefused() {
        // These bytes are not a package and no archive info is registered for the download path.
        // The download is stored, but the app shows "下载失败" and starts no installer.
        byte[] file = "not a signed package".getBytes();
        offerUpdate(74, 12, file);
        HomeActivity home = home(CERTIFIED);
        assertTrue(updateDialogShown(home));
        assertTrue(screenText(home).contains("修复已知问题"));
        android.app.Dialog update = updateDialog();
        // On a forced update, cancel only shows a hint, and the dialog stays open.
        update.findViewById(R.id.btn_cancel).performClick();
        idle();
        assertTrue(screenText(home).contains("此版本不可跳过"));
        assertTrue(update.isShowing());

        update.findViewById(R.id.btn_sure).performClick();
        idle();
        // Confirm starts SoftwareService with the absolute address made from the gateway URL and
        // the relative path.
        Intent service = shadowOf(app()).getNextStartedService();
        assertEquals(SoftwareService.class.getName(), service.getComponent().getClassName());
        String url = gateway.url() + "/app/download/zxautopart-74.apk";
        assertEquals(url, service.getStringExtra("url"));
        waitUntil("download ends", () -> "下载失败".equals(lastToast()));
        // createDownFile(url) gives the path the service writes to, and the served bytes must be
        // there unchanged.
        assertTrue(Arrays.equals(file, read(SoftwareService.createDownFile(url))));
        assertNull("nothing handed to the installer", nextStarted());
    }

    @Test
    public void browserUpdateOpensItsAddress() {
        // State 21 needs no file. Confirm hands the full address to a view intent and closes the
        // dialog.
        offerUpdate(74, 21, null);
        HomeActivity home = home(CERTIFIED);
        updateDialog().findViewById(R.id.btn_sure).performClick();
        idle();
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(gateway.url() + "/app/download/zxautopart-74.apk", view.getDataString());
        assertFalse(updateDialogShown(home));
    }

    @Test
    public void optionalUpdateDownloadsAndInstallsSameSignerPackage() throws Exception {
        offerUpdate(75, 22, "package signed like the app".getBytes());
        String url = gateway.url() + "/app/download/zxautopart-75.apk";
        // One Signature is set both on the installed package and on the archive info registered
        // for the download path, with the same package name. This lets the signer check pass. It
        // must be registered before home(), because the download starts as soon as confirm is
        // tapped.
        Signature sig = new Signature(new byte[]{1, 2, 3, 4});
        PackageManager pm = app().getPackageManager();
        shadowOf(pm).getInternalMutablePackageInfo(app().getPackageName()).signatures = new Signature[]{sig};
        PackageInfo archive = new PackageInfo();
        archive.packageName = app().getPackageName();
        archive.signatures = new Signature[]{sig};
        shadowOf(pm).setPackageArchiveInfo(SoftwareService.createDownFile(url), archive);

        HomeActivity home = home(CERTIFIED);
        assertTrue(updateDialogShown(home));
        updateDialog().findViewById(R.id.btn_sure).performClick();
        // The download runs in the background, so the test waits for an activity start before
        // reading it.
        awaitNextStarted("installer started");
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent carries the APK MIME type and points at the downloaded file, named
        // from the update URL.
        assertTrue(install.getDataString().endsWith("zxautopart-75.apk"));
    }

    /**
     * IOException becomes an AssertionError carrying the cause, so the test fails with the reason
     * and callers need no throws clause.
     */
    private static byte[] read(String path) {
        try {
            return Files.readAllBytes(new File(path).toPath());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
