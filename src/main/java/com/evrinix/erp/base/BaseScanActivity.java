/*
 * Drives a camera scan screen through the activity lifecycle. onCreate sets up the window, content
 * view, model and event bus, and calls the subclass hooks. onResume builds a camera manager and
 * opens the camera at once if the preview surface survived the pause; otherwise it waits for
 * surfaceCreated. onPause stops the capture handler and closes the driver. The album path runs
 * comfireImgSelection, then onActivityResult, then the crop screen, then getFileName, which posts
 * the decoded Bitmap on the bus. Network failures reopen the preview, and a logout reply sends the
 * user to login once.
 */
package com.evrinix.erp.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jpush.android.api.JPushInterface;

import com.zx.basecore.bean.BaiduTokenData;
import com.zx.basecore.bean.CaptureImageData;
import com.zx.basecore.utils.IntentUtils;
import com.zx.basecore.utils.ToastUtils;
import com.zx.webcode.HttpError;
import com.zx.webcode.ProtocalEngineObserver;
import com.zx.webcode.UrlsListener;
import com.evrinix.erp.utils.capture.camera.ErpCameraManager;
import com.evrinix.erp.utils.capture.view.ErpViewfinderView;
import com.evrinix.ocrlibrary.Predictor;
import com.evrinix.zxautopart.AppLoader;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.ui.common.CodeLoginActivity;
import com.evrinix.zxautopart.ui.common.SelectPictureActivity;
import com.evrinix.zxautopart.ui.index.CaptureActivityHandler;
import com.evrinix.zxautopart.ui.index.CropImageActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Camera + recognition base of the ERP scan screens (the mall's CaptureActivity holds the same
 * logic inline). It opens the camera on the layout's preview_view surface, draws the
 * viewfinder_view frame, loads the local OCR model and fetches the recognition token (2006, then
 * 10000 into tokenData). Preview frames come back as Bitmaps on the EventBus, which the
 * subclasses' setVINBitmap receives; isSingle lets one frame at a time go out for recognition.
 * Without a camera the screen stays open for its manual-entry buttons.
 */
public abstract class BaseScanActivity extends AppCompatActivity implements SurfaceHolder.Callback, ProtocalEngineObserver {

    /**
     * onActivityResult checks only the select code. The crop code is passed when the crop screen
     * starts, and the cropped picture comes back through getFileName instead.
     */
    private static final int REQUEST_SELECT_PICTURE = 5;
    private static final int REQUEST_CROP_PICTURE = 7;

    /**
     * Replaced on each onResume. The viewfinder is pointed at every new instance.
     */
    public ErpCameraManager cameraManager;
    /**
     * Null while the camera is closed. initCamera sets it only after openDriver succeeds, and
     * onPause clears it.
     */
    public Handler handler;
    public ErpViewfinderView viewfinderView;
    public UrlsListener urlListener;
    public BaiduTokenData tokenData;
    protected Predictor predictor;
    /**
     * True while no frame is out for recognition.
     */
    protected boolean isSingle = true;
    /**
     * The bundle onCreate received, kept for subclasses. It is null on a fresh launch.
     */
    public Bundle baseSavedInstance;
    /**
     * Guards OnExitLogin so repeated logout replies start the login screen only once.
     */
    public Boolean isIntent = true;

    /**
     * True from surfaceCreated until surfaceDestroyed. onResume uses it to choose between opening
     * the camera now and waiting for the surface callback.
     */
    private boolean hasSurface;
    /**
     * Never reset, so the camera error toast shows at most once per activity instance, even across
     * resumes.
     */
    private boolean cameraFailed;
    /**
     * Records that this instance did the registering, so onDestroy unregisters only then.
     */
    private boolean registeredEvents;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window flags and the fixed font scale are applied before setContentView so the inflated
        // views pick them up. predictor is created before onLoadModel, which calls into it. The
        // subclass hooks run after the model load attempt, and bus registration follows them.
        super.onCreate(savedInstanceState);
        windowSetting();
        AppLoader.getInstance().addActivity(this);
        baseSavedInstance = savedInstanceState;
        initFontScale();
        setContentView(getContentView());
        viewfinderView = findViewById(R.id.viewfinder_view);
        urlListener = new UrlsListener(this);
        urlListener.setObserver(this);
        JAnalyticsInterface.onPageStart(getApplicationContext(), getClass().getCanonicalName());

