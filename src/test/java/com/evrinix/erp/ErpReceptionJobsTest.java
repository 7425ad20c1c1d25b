/*
 * Drives the ERP reception screens against the gateway the base class starts, checking both what
 * the screens show and what the gateway's store recorded. Each test signs in with login type 2,
 * then opens the scan screen, the recognition result for a plate or VIN, the arrival record, the
 * vehicle card or the customer card. The helpers follow one pattern: act on a view, run the main
 * looper with idle or waitUntil until the gateway's reply has been handled, then follow the intent
 * the app asked to start. A known plate resolves to a car the gateway already holds, while the new
 * plate and VIN resolve only after a test saves them.
 */
package com.evrinix.erp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrinix.erp.ui.card.SearchCardActivity;
import com.evrinix.erp.ui.customer.EditCarActivity;
import com.evrinix.erp.ui.customer.EditCustomerActivity;
import com.evrinix.erp.ui.scan.ScanAllActivity;
import com.evrinix.erp.ui.scan.ScanOneActivity;
import com.evrinix.erp.ui.work.ArrivalRecordActivity;
import com.evrinix.erp.ui.work.DistinguishResultActivity;
import com.evrinix.erp.ui.work.MaintainSingleActivity;
import com.evrinix.zxautopart.AppLoader;
import com.evrinix.zxautopart.AppTestCase;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.ui.common.SelectPictureActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import standin.gateway.Model;

/** ERP reception: scan screen, car lookup, arrival, vehicle card, customer card. */
public class ErpReceptionJobsTest extends AppTestCase {

    /**
     * KNOWN_PLATE must match a car the gateway already holds, and NEW_PLATE and NEW_VIN must be
     * absent from it; one test saves NEW_PLATE and expects a later lookup to find it, and the base
     * class resets the gateway before each test.
     */
    private static final String KNOWN_PLATE = "浙A12345", NEW_PLATE = "浙B54321", NEW_VIN = "LFV3A23C8K3012345";

