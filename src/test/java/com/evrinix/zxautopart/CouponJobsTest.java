package com.evrinix.zxautopart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrinix.zxautopart.ui.common.HomeActivity;
import com.evrinix.zxautopart.ui.me.CouponActivity;
import com.evrinix.zxautopart.ui.purchase.PurchaseActivity;

import org.junit.Test;

/** J53: my coupons from the 我的 tab, by tab and seller; the usage history; pull-to-refresh. */
public class CouponJobsTest extends AppTestCase {

    /** Taps the bottom tab with that label and the entry of the page it shows. */
    static void tapTab(HomeActivity home, String label) {
        View tab = find(home.getWindow().getDecorView(), label);
        ((View) tab.getParent().getParent()).performClick();
        idle();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** signIn(), waiting for the login's replies to run (the gateway counts a reply before the app reads it). */
    static HomeActivity signedIn(AppTestCase t) {
        t.passwordLogin(CERTIFIED, PASSWORD);
        waitUntil("home opened", () -> shadowOf(app()).peekNextStartedActivity() != null);
        return t.follow(HomeActivity.class);
    }

    private CouponActivity openCoupons() {
        HomeActivity home = signedIn(this);
        tapTab(home, "我的");
        click(home, R.id.ll_my_coupon);
        return follow(CouponActivity.class);
    }

    @Test
    public void couponsByTabAndSellerOpenTheirGoods() {
        CouponActivity coupons = openCoupons();
        waitUntil("both tabs counted", () -> screenText(coupons).contains("全部(3)")
                && screenText(coupons).contains("即将过期(1)"));
        String shown = screenText(coupons);
        assertTrue(shown, shown.contains("华东汽配满300减20") && shown.contains("博世品牌满500减50"));
        assertTrue(shown, shown.contains("粤通汽配满1000减80"));
        assertFalse("used coupon not listed", shown.contains("NGK火花塞立减15"));

        View row = ((View) find(coupons.getWindow().getDecorView(), "博世品牌满500减50").getParent());
        while (row.getId() != R.id.item_coupon_rl) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent goods = nextStarted();
        assertEquals(PurchaseActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1", goods.getStringExtra("brandId"));
        assertEquals("201", goods.getStringExtra("partyId"));
    }

    @Test
    public void historyShowsUsedAndExpired() {
        CouponActivity coupons = openCoupons();
        click(coupons, R.id.tv_public_send);
        Intent history = nextStarted();
        assertTrue(history.getBooleanExtra("type", false));
        CouponActivity used = launch(CouponActivity.class, history);
        waitUntil("history tabs counted", () -> screenText(used).contains("已使用(1)")
                && screenText(used).contains("已过期(1)"));
        assertEquals("使用记录", ((TextView) view(used, R.id.tv_public_title)).getText().toString());
        assertTrue(screenText(used).contains("NGK火花塞立减15"));
    }

    @Test
    public void pullDownReloadsTheCouponList() {
        CouponActivity coupons = openCoupons();
        waitUntil("list shown", () -> screenText(coupons).contains("全部(3)"));
        synchronized (gateway.store()) { // the expired coupon extended by its seller
            gateway.store().coupon(705L).endTime = new java.util.Date(System.currentTimeMillis() + 20 * 86400000L);
        }
        pullDown(view(coupons, R.id.snap_special_list));
        waitUntil("refreshed count", () -> screenText(coupons).contains("全部(4)"));
        assertTrue(screenText(coupons).contains("宏达汽配满200减10"));
    }

    /** A finger drag down the list, released past the refresh point. */
    private static void pullDown(View list) {
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 600; y += 30) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, 600, 0));
        idle();
    }
}
