/*
 * Lets the user draw a signature and hands the saved image's path back to the caller. initData
 * sizes the DrawableView's canvas from the screen metrics and wraps its touch handling. The isShow
 * flag ties the screen together: the first touch after opening or clearing hides the name hint and
 * switches the clear and save controls to their active look. Clearing resets the flag and greys
 * the controls again. Saving does nothing until the flag is set. Once it is set, saving writes the
 * bitmap through PhoneUtil.bitmapToFile and returns the path as "image_url" with RESULT_OK.
 */
package com.evrinix.erp.ui.autograph;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zx.basecore.p.utils.L;
import com.zx.basecore.utils.ToastUtils;
import com.zx.webcode.utils.PhoneUtil;
import com.evrinix.erp.base.BaseERPTitleActivity;
import com.evrinix.erplibrary.R;
import com.evrinix.erplibrary.drawable.DrawableView;
import com.evrinix.erplibrary.drawable.DrawableViewConfig;
import com.evrinix.zxautopart.utils.filter.utils.DisplayHelper;

import java.io.File;

public class SignatureSettingActivity extends BaseERPTitleActivity implements View.OnClickListener {


    private DrawableView drawableView;
    /**
     * Filled in by initData and only then passed to drawableView.setConfig, so every setting must
     * be made before that call.
     */
    private DrawableViewConfig config = new DrawableViewConfig();
    private TextView tvClear;
    private RelativeLayout rlPreserve;
    private TextView tvSignName;
    /**
     * True once the user has touched the canvas since the screen opened or was last cleared. It
     * gates the save action.
     */
    private boolean isShow = false;
    @Override
    public int getConView() {
        return R.layout.activity_signature_setting;
    }

    @Override
    public void initView() {
        drawableView = (DrawableView)findViewById(R.id.paintView);
        tvClear = (TextView)findViewById(R.id.tv_signature_clear);
        rlPreserve = (RelativeLayout)findViewById(R.id.rl_signature_preserve);
        tvSignName = (TextView)findViewById(R.id.tv_sign_name);
        tvClear.setOnClickListener(this);
        rlPreserve.setOnClickListener(this);
    }


    @Override
    public void initData() {
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        config.setStrokeColor(getResources().getColor(com.zx.basecore.R.color.black));
        config.setShowCanvasBounds(true); // If the view is bigger than canvas, with this line, you will see the bonds (Kind of a cropping tool)
        config.setStrokeWidth(15.0f);
        config.setMinZoom(1f);
        config.setMaxZoom(3f);
        // The canvas is the full screen height less whatever DisplayHelper.dp2px returns for 100.
        // For example, 1920 px minus 300 gives 1620 px if that call returns 300.
        config.setCanvasHeight(dm.heightPixels-DisplayHelper.dp2px(this, 100));
        config.setCanvasWidth(dm.widthPixels);
        L.logE("w:" + dm.widthPixels + "-h:" + dm.heightPixels);
        L.logE("drawable_w:" + drawableView.getWidth() + "-drawable_h:" + drawableView.getHeight());
        drawableView.setConfig(config);

        drawableView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The UI change runs only on the first touch after a start or a clear. Later
                // touches skip straight to drawing.
                if (!isShow){
                    isShow = true;
                    tvSignName.setVisibility(View.GONE);
                    tvClear.setTextColor(getResources().getColor(com.zx.basecore.R.color.black));
                    rlPreserve.setBackground(getResources().getDrawable(R.drawable.dialog_bg_arrival_max));
                }
                // Every touch, including the first, is forwarded so strokes are drawn, and the
                // view's own return value decides whether the event is consumed.
                return drawableView.onTouch(view, motionEvent);
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        ToastUtils.showToast(this,"222");
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected String setPublicTitle() {
        return "我已知晓并同意";
    }

    @Override
    public void OnProtocalSuccess(Object response, int requestSchema) {
    }



    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_signature_clear) {
            // Resetting the flag makes the next touch restore the active styling and blocks saving
            // until then.
            isShow = false;
            drawableView.clear();
            tvClear.setTextColor(getResources().getColor(com.zx.webcode.R.color.color_999));
            rlPreserve.setBackground(getResources().getDrawable(R.drawable.dialog_bg_arrival_max_gray));
        } else if (id == R.id.rl_signature_preserve) {
            // Without a touch since the last clear the save tap is ignored, so no blank image is
            // returned.
            if (!isShow) {
                return;
            }
            Bitmap bitmap = drawableView.obtainBitmap();
            // The returned path becomes the "image_url" extra, and finish closes the screen right
            // after the result is set.
            String url = PhoneUtil.bitmapToFile(this,bitmap);
            Intent intent = new Intent();
            intent.putExtra("image_url",url);
            setResult(RESULT_OK,intent);
            finish();
        }
    }


    private void ChangeUserSign(String imagePath){
    }



    File file;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reads the same "image_url" key this screen itself returns, keeps the File in the field
        // and passes it to uploadImage.
        if (requestCode == 5 && resultCode==RESULT_OK) {
            String url = data.getStringExtra("image_url");
            file = new File(url);
            uploadImage(file);
        }
    }

    private void uploadImage(File file){
    }





}
