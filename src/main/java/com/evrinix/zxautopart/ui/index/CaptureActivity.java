/*
 * Captures a VIN from the camera preview or from typed input, then either opens PurchaseActivity
 * or returns the VIN to the caller. At startup it asks for API credentials through UrlsListener,
 * and schema 2006 then schema 10000 store the access token in tokenData. Preview bitmaps arrive on
 * the EventBus and go through the on-device OCR Predictor. A string with at least 10 letters or
 * digits makes the activity save the frame as a JPEG and upload it to Baidu's VIN OCR service,
 * whose reply arrives in OnProtocalSuccess. The isSingle flag lets only one upload run at a time,
 * and every failure path sets it back to true so scanning can resume.
 */
package com.evrinix.zxautopart.ui.index;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.zxing.Result;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.zx.basecore.bean.BaiduIdEntity;
import com.zx.basecore.bean.BaiduTokenData;
import com.zx.basecore.bean.CaptureImageData;
import com.zx.basecore.bean.ImageFileEntity;
import com.zx.basecore.bean.VinCodeData;
import com.zx.basecore.bean.VinCodeEntity;
import com.zx.basecore.utils.IntentUtils;
import com.zx.basecore.utils.PopupInterface;
import com.zx.basecore.utils.PopupWindowUtil;
import com.zx.basecore.utils.ToastUtils;
import com.zx.basecore.utils.changeavater.util.FileUtils;
import com.zx.webcode.ProtocalEngineObserver;
import com.zx.webcode.UrlsListener;
import com.evrinix.ocrlibrary.Predictor;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.ui.common.SelectPictureActivity;
import com.evrinix.zxautopart.ui.purchase.PurchaseActivity;
import com.evrinix.zxautopart.utils.LoadProgressDialog;
import com.evrinix.zxautopart.utils.capture.assit.AmbientLightManager;
import com.evrinix.zxautopart.utils.capture.assit.BeepManager;
import com.evrinix.zxautopart.utils.capture.camera.CameraManager;
import com.evrinix.zxautopart.utils.capture.view.ViewfinderView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * This activity opens the camera and draws a viewfinder to help the user place
 * the VIN code correctly.
 * 拍照，获取vin码之后，跳转到采购界面
 *
 */

public final class CaptureActivity extends Activity implements SurfaceHolder.Callback, ProtocalEngineObserver {

    /**
     * Created in initCamera only after the camera driver opens, and quit and cleared in onPause,
     * so getHandler can return null before the surface exists or while paused.
     */
    private CaptureActivityHandler handler;
    private ViewfinderView viewfinderView;
    /**
     * Records whether the preview surface currently exists. surfaceCreated sets it and
     * surfaceDestroyed clears it, and onResume uses it to choose between opening the camera at
     * once and waiting for the callback.
     */
    private boolean hasSurface;
    private BeepManager beepManager;
    private AmbientLightManager ambientLightManager;

    private CameraManager cameraManager;
    private  ImageView  imgClose,imgFlashTorch;
    private  ImageView  imgPhotoAlbum;
    private ImageView imgInputVin;
    private TextView tv_scan_content;
    private ProgressBar progressView;
    /**
     * 从图库中选择图片
     */
    private static final int RESULT_LOAD_IMAGE = 0x6;// 调用相册
    public String path = "";

    private boolean isTorch =true;//闪光灯是否开启
    private boolean jump;
    public UrlsListener urlListener;
    /**
     * Stays null until the schema 10000 reply is parsed; onLoadModelSuccessed does nothing after
     * local OCR while it is null.
     */
    private BaiduTokenData tokenData;
    /**
     * Upload gate: true means no VIN request is pending. saveImage and setIntent set it to false,
     * and the failure paths in OnProtocalSuccess and OnProtocalError set it back to true.
     */
    private boolean isSingle =true;
    private LoadProgressDialog loadDialog;
    /**
     * Matched against one character at a time in onLoadModelSuccessed, so only single ASCII
     * letters and digits pass; punctuation, spaces and non-ASCII characters are dropped.
     */
    private String STR_ENG_PATTERN ="^[a-z0-9A-Z]+$";
    /**
     * A fixed path at the external storage root, so each saved frame overwrites the one before.
     */
    String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/myPhoto.jpg";
    private PopupWindowUtil  popupWindowUtil;
    private boolean isSelecter =false;


