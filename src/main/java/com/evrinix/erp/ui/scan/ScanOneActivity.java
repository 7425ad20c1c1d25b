/*
 * Camera scan screen that reads one kind of text, a plate or a VIN as chosen by the caller's
 * intentType extra, and returns the result with setResult. EventBus delivers Bitmap frames to
 * setVINBitmap; onLoadModelSuccessed runs the predictor, and the first plausible string makes
 * saveImage write the frame to a fixed JPEG file and upload it with the stored access token.
 * OnProtocalSuccess trades the schema 2006 credentials for a token, keeps the token from schema
 * 10000, and parses schema 10001 into the text that setIntent returns. The isSingle flag closes
 * while an upload waits and opens again on each reply or error.
 */
package com.evrinix.erp.ui.scan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zx.basecore.bean.BaiduIdEntity;
import com.zx.basecore.bean.BaiduTokenData;
import com.zx.basecore.bean.VinCodeEntity;
import com.zx.basecore.utils.ToastUtils;
import com.evrinix.erp.base.BaseScanActivity;
import com.evrinix.erp.utils.capture.camera.ErpCameraManager;
import com.evrinix.erp.utils.capture.view.ErpViewfinderView;
import com.evrinix.erplibrary.bean.CarPlateEntity;
import com.evrinix.erplibrary.bean.FileList;
import com.evrinix.erplibrary.webcode.ErpUrl;
import com.evrinix.zxautopart.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScanOneActivity extends BaseScanActivity implements View.OnClickListener {
    /**
     * Set by saveImage to the path just written; being static, it is shared by all instances and
     * stays after the activity finishes.
     */
    public static String currentPath;
    /**
     * Holds the last frame handed to saveImage; static like currentPath.
     */
    public static Bitmap currentBitmap;
    private ArrayList<FileList> fileLists = new ArrayList<>();
    /**
     * Frame gate: true lets onLoadModelSuccessed act on a frame, false while a saved frame waits
     * for its reply.
     */
    private boolean isSingle = true;
    private boolean isTorch = true;//闪光灯
    /**
     * Matches one or more ASCII letters or digits; it is used on one-character strings.
     */
    private String STR_ENG_VIN = "^[a-z0-9A-Z]+$";
    /**
     * Fixed path under external storage, overwritten by each accepted frame.
     */
    String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/myPhoto.jpg";  //保存文件到指定路径
    private boolean jump = true;


    /**
     * Defaults to 0 when the extra is missing; then the length threshold stays 4 and saveImage
     * makes no request.
     */
    private int intentTyper; // 接收图片的intent  1 为车牌 2 为vin码
    private TextView tv_click_photo, tv_flash_torch;
    private TextView tv_click_photograph;
    private ImageView img_close;


    //注入得视图类接口
    @Override
    public ErpViewfinderView getViewfinderView() {
        // Each of these three overrides returns the inherited field as it is.
        return viewfinderView;
    }

    //注入得Handler接口
    @Override
    public Handler getHandler() {
        return handler;
    }

    //注入得相机管理类接口
    @Override
    public ErpCameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.activity_scan_one, null);
    }

    @Override
    public void initView() {
        tv_flash_torch = findViewById(R.id.tv_flash_torch);
        tv_flash_torch.setOnClickListener(this);
        img_close = findViewById(R.id.img_close);
        img_close.setOnClickListener(this);
        tv_click_photograph = findViewById(R.id.tv_click_photograph);
        tv_click_photograph.setOnClickListener(this);
        tv_click_photo = findViewById(R.id.tv_click_photo);
        tv_click_photo.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Read once here; later taps cannot change the mode on this screen.
        intentTyper = getIntent().getIntExtra("intentType", 0);
    }

    /**
     * EventBus calls this for each posted Bitmap on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)  //名字任意  在主线程执行
    public void setVINBitmap(Bitmap fileBitmap) {
        Log.e("vin",fileBitmap.toString());
        onLoadModelSuccessed(fileBitmap);
    }

    public void onLoadModelSuccessed(Bitmap imagePath) {
        // Only a null predictor returns early; whether the model is loaded is left to onRunModel.
        if (predictor == null) {
            return;
        } else {
            predictor.setInputImage(imagePath);
            // The model runs on every frame, even while an upload is pending, because isSingle is
            // tested after onRunModel.
            if (onRunModel() && isSingle) {
                //通过设置intentTyper  找到要判断的长度
                ArrayList<String> list = new Gson().fromJson(predictor.outputResult(), new ArrayList<String>().getClass());
                if (list != null && list.size() > 0) {
                    for (String its : list) {
                        //长度不够的结果跳过
                        int isGraph = 4;
                        // Plate mode needs at least 4 characters and VIN mode at least 10; a
                        // 9-character string is skipped for a VIN.
                        if (intentTyper == 1) {
                            isGraph = 4;
                        } else if (intentTyper == 2) {
                            isGraph = 10;
                        }
                        if (its.length() < isGraph) {
                            continue;
                        }
                        //判断是不是数字大小写字母
                        int index = 0;
                        String vin = "";
                        // vin is non-empty exactly when some character is an ASCII letter or
                        // digit; for "-A" only index 1 matches, giving "A".
                        for (char it : its.toCharArray()) {
                            if (("" + it).matches(STR_ENG_VIN)) {
                                vin += its.substring(index);
                            }
                            ++index;
                        }
                        if (vin.isEmpty()) {
                            continue;
                        } else {
                            // break keeps it to one upload per frame, even when several strings
                            // qualify.
                            saveImage(filePath,imagePath);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Closes the gate, writes the frame as JPEG at quality 50, frees the bitmap, then uploads the
     * file to the plate or VIN endpoint with the stored token. The gate opens again at once when
     * the request cannot be made: an exception in plate mode or a missing token in VIN mode.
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
        // The upload reads the file, not this bitmap, so the pixels are freed here.
        if (bitmap != null && !bitmap.isRecycled()) {  //释放图片占用内存
            bitmap.recycle();
        }
        File file = new File(path);
        currentPath = path;
        if (intentTyper == 1) {
            // tokenData comes only from schema 10000; the catch drops failures here, including a
            // missing token, and lets frames in again.
            try {
                urlListener.getImageVINCode(ErpUrl.getBaiduPlate, "true", file, tokenData.getAccess_token());
            } catch (Exception e) {
                isSingle = true;
                Log.e("", "");
            }
        } else if (intentTyper == 2) {
            if (tokenData == null) {
                isSingle = true;
            } else {
                urlListener.getImageVINCode("https://aip.baidubce.com/rest/2.0/ocr/v1/vin_code", "", file, tokenData.getAccess_token());
            }
        }

    }


    /**
     * Keeps the gate closed while the screen ends, returns the text as goodVinCode with RESULT_OK,
     * and finishes; unlike ScanAllActivity it never opens another screen.
     */
    private void setIntent(String vinString) {
        isSingle = false;
        Intent intent = new Intent();
        intent.putExtra("goodVinCode", vinString);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        Drawable nav_up;
        switch (v.getId()) {
            case R.id.img_close:
                finish();
                break;
            case R.id.tv_flash_torch: // 闪光灯
                // The flag is applied, then flipped: the first tap calls switchLight(true) and
                // shows the open icon.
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
            case R.id.tv_click_photo:// 进入相册
                // Lets the user pick an image from the gallery instead of a camera frame.
                comfireImgSelection();
                break;
        }
    }

    @Override
    public void OnProtocalSuccess(Object obj, int curSchema) {
        // The gate opens again on every response, before dispatch.
        isSingle = true;
        super.OnProtocalSuccess(obj, curSchema);
        switch (curSchema) {
            case 2006:
                BaiduIdEntity baiduEny = new Gson().fromJson(obj.toString(), BaiduIdEntity.class);
                // Code 0 sends the key and secret to getImageDiscernToken with the
                // client_credentials grant; any other code only shows a toast.
                if (baiduEny.getCode() == 0) {
                    String type = "client_credentials";
                    urlListener.getImageDiscernToken(type, baiduEny.getData().getBaiduYunApiKey(), baiduEny.getData().getBaiduYunSecretKey());
                } else {
                    ToastUtils.showToast(this, "未获取到权限");
                }
                break;
            case 10000: // 获取百度云token成功
                // saveImage attaches this token to each upload.
                tokenData = new Gson().fromJson(obj.toString(), BaiduTokenData.class);
                break;
            case 10001: //根据类型和图片获取车架号
                // A plate reply yields one number, a VIN reply a list whose first entry is used.
                // Empty or failed results restart the preview, while error 17 leaves it stopped.
                try {
                    if (intentTyper == 1) {
                        CarPlateEntity vincode = new Gson().fromJson(obj.toString(), CarPlateEntity.class);
                        if (vincode != null) {
                            if (vincode.getError_code() == 0) {
                                if (vincode.getWords_result() != null) {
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
                    } else if (intentTyper == 2) {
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
                    // Errors are logged with empty text, and the preview is not restarted.
                    Log.e("", "");
                }
                break;
        }
    }


    @Override
    public void OnProtocalError(int protocalErrorCode, int curSchema, Object obj) {
        super.OnProtocalError(protocalErrorCode, curSchema, obj);
        isSingle = true;
    }
}
