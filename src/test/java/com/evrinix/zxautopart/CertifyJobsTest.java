/*
 * Drives the repair-shop certification screen and the city picker against a gateway whose store
 * the tests seed beforehand and read back afterwards. Tests sign in, fill the attestation form,
 * and supply photos by feeding camera or album results back to the activity with
 * shadowOf(...).receiveResult. They pick the area through the popup levels and submit. They then
 * check the gateway's party record, the values saved in SharedPreferences, and the requests the
 * next screen sends. requestsTo slices the gateway's request log from an index captured just
 * before an action, so only the requests that action caused are examined.
 */
package com.evrinix.zxautopart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.evrinix.zxautopart.ui.common.CodeActivity;
import com.evrinix.zxautopart.ui.common.CodeLoginActivity;
import com.evrinix.zxautopart.ui.common.HomeActivity;
import com.evrinix.zxautopart.ui.index.LocationCityActivity;
import com.evrinix.zxautopart.ui.me.AttestationActivity;
import com.zx.basecore.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import standin.gateway.Model;

/** Picking a city and certifying the repair shop. */
public class CertifyJobsTest extends AppTestCase {

    /** Taps the text once it is shown, as a finger would (see tap), the lists under root scrolled to it if need be. */
    private static void tapWhenShown(Supplier<View> root, String text) {
        // A lambda can only capture effectively final locals, so the one-element array lets it
        // hand back the view it located; tap then uses the view found by the check that passed.
        View[] found = new View[1];
        // root is a Supplier, so each check resolves the root again and can find a popup or window
        // that only appears after this call began.
        waitUntil("\"" + text + "\" shown", () -> (found[0] = locate(root.get(), text)) != null);
        tap(found[0]);
    }

    /** Password login of a seeded user, as far as the screen its routing opens (not started). */
    private void signedIn(String phone) {
        passwordLogin(phone, PASSWORD);
        // Consumes the intent that post-login routing started, so a later nextStarted (as in the
        // rejected-shop test) sees only screens opened afterwards.
        nextStarted();
    }

    /** The requests the gateway received from index on, those of that path. */
    private static List<String> requestsTo(int from, String path) {
        // Both lists come from the gateway's log in arrival order. For example, with from = 5 and
        // 8 requests, only entries 5 to 7 are checked. The match is a substring test, so query
        // parameters are part of the text searched.
        List<String> all = gateway.requests(), out = new ArrayList<>();
        for (String r : all.subList(from, all.size())) {
            if (r.contains(path)) {
                out.add(r);
            }
        }
        return out;
    }