    public static final String EXTRA_SCAN_RESULT = "SCAN_RESULT";
    public static final String EXTRA_SETTING_BUNDLE = "SETTING_BUNDLE";

    public static final String KEY_FLASHLIGHT_MODE = "FLASHLIGHT_MODE";
    byte flashlightMode; //represents the flashlight mode that can be set

    public static final String KEY_ORIENTATION_MODE = "ORIENTATION_MODE";
    byte orientationMode; //represents the orientation mode that can be set

    public static final String KEY_NEED_BEEP = "NEED_BEEP";
    boolean needBeep; //the beep sound can be played or not

    public static final String KEY_NEED_VIBRATION = "NEED_VIBRATION";
    boolean needVibration; //the device vibration can be activated or not

    public static final String KEY_NEED_EXPOSURE = "NEED_EXPOSURE";
    boolean needExposure; //the flag to lock exposure or not

    public static final String KEY_SCAN_AREA_FULL_SCREEN = "SCAN_AREA_FULL_SCREEN";
    boolean needFullScreen; //scanning area: true: fullscreen, false: view finder

    public static final String KEY_NEED_SCAN_HINT_TEXT = "KEY_NEED_SCAN_HINT_TEXT";
    boolean needScanHintText; //show prompt text or not

    public static final byte VALUE_FLASHLIGHT_OFF = 0; //the flashlight always stays off
    public static final byte VALUE_FLASHLIGHT_ON = 1; //the flashlight always stays on
    public static final byte VALUE_FLASHLIGHT_AUTO = 2; //the flashlight automatically follows the ambient brightness

    public static final byte VALUE_ORIENTATION_PORTRAIT = 0; //portrait scan
    public static final byte VALUE_ORIENTATION_LANDSCAPE = 1; //landscape scan
    public static final byte VALUE_ORIENTATION_AUTO = 2; //orientation follows the device real-time orientation

    public static final boolean VALUE_BEEP = true;

    public static final boolean VALUE_VIBRATION = true;

    public static final boolean VALUE_NO_EXPOSURE = false;

    public static final boolean VALUE_SCAN_AREA_VIEW_FINDER = false;

    public static final boolean VALUE_NO_SCAN_HINT_TEXT = false;

    private MyOrientationDetector myOrientationDetector;

    ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * Created in onCreate and set to null in onDestroy; the event handlers check it for null
     * before use.
     */
    protected Predictor predictor;
    public CameraManager getCameraManager() {
        return cameraManager;
    }
    /**
     * Order matters: the credential request and EventBus registration start before the views
     * exist, and bundleSetting must run before the orientation detector is seeded because it sets
     * orientationMode and the requested orientation.
     */
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        windowSetting();

        setContentView(R.layout.capture);
        loadDialog = new LoadProgressDialog(this,"图片内容识别中,请稍后...") ;
        urlListener = new UrlsListener(this);
        urlListener.setObserver(this);
        // Starts the credential chain; its reply comes back as schema 2006, which in turn requests
        // the token that arrives as schema 10000.
        urlListener.getBaiduIdSecret();
        EventBus.getDefault().register(this);

        //filling the settings
        bundleSetting(getIntent().getBundleExtra(EXTRA_SETTING_BUNDLE));

        myOrientationDetector = new MyOrientationDetector(this);
        // Seeds the detector with the current display rotation, so the first landscape flip can be
        // recognised.
        myOrientationDetector.setLastOrientation(getWindowManager().getDefaultDisplay().getRotation());

        predictor = new Predictor();

        imgClose = findViewById(R.id.img_close);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Chooses the exit path in setIntent: true starts PurchaseActivity, false returns the VIN
        // to the caller as the activity result.
        jump = getIntent().getBooleanExtra("jump",false);
        // The boolean result is ignored; if loading fails, predictor.isLoaded() stays false and
        // onLoadModelSuccessed skips every frame.
        onLoadModel();

