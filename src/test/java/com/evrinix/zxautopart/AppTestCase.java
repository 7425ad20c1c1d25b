package com.evrinix.zxautopart;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.evrinix.erp.ErpMainActivity;
import com.evrinix.erplibrary.webcode.ErpUrl;
import com.evrinix.zxautopart.ui.common.CodeActivity;
import com.evrinix.zxautopart.ui.common.CodeLoginActivity;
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
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.gateway.Gateway;
import standin.gateway.Model;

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
        AppLoader.setLoginType(1); // the mall's; the ERP's login (2) is set by erpSignIn and the switch screen's ERP tile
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

    /** Runs the main looper until the app asks to start an activity (replies arrive on other threads); its intent, left next. */
    protected static Intent awaitNextStarted(String what) {
        waitUntil(what, () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** Waits until the app asks for its next screen, then starts it as {@link #follow} does. */
    protected <T extends Activity> T await(Class<T> cls) {
        awaitNextStarted(cls.getSimpleName());
        return follow(cls);
    }

    /** The launched activity comes back to the front (pause and resume, as when a screen above it closes). */
    protected void resume(Activity a) {
        for (ActivityController<?> c : controllers) {
            if (c.get() == a) {
                c.pause().resume();
            }
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run for that long (posted delays fire). */
    protected static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void sleep20() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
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
            sleep20();
        }
    }

    /** Runs the main looper for that long in real time (a reply counted by the gateway reaches it a little later). */
    protected static void runFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitUntil(millis + " ms", () -> System.currentTimeMillis() > end);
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
            sleep20();
        }
        throw new AssertionError("gateway requests never settled");
    }

    /** Waits until the gateway has answered this many more requests than before, and their replies ran. */
    protected static void awaitReplies(int before, int count) {
        waitUntil(count + " replies", () -> gateway.answered() >= before + count);
        // the app reads each body on its network thread and then posts it to the main looper
        runFor(300);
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

    /** The text of the TextView of that id. */
    protected static String text(Activity a, int id) {
        return ((TextView) view(a, id)).getText().toString();
    }

    /** Types the text into the EditText of that id. */
    protected static void type(Activity a, int id, String text) {
        ((EditText) view(a, id)).setText(text);
    }

    /** Fills LoginActivity's form (agreement ticked) and taps 登录. */
    protected static void sendLogin(LoginActivity login, String phone, String password) {
        type(login, R.id.et_login, phone);
        type(login, R.id.et_password, password);
        ((CheckBox) view(login, R.id.cb_agree)).setChecked(true);
        click(login, R.id.btn_login);
    }

    /** Password login through LoginActivity, as the app does it; returns the screen once it has routed on to the next one. */
    protected LoginActivity passwordLogin(String phone, String password) {
        LoginActivity login = launch(LoginActivity.class);
        sendLogin(login, phone, password);
        awaitNextStarted("login routes on");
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

    /** The certified user signed in to the ERP (login type 2): the ERP home screen the login opens. */
    protected ErpMainActivity erpSignIn() {
        AppLoader.setLoginType(2);
        passwordLogin(CERTIFIED, PASSWORD);
        return follow(ErpMainActivity.class);
    }

    /** The code-login form sent for the phone: the code screen once the gateway has sent the code and the countdown runs. */
    protected CodeActivity askCode(CodeLoginActivity codeLogin, String phone) {
        type(codeLogin, R.id.et_phone, phone);
        ((CheckBox) view(codeLogin, R.id.cb_agree)).setChecked(true);
        click(codeLogin, R.id.btn_login);
        CodeActivity code = follow(CodeActivity.class);
        waitUntil("code sent", () -> gateway.smsCode(phone) != null && screenText(code).contains("秒后可点此重新发送"));
        return code;
    }

    /** Types the digits into every box of the code screen and taps 登录. */
    protected static void enterCode(CodeActivity code, String digits) {
        ViewGroup boxes = view(code, R.id.verificationView);
        for (int i = 0; i < boxes.getChildCount(); i++) {
            if (boxes.getChildAt(i) instanceof EditText) {
                ((EditText) boxes.getChildAt(i)).setText(digits);
            }
        }
        click(code, R.id.btn_login);
    }

    /** The gateway's user of that phone. */
    protected static Model.User user(String phone) {
        Model.User u = gateway.store().userByPhone(phone);
        assertNotNull("no user " + phone, u);
        return u;
    }

    /** The picture picker's (SelectPictureActivity's) answer: these files picked. */
    protected static Intent picked(String... paths) {
        return new Intent().putExtra("intent_selected_picture", new ArrayList<>(Arrays.asList(paths)));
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
        View p = popup();
        if (p != null) {
            texts(p, sb);
        }
        return sb.toString();
    }

    /** Runs the main looper until the screen (its dialogs and popup too) shows the text. */
    protected static void awaitText(Activity a, String text) {
        waitUntil(text, () -> screenText(a).contains(text));
    }

    /** Every shown text under v, a line each. */
    protected static String shownText(View v) {
        StringBuilder sb = new StringBuilder();
        texts(v, sb);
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

    /** The content of the latest popup window while it shows, else null. */
    protected static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() ? p.getContentView() : null;
    }

    /** The content of the latest popup window, which must be showing. */
    protected static View shownPopup() {
        View p = popup();
        assertTrue("a popup shows", p != null);
        return p;
    }

    /** The first shown TextView under v (of that id, 0 = any) whose text is text; null if none. */
    protected static View find(View v, int id, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && (id == 0 || v.getId() == id) && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), id, text);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    protected static View find(View v, String text) {
        return find(v, 0, text);
    }

    /** The shown view with the text under root, the lists under root scrolled to bring it into view if need be; null if none. */
    protected static View locate(View root, String text) {
        View v = root == null ? null : find(root, text);
        List<RecyclerView> rvs = new ArrayList<>();
        if (root != null) {
            lists(root, rvs);
        }
        for (RecyclerView rv : rvs) {
            for (int i = 0; v == null && rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
                rv.scrollToPosition(i);
                idle();
                v = find(root, text);
            }
        }
        return v;
    }

    private static void lists(View v, List<RecyclerView> out) {
        if (v instanceof RecyclerView) {
            out.add((RecyclerView) v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            lists(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Taps the view under root showing that text (see {@link #tap(View)}); fails when none shows it. */
    protected static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no view shows " + text + " in\n" + shownText(root));
        }
        tap(v);
    }

    /** Taps v as a finger would: its nearest clickable view (itself or a parent), or else its row of a list. */
    protected static void tap(View v) {
        View start = v;
        while (!v.isClickable() && !v.hasOnClickListeners() && !(v.getParent() instanceof AdapterView)) {
            assertTrue("nothing clickable holds " + start, v.getParent() instanceof View);
            v = (View) v.getParent();
        }
        if (v.isClickable() || v.hasOnClickListeners()) {
            v.performClick();
        } else {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int pos = list.getPositionForView(v);
            list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
        }
        idle();
    }

    /** Taps the home screen's bottom tab with that label. */
    protected static void tab(HomeActivity home, String label) {
        View v = find(view(home, R.id.tabView), label);
        assertNotNull("tab " + label, v);
        ((View) v.getParent().getParent()).performClick();
        idle();
    }

    /** The row (direct child of list) holding a TextView showing text. */
    protected static View row(View list, String text) {
        View v = find(list, text);
        assertNotNull("no row shows " + text, v);
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** v or its nearest parent of that id. */
    protected static View ancestor(View v, int id) {
        while (v.getId() != id) {
            v = (View) v.getParent();
        }
        return v;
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
