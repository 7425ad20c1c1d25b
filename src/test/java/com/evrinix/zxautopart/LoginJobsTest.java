/*
 * Drives the entry flows against the test gateway: the switch screen, SMS-code and password login,
 * the agreement pages, logout, token refusal and the server address screen. Login state is read
 * back through token(), where an empty string means signed out, and through AppLoader's area and
 * party data. mallTile and passwordForm chain the screens in order (switch screen, code login,
 * password form), and each test carries on from the screen they return. Counting
 * gateway.answered() before an action lets awaitReplies wait only for that action's replies.
 */
package com.evrinix.zxautopart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import com.evrinix.zxautopart.common.WebViewActivity;
import com.evrinix.zxautopart.ui.common.CodeActivity;
import com.evrinix.zxautopart.ui.common.CodeLoginActivity;
import com.evrinix.zxautopart.ui.common.HomeActivity;
import com.evrinix.zxautopart.ui.common.LoginActivity;
import com.evrinix.zxautopart.ui.index.LocationCityActivity;
import com.evrinix.zxautopart.ui.me.AttestationActivity;
import com.evrinix.zxautopart.ui.me.PersonalInstailActivity;
import com.evrinix.zxautopart.ui.me.UpUrlActivity;
import com.zx.basecore.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import standin.gateway.Model;

/** The switch tile, SMS and password login and their routing, agreement pages, logout, server URL. */
public class LoginJobsTest extends AppTestCase {

    private static String token() {
        // The empty default means no token has been stored.
        return SharedPreferencesUtils.getString(app(), "access_token", "");
    }

    /** Switch's mall tile with no token held: the code-login screen. */
    private CodeLoginActivity mallTile() {
        // The count is taken before launch, so awaitReplies waits for the switch screen's single
        // reply before the tile is tapped.
        int before = gateway.answered();
        SwitchActivity s = launch(SwitchActivity.class);
        awaitReplies(before, 1);
        click(s, R.id.rl_switch_get_shopping);
        return follow(CodeLoginActivity.class);
    }

    /** Code login's "账号密码登录", the form filled and sent. */
    private LoginActivity passwordForm(CodeLoginActivity codeLogin, String phone, String password, boolean remember) {
        click(codeLogin, R.id.tv_account_layout_login);
        LoginActivity login = follow(LoginActivity.class);
        ((CheckBox) view(login, R.id.cb_remember_login)).setChecked(remember);
        sendLogin(login, phone, password);
        return login;
    }

    @Test
    public void switchTileShowsMallTitleFromGateway() {
        String title = null;
        // The loop keeps overwriting title, so the last banner in the "商城名称" group is the expected
        // one.
        for (Model.Banner b : gateway.store().banners) {
            if (b.group.equals("商城名称")) {
                title = b.title;
            }
        }
        int before = gateway.answered();
        SwitchActivity s = launch(SwitchActivity.class);
        awaitReplies(before, 1);
        // The test polls until the label is longer than four characters, because the reply fills
        // it in asynchronously. It then expects "进入" followed by the title.
        waitUntil("title", () -> text(s, R.id.rl_shop_name).length() > 4);
        assertEquals("进入" + title, text(s, R.id.rl_shop_name));
    }

    @Test
    public void smsLoginOfSeededShopOpensHomeInItsArea() {
        CodeActivity code = askCode(mallTile(), CERTIFIED);
        enterCode(code, gateway.smsCode(CERTIFIED));
        await(HomeActivity.class);
        assertFalse(token().isEmpty());
        // Area 330100 belongs to the CERTIFIED shop, while IN_REVIEW gets 330200 with party status
        // 2 (see passwordLoginOpensHomeAndRemembersAccount).
        assertEquals("330100", AppLoader.getAreaData().getAreaCode());
        assertEquals("杭州顺风汽修厂", AppLoader.getmPartyData().getName());
    }

    @Test
    public void wrongSmsCodeIsRefusedWithGatewayMsg() {
        CodeActivity code = askCode(mallTile(), IN_REVIEW);
        int before = gateway.answered();
        // "0000" is not the code the gateway issued. The gateway's message becomes the toast, no
        // screen starts and no token is kept.
        enterCode(code, "0000");
        awaitReplies(before, 1);
        waitUntil("msg", () -> "验证码错误".equals(lastToast()));
        assertNull(nextStarted());
        assertTrue(token().isEmpty());
    }

    @Test
    public void passwordLoginOpensHomeAndRemembersAccount() {
        passwordForm(mallTile(), IN_REVIEW, PASSWORD, true);
        await(HomeActivity.class);
        assertEquals("330200", AppLoader.getAreaData().getAreaCode());
        assertEquals(2, AppLoader.getmPartyData().getStatus());
        // With remember ticked, a fresh login screen is prefilled with both phone and password and
        // keeps the box checked.
        LoginActivity again = launch(LoginActivity.class);
        assertEquals(IN_REVIEW, text(again, R.id.et_login));
        assertEquals(PASSWORD, text(again, R.id.et_password));
        assertTrue(((CheckBox) view(again, R.id.cb_remember_login)).isChecked());
    }

    @Test
    public void wrongPasswordShowsGatewayMsg() {
        passwordForm(mallTile(), CERTIFIED, "654321", false);
        waitUntil("msg", () -> "用户名或密码错误".equals(lastToast()));
        assertNull(nextStarted());
        assertTrue(token().isEmpty());
    }

