/*
 * Shows an image, whose path comes in the launching intent, inside a crop view. The user can
 * rotate it in 90-degree steps, close the screen, or confirm. Confirming writes the clipped region
 * as a JPEG to external storage, posts the saved path on the default EventBus as a
 * CaptureImageData, and finishes. init must call initView before initData, because initData
 * attaches listeners to the views that initView looks up.
 */
package com.evrinix.zxautopart.ui.index;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.zx.basecore.bean.CaptureImageData;
import com.zx.basecore.utils.CorpToView;
import com.zx.basecore.utils.ToastUtils;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.base.BaseActivity;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class CropImageActivity extends BaseActivity implements View.OnClickListener {
    private CorpToView corpToView;
    private ImageView imgClose;
    private ImageView imgConfirm;
    private String imgPath;
    private ImageView imgRotation;

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.activity_crop_img, null);
    }

    @Override
    public void init() {
        initView();
        initData();
    }

    private void initView() {
        this.imgClose = (ImageView) findViewById(R.id.img_close);
        this.imgConfirm = (ImageView) findViewById(R.id.img_confirm);
        this.imgRotation = (ImageView) findViewById(R.id.img_rotation);
        this.corpToView = (CorpToView) findViewById(R.id.corp_Image);
    }

    private void initData() {
        this.imgClose.setOnClickListener(this);
        this.imgRotation.setOnClickListener(this);
        this.imgConfirm.setOnClickListener(this);
        // The caller must put the image path under the "extra_string" key, and it goes straight to
        // the crop view for display.
        this.imgPath = getIntent().getExtras().getString("extra_string");
        this.corpToView.showImage(this.imgPath);
    }
    
   
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                finish();
                return;
            case R.id.img_confirm:
                Bitmap photo = this.corpToView.getClipRectImage();
                // The name uses seconds-level time, so a confirm at 14:05:09 gives a name ending
                // in _140509.jpg under the storage root, and two confirms in the same second write
                // to the same file.
                String date = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + date + ".jpg";
                BufferedOutputStream bos = null;
                try {
                    bos = new BufferedOutputStream(new FileOutputStream(path));
                    // Quality 50 on the 0–100 JPEG scale makes smaller files, and flush pushes the
                    // buffered bytes out before the stream is closed.
                    photo.compress(Bitmap.CompressFormat.JPEG, 50, bos);
                    bos.flush();
                } catch (Exception e) {
                    // A failed write posts no event: the screen stays open for another try.
                    e.printStackTrace();
                    ToastUtils.showToast(this, "图片保存失败");
                    return;
                } finally {
                    if (bos != null) {
                        try {
                            bos.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (!(photo == null || photo.isRecycled())) {
                    photo.recycle();
                }
                CaptureImageData captureImageData=new CaptureImageData();
                captureImageData.setCapPath(path);
                captureImageData.setCapBitmap(photo);
                // Subscribers receive the saved file path, and finishing then returns to the
                // previous screen.
                EventBus.getDefault().post(captureImageData);
                finish();
                return;
            case R.id.img_rotation:
                // Each tap turns the displayed image a further 90 degrees inside the crop view.
                this.corpToView.rotate90();
                return;
            default:
                return;
        }
    }
}
