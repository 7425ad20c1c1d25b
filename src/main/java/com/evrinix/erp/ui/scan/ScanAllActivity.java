/*
 * Camera scan screen that reads a licence plate, a VIN or a driving licence, switched by three
 * mode buttons. EventBus delivers Bitmap frames to setVINBitmap, and onLoadModelSuccessed runs the
 * predictor on each one. On the first result string that looks plausible, saveImage writes the
 * frame to a fixed JPEG file and uploads it to a recognition endpoint with the stored access
 * token. Replies reach OnProtocalSuccess: schema 2006 yields API credentials that are traded for
 * the token, and schema 10001 holds the recognized text, which setIntent passes on. The inherited
 * isSingle flag makes frames be ignored while an upload waits, and every reply sets it again.
 */
package com.evrinix.erp.ui.scan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zx.basecore.bean.BaiduIdEntity;
import com.zx.basecore.bean.BaiduTokenData;
import com.zx.basecore.bean.VinCodeEntity;
import com.zx.basecore.utils.IntentUtils;
import com.zx.basecore.utils.ToastUtils;
import com.evrinix.erp.base.BaseScanActivity;
import com.evrinix.erp.ui.work.DistinguishResultActivity;
import com.evrinix.erplibrary.bean.CarPlateEntity;
import com.evrinix.erplibrary.webcode.ErpUrl;
import com.evrinix.zxautopart.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 扫描识别页面,可切换车牌、VIN码、行驶证
 */

public class ScanAllActivity extends BaseScanActivity implements SurfaceHolder.Callback, View.OnClickListener {
    /**
     * Set by saveImage to the file it just wrote; being static, the value is shared by all
     * instances and stays after the activity finishes.
     */
    public static String currentPath;
    /**
     * Holds the last frame handed to saveImage; static like currentPath.
     */
    public static Bitmap currentBitmap;


    private TextView tv_flash_torch, tv_click_photograph;
    private ImageView img_close, img_car_brand, img_car_vin, img_car_driving, img_select_img;


    /**
     * Passed to cameraManager.switchLight on each torch tap and then flipped, so the first tap
     * passes true.
     */
    private boolean isTorch = true;//闪光灯
    /**
     * Set only by the mode buttons in onClick; it picks the minimum result length in
     * onLoadModelSuccessed, the endpoint in saveImage, the parser for schema 10001 and the
     * approve_no extra in setIntent.
     */
    private int isPhotograph = 1;//1为车牌,2为vin码,3为行驶证
    /**
     * Matches one or more ASCII letters or digits; it is applied to one-character strings, so in
     * effect it tests a single character.
     */
    private String STR_ENG_VIN = "^[a-z0-9A-Z]+$";
    /**
     * Fixed path under external storage; each accepted frame overwrites the same file before it is
     * uploaded.
     */
    String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/myPhoto.jpg";  //保存文件到指定路径