    /** A picture for the photo view from the camera, else from the album; returns once it is uploaded. */
    private void photo(AttestationActivity att, int photoView, boolean camera) throws Exception {
        // Both permissions are granted and the storage is mounted before the tap, so the chooser
        // path runs without a permission dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Empties the queue of for-result starts, so the read after the chooser tap returns the
        // camera or album intent rather than an earlier request.
        while (shadowOf(att).getNextStartedActivityForResult() != null) {
            // screens started before
        }
        click(att, photoView);
        tapWhenShown(att.getWindow()::getDecorView, camera ? "拍照" : "从手机相册选择");
        ShadowActivity.IntentForResult asked = shadowOf(att).getNextStartedActivityForResult();
        nextStarted(); // the same camera / album intent in the app's list of started screens
        // For the camera, the picture must land in tempImage under the file name that the
        // EXTRA_OUTPUT uri carries as its last path segment.
        File dir = new File(Environment.getExternalStorageDirectory(), "tempImage");
        File file;
        Intent picked = null;
        if (camera) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.intent.getAction());
            Uri out = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            assertEquals("com.mintu.dcdb.fileprovider", out.getAuthority());
            file = new File(dir, out.getLastPathSegment()); // where the provider's uri points
        } else {
            assertEquals(Intent.ACTION_PICK, asked.intent.getAction());
            dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
            dir.mkdirs();
            file = new File(dir, "door.jpg");
            // The album result carries the chosen file as its data uri. The camera result is
            // delivered with no data, because picked stays null.
            picked = new Intent().setData(Uri.fromFile(file));
        }
        // A 40×30 bitmap compressed to JPEG at quality 90 gives the app a real, decodable image to
        // upload.
        try (OutputStream os = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        // The file count is taken before the result is delivered. The upload counts as done when
        // the store holds exactly one more file.
        int files = gateway.store().files.size();
        // Robolectric matches this intent to the request code it was started with, so the activity
        // receives the result under its own code.
        shadowOf(att).receiveResult(asked.intent, Activity.RESULT_OK, picked);
        waitUntil("upload", () -> gateway.store().files.size() == files + 1);
        runFor(300); // and its reply handled on the main thread
    }

    /** Province → city → district in the area picker. */
    private void pickArea(AttestationActivity att, String... names) {
        // Each level of the picker loads its list before it can be tapped, which is why every name
        // is awaited in order: province, then city, then district.
        click(att, R.id.et_add_address);
        for (String name : names) {
            tapWhenShown(AppTestCase::popup, name);
        }
    }

    /**
     * The shop name typed here is the one the first test later finds as the party's name.
     */
    private void typeLicenceFields(AttestationActivity att) {
        type(att, R.id.et_maintenance_shop_name, "杭州新星汽修店");
        type(att, R.id.et_legal_name, "王新");
        type(att, R.id.et_legal_phone, "13912340001");
        type(att, R.id.et_attestation_no, "92330106MA2X0Y1Z2W");
    }

    @Test
    public void newPhoneCertifiesShopPicksCityAndLandsHome() throws Exception {
        String phone = "13912340001";
        // A new phone registers through the SMS code that the gateway reports it sent.
        CodeActivity code = askCode(launch(CodeLoginActivity.class), phone);
        enterCode(code, gateway.smsCode(phone));
        AttestationActivity att = await(AttestationActivity.class);
        Model.User user = gateway.store().userByPhone(phone);
        assertNotNull("registered", user);
        // A user with no party lands on the attestation screen, with its skip link visible.
        assertNull(user.partyId);
        assertEquals(View.VISIBLE, view(att, R.id.login_jump).getVisibility());

        photo(att, R.id.img_up_license, true);
        // the licence OCR (Baidu's fixed address) can't be reached: the screen says so and the user types
        waitUntil("OCR failure", () -> screenText(att).contains("网络信号差，请稍后重试"));
        typeLicenceFields(att);
        pickArea(att, "浙江省", "杭州市", "西湖区");
        // The three picked names are joined with no separator in the address field.
        assertEquals("浙江省杭州市西湖区", text(att, R.id.et_add_address));
        type(att, R.id.et_attestation_address, "文一路1号");
        photo(att, R.id.img_attestation_doorway, false);
        type(att, R.id.et_door_header_name, "新星汽修");
        type(att, R.id.et_door_header_contacts, "王新");
        type(att, R.id.et_door_header_mobile, "13912340001");
        click(att, R.id.tv_public_send);
        LocationCityActivity city = await(LocationCityActivity.class);
        assertEquals("提交成功", lastToast());
        Model.Party party = gateway.store().party(user.partyId);
        assertEquals("杭州新星汽修店", party.name);
        // The status stored on the party, 2, is also the value later found in the partyStatus
        // preference and in AppLoader's party data.
        assertEquals(2, party.status);
        // The district code 330106 and its city code 330100 share their first four digits.
        assertEquals("330106", party.areaId);
        assertEquals("330100", party.cityCode);
        // Both images are stored as gateway file paths of the form /files/<number>, which shows
        // that each upload was linked to the party.
        assertTrue(party.businessLicenseImg.matches("/files/\\d+") && party.doorImg.matches("/files/\\d+"));
        assertEquals(2, SharedPreferencesUtils.getInteger(app(), "partyStatus", 0));

        waitUntil("open areas", () -> screenText(city).contains("杭州市"));
        // The open cities are listed under letter headers, with 杭州市 right after "H".
        assertTrue(screenText(city).contains("H\n杭州市"));
        // The index is captured before the tap, so the promotion request checked below must come
        // from the home screen that opens next.
        int from = gateway.requests().size();
        tapWhenShown(city.getWindow()::getDecorView, "杭州市");
        // Tapping a city saves its code and name before the home screen opens.
        assertEquals("330100", SharedPreferencesUtils.getString(app(), "area_code", ""));
        assertEquals("杭州市", SharedPreferencesUtils.getString(app(), "area_name", ""));
        await(HomeActivity.class);
        // Waits both for the promotion request and for the party data that AppLoader loads, since
        // the asserts after this read both.
        waitUntil("home requests", () -> !requestsTo(from, "promotionList2").isEmpty()
                && AppLoader.getmPartyData() != null && "杭州新星汽修店".equals(AppLoader.getmPartyData().getName()));
        assertTrue(requestsTo(from, "promotionList2").get(0).contains("areaId=330100"));
        assertEquals(2, AppLoader.getmPartyData().getStatus());
    }

    @Test
    public void certifiedShopSeesItsCertificationReadOnly() {
        HomeActivity home = signIn();
        tapWhenShown(home.getWindow()::getDecorView, "我的");
        click(home, R.id.ll_wode_attestation);
        // Captures the reply count before opening the screen; awaitReplies(before, 2) then waits
        // for two more answers before the texts are read.
        int before = gateway.answered();
        AttestationActivity att = follow(AttestationActivity.class);
        awaitReplies(before, 2);
        waitUntil("party", () -> screenText(att).contains("恭喜您，认证已通过"));
        assertEquals("杭州顺风汽修厂", text(att, R.id.et_maintenance_shop_name));
        assertEquals("92330106MA2C3D4E5F", text(att, R.id.et_attestation_no));
        // A certified shop gets a disabled form and no submit button.
        assertFalse(view(att, R.id.et_maintenance_shop_name).isEnabled());
        assertFalse(view(att, R.id.img_up_license).isEnabled());
        assertEquals(View.GONE, view(att, R.id.tv_public_send).getVisibility());
    }

    @Test
    public void shopUnderReviewSeesPendingState() {
        signedIn(IN_REVIEW);
        int before = gateway.answered();
        AttestationActivity att = launch(AttestationActivity.class);
        awaitReplies(before, 2);
        waitUntil("party", () -> screenText(att).contains("认证信息已提交，正在审核中"));
        // While the party is under review, the whole form layout is hidden.
        assertEquals(View.GONE, view(att, R.id.attestaion_layout).getVisibility());
        assertEquals(View.GONE, view(att, R.id.tv_public_send).getVisibility());
    }

    @Test
    public void rejectedShopGetsReasonAndRefilledFormAndResubmits() {
        // Party 302 is changed before sign-in, so the screen loads it as status 3 with review
        // notes.
        Model.Party rejected = gateway.store().party(302L);
        rejected.status = 3;
        rejected.reviewNotes = "执照照片不清晰";
        // The party count is captured so the test can show that resubmitting updates the existing
        // party rather than adding one.
        int parties = gateway.store().parties.size();
        signedIn(IN_REVIEW);
        int before = gateway.answered();
        AttestationActivity att = launch(AttestationActivity.class);
        awaitReplies(before, 2);
        waitUntil("party", () -> screenText(att).contains("驳回原因：执照照片不清晰"));
        assertEquals("宁波安达汽车维修中心", text(att, R.id.et_maintenance_shop_name));
        // The refilled address field holds only the province and city.
        assertEquals("浙江省宁波市", text(att, R.id.et_add_address));
        type(att, R.id.et_attestation_address, "海曙区中山西路68号");
        click(att, R.id.tv_public_send);
        // Resubmitting sets the same party's status back to 2.
        waitUntil("resubmitted", () -> rejected.status == 2);
        assertEquals("海曙区中山西路68号", rejected.address);
        assertEquals(parties, gateway.store().parties.size());
        waitUntil("closed", att::isFinishing);
        assertNull("not a first login: no city screen", nextStarted());
    }

    @Test
    public void missingFieldsAreRefusedByTheForm() throws Exception {
        // This user has no party, so password login goes straight to the attestation screen.
        passwordLogin(NO_PARTY, PASSWORD);
        AttestationActivity att = await(AttestationActivity.class);
        // Each submit reports only the first missing item: the licence photo, then the area, then
        // the detailed address.
        click(att, R.id.tv_public_send);
        assertEquals("请上传营业执照照片", lastToast());
        photo(att, R.id.img_up_license, true);
        typeLicenceFields(att);
        click(att, R.id.tv_public_send);
        assertEquals("请选择区域", lastToast());
        pickArea(att, "江苏省", "南京市", "鼓楼区");
        click(att, R.id.tv_public_send);
        assertEquals("请填写详细地址", lastToast());
        // Counting from index 0 covers every request in the test, showing that none of the refused
        // submits reached the gateway.
        assertTrue(requestsTo(0, "customer/auth").isEmpty());
    }

    @Test
    public void cityPickedFromHomeScopesTheNextRequests() {
        HomeActivity home = signIn(IN_REVIEW);
        waitUntil("location label", () -> view(home, R.id.tv_location_address).getVisibility() == View.VISIBLE);
        click(home, R.id.tv_location_address);
        int before = gateway.answered();
        LocationCityActivity city = follow(LocationCityActivity.class);
        // A single reply, the list of open areas, is awaited before tapping.
        awaitReplies(before, 1);
        tapWhenShown(city.getWindow()::getDecorView, "南京市");
        assertTrue(city.isFinishing());
        // Opened from home, the picker finishes with RESULT_OK instead of starting the home screen
        // as in the first test.
        assertEquals(Activity.RESULT_OK, shadowOf(city).getResultCode());
        assertEquals("320100", SharedPreferencesUtils.getString(app(), "area_code", ""));
        int from = gateway.requests().size();
        // Resuming the home screen makes it reload with the area code now saved.
        resume(home); // back on the home screen
        waitUntil("refresh", () -> !requestsTo(from, "promotionList2").isEmpty() && !requestsTo(from, "getCustomMenus").isEmpty());
        assertTrue(requestsTo(from, "promotionList2").get(0).contains("areaId=320100"));
        assertTrue(requestsTo(from, "getCustomMenus").get(0).contains("areaId=320100"));
        assertEquals("南京市", text(home, R.id.tv_location_address));
    }

    @Test
    public void openAreasReplyWithFailureMarkerShowsNetworkHint() {
        // The name of the second area gets the " refused" marker. The whole list then fails, so
        // even other cities such as 宁波市 are not shown.
        gateway.store().areas.get(1).name = "杭州市 refused";
        int before = gateway.answered();
        LocationCityActivity city = launch(LocationCityActivity.class);
        awaitReplies(before, 1);
        waitUntil("hint", () -> screenText(city).contains("网络信号差，请稍后重试"));
        assertFalse(screenText(city).contains("宁波市"));
    }
}
