/*
 * Sends JPush broadcasts to the running app, signed in before each test, and checks which screen
 * each notice opens and with which extras. push() builds the intent the push service would send: a
 * notification title plus an EXTRA JSON whose extras field is itself a JSON string holding title,
 * skipUrl and skipParam. A NOTIFICATION_OPENED push opens a screen chosen by skipUrl, taking ids
 * from skipParam; a MESSAGE_RECEIVED push opens nothing but makes the app reload the user.
 */
package com.evrinix.zxautopart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evrinix.zxautopart.ui.index.SnapSpecialMannersActivity;
import com.evrinix.zxautopart.ui.me.AttestationActivity;
import com.evrinix.zxautopart.ui.order.OrderDetailsActivity;
import com.evrinix.zxautopart.ui.purchase.PurchaseActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Push messages and notifications, delivered to jpush.MyReceiver as the push service does, in a running app. */
public class PushJobsTest extends AppTestCase {

    @Before
    public void runningApp() {
        signIn();
    }

    /** Broadcasts a push of that action as the push service would: its extras JSON carries the notice. */
    private static void push(String action, String title, String skipUrl, String skipParam) {
        Map<String, String> notice = new LinkedHashMap<>();
        notice.put("title", title);
        notice.put("skipUrl", skipUrl);
        notice.put("skipParam", skipParam);
        // The notice is encoded twice: first to JSON, then as a string value inside another JSON
        // object.
        String extra = new Gson().toJson(Collections.singletonMap("extras", new Gson().toJson(notice)));
        // The category is the app's package name, as the push service sets it for the receiver.
        app().sendBroadcast(new Intent("cn.jpush.android.intent." + action).addCategory(app().getPackageName())
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", title)
                .putExtra("cn.jpush.android.EXTRA", extra));
        // Lets the receiver run and start its screen before the test checks.
        idle();
    }

    private static void tapped(String title, String skipUrl, String skipParam) {
        // Drains the started-activity queue, so nextStarted after the push sees only what the
        // notice opened.
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // forget the screens the home screen opened
        }
        push("NOTIFICATION_OPENED", title, skipUrl, skipParam);
    }

    @Test
    public void orderNotificationOpensTheOrder() {
        tapped("订单已发货", "orderDetail", "{\"orderId\":1602}");
        OrderDetailsActivity order = follow(OrderDetailsActivity.class);
        assertEquals(1602L, order.getIntent().getLongExtra("extra_id", 0));
        // An orderDetail notice for an order line carries no approve_no, while the return id 1901
        // opens with approve_no 1.
        assertFalse(order.getIntent().hasExtra("approve_no"));
        awaitText(order, "博世双铂金火花塞 FR7KPP33U+ 4支装");

        tapped("退货申请已通过", "orderDetail", "{\"orderId\":1901}");
        Intent refund = nextStarted();
        assertEquals(1901L, refund.getLongExtra("extra_id", 0));
        assertEquals("a return opens as one", 1, refund.getIntExtra("approve_no", 0));
    }

    @Test
    public void goodsNotificationOpensThoseGoods() {
        tapped("机油限时抢购", "goodsList", "{\"goodsIds\":\"1001\"}");
        PurchaseActivity goods = follow(PurchaseActivity.class);
        // goodsIds from skipParam arrives as the goodIds extra, with no brandId set.
        assertEquals("1001", goods.getIntent().getStringExtra("goodIds"));
        assertNull(goods.getIntent().getStringExtra("brandId"));
        awaitText(goods, "美孚速霸2000 全合成机油 5W-30 4L");
    }

    @Test
    public void auditNotificationOpensCertificationAndMessageRefreshesTheUser() {
        tapped("认证通过", "authResult", "{}");
        AttestationActivity attest = follow(AttestationActivity.class);
        assertEquals(0, attest.getIntent().getIntExtra("index_hint", -1));

        // The nickname is changed under the store's lock, so no reply reads it half-set.
        synchronized (gateway.store()) {
            user(CERTIFIED).nickName = "张老板";
        }
        push("MESSAGE_RECEIVED", "认证通过", "authResult", "{}");
        // The refreshed user the app keeps must carry the nickname changed in the store.
        waitUntil("user refreshed", () -> "张老板".equals(AppLoader.getmUserInfo().getNickName()));
        assertNull("a message opens nothing", nextStarted());
    }

    @Test
    public void offerNotificationOpensItsOffers() {
        tapped("蓄电池特价", "activityPrice", "{}");
        SnapSpecialMannersActivity offers = follow(SnapSpecialMannersActivity.class);
        // activityPrice opens the offers screen on index_hint 1, where authResult used 0.
        assertEquals(1, offers.getIntent().getIntExtra("index_hint", -1));
        awaitText(offers, "特价专区");
        awaitText(offers, "瓦尔塔蓄电池 蓝标 60Ah");
    }

    @Test
    public void unknownOrBrokenNotificationOpensNothing() {
        // An unknown skipUrl and a missing one both start nothing, and the signed-in user is kept.
        tapped("新功能", "newFeature", "{}");
        assertNull(nextStarted());
        tapped("无类型", null, "{}");
        assertNull(nextStarted());
        assertTrue("the app keeps running", AppLoader.getmUserInfo() != null);
    }
}
