/*
 * Robolectric UI tests that drive the ERP screens end to end. They find a customer to open a card
 * form and return a chosen staff member, read a work order's totals and get a signature image
 * back, draw on and clear the signature pad, and step through the vehicle-model picker. Inherited
 * helpers launch and follow activities. The local helpers find rows by their text, even rows that
 * exist only in an adapter, and synthesize touch strokes. Activity results are captured from the
 * next started intent and fed back by hand. Native graphics mode gives bitmaps real pixels, so
 * drawings can be compared.
 */
package com.evrinix.erp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evrinix.erp.ui.autograph.SignatureSettingActivity;
import com.evrinix.erp.ui.card.CreateCardActivity;
import com.evrinix.erp.ui.card.SearchCardActivity;
import com.evrinix.erp.ui.card.SwitchCardActivity;
import com.evrinix.erp.ui.card.SwitchStaffActivity;
import com.evrinix.erp.ui.search.DataQueryActivity;
import com.evrinix.erp.ui.search.ModelSelectionActivity;
import com.evrinix.erp.ui.search.SwitchQueryActivity;
import com.evrinix.erp.ui.work.MaintainSingleActivity;
import com.evrinix.erplibrary.drawable.DrawableView;
import com.evrinix.zxautopart.AppTestCase;
import com.evrinix.zxautopart.R;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** ERP: membership card, work order and signature (DrawableView), vehicle-model query. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ErpCardOrderQueryJobsTest extends AppTestCase {

    /** Taps the row showing that text (rows of lists and nested lists are built from their adapters). */
    private static boolean tapRow(View v, String text) {
        // A TextView matches only when its text equals the wanted string exactly. The loop then
        // climbs from it through its parents to the first view with a click listener, clicks it
        // and calls idle. If no ancestor is clickable, the method returns false and the caller
        // moves on to the next candidate.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                if (p.hasOnClickListeners()) {
                    p.performClick();
                    idle();
                    return true;
                }
            }
        } else if (v instanceof RecyclerView) {
            // Rows come from the adapter, not from attached children. A fresh holder is created
            // and bound for every position, so rows that were never laid out are still searched.
            // The first matching position wins.
            RecyclerView rv = (RecyclerView) v;
            RecyclerView.Adapter a = rv.getAdapter();
            for (int i = 0; a != null && i < a.getItemCount(); i++) {
                RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
                a.bindViewHolder(h, i);
                if (tapRow(h.itemView, text)) {
                    return true;
                }
            }
        } else if (v instanceof AdapterView) {
            Adapter a = ((AdapterView<?>) v).getAdapter();
            for (int i = 0; a != null && i < a.getCount(); i++) {
                // Passing null as convertView makes getView build a new row for each position.
                if (tapRow(a.getView(i, null, (ViewGroup) v), text)) {
                    return true;
                }
            }
        } else if (v instanceof ViewGroup) {
            // Plain groups are searched depth-first in child order. RecyclerView and AdapterView
            // are ViewGroups too, but their branches are tested first, so their attached children
            // are never walked here.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (tapRow(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void tapWhenShown(View root, String text) {
        // Passes tapRow to waitUntil as the condition, with the wanted text as the label.
        waitUntil(text, () -> tapRow(root, text));
    }

    /**
     * xy holds x,y pairs and needs an even count of at least two. The first pair is the press,
     * each middle pair is a move, and the last pair is reused as the release. For
     * 100,100,200,150,300,120 the events are DOWN(100,100) at t, MOVE(200,150) at t+20,
     * MOVE(300,120) at t+40 and UP(300,120) at t+100.
     */
    private static void stroke(View pad, float... xy) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 2; i < xy.length; i += 2) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
        idle();
    }

    @Test
    public void customerFoundOpensCardFormAndChosenStaffComesBack() {
        ErpMainActivity erp = erpSignIn();
        click(erp, R.id.text_part_name);
        SearchCardActivity search = follow(SearchCardActivity.class);
        // Tapping search with the field still empty is expected to show the prompt toast instead
        // of searching.
        click(search, R.id.img_search_icon);
        assertEquals("请输入", lastToast());
        type(search, R.id.edit_search_card, "浙A123");
        tapWhenShown(view(search, R.id.list), "陈先生");
        CreateCardActivity card = follow(CreateCardActivity.class);
        waitUntil("customer", () -> "13900001111".equals(text(card, R.id.cardDPhone)));
        assertEquals("陈先生", text(card, R.id.cardDName));

        click(card, R.id.text_staff_name);
        // Robolectric does not deliver activity results by itself. The request intent is therefore
        // captured before following, then handed back with receiveResult together with the staff
        // screen's result intent.
        Intent staffIntent = shadowOf(card).peekNextStartedActivityForResult().intent;
        SwitchStaffActivity staff = follow(SwitchStaffActivity.class);
        View list = view(staff, R.id.list);
        tapWhenShown(list, "刘技师");
        assertTrue(staff.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(staff).getResultCode());
        shadowOf(card).receiveResult(staffIntent, Activity.RESULT_OK, shadowOf(staff).getResultIntent());
        assertEquals("刘技师", text(card, R.id.text_staff_name));
        // The result intent carries the picked technician's id under sId.
        assertEquals("3102", shadowOf(staff).getResultIntent().getStringExtra("sId"));

        click(card, R.id.text_switch_card);
        follow(SwitchCardActivity.class);
    }

    @Test
    public void workOrderShowsAmountAndSignatureComesBack() {
        ErpMainActivity erp = erpSignIn();
        click(erp, R.id.text_home_shop);
        MaintainSingleActivity order = follow(MaintainSingleActivity.class);
        click(order, R.id.tv_total_amount);
        String popup = screenText(order);
        // The popup lists each line item with its price and ends with the total: 600 + 100 + 450 +
        // 10 = 1160.
        assertTrue(popup, popup.contains("更换润滑油\n¥600\n补胎\n¥100\n虎牌润滑油\n¥450\n补胎器\n¥10\n1160"));

        click(order, R.id.tv_immediately_autograph);
        Intent signIntent = shadowOf(order).peekNextStartedActivityForResult().intent;
        assertEquals(7000, shadowOf(order).peekNextStartedActivityForResult().requestCode);
        SignatureSettingActivity sign = follow(SignatureSettingActivity.class);
        stroke(view(sign, R.id.paintView), 100, 100, 200, 150, 300, 120);
        assertEquals(View.GONE, view(sign, R.id.tv_sign_name).getVisibility());
        click(sign, R.id.rl_signature_preserve);
        assertTrue(sign.isFinishing());
        Intent result = shadowOf(sign).getResultIntent();
        // The signature comes back as a file path under image_url, and the file must have a
        // nonzero length.
        File png = new File(result.getStringExtra("image_url"));
        assertTrue(png.length() > 0);
        shadowOf(order).receiveResult(signIntent, Activity.RESULT_OK, result);
        assertEquals(View.GONE, view(order, R.id.ll_autograph_hint).getVisibility());
        assertTrue(((ImageView) view(order, R.id.img_autograph)).getDrawable() != null);
    }

    @Test
    public void drawingChangesTheSignatureAndClearEmptiesIt() {
        SignatureSettingActivity sign = launch(SignatureSettingActivity.class);
        DrawableView pad = view(sign, R.id.paintView);
        Bitmap blank = pad.obtainBitmap();
        stroke(pad, 50, 50, 150, 80);
        Bitmap drawn = pad.obtainBitmap();
        assertTrue(!drawn.sameAs(blank));
        // (100,65) is the midpoint of the stroke from (50,50) to (150,80), so that pixel must no
        // longer be opaque white.
        assertNotEquals(0xFFFFFFFF, drawn.getPixel(100, 65));
        click(sign, R.id.tv_signature_clear);
        // Clearing must restore a bitmap that is pixel-identical to the one taken before drawing.
        assertTrue(pad.obtainBitmap().sameAs(blank));
    }

    @Test
    public void modelQueryWalksBrandToModelAndVinBoxOpensQuery() {
        ErpMainActivity erp = erpSignIn();
        click(erp, R.id.text_home_search);
        SwitchQueryActivity query = follow(SwitchQueryActivity.class);
        click(query, R.id.text_query);
        assertEquals("请输入vin码查询", lastToast());
        // With this 17-character VIN entered, the same query button opens DataQueryActivity
        // instead of showing the toast.
        type(query, R.id.edit_vin, "LSVAU2180N2183294");
        click(query, R.id.text_query);
        DataQueryActivity data = follow(DataQueryActivity.class);
        click(data, R.id.lin_query_model);
        assertTrue(screenText(data).contains("选择车型"));

        // The query screen is still alive behind DataQueryActivity, so its car-model row can be
        // clicked directly.
        click(query, R.id.rel_query_car);
        ModelSelectionActivity models = follow(ModelSelectionActivity.class);
        ViewPager pager = view(models, R.id.pager_model);
        View root = models.getWindow().getDecorView();
        tapWhenShown(root, "大众");
        // Each of the four picks moves the ViewPager forward one page, to pages 1 through 4. The
        // row picked on the last page toasts its own name.
        assertEquals(1, pager.getCurrentItem());
        tapWhenShown(root, "朗逸");
        assertEquals(2, pager.getCurrentItem());
        tapWhenShown(root, "1.5L");
        assertEquals(3, pager.getCurrentItem());
        tapWhenShown(root, "2019");
        assertEquals(4, pager.getCurrentItem());
        tapWhenShown(root, "朗逸 2019款 1.5L 自动舒适版");
        assertEquals("朗逸 2019款 1.5L 自动舒适版", lastToast());
        String header = screenText(models);
        assertTrue(header, header.contains("上汽大众 朗逸"));
    }
}