        //获取顶部信息灯
        imgFlashTorch =findViewById(R.id.img_flash_torch);
        imgFlashTorch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current isTorch value is passed first and only then flipped, so the first
                // tap passes true. Each later tap alternates the value and the icon.
                cameraManager.switchLight(isTorch);
                isTorch=!isTorch;
                if (isTorch==false){
                    imgFlashTorch.setImageDrawable(getResources().getDrawable(R.mipmap.icon_deng_kai));
                }else {
                    imgFlashTorch.setImageDrawable(getResources().getDrawable(R.mipmap.icon_deng_guan));
                }

            }
        });

        imgPhotoAlbum =findViewById(R.id.img_photo_album);
        imgPhotoAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comfireImgSelection();
            }
        });

        //创建PopupWindow一个实例，传递上下文
        popupWindowUtil=new PopupWindowUtil(this);

        //设置输入vin码弹出框展示功能
        popupWindowUtil.setPopupInterface(new PopupInterface() {
            @Override
            public void popupConfirm(String content,int sign) {
                // The typed text goes to setIntent as entered, with no length or character check,
                // unlike the OCR path.
                setIntent(content);
                //关闭输入vin码弹出框
                popupWindowUtil.popupWindow.dismiss();
            }

            @Override
            public void popupCancel() {
                // Restarts the preview that the input-button click stopped before showing the
                // popup.
                cameraManager.startPreview();
                //关闭输入vin码弹出框
                popupWindowUtil.popupWindow.dismiss();
            }
        });
        imgInputVin =findViewById(R.id.img_input_vin);
        imgInputVin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Freezes the preview while the VIN input popup is open; popupCancel restarts it,
                // and popupConfirm finishes the activity.
                cameraManager.stopPreview();
                popupWindowUtil.showEditLine(CaptureActivity.this,"输入VIN码","",0,17);
            }
        });
        tv_scan_content = findViewById(R.id.tv_scan_content);
        progressView = findViewById(R.id.progress_view);
        // Tints the indeterminate spinner white; it stays hidden until a recognition request
        // starts.
        progressView.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
    }

    /**
     * Loads the OCR model and label files from the given asset paths, using the fixed runtime and
     * normalisation settings, and returns whether the predictor initialised.
     */
    public boolean onLoadModel() {
        return predictor.init(CaptureActivity.this,  "models/ocr_v1_for_cpu", "labels/ppocr_keys_v1.txt",
                8, "LITE_POWER_RAND_HIGH",
                "BGR", new long[]{1L, 3L, 960L}, new float[]{0.485f, 0.456f, 0.406f}, new float[]{0.229f, 0.224f, 0.225f}, 0.1f);
    }

    /**
     * Receives a Bitmap posted on the EventBus and runs it on the main thread, so the OCR work in
     * onLoadModelSuccessed also runs on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setVINBitmap(Bitmap fileBitmap){
        Log.e("vin",fileBitmap.toString());
        onLoadModelSuccessed(fileBitmap);

    }


    /**
     * Runs local OCR on one frame and uploads the frame only when a recognised line looks like a
     * VIN. onRunModel is called before isSingle and tokenData are checked, so the model still runs
     * while a request is pending; only the upload is skipped.
     */
    public void onLoadModelSuccessed(Bitmap imagePath) {
        if (predictor != null && predictor.isLoaded()) {
            predictor.setInputImage(imagePath);
            if(onRunModel() == true && isSingle && tokenData != null){
                tv_scan_content.setText("框内对准VIN码,请保持稳定..");

                Gson gson =new Gson();
                // The raw ArrayList class is used as the target type, so Gson fills the list with
                // whatever the JSON array holds; the loop below treats each element as a String.
                Type type = new ArrayList<String>().getClass();
                ArrayList<String> data = gson.fromJson(predictor.outputResult(),type);
                if(data !=null && data.size()>0){
                    for(String its:data){
                        // Example: the OCR line "LSV-AU2180N 2183" has 16 characters, which passes
                        // this check. Filtering leaves "LSVAU2180N2183", which is 14 characters
                        // and at least 10, so that frame is saved and uploaded.
                        if(its.length()>10){
                            char[] cArray = its.toCharArray();
                            String vincodeStr = "";
                            int i = 0;
                            // Each alphanumeric character is appended, so the length counts the
                            // letters and digits in the string.
                            for(char c:cArray){
                                if((c+"").matches(STR_ENG_PATTERN)){
                                    vincodeStr =vincodeStr+c;
                                }
                                i++;
                            }
                            // The first line that qualifies ends the loop, so at most one upload
                            // starts per frame.
                            if(vincodeStr.length()>=10){
                                saveImage(filePath,imagePath);
                                break;
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Handles an image path posted on the EventBus and sends that file straight to VIN
     * recognition. A null or empty path is ignored. This path needs tokenData to have arrived
     * already, and it does not change isSingle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFileName(CaptureImageData data){
        if(data.getCapPath() == null|| data.getCapPath().length()==0){
            return;
        }
        tv_scan_content.setText("图片识别中,请稍后...");
        progressView.setVisibility(View.VISIBLE);
        cameraManager.stopPreview();
        loadDialog.show();
        File file =new File(data.getCapPath());
        // The reply returns through OnProtocalSuccess with schema 10001, where the dialog is
        // dismissed and the preview is either restarted or the activity finishes.
        urlListener.getImageVINCode("https://aip.baidubce.com/rest/2.0/ocr/v1/vin_code","",file,tokenData.getAccess_token());
    }


    /**
     * Writes the frame as a JPEG to fileName and uploads that file for VIN recognition.
     */
    private void saveImage(String fileName, Bitmap bitmap) {
        // Cleared before any I/O so that frames arriving while this request is pending do not
        // start a second upload.
        isSingle=false;
        boolean saved = false;
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(fileName));
            // JPEG quality 50 keeps the uploaded file small.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos);
            bos.flush();
            saved = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The bitmap is recycled whether or not the write succeeded, so callers must not use it
        // after this call.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        // A failed write reopens the gate and returns without an upload, so a later frame can try
        // again.
        if (!saved) {
            isSingle = true;
            return;
        }

        File file =new File(fileName);
        tv_scan_content.setText("识别中...");
        progressView.setVisibility(View.VISIBLE);
        // Uses the same endpoint and token as getFileName; the result is handled under schema
        // 10001.
        urlListener.getImageVINCode("https://aip.baidubce.com/rest/2.0/ocr/v1/vin_code","",file,tokenData.getAccess_token());
        return;


    }

    /**
     * Short-circuits: runModel is called only when the model is loaded. The result is a boxed
     * Boolean that the caller compares with true.
     */
    public Boolean onRunModel() {
        return predictor.isLoaded() && predictor.runModel();
    }


    /**
     * Makes the preview draw edge to edge. On Lollipop and later it lays out under transparent
     * status and navigation bars; older versions use the fullscreen flag. Both keep the screen on
     * while scanning.
     */
    private void windowSetting() {
        Window window = getWindow();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags((WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION));
            window.getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        } else {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Reads the optional settings bundle. A null bundle gives every default: flashlight off,
     * portrait, beep and vibration on, no exposure lock, viewfinder-only scan area and no hint
     * text.
     */
    private void bundleSetting(Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        flashlightMode = bundle.getByte(KEY_FLASHLIGHT_MODE, VALUE_FLASHLIGHT_OFF);
        orientationMode = bundle.getByte(KEY_ORIENTATION_MODE, VALUE_ORIENTATION_PORTRAIT);
        needBeep = bundle.getBoolean(KEY_NEED_BEEP, VALUE_BEEP);
        needVibration = bundle.getBoolean(KEY_NEED_VIBRATION, VALUE_VIBRATION);
        needExposure = bundle.getBoolean(KEY_NEED_EXPOSURE, VALUE_NO_EXPOSURE);
        needFullScreen = bundle.getBoolean(KEY_SCAN_AREA_FULL_SCREEN, VALUE_SCAN_AREA_VIEW_FINDER);
        needScanHintText = bundle.getBoolean(KEY_NEED_SCAN_HINT_TEXT, VALUE_NO_SCAN_HINT_TEXT);

        // An unknown byte value falls through to the sensor orientation, the same as
        // VALUE_ORIENTATION_AUTO.
        switch (orientationMode) {
            case VALUE_ORIENTATION_PORTRAIT:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case VALUE_ORIENTATION_LANDSCAPE:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case VALUE_ORIENTATION_AUTO:
            default:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                break;
        }

        // An ambient light manager exists only in auto flashlight mode, which is why onResume and
        // onPause check it for null.
        if (flashlightMode == VALUE_FLASHLIGHT_AUTO) {
            ambientLightManager = new AmbientLightManager(this);
        }

        beepManager = new BeepManager(this, needBeep, needVibration);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (orientationMode == VALUE_ORIENTATION_AUTO) {
            myOrientationDetector.enable();
        }

        // A new CameraManager is built on every resume because onPause closes the previous driver;
        // the viewfinder is rebound to the new instance.
        cameraManager = new CameraManager(getApplication(), needExposure, needFullScreen);

        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        viewfinderView.setCameraManager(cameraManager);

        // Cleared so that initCamera creates a fresh decode handler for the new camera manager.
        handler = null;

        beepManager.updatePrefs();

        if (ambientLightManager != null) {
            ambientLightManager.start(cameraManager);
        }

        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the camera.
            surfaceHolder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {

        myOrientationDetector.disable();

        // The decode handler is stopped before the driver closes, so no decode step runs against a
        // closed camera.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }

        if (ambientLightManager != null) {
            ambientLightManager.stop();
        }

        beepManager.close();
        cameraManager.closeDriver();
        // Without a surface, the callback added in onResume is still registered and is removed so
        // a paused activity does not open the camera.
        if (!hasSurface) {
            SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.removeCallback(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the predictor and stops receiving events after destruction.
        predictor = null;
        EventBus.getDefault().unregister(this);

    }



    /**
     * The hasSurface guard means the camera is initialised once per surface even if the callback
     * fires again.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }

        // In always-on mode the torch is switched on once the camera has had a chance to open on
        // this surface.
        if (flashlightMode == VALUE_FLASHLIGHT_ON) {
            if (cameraManager != null) {
                cameraManager.setTorch(true);
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * A valid barcode has been found, so give an indication of success and
     * return the result.
     *
     * @param rawResult The contents of the barcode.
     */
    public void handleDecode(Result rawResult) {
        // The beep and vibration follow the flags read in bundleSetting, and the 500 ms sleep
        // blocks the calling thread before the text is returned under EXTRA_SCAN_RESULT.
        beepManager.playBeepSoundAndVibrate();
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        returnResult(RESULT_OK, rawResult.getText());
    }

    /**
     * Opens the camera on the given surface and creates the decode handler. It returns early if
     * the driver is already open, so repeated calls from onResume and surfaceCreated are harmless.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            if (handler == null) {
                handler = new CaptureActivityHandler(this, cameraManager);
            }
        } catch (Exception e) {
            // Any failure while opening the driver finishes the activity with RESULT_CANCELED and
            // a framework error message as the result text.
            returnResult(RESULT_CANCELED, getString(R.string.msg_camera_framework_bug));
        }
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    /**
     * Every exit through here carries the string under EXTRA_SCAN_RESULT and finishes the
     * activity.
     */
    private void returnResult(int resultCode, String resultStr) {
        Intent intent = new Intent()
                .putExtra(EXTRA_SCAN_RESULT, resultStr);
        setResult(resultCode, intent);
        finish();
    }

    /**
     * Reopens the camera by running onPause and then onResume in place, 500 ms apart. The result
     * is a new CameraManager and decode handler without recreating the activity.
     */
    private void restartActivity() {
        onPause();
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        onResume();
    }

    /**
     * Watches raw sensor angles so that the camera can be reinitialised when the device turns from
     * one landscape side to the other. It is enabled only in auto orientation mode.
     */
    private class MyOrientationDetector extends OrientationEventListener {

        /**
         * Holds 90, 270 or -1, where -1 means neither landscape side is recorded.
         */
        private int lastOrientation = -1;

        MyOrientationDetector(Context context) {
            super(context);
        }

        /**
         * Maps display rotation to sensor angle the opposite way round: ROTATION_90 gives 270 and
         * ROTATION_270 gives 90. Any other rotation, such as portrait, gives -1.
         */
        void setLastOrientation(int surfaceRotation) {
            switch (surfaceRotation) {
                case Surface.ROTATION_90:
                    lastOrientation = 270;
                    break;
                case Surface.ROTATION_270:
                    lastOrientation = 90;
                    break;
                default:
                    lastOrientation = -1;
                    break;
            }
        }

        @Override
        public void onOrientationChanged(int orientation) {
            int newOrientation = -1;
            // Only angles strictly inside 45 to 135 or 225 to 315 count. For example, 100 becomes
            // 90 and 300 becomes 270, while boundary values, portrait angles and the unknown value
            // -1 leave newOrientation at -1.
            if (orientation > 45 && orientation < 135) {
                newOrientation = 90;
            } else if (orientation > 225 && orientation < 315) {
                newOrientation = 270;
            }

            // restart only when flipping between the two landscape orientations
            if ((newOrientation == 90 && lastOrientation == 270) || (newOrientation == 270 && lastOrientation == 90)) {
                // lastOrientation changes only here. Starting from -1, neither condition can hold,
                // so no restart happens until setLastOrientation records a landscape side.
                restartActivity();
                lastOrientation = newOrientation;
            }
        }
    }

    /**
     * 确认图片选择方式
     */
    private void comfireImgSelection() {
        // On versions before M, checkPermission always returns true, so the picker opens directly
        // with request code 5 and a limit of one picture.
        if(checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)){
            Intent intent = new Intent();
            intent.setClass(this, SelectPictureActivity.class);
            intent.putExtra("intent_max_num", 1);//只选择一张图
            startActivityForResult(intent, 5);
        }else{
            startRequestrReadPermision();
        }
    }

    /**
     * Asks for read permission at runtime and opens the same picker if it is granted. A denial
     * does nothing, so the user stays on the preview.
     */
    private void startRequestrReadPermision(){
        RxPermissions.getInstance(this).request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if(aBoolean){
                    Intent intent = new Intent();
                    intent.setClass(CaptureActivity.this, SelectPictureActivity.class);
                    intent.putExtra("intent_max_num", 1);//只选择一张图
                    startActivityForResult(intent, 5);
                }else{
                    return;
                }

            }
        });
    }

    /**
     * Sets isSingle to false first so no new upload starts, then puts the VIN under "goodVinCode"
     * and finishes the activity on either branch.
     */
    private void setIntent(String  vinCode){
        isSingle=false;
        Intent intent =new Intent();
        intent.putExtra("goodVinCode",vinCode);
        intent.setClass(this, PurchaseActivity.class);
        // When jump is true the VIN goes forward to PurchaseActivity. Otherwise it is set as the
        // result for whichever activity started this one.
        if (jump==true){
            intent.setClass(this, PurchaseActivity.class);
            startActivity(intent);
        }else{
            setResult(RESULT_OK,intent);
        }
        finish();
    }

    /**
     * Returns true when the permission is granted or when the device runs a version below M, and
     * logs the raw check value in every branch.
     */
    private boolean checkPermission(String stringPermission){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, stringPermission) == PackageManager.PERMISSION_GRANTED) {
                Log.e("checkPermission", "PERMISSION_GRANTED" + ContextCompat.checkSelfPermission(this, stringPermission));
                return true;
            } else {
                Log.e("checkPermission", "PERMISSION_DENIED" + ContextCompat.checkSelfPermission(this, stringPermission));
                return false;
            }
        }else{
            Log.e("checkPermission", "M以下" + ContextCompat.checkSelfPermission(this, stringPermission));
            return true;
        }
    }

    /**
     * Request 5 is the picture picker started from comfireImgSelection or the permission callback.
     * Request 7 is the crop screen that request 5 opens.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 5:
                if (data != null) {
                    // The picker returns its chosen paths as a serialized list, and only the first
                    // path is forwarded.
                    List<String> selectPhotos = (ArrayList<String>) data.getSerializableExtra("intent_selected_picture");
                    if (selectPhotos.size() > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("extra_string", selectPhotos.get(0));
                        // The chosen path goes to CropImageActivity under "extra_string", and that
                        // activity's reply comes back as request 7.
                        IntentUtils.startActivityForResult(this, CropImageActivity.class,
                                bundle, 7);
                    }
                }

                break;

            case 7:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        data.getExtras();
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * 剪切图片
     *
     * @param uri
     */
    private void startPhotoZoom(Uri uri) {
        try {
            // Builds a timestamp from the current time and uses it both in the crop output URI and
            // in the recorded path field.
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddhhmmss");
            String date = sDateFormat.format(new Date());

            boolean isFileExist = FileUtils.isFileExist("");
            if (!isFileExist) {
                FileUtils.createSDDir("");
            }
            // The output URI points at a fixed folder on external storage and ends in .png, while
            // outputFormat asks for JPEG.
            Uri output = Uri.parse("file:///sdcard/formats/" + date + ".png");
            // 设置裁剪
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 读取Uri权限
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("scale", true);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            intent.putExtra("return-data", false);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true); // 人脸识别
            path = FileUtils.SDPATH + date + ".png";
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnProtocalSuccess(Object obj, int curSchema) {
        switch (curSchema){
            //获取baidu id 以及secret token
            case 2006:
                // Schema 2006 carries the API key and secret; code 0 means success and leads to a
                // token request with the client_credentials grant type.
                BaiduIdEntity  baiduEny = new Gson().fromJson(obj.toString(),BaiduIdEntity.class);
                if(baiduEny.getCode() == 0){
                    String type ="client_credentials";
                    urlListener.getImageDiscernToken(type,baiduEny.getData().getBaiduYunApiKey(),baiduEny.getData().getBaiduYunSecretKey());
                }else{
                    ToastUtils.showToast(this,"未获取到权限");
                }

                break;
            //获取百度识别图片 token
            case 10000:
                // Schema 10000 stores the access token. This also enables the uploads in
                // onLoadModelSuccessed, which skips the upload while tokenData is null.
                tokenData = new Gson().fromJson(obj.toString(), BaiduTokenData.class);
                break;
            //根据token以及图片信息获取vin码
            case 10001:
                VinCodeEntity  vincode= new Gson().fromJson(obj.toString(),VinCodeEntity.class);
                if(vincode != null){
                    if(vincode.getError_code()==0){
                        // A result is accepted only when error_code is 0 and the first recognised
                        // word has exactly 17 characters. Anything else resets isSingle, restarts
                        // the preview and lets scanning continue.
                        if(vincode.getWords_result() ==null || vincode.getWords_result().size()<=0 || ((VinCodeData) vincode.getWords_result().get(0)).getWords().length() != 17 ){
                            isSingle =true;
                            tv_scan_content.setText("识别失败,请再次对准vin码...");
                            progressView.setVisibility(View.GONE);
                            cameraManager.startPreview();
                            loadDialog.dismiss();
                        } else{
                            loadDialog.dismiss();
                            setIntent(((VinCodeData) vincode.getWords_result().get(0)).getWords());
                        }
                    }else{
                        // Error code 17 only shows the limit message and dismisses the dialog. It
                        // leaves isSingle false and the preview stopped, so frame uploads do not
                        // resume.
                        if(vincode.getError_code() ==17 ){
                            tv_scan_content.setText("识别次数达到上线");
                        }else{
                            isSingle =true;
                            tv_scan_content.setText("识别失败,请再次对准vin码...");
                            progressView.setVisibility(View.GONE);
                            cameraManager.startPreview();
                            loadDialog.dismiss();
                        }
                        loadDialog.dismiss();
                    }
                }else{
                    isSingle =true;
                    tv_scan_content.setText("识别失败,请再次对准vin码...");
                    progressView.setVisibility(View.GONE);
                    cameraManager.startPreview();
                    loadDialog.dismiss();
                }
                break;

            //获取上传图片的url，并通过百度api接口，识别图片内容
            case 9999:
                // Schema 9999 carries an uploaded image URL; with code 0 it is sent to the
                // URL-based recognition call, whose reply returns as schema 10001.
                ImageFileEntity imgFile = new Gson().fromJson(obj.toString(),ImageFileEntity.class);
                if(imgFile.getCode() == 0){
                    urlListener.getImageVINCode(imgFile.getData().getUrl(),tokenData.getAccess_token());
                }else{
                    ToastUtils.showToast(this,imgFile.getMsg());
                }
                break;
        }
    }

    /**
     * Any network or protocol error undoes the pending state: the gate reopens, the progress UI
     * hides and the preview restarts for another try.
     */
    @Override
    public void OnProtocalError(int errorcode, int curSchema, Object obj) {
        isSingle =true;
        progressView.setVisibility(View.GONE);
        loadDialog.dismiss();
        cameraManager.startPreview();
    }

    @Override
    public void OnExitLogin() {

    }
}
