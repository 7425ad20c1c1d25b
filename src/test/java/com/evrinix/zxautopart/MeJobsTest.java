/*
 * Drives the me tab and the screens it opens (profile, settings, delivery addresses) against the
 * test gateway. Shown values are compared with the gateway's store, and the store's records are
 * checked after each save. meTab signs in and switches to the me tab. backTo brings a screen to
 * the front again after a child screen closes and lets its reloads land before checks. For
 * addresses, pickArea taps one level at a time in the area picker popup, always on its pager's
 * newest page.
 */
package com.evrinix.zxautopart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.evrinix.zxautopart.common.WebViewActivity;
import com.evrinix.zxautopart.ui.common.HomeActivity;
import com.evrinix.zxautopart.ui.common.SelectPictureActivity;
import com.evrinix.zxautopart.ui.me.AccountActivity;
import com.evrinix.zxautopart.ui.me.AttestationActivity;
import com.evrinix.zxautopart.ui.me.CollectionActivity;
import com.evrinix.zxautopart.ui.me.CouponActivity;
import com.evrinix.zxautopart.ui.me.EditAddressActivity;
import com.evrinix.zxautopart.ui.me.FeedbackSelectActivity;
import com.evrinix.zxautopart.ui.me.MyMessageActivity;
import com.evrinix.zxautopart.ui.me.OftenInventoryActivity;
import com.evrinix.zxautopart.ui.me.PersonalInfoActivity;
import com.evrinix.zxautopart.ui.me.PersonalInstailActivity;
import com.evrinix.zxautopart.ui.me.ReceiveAddressListActivity;
import com.zx.basecore.utils.banner.Banner;
import com.zx.basecore.utils.banner.adapter.BannerAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import standin.gateway.Model;

/** The me tab, profile, settings and delivery addresses. */
public class MeJobsTest extends AppTestCase {

    /** Signs in (waiting for the login's last reply to run) and opens the me tab. */
    private HomeActivity meTab(String phone) {
        // As on the home tab, the first settle lets earlier requests finish and the second lets
        // the tab's loads land.
        settle();
        HomeActivity home = signIn(phone);
        settle();
        tab(home, "我的");
        settle();
        return home;
    }

    /** The screen comes back to the front, its replies in. */
    private void backTo(Activity a) {
        resume(a);
        settle();
    }