    /**
     * When true a result opens DistinguishResultActivity, when false it is returned to the caller;
     * initData reads it from the jump extra, with true as the default.
     */
    private boolean jump = true;

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.activity_scan_all, null);
    }

    @Override
    public void initView() {
        // Torch, close, gallery and manual-entry controls all send their taps to onClick.
        tv_flash_torch = findViewById(R.id.tv_flash_torch);
        tv_flash_torch.setOnClickListener(this);
        img_close = findViewById(R.id.img_close);
        img_close.setOnClickListener(this);
        img_select_img = findViewById(R.id.img_select_img);
        img_select_img.setOnClickListener(this);
        tv_click_photograph = findViewById(R.id.tv_click_photograph);
        tv_click_photograph.setOnClickListener(this);

        // The three mode icons; onClick highlights the chosen one and clears the background of the
        // other two.
        img_car_brand = findViewById(R.id.img_car_brand);
        img_car_vin = findViewById(R.id.img_car_vin);
        img_car_driving = findViewById(R.id.img_car_driving);

        img_car_brand.setOnClickListener(this);
        img_car_vin.setOnClickListener(this);
        img_car_driving.setOnClickListener(this);
    }


    @Override
    public void initData() {
        jump = getIntent().getBooleanExtra("jump",true);
    }

    /**
     * EventBus calls this for each posted Bitmap on the main thread, so frames reach the model one
     * at a time on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)  //名字任意  在主线程执行
    public void setVINBitmap(Bitmap fileBitmap) {
        Log.e("vin",fileBitmap.toString());
        onLoadModelSuccessed(fileBitmap);
    }

    /**
     * Feeds the frame to the predictor and, if isSingle allows, hands the frame to saveImage for
     * the first result string that passes the length and character checks. It returns without work
     * when the predictor is absent or not yet loaded.
     */
    public void onLoadModelSuccessed(Bitmap imagePath) {
        if (predictor == null || !predictor.isLoaded()) {
            return;
        } else {
            predictor.setInputImage(imagePath);
            // onRunModel runs before isSingle is tested, so the model processes every frame even
            // while an upload is pending; only the follow-up is skipped.
            if (onRunModel() && isSingle) {
                //通过设置isPhotograph  找到要判断的长度
                ArrayList<String> list = new Gson().fromJson(predictor.outputResult(), new ArrayList<String>().getClass());
                if (list != null && list.size() > 0) {
                    for (String its : list) {
                        //长度不够的结果跳过
                        int isGraph = 4;
                        // Mode 1 needs at least 4 characters, mode 2 at least 10, and mode 3 keeps
                        // the default of 4; in VIN mode, for example, a 9-character string is
                        // skipped.
                        if (isPhotograph == 1) {
                            isGraph = 4;
                        } else if (isPhotograph == 2) {
                            isGraph = 10;
                        }
                        if (its.length() < isGraph) {
                            continue;
                        }
                        //判断是不是数字大小写字母
                        int index = 0;
                        String vin = "";
                        // vin ends non-empty exactly when some character is an ASCII letter or
                        // digit; for "-A" only index 1 matches and vin becomes "A". Only that
                        // empty-or-not test uses the result.
                        for (char it : its.toCharArray()) {
                            if (("" + it).matches(STR_ENG_VIN)) {
                                vin += its.substring(index);
                            }
                            ++index;
                        }
                        if (vin.isEmpty()) {
                            continue;
                        } else {
                            // The break stops the scan, so a list with several valid strings still
                            // sends one request per frame.
                            saveImage(filePath,imagePath);
                            break;
                        }
                    }
                }
            }
        }
    }


    @Override
    public Boolean onRunModel() {
        // runModel is only reached when the predictor reports itself loaded; both must be true for
        // the result to be used.
        return predictor.isLoaded() && predictor.runModel();
    }

    /**
     * Writes the frame as JPEG at quality 50, then uploads it to the recognition service chosen by
     * the mode. isSingle is cleared first, which blocks new frames until OnProtocalSuccess runs;
     * when the mode sends no request, it is set again at once.
     */
    private void saveImage(String path,Bitmap bitmap) {
        isSingle = false;

        try {
            // 将截取的图片保存到SD卡
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(path));
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos);
                currentBitmap = bitmap;
                bos.flush();
            } finally {
                bos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The upload reads the file written above, not this bitmap, so the pixels are freed here.
        if (bitmap != null && !bitmap.isRecycled()) {  //释放图片占用内存
            bitmap.recycle();
        }
        File file = new File(path);
        currentPath = path;
        if (isPhotograph == 1) {
            // tokenData is only set by schema 10000; the catch drops any failure here, including a
            // missing token, and lets frames in again.
            try {
                urlListener.getImageVINCode(ErpUrl.getBaiduPlate, "true", file, tokenData.getAccess_token());
            } catch (Exception e) {
                isSingle = true;
                Log.e("", "");
            }
        } else if (isPhotograph == 2 && tokenData != null) {
            // The VIN request is made only when a token is held; with no token, control falls to
            // the else and the gate opens again.
            urlListener.getImageVINCode("https://aip.baidubce.com/rest/2.0/ocr/v1/vin_code", "", file, tokenData.getAccess_token());
        } else {
            isSingle = true;
        }

    }


    /**
     * Reopens the gate and packs the mode as approve_no and the text as goodVinCode. Depending on
     * jump, it then either opens DistinguishResultActivity or returns RESULT_OK to the caller;
     * finish runs in both cases.
     */
    private void setIntent(String vinString) {
        isSingle = true;
        Intent intent = new Intent();
        intent.putExtra("approve_no", isPhotograph);
        intent.putExtra("goodVinCode", vinString);
        if (jump) {
            intent.setClass(ScanAllActivity.this, DistinguishResultActivity.class);
            startActivity(intent);
        } else {
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        // Shared by the torch and mode branches for the icon above a TextView; each drawable gets
        // bounds first because setCompoundDrawables draws nothing without them.
        Drawable nav_up;

        switch (v.getId()) {
            case R.id.img_close:
                finish();
                break;
            case R.id.tv_flash_torch: // 闪光灯
                // The current flag is applied before it flips: starting from true, the first tap
                // calls switchLight(true), then isTorch becomes false and the open icon shows.
                cameraManager.switchLight(isTorch);
                isTorch = !isTorch;
                if (!isTorch) { //  false 开启   true 关闭
                    nav_up = getResources().getDrawable(com.evrinix.erplibrary.R.mipmap.sys_shoudiantong_open);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    tv_flash_torch.setCompoundDrawables(null, nav_up, null, null);
                } else {
                    nav_up = getResources().getDrawable(com.evrinix.erplibrary.R.mipmap.sys_shoudiantong);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    tv_flash_torch.setCompoundDrawables(null, nav_up, null, null);
                }
                break;
            case R.id.img_select_img:
                comfireImgSelection();//选择图片
                break;
            case R.id.img_car_brand: // 车牌
                // Plate mode: highlight this icon, set the prompt and the manual-entry label and
                // icon, then isPhotograph = 1.
                img_car_brand.setBackground(getResources().getDrawable(com.evrinix.erplibrary.R.drawable.scan_all_button_background));
                img_car_vin.setBackground(null);
                img_car_driving.setBackground(null);
                viewfinderView.setTextViewContent("请将车牌置于框内");
                tv_click_photograph.setText("输入车牌");
                nav_up = getResources().getDrawable(com.evrinix.erplibrary.R.mipmap.sys_shoudong);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                tv_click_photograph.setCompoundDrawables(null, nav_up, null, null);
                isPhotograph = 1;
                break;
            case R.id.img_car_vin:  // VIN 码
                // VIN mode follows the same steps as plate mode and sets isPhotograph = 2.
                img_car_brand.setBackground(null);
                img_car_vin.setBackground(getResources().getDrawable(com.evrinix.erplibrary.R.drawable.scan_all_button_background));
                img_car_driving.setBackground(null);
                viewfinderView.setTextViewContent("请将VIN置于框内");
                tv_click_photograph.setText("输入VIN码");
                nav_up = getResources().getDrawable(com.evrinix.erplibrary.R.mipmap.sys_shoudong);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                tv_click_photograph.setCompoundDrawables(null, nav_up, null, null);
                isPhotograph = 2;
                break;
            case R.id.img_car_driving: // 行驶证
                // Driving-licence mode sets 3; saveImage sends no request in this mode, and schema
                // 10001 has no branch for it.
                img_car_brand.setBackground(null);
                img_car_vin.setBackground(null);
                img_car_driving.setBackground(getResources().getDrawable(com.evrinix.erplibrary.R.drawable.scan_all_button_background));
                viewfinderView.setTextViewContent("请将行驶证置于框内");
                tv_click_photograph.setText("点击拍照");
                nav_up = getResources().getDrawable(com.evrinix.erplibrary.R.mipmap.photo_icon);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                tv_click_photograph.setCompoundDrawables(null, nav_up, null, null);
                isPhotograph = 3;
                break;
            case R.id.tv_click_photograph: // 进入识别结果页
                // Opens the result screen directly, without any extras from this screen.
                IntentUtils.startActivity(this, DistinguishResultActivity.class);
                break;
        }
    }

    @Override
    public void OnProtocalSuccess(Object obj, int curSchema) {
        // isSingle opens again on every response before dispatch; the branches below only decide
        // whether the preview restarts.
        isSingle = true;
        super.OnProtocalSuccess(obj, curSchema);
        switch (curSchema) {
            // With code 0, the API key and secret from this reply are exchanged through
            // getImageDiscernToken using the client_credentials grant; any other code only shows a
            // toast.
            case 2006:
                BaiduIdEntity baiduEny = new Gson().fromJson(obj.toString(), BaiduIdEntity.class);
                if (baiduEny.getCode() == 0) {
                    String type = "client_credentials";
                    urlListener.getImageDiscernToken(type, baiduEny.getData().getBaiduYunApiKey(), baiduEny.getData().getBaiduYunSecretKey());
                } else {
                    ToastUtils.showToast(this, "未获取到权限");
                }
                break;
            case 10000: // 获取百度云token成功
                // saveImage sends this token with each upload; until it is set, plate mode fails
                // into its catch and VIN mode skips the request.
                tokenData = new Gson().fromJson(obj.toString(), BaiduTokenData.class);
                break;
            case 10001: //根据类型和图片获取车架号
                // Parsing follows the current mode: a plate reply gives one number, a VIN reply a
                // list whose first entry is used. An empty or failed result restarts the preview
                // for another try, while error 17 leaves the preview as it is.
                try {
                    if (isPhotograph == 1) {
                        CarPlateEntity vincode = new Gson().fromJson(obj.toString(), CarPlateEntity.class);
                        if (vincode != null) {
                            if (vincode.getError_code() == 0) {
                                if (vincode.getWords_result() != null) {
                                    // A recognized value ends the screen through setIntent.
                                    setIntent(vincode.getWords_result().getNumber());
                                } else {
                                    isSingle = true;
                                    cameraManager.startPreview();
                                }
                            } else if (vincode.getError_code() == 17) {  //次数不足
                            } else {
                                isSingle = true;
                                cameraManager.startPreview();
                            }
                        } else {
                            isSingle = true;
                            cameraManager.startPreview();
                        }
                    } else if (isPhotograph == 2) {
                        VinCodeEntity vincode = new Gson().fromJson(obj.toString(), VinCodeEntity.class);
                        if (vincode != null) {
                            if (vincode.getError_code() == 0) {
                                if (vincode.getWords_result() != null && vincode.getWords_result().size() > 0) {
                                    setIntent(vincode.getWords_result().get(0).getWords());
                                } else {
                                    isSingle = true;
                                    cameraManager.startPreview();
                                }
                            } else if (vincode.getError_code() == 17) {  //次数不足
                            } else {
                                isSingle = true;
                                cameraManager.startPreview();
                            }
                        } else {
                            isSingle = true;
                            cameraManager.startPreview();
                        }
                    }
                } catch (Exception e) {
                    // Parse or access errors are logged with empty text, and the preview is not
                    // restarted.
                    Log.e("", "");
                }
                break;
        }
    }

}