    /** The ERP user signed in (the ERP screen the login opens is left unopened). */
    private void erpSignedIn() {
        // Login type 2 makes the password login route to ErpMainActivity instead of the mall's
        // home; the base class's teardown sets it back to 1.
        AppLoader.setLoginType(2);
        passwordLogin(CERTIFIED, PASSWORD);
        // The started intent is consumed here without launching it, so the next follow or
        // nextStarted in a test sees only intents started afterwards.
        assertEquals(ErpMainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** DistinguishResultActivity as a recognised plate (1) or VIN (2) opens it, once the lookup is answered. */
    private DistinguishResultActivity lookUp(int type, String code) {
        Intent i = new Intent(app(), DistinguishResultActivity.class);
        // approve_no tells the screen how to treat goodVinCode: 1 as a plate, 2 as a VIN.
        i.putExtra("approve_no", type);
        i.putExtra("goodVinCode", code);
        DistinguishResultActivity r = launch(DistinguishResultActivity.class, i);
        // The screen shows rl_car_info when the gateway knows the code and tv_plate_new_car when
        // it does not, so either one being visible means the lookup reply has been handled;
        // callers then check which case they got.
        waitUntil("lookup", () -> view(r, R.id.rl_car_info).getVisibility() == View.VISIBLE
                || view(r, R.id.tv_plate_new_car).getVisibility() == View.VISIBLE);
        return r;
    }

    /** Taps the option of that name in the dictionary popup the screen opened, once its list is answered. */
    private static void pick(String name) {
        // shownPopup fails unless a popup is already showing, so the caller must have clicked the
        // field that opens it.
        RecyclerView list = shownPopup().findViewById(R.id.pop_sort_list);
        RecyclerView.Adapter a = list.getAdapter();
        // The options come from the gateway after the popup opens, so the adapter may still be
        // empty on the first idle.
        waitUntil("options", () -> a.getItemCount() > 0);
        for (int i = 0; i < a.getItemCount(); i++) {
            // Each position is bound into a fresh view holder instead of reading the laid-out
            // children, so options not yet on screen are reached too; this relies on the adapter
            // attaching its click handling when binding.
            RecyclerView.ViewHolder h = a.createViewHolder(list, 0);
            a.bindViewHolder(h, i);
            TextView t = h.itemView.findViewById(R.id.item_option_name);
            if (name.contentEquals(t.getText())) {
                t.performClick();
                idle();
                return;
            }
        }
        // Reached only when every option was bound and none had exactly that text.
        throw new AssertionError("no option " + name);
    }

    /**
     * Depth-first search from v that clicks the first TextView whose text equals text; a match
     * with no click listener returns false and the search goes on with later siblings.
     */
    private static boolean tapText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (tapText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Adds a picture through the screen's ImageListFragment, answered as the picture picker answers. */
    private static void addPhoto(Activity a) throws IOException {
        android.widget.AdapterView<?> grid = view(a, R.id.list_image_erp);
        // Position 0 of list_image_erp is expected to start SelectPictureActivity, which the next
        // line checks.
        grid.performItemClick(null, 0, 0);
        Intent picker = shadowOf(app()).getNextStartedActivity();
        assertEquals(SelectPictureActivity.class.getName(), picker.getComponent().getClassName());
        // A small file is written to a temp path so that the path handed back to the screen
        // exists.
        File f = File.createTempFile("car", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        // The result is delivered as if SelectPictureActivity had returned it, carrying the extra
        // that picked builds.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, picked(f.getAbsolutePath()));
        idle();
    }

    @Test
    public void scanScreenSwitchesModesAndTypedEntryOpensResult() {
        ErpMainActivity erp = erpSignIn();
        click(erp, R.id.text_home_sao);
        ScanAllActivity scan = follow(ScanAllActivity.class);
        // no camera here, and after the gateway's keys the outside token service can't be reached
        waitUntil("token request failed", () -> "网络信号差，请稍后重试".equals(lastToast()));
        // After the failed request tokenData stays null, and the screen must stay open instead of
        // finishing.
        assertNull(scan.tokenData);
        assertFalse(scan.isFinishing());
        click(scan, R.id.img_car_vin);
        assertEquals("输入VIN码", text(scan, R.id.tv_click_photograph));
        click(scan, R.id.img_car_driving);
        assertEquals("点击拍照", text(scan, R.id.tv_click_photograph));
        click(scan, R.id.img_car_brand);
        assertEquals("输入车牌", text(scan, R.id.tv_click_photograph));
        // In brand mode, the last one selected, tapping the prompt opens DistinguishResultActivity
        // for typed entry without a camera.
        click(scan, R.id.tv_click_photograph);
        DistinguishResultActivity result = follow(DistinguishResultActivity.class);
        assertEquals("识别结果", text(result, R.id.actionbar_title));
    }

    @Test
    public void knownPlateShowsCardAndPickUpOpensArrival() {
        erpSignedIn();
        DistinguishResultActivity r = lookUp(1, KNOWN_PLATE);
        // The title joins plate and owner name with a dot, both taken from the gateway's car for
        // KNOWN_PLATE.
        assertEquals("浙A12345.陈先生", text(r, R.id.tv_disting_brand_name));
        assertEquals("13900001111", text(r, R.id.tv_disting_phone));
        assertEquals("接车", text(r, R.id.tv_blue_sideline));
        assertEquals(View.GONE, view(r, R.id.tv_plate_new_car).getVisibility());
        // For a known car the same button is the pick-up action, and the arrival record it opens
        // is filled with that car's VIN and owner.
        click(r, R.id.rl_distinguish_new_car);
        ArrivalRecordActivity arrival = follow(ArrivalRecordActivity.class);
        assertEquals("LSVAU2180N2183294", text(arrival, R.id.tv_arrival_vin));
        assertEquals("陈先生", text(arrival, R.id.tv_user_name));
    }

    @Test
    public void unknownPlateOrVinOpensVehicleCardWithIt() {
        erpSignedIn();
        DistinguishResultActivity r = lookUp(1, NEW_PLATE);
        assertEquals(View.VISIBLE, view(r, R.id.tv_plate_new_car).getVisibility());
        assertEquals(View.GONE, view(r, R.id.rl_car_info).getVisibility());
        // Emptying tv_input_3 makes the screen refuse the plate with a toast and start nothing;
        // typing 5 back in yields a plate the vehicle card shows as NEW_PLATE.
        type(r, R.id.tv_input_3, "");
        click(r, R.id.rl_distinguish_new_car);
        assertEquals("车牌号不能为空", lastToast());
        assertNull(nextStarted());
        type(r, R.id.tv_input_3, "5");
        click(r, R.id.rl_distinguish_new_car);
        assertEquals(NEW_PLATE, text(follow(EditCarActivity.class), R.id.edit_car_number));

        // A VIN lookup (type 2) of an unknown code shows the VIN tip and hands the code to the
        // card's VIN field instead of its plate field.
        DistinguishResultActivity v = lookUp(2, NEW_VIN);
        assertEquals("识别到VIN码", text(v, R.id.tv_tips));
        click(v, R.id.rl_distinguish_new_car);
        assertEquals(NEW_VIN, text(follow(EditCarActivity.class), R.id.edit_car_vin));
    }

    @Test
    public void arrivalSavesFuelAndMileage() {
        erpSignedIn();
        click(lookUp(1, KNOWN_PLATE), R.id.rl_distinguish_new_car);
        ArrivalRecordActivity arrival = follow(ArrivalRecordActivity.class);
        // tv_fuel opens the fuel popup, and choosing an option saves an arrival record at once.
        click(arrival, R.id.tv_fuel);
        assertTrue(screenText(arrival).contains("当前油量"));
        pick("1/2");
        waitUntil("fuel saved", () -> gateway.store().arrivals.size() == 1);
        assertEquals("1/2", text(arrival, R.id.tv_fuel));
        EditText mileage = view(arrival, R.id.et_mileage);
        // Typing alone does not save the mileage; moving focus from et_mileage to tv_fuel, made
        // focusable for this, triggers the second save.
        mileage.requestFocus();
        mileage.setText("35210");
        view(arrival, R.id.tv_fuel).setFocusableInTouchMode(true);
        view(arrival, R.id.tv_fuel).requestFocus();
        waitUntil("mileage saved", () -> gateway.store().arrivals.size() == 2);
        // Fuel is stored as the code the gateway keeps for the chosen option, not its label, while
        // mileage is stored as typed.
        assertEquals("27003", gateway.store().arrivals.get(0).arrivalOil);
        assertEquals("35210", gateway.store().arrivals.get(1).arrivalMileage);
        click(arrival, R.id.ll_maintain);
        assertEquals(MaintainSingleActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void vehicleCardSavedWithPhotoThenKnownOnLookup() throws IOException {
        erpSignedIn();
        DistinguishResultActivity r = lookUp(1, NEW_PLATE);
        click(r, R.id.rl_distinguish_new_car);
        EditCarActivity car = follow(EditCarActivity.class);
        // img_vin_scan starts ScanOneActivity with intentType 2; the scan screen is launched only
        // to check that it closes after its token request fails, and the VIN then reaches the card
        // as the scan's result.
        click(car, R.id.img_vin_scan);
        Intent scanIntent = nextStarted();
        assertEquals(ScanOneActivity.class.getName(), scanIntent.getComponent().getClassName());
        assertEquals(2, scanIntent.getIntExtra("intentType", 0));
        ScanOneActivity scanOne = launch(ScanOneActivity.class, scanIntent);
        waitUntil("token request failed", () -> "网络信号差，请稍后重试".equals(lastToast()));
        click(scanOne, R.id.img_close);
        assertTrue(scanOne.isFinishing());
        shadowOf(car).receiveResult(scanIntent, Activity.RESULT_OK, new Intent().putExtra("goodVinCode", NEW_VIN));
        assertEquals(NEW_VIN, text(car, R.id.edit_car_vin));
        type(car, R.id.text_customer_name, "周女士");
        type(car, R.id.text_customer_phone, "13700002222");
        click(car, R.id.text_customer_save);
        // Name and phone alone are refused, and the gateway still holds only the one vehicle it
        // started with.
        assertEquals("请填写信息", lastToast());
        assertEquals(1, gateway.store().erpVehicles.size());
        type(car, R.id.text_car_model, "卡罗拉 2020款 1.2T");
        click(car, R.id.rel_customer_sel_car_type);
        pick("SUV");
        assertEquals("SUV", text(car, R.id.text_customer_car_type));
        click(car, R.id.text_custome_card_type);
        pick("身份证");
        click(car, R.id.text_customer_get_card_time);
        // The date dialog is confirmed by finding its button by text; the card then shows today's
        // date at midnight.
        assertTrue(tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // Locale.ROOT keeps the digits independent of the JVM's default locale.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        assertEquals(today + " 00:00:00", text(car, R.id.text_customer_get_card_time));
        addPhoto(car);
        click(car, R.id.text_customer_save);
        waitUntil("vehicle saved", car::isFinishing);
        assertEquals("保存成功", lastToast());
        // Index 1 is the vehicle just saved, after the one already held; category and certificate
        // type are stored as the gateway's codes for the picked SUV and ID options.
        Model.ErpVehicle saved = gateway.store().erpVehicles.get(1);
        assertEquals(NEW_PLATE, saved.licensePlate);
        assertEquals(NEW_VIN, saved.vinCode);
        assertEquals("21002", saved.vehicleCategory);
        assertEquals(1, saved.fileIds.size());
        // The client created with the vehicle is the last one in the store.
        assertEquals("26001", gateway.store().erpClients.get(gateway.store().erpClients.size() - 1).certificateType);

        // The same plate now resolves to the saved car and owner, so the button leads to the
        // arrival record instead of a new card.
        DistinguishResultActivity again = lookUp(1, NEW_PLATE);
        assertEquals("浙B54321.周女士", text(again, R.id.tv_disting_brand_name));
        assertEquals("卡罗拉 2020款 1.2T", text(again, R.id.tv_car_model));
        click(again, R.id.rl_distinguish_new_car);
        follow(ArrivalRecordActivity.class);
    }

    @Test
    public void customerCardNeedsNameAndIsSavedWithPhoto() throws IOException {
        erpSignedIn();
        SearchCardActivity search = launch(SearchCardActivity.class);
        click(search, R.id.text_customer_jump);
        EditCustomerActivity c = follow(EditCustomerActivity.class);
        click(c, R.id.text_customer_save);
        // The save is refused with this toast while the name is empty.
        assertEquals("请填写姓名", lastToast());
        type(c, R.id.text_customer_name, "吴先生");
        click(c, R.id.rel_customer_sel_peo_type);
        pick("单位客户");
        assertEquals("单位客户", text(c, R.id.text_customer_sel_peo_type));
        addPhoto(c);
        click(c, R.id.text_customer_save);
        waitUntil("customer saved", c::isFinishing);
        assertEquals("保存成功", lastToast());
        Model.ErpClient saved = gateway.store().erpClients.get(1);
        assertEquals("吴先生", saved.name);
        // The phone field was never typed, and the gateway holds null for it.
        assertNull(saved.phone);
        assertEquals("25002", saved.type);
        assertEquals(1, saved.fileIds.size());
        // Typing in the search field queries the gateway, and the new customer must come back as
        // the single match.
        type(search, R.id.edit_search_card, "吴");
        RecyclerView found = view(search, R.id.list);
        waitUntil("customer found", () -> found.getAdapter().getItemCount() == 1);
    }
}