    @Test
    public void mePageShowsUserPartyCountsAndOpensItsEntries() {
        HomeActivity home = meTab(CERTIFIED);
        Model.User u = user(CERTIFIED);
        assertEquals(u.nickName, text(home, R.id.tv_wode_name));
        assertEquals("杭州顺风汽修厂", text(home, R.id.tv_wode_company));
        assertEquals(String.valueOf(u.favorites.size()), text(home, R.id.tv_collect_count));
        assertEquals(String.valueOf(gateway.store().unusedCoupons(u)), text(home, R.id.tv_coupon_count));
        assertEquals(String.valueOf(gateway.store().oftenBought(u).size()), text(home, R.id.tv_often_count));
        Banner activity = view(home, R.id.me_adv_banner);
        // The me tab's banner holds one slide.
        assertEquals(1, ((BannerAdapter<?, ?>) ((ViewPager2) activity.getChildAt(0)).getAdapter()).getRealCount());

        // Each row pairs a view id with the screen it must open. The id's resource name is the
        // failure message when nothing starts.
        Object[][] entries = {{R.id.ll_wode_info, PersonalInfoActivity.class}, {R.id.img_wode_icon, PersonalInfoActivity.class},
                {R.id.ll_wode_personal_settings, PersonalInstailActivity.class},
                {R.id.ll_wode_address, ReceiveAddressListActivity.class}, {R.id.ll_my_coupon, CouponActivity.class},
                {R.id.ll_my_collection, CollectionActivity.class}, {R.id.ll_my_often, OftenInventoryActivity.class},
                {R.id.ll_wode_account, AccountActivity.class}, {R.id.ll_wode_opinion, FeedbackSelectActivity.class},
                {R.id.ll_wode_attestation, AttestationActivity.class}, {R.id.ll_me_erp, WebViewActivity.class},
                {R.id.xiaoxi_wodei_icon, MyMessageActivity.class}};
        for (Object[] e : entries) {
            click(home, (Integer) e[0]);
            Intent next = nextStarted();
            assertNotNull(home.getResources().getResourceEntryName((Integer) e[0]), next);
            assertEquals(((Class<?>) e[1]).getName(), next.getComponent().getClassName());
        }
        // The customer service tap dials the store's contactPhone, so CALL_PHONE is granted first.
        shadowOf(app()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        click(home, R.id.kefu_me);
        assertEquals("tel:" + gateway.store().contactPhone, nextStarted().getDataString());
    }

    @Test
    public void uncertifiedShopIsAskedToCertify() {
        HomeActivity home = meTab(IN_REVIEW);
        // A shop in review sees a prompt in place of the company name and a "去认证" link that opens
        // certification.
        assertEquals("您还没有认证维修店,现在", text(home, R.id.tv_wode_company));
        assertEquals("去认证", text(home, R.id.tv_wode_attestation));
        click(home, R.id.tv_wode_attestation);
        assertEquals(AttestationActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void nicknameAndAvatarSavedAndShownOnMePage() throws IOException {
        HomeActivity home = meTab(CERTIFIED);
        click(home, R.id.ll_wode_info);
        PersonalInfoActivity info = follow(PersonalInfoActivity.class);
        assertEquals("张师傅", text(info, R.id.et_personal_nickname));
        // The nickname is typed with a space and must be saved to the store unchanged.
        type(info, R.id.et_personal_nickname, "李 师傅");
        click(info, R.id.tv_public_send);
        settle();
        assertEquals("修改成功", lastToast());
        Model.User u = user(CERTIFIED);
        assertEquals("李 师傅", u.nickName);

        click(info, R.id.rl_personal_head);
        Intent pick = nextStarted();
        assertEquals(SelectPictureActivity.class.getName(), pick.getComponent().getClassName());
        // A 7-byte file starting with the PNG signature stands for the chosen photo. picked()
        // builds the picker's result from its path.
        File photo = new File(app().getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK,
                picked(photo.getPath()));
        settle();
        // The upload is stored as "/files/<id>", and the stored file must have all 7 bytes.
        assertTrue(u.headImgUrl, u.headImgUrl.startsWith("/files/"));
        Long file = Long.valueOf(u.headImgUrl.substring("/files/".length()));
        assertEquals(7, gateway.store().files.get(file).bytes.length);

        // Once the profile closes and the me tab resumes, both the new name and the new avatar
        // path must be shown. The app's avatar URL may have a prefix, so only its ending is
        // compared.
        info.finish();
        backTo(home);
        assertEquals("李 师傅", text(home, R.id.tv_wode_name));
        assertTrue(AppLoader.getmUserInfo().getHeadImgUrl().endsWith(u.headImgUrl));
    }

    @Test
    public void settingsShowVersionClearCacheAndOpenAboutUs() throws IOException {
        HomeActivity home = meTab(CERTIFIED);
        // 3 KB in the cache directory make the shown cache size non-zero before clearing.
        try (FileOutputStream out = new FileOutputStream(new File(app().getCacheDir(), "pictures.bin"))) {
            out.write(new byte[3 * 1024]);
        }
        click(home, R.id.ll_wode_personal_settings);
        PersonalInstailActivity settings = follow(PersonalInstailActivity.class);
        assertEquals("当前版本:1.0.1.73", text(settings, R.id.tv_version_info));
        assertFalse("0K".equals(text(settings, R.id.tv_cache_clear)));
        click(settings, R.id.rl_cache_clear);
        assertTrue(screenText(settings).contains("确定清理缓存吗？"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        idle();
        assertEquals("0K", text(settings, R.id.tv_cache_clear));
        // After the confirm button, the label reads "0K" and the cache directory is empty.
        assertEquals(0, app().getCacheDir().list().length);

        click(settings, R.id.setting_guanyu);
        settle();
        WebViewActivity about = follow(WebViewActivity.class);
        assertTrue(screenText(about).contains("关于我们"));
        // The about page loads "/pages/about" under the gateway address.
        assertEquals(gateway.url() + "/pages/about", shadowOf((android.webkit.WebView) view(about, R.id.wb_view)).getLastLoadedUrl());
    }

    // ---- addresses ----

    /** Taps the area with that name in the area picker's newest page, scrolling its letter groups into view. */
    private static void pickArea(String name) {
        // The last child of the picker's pager is the newest level. Its letter-group list is
        // searched by locate, which scrolls the name into view.
        ViewGroup pages = shownPopup().findViewById(R.id.tab_viewpager);
        RecyclerView groups = pages.getChildAt(pages.getChildCount() - 1).findViewById(R.id.rv_brand);
        View v = locate(groups, name);
        assertNotNull("area " + name, v);
        tap(v);
        settle();
    }

    private EditAddressActivity fill(EditAddressActivity edit, String name, String phone, String detail) {
        type(edit, R.id.et_add_name, name);
        type(edit, R.id.et_add_phone, phone);
        type(edit, R.id.et_add_details_address, detail);
        return edit;
    }

    @Test
    public void addressesAddedMadeDefaultAndDeleted() {
        HomeActivity home = meTab(CERTIFIED);
        click(home, R.id.ll_wode_address);
        ReceiveAddressListActivity list = follow(ReceiveAddressListActivity.class);
        settle();
        Model.User u = user(CERTIFIED);
        assertTrue(screenText(list).contains("文三路100号顺风汽修厂"));

        // add one through the area picker, level by level
        click(list, R.id.rl_add_address);
        // Name, phone and street are filled before the area is picked.
        EditAddressActivity edit = fill(follow(EditAddressActivity.class), "王五", "13700000001", "莫干山路1号");
        click(edit, R.id.et_add_address);
        settle();
        pickArea("浙江省");
        pickArea("杭州市");
        pickArea("上城区");
        // The area field joins the three picked levels with no separator.
        assertEquals("浙江省杭州市上城区", text(edit, R.id.et_add_address));
        click(edit, R.id.rl_add_save);
        settle();
        assertTrue(edit.isFinishing());
        // Two seeded addresses plus the new one at index 2. It gets the district's area code and
        // is not the default.
        assertEquals(3, u.addresses.size());
        Model.Address added = u.addresses.get(2);
        assertEquals("330102", added.areaCode);
        assertEquals("王五", added.receiveName);
        assertFalse(added.flag);

        // edit it into the default one
        backTo(list);
        assertTrue(screenText(list).contains("莫干山路1号"));
        View row = find(list.getWindow().getDecorView(), "莫干山路1号");
        ((View) row.getParent()).findViewById(R.id.tv_address_edit).performClick();
        edit = follow(EditAddressActivity.class);
        assertEquals("王五", text(edit, R.id.et_add_name));
        ((android.widget.Switch) view(edit, R.id.switch_address)).setChecked(true);
        click(edit, R.id.et_add_address); // two levels picked, then the picker closed unconfirmed
        settle();
        pickArea("浙江省");
        pickArea("杭州市");
        // Closing the picker unconfirmed after two levels must keep the earlier district code
        // 330102.
        shownPopup().findViewById(R.id.tv_popup_close).performClick();
        click(edit, R.id.rl_add_save);
        settle();
        // Saving with the switch on makes this address the only default.
        assertEquals(1, u.addresses.stream().filter(a -> a.flag).count());
        assertTrue(added.flag);
        assertEquals("330102", added.areaCode);

        // delete the first one
        backTo(list);
        // The row's parent holds the delete button of the seeded street address.
        row = find(list.getWindow().getDecorView(), "文三路100号顺风汽修厂");
        ((View) row.getParent()).findViewById(R.id.tv_address_del).performClick();
        settle();
        assertEquals("删除成功", lastToast());
        assertEquals(2, u.addresses.size());
        assertFalse(screenText(list).contains("文三路100号顺风汽修厂"));
    }

    @Test
    public void addressChecksRefuseMissingFields() {
        HomeActivity home = meTab(CERTIFIED);
        click(home, R.id.ll_wode_address);
        ReceiveAddressListActivity list = follow(ReceiveAddressListActivity.class);
        click(list, R.id.rl_add_address);
        EditAddressActivity edit = follow(EditAddressActivity.class);
        int before = gateway.received();
        // Each case fills all three text fields but never picks an area, so the third case reaches
        // the area check.
        String[][] cases = {{"", "13700000001", "收货人不能为空"}, {"王五", "", "手机号不能为空"}, {"王五", "13700000001", "请选择区域"}};
        for (String[] c : cases) {
            fill(edit, c[0], c[1], "莫干山路1号");
            click(edit, R.id.rl_add_save);
            assertEquals(c[2], lastToast());
        }
        // The request count is compared only after settle, so that any late request would have
        // arrived. An unchanged count shows every check ran before anything was sent.
        settle();
        assertEquals(before, gateway.received());
        assertEquals(2, user(CERTIFIED).addresses.size());
    }
}
