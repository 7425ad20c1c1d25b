package com.evrinix.zxautopart;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.evrinix.erplibrary.webcode.ErpUrl;
import com.evrinix.zxautopart.ui.common.HomeActivity;
import com.evrinix.zxautopart.ui.common.LoginActivity;
import com.zx.basecore.utils.SharedPreferencesUtils;
import com.zx.webcode.var.DefineUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.gateway.Gateway;

/**
 * Base of the app's tests: one stand-in gateway per test JVM, reset before each test, the app pointed at it
 * the way it is configured on a device ("set_url", read by AppLoader), and helpers that drive screens the way
 * the system would (following started activities, running the main looper while replies arrive).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static Gateway gateway;
    protected final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void pointAppAtGateway() {
        if (gateway == null) {
            gateway = Gateway.start();
        }
        gateway.reset();
        SharedPreferencesUtils.saveString(app(), "set_url", gateway.url());
        ErpUrl.host = gateway.url();
        AppLoader.getInstance().initUserInfo();
        ShadowToast.reset();
    }

    @After
    public void closeScreens() {
        settle();
        for (ActivityController<?> c : controllers) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed by the app
            }
        }
        DefineUrl.host = gateway.url();
    }

    protected static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts an activity the way the system does (create, start, resume, visible). */
    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(c);
        idle();
        return c.get();
    }

    protected <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(app(), cls));
    }

    /** The next activity the app asked to start, started; fails when the app started none or another one. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Class<T> expected) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", next);
        if (next.getComponent() == null || !next.getComponent().getClassName().equals(expected.getName())) {
            fail("started " + next + ", expected " + expected.getName());
        }
        return launch(expected, next);
    }

    /** The next started activity's intent, or null. */
    protected Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run for that long (posted delays fire). */
    protected static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds (replies of the gateway arrive on it). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs the main looper until every request that reached the gateway is answered and handed to the app, and no new
     * one came for a moment (so no reply of this test lands in the next one).
     */
    protected static void settle() {
        long end = System.currentTimeMillis() + 60000, quietSince = System.currentTimeMillis();
        int last = -1;
        while (System.currentTimeMillis() < end) {
            idle();
            int received = gateway.received();
            if (received != gateway.answered() || received != last) {
                last = received;
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 500) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("gateway requests never settled");
    }

    /** Waits until the gateway has answered this many more requests than before, and their replies ran. */
    protected static void awaitReplies(int before, int count) {
        waitUntil(count + " replies", () -> gateway.answered() >= before + count);
        // the app reads each body on its network thread and then posts it to the main looper
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    protected static <V extends View> V view(Activity a, int id) {
        V v = a.findViewById(id);
        assertNotNull("no view " + a.getResources().getResourceEntryName(id), v);
        return v;
    }

    protected static void click(Activity a, int id) {
        view(a, id).performClick();
        idle();
    }

    /** Password login through LoginActivity, as the app does it; returns the screen once it has routed on to the next one. */
    protected LoginActivity passwordLogin(String phone, String password) {
        LoginActivity login = launch(LoginActivity.class);
        ((android.widget.EditText) view(login, R.id.et_login)).setText(phone);
        ((android.widget.EditText) view(login, R.id.et_password)).setText(password);
        ((android.widget.CheckBox) view(login, R.id.cb_agree)).setChecked(true);
        click(login, R.id.btn_login);
        waitUntil("login routes on", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return login;
    }

    /** The seeded certified user (13800000001, party status 1) signed in: the home screen the login opens. */
    protected HomeActivity signIn() {
        return signIn(CERTIFIED);
    }

    /** A seeded user with a party signed in by password: the home screen the login opens. */
    protected HomeActivity signIn(String phone) {
        passwordLogin(phone, PASSWORD);
        return follow(HomeActivity.class);
    }

    /** Seeded users (stubs/gateway seed): certified shop, shop under review, no shop; one password. */
    protected static final String CERTIFIED = "13800000001", IN_REVIEW = "13800000002", NO_PARTY = "13800000003",
            PASSWORD = "123456";

    /** Every shown text of the activity, its showing dialogs and its latest showing popup window. */
    protected static String screenText(Activity a) {
        StringBuilder sb = new StringBuilder();
        texts(a.getWindow().getDecorView(), sb);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null) {
                texts(d.getWindow().getDecorView(), sb);
            }
        }
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (p != null && p.isShowing() && p.getContentView() != null) {
            texts(p.getContentView(), sb);
        }
        return sb.toString();
    }

    static void texts(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                sb.append(t).append('\n');
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                texts(g.getChildAt(i), sb);
            }
        }
    }

    /** The text of the latest toast, plain or with a custom view. */
    protected static String lastToast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        String plain = ShadowToast.getTextOfLatestToast();
        if (plain != null && !plain.isEmpty()) {
            return plain;
        }
        StringBuilder sb = new StringBuilder();
        if (t.getView() != null) {
            texts(t.getView(), sb);
        }
        return sb.toString().trim();
    }
}