        predictor = new Predictor();
        // The result is not kept. A failed load shows up only through predictor.isLoaded() in
        // onRunModel.
        onLoadModel();
        initView();
        initData();
        // EventBus throws when an object registers twice, so the check keeps a registration made
        // by a subclass from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            registeredEvents = true;
        }
        // The 2006 reply asks for the recognition token; its 10000 reply fills tokenData.
        urlListener.getBaiduIdSecret();
    }

    /**
     * The returned view should contain preview_view; without it the camera is reported
     * unavailable. A missing viewfinder_view is tolerated by the null checks.
     */
    public abstract View getContentView();

    public abstract void initView();

    public abstract void initData();

    public ErpCameraManager getCameraManager() {
        return cameraManager;
    }

    public Handler getHandler() {
        return handler;
    }

    public ErpViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * Same model and settings as the mall's scanner. When it does not load, frames are skipped and
     * only the manual entries are left.
     */
    public boolean onLoadModel() {
        // Returns what Predictor.init reports. The numeric and array arguments are passed through
        // unchanged.
        return predictor.init(this, "models/ocr_v1_for_cpu", "labels/ppocr_keys_v1.txt",
                8, "LITE_POWER_RAND_HIGH",
                "BGR", new long[]{1L, 3L, 960L}, new float[]{0.485f, 0.456f, 0.406f}, new float[]{0.229f, 0.224f, 0.225f}, 0.1f);
    }

    public Boolean onRunModel() {
        // Short-circuits to false after onDestroy (predictor null) or when the model never loaded,
        // so runModel is only reached on a loaded model.
        return predictor != null && predictor.isLoaded() && predictor.runModel();
    }

    private void windowSetting() {
        // From Lollipop on, content is laid out under a transparent status bar. Older versions get
        // plain fullscreen. Keep-screen-on is added in both cases so the display does not sleep
        // mid-scan.
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void initFontScale() {
        // Pins fontScale to 1.0 and sets scaledDensity equal to density. For example, with density
        // 3.0 and a system font scale of 1.3, scaledDensity becomes 3.0, so the user's font size
        // setting does not resize this screen.
        Configuration configuration = getResources().getConfiguration();
        configuration.fontScale = 1.0f;
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        getBaseContext().getResources().updateConfiguration(configuration, metrics);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new manager on each resume, because onPause closed the previous one.
        cameraManager = new ErpCameraManager(getApplication(), false, false);
        if (viewfinderView != null) {
            viewfinderView.setCameraManager(cameraManager);
        }
        // Cleared so initCamera builds a fresh CaptureActivityHandler for the new manager.
        handler = null;
        SurfaceView surfaceView = findViewById(R.id.preview_view);
        if (surfaceView == null) {
            cameraUnavailable();
            return;
        }
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // A surface kept from before the pause is reused directly. A new one triggers
        // surfaceCreated, which opens the camera.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        // The handler is quit before the driver is closed, and then nulled so the next initCamera
        // creates a new one.
        if (handler instanceof CaptureActivityHandler) {
            ((CaptureActivityHandler) handler).quitSynchronously();
        }
        handler = null;
        if (cameraManager != null) {
            cameraManager.closeDriver();
        }
        // The callback is removed only while no surface exists. If one exists, hasSurface stays
        // true and the next onResume opens the camera on it directly.
        if (!hasSurface) {
            SurfaceView surfaceView = findViewById(R.id.preview_view);
            if (surfaceView != null) {
                surfaceView.getHolder().removeCallback(this);
            }
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (registeredEvents) {
            EventBus.getDefault().unregister(this);
        }
        // Frames still on their way find no predictor and are dropped.
        predictor = null;
        // Pairs with addActivity in onCreate.
        AppLoader.finishActivity(this);
        JAnalyticsInterface.onPageEnd(getApplicationContext(), getClass().getCanonicalName());
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Opens the camera only for the first creation since the last surfaceDestroyed.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera is not closed here; onPause does that. The flag only makes the next onResume
        // wait for a new surface.
        hasSurface = false;
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        // Returns early with no holder, no manager, or a camera already open, so overlapping calls
        // from onResume and surfaceCreated open it once.
        if (surfaceHolder == null || cameraManager == null || cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            if (handler == null) {
                handler = new CaptureActivityHandler(this, cameraManager);
            }
        } catch (Exception e) {
            cameraManager.closeDriver();
            handler = null;
            cameraUnavailable();
        }
    }

    /**
     * No camera: the screen stays open so the manual entries (typing, album) can be used.
     */
    private void cameraUnavailable() {
        if (!cameraFailed) {
            cameraFailed = true;
            ToastUtils.showToast(this, getString(R.string.msg_camera_framework_bug));
        }
    }

    public void drawViewfinder() {
        if (viewfinderView != null) {
            viewfinderView.drawViewfinder();
        }
    }

    /**
     * 从相册选择图片：the picture is cropped to the text, then goes through recognition like a
     * camera frame.
     */
    public void comfireImgSelection() {
        Intent intent = new Intent();
        intent.setClass(this, SelectPictureActivity.class);
        intent.putExtra("intent_max_num", 1);//只选择一张图
        startActivityForResult(intent, REQUEST_SELECT_PICTURE);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data does nothing. Only the first selected path goes to the
        // crop screen.
        if (requestCode == REQUEST_SELECT_PICTURE && resultCode == RESULT_OK && data != null) {
            List<String> selectPhotos = (ArrayList<String>) data.getSerializableExtra("intent_selected_picture");
            if (selectPhotos != null && selectPhotos.size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putString("extra_string", selectPhotos.get(0));
                IntentUtils.startActivityForResult(this, CropImageActivity.class, bundle, REQUEST_CROP_PICTURE);
            }
        }
    }

    /**
     * The cropped album picture (posted by CropImageActivity) is handed on as a frame.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFileName(CaptureImageData data) {
        // A null or empty path means no cropped picture and is ignored.
        if (data.getCapPath() == null || data.getCapPath().length() == 0) {
            return;
        }
        // BitmapFactory.decodeFile returns null when the file cannot be read or decoded as an
        // image. That case gets the read-failed toast.
        Bitmap bitmap = BitmapFactory.decodeFile(data.getCapPath());
        if (bitmap == null) {
            ToastUtils.showToast(this, "图片读取失败");
            return;
        }
        // Posted on the default bus, so any registered Bitmap subscriber gets it the same way as
        // preview frames.
        EventBus.getDefault().post(bitmap);
    }

    @Override
    public void OnProtocalSuccess(Object obj, int curSchema) {
    }

    @Override
    public void OnProtocalError(int errorCode, int curSchema, Object e) {
        // A failed request re-opens the frame gate and the preview.
        isSingle = true;
        if (cameraManager != null) {
            cameraManager.startPreview();
        }
        // A 401 gets the login-expired message. Other codes are mapped to text by
        // HttpError.getErrorStr. No logout happens here; OnExitLogin handles that.
        if (errorCode == 401) {
            ToastUtils.showToast(this, "当前登录已失效，请重新登录");
        } else {
            ToastUtils.showToast(this, HttpError.getErrorStr(errorCode));
        }
    }

    @Override
    public void OnExitLogin() {
        // isIntent is cleared first so a second call does nothing. The method then stops push,
        // clears the stored user and replaces this screen with the login screen.
        if (isIntent) {
            isIntent = false;
            JPushInterface.stopPush(AppLoader.getInstance());
            AppLoader.getInstance().delUserInfo();
            IntentUtils.startActivityAndFinish(BaseScanActivity.this, CodeLoginActivity.class);
        }
    }
}