    @Test
    public void userWithoutShopIsAskedToCertifyOnlyOnFirstLogin() {
        // A user without a shop is sent to certification with jump=true on the first login only.
        // The second login goes to the city picker, and the party data stays null.
        passwordLogin(NO_PARTY, PASSWORD);
        Intent first = nextStarted();
        assertEquals(AttestationActivity.class.getName(), first.getComponent().getClassName());
        assertTrue(first.getBooleanExtra("jump", false));
        passwordLogin(NO_PARTY, PASSWORD);
        LocationCityActivity city = await(LocationCityActivity.class);
        assertNull(AppLoader.getmPartyData());
        assertEquals("选择城市", text(city, R.id.tv_public_title));
    }

    @Test
    public void agreementAndPrivacyOpenWithTheirTitles() {
        CodeLoginActivity codeLogin = mallTile();
        // Agreement and privacy open the same web screen, told apart by their titles.
        click(codeLogin, R.id.tv_agree_hide);
        WebViewActivity agreement = follow(WebViewActivity.class);
        assertEquals("用户协议", text(agreement, R.id.tv_public_title));
        assertEquals("http://resource.shop.example/user/index.html",
                shadowOf((android.webkit.WebView) view(agreement, R.id.wb_view)).getLastLoadedUrl());
        click(codeLogin, R.id.tv_privacy_hide);
        WebViewActivity privacy = follow(WebViewActivity.class);
        assertEquals("隐私政策", text(privacy, R.id.tv_public_title));
    }

    /** From the 我的 tab to the settings page, and 退出登录 tapped there; the settings page. */
    private PersonalInstailActivity askToLogOut(HomeActivity home) {
        // tap finds the "我的" label inside the window's views and taps it.
        tap(home.getWindow().getDecorView(), "我的");
        click(home, R.id.ll_wode_personal_settings);
        PersonalInstailActivity settings = follow(PersonalInstailActivity.class);
        settle(); // no loading dialog of the settings page comes after the confirm dialog
        click(settings, R.id.rl_exit_login);
        return settings;
    }

    @Test
    public void logoutFromSettingsClearsTokenAndReturnsToCodeLogin() {
        HomeActivity home = signIn();
        PersonalInstailActivity settings = askToLogOut(home);
        assertTrue(screenText(settings).contains("您确定要退出账号吗？"));
        // The confirm dialog is the latest one, and its "退出帐号" button is found by text.
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出帐号");
        follow(CodeLoginActivity.class);
        assertTrue(token().isEmpty());
        // Logout finishes both the settings page and home, and opens code login.
        assertTrue(settings.isFinishing() && home.isFinishing());
    }

    @Test
    public void theLogoutQuestionOutlivesARotation() {
        PersonalInstailActivity settings = askToLogOut(signIn());
        // Only the controller that holds the settings page is recreated, as a rotation would do.
        // The confirm dialog must be shown again afterwards.
        for (ActivityController<?> c : controllers) {
            if (c.get() == settings) {
                c.recreate();
            }
        }
        idle();
        android.app.Dialog asked = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(asked.isShowing() && shownText(asked.getWindow().getDecorView()).contains("您确定要退出账号吗？"));
    }

    @Test
    public void refusedTokenShowsReloginHintAndOpensCodeLoginOnce() {
        passwordLogin(CERTIFIED, PASSWORD);
        nextStarted();
        // After the reset, every request made with the old token is refused.
        gateway.reset(); // the gateway forgets the token the app holds
        int before = gateway.answered();
        AttestationActivity att = launch(AttestationActivity.class);
        awaitReplies(before, 2); // party and OCR keys: both refused
        waitUntil("hint", () -> screenText(att).contains("当前登录已失效，请重新登录"));
        follow(CodeLoginActivity.class);
        runFor(500); // the other refusal
        // The second refusal must not open code login again or start anything else.
        assertNull("login opened once", nextStarted());
        assertTrue(token().isEmpty());
        assertTrue(att.isFinishing());
    }

    @Test
    public void logoOpensServerUrlScreenThatRefusesTrailingSlash() {
        CodeLoginActivity codeLogin = mallTile();
        click(codeLogin, R.id.tv_account_layout_login);
        LoginActivity login = follow(LoginActivity.class);
        click(login, R.id.img_logoimg);
        UpUrlActivity upUrl = follow(UpUrlActivity.class);
        String mine = gateway.url();
        // An address ending in "/" is refused with a toast, and the saved "set_url" stays the
        // previous one.
        type(upUrl, R.id.et_url, "http://localhost:" + gateway.port() + "/");
        click(upUrl, R.id.rl_queding);
        assertEquals("最后一位不需要'/'", lastToast());
        assertEquals(mine, SharedPreferencesUtils.getString(app(), "set_url", ""));
        type(upUrl, R.id.et_url, "http://localhost:" + gateway.port());
        click(upUrl, R.id.rl_queding);
        assertEquals("修改成功", lastToast());
        assertEquals("http://localhost:" + gateway.port(), SharedPreferencesUtils.getString(app(), "set_url", ""));
        // the next login goes to the saved address
        passwordLogin(CERTIFIED, PASSWORD);
        // The next login takes its host from the saved address.
        assertEquals("http://localhost:" + gateway.port(), com.zx.webcode.var.DefineUrl.host);
        await(HomeActivity.class);
    }
}
