package com.evrinix.zxautopart.ui.index;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.evrinix.zxautopart.utils.capture.camera.CameraManager;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Drives the scan loop of a scan screen on the main thread: it starts the preview and asks the
 * camera for one frame at a time; a background decode thread cuts the scan frame out of each
 * preview frame, turns it upright and posts it as a Bitmap on EventBus (the screens' text
 * recogniser subscribes to Bitmap events). On {@link CaptureActivity} the frame is first tried as
 * a barcode, and a barcode found goes to {@link CaptureActivity#handleDecode(Result)}.
 */
public final class CaptureActivityHandler extends Handler {

    /** Decode thread: one preview frame (obj NV21 bytes, arg1 width, arg2 height). */
    public static final int DECODE = 1;
    /** Main thread: a barcode was read (obj the zxing Result). */
    public static final int DECODE_SUCCEEDED = 2;
    /** Main thread: the frame held no barcode; ask for the next one. */
    public static final int DECODE_FAILED = 3;
    /** Main thread: start the loop again after a result. */
    public static final int RESTART_PREVIEW = 4;

    private enum State {
        PREVIEW,
        SUCCESS,
        DONE
    }

    private final Activity activity;
    private final CameraManager cameraManager;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private State state;

    public CaptureActivityHandler(Activity activity, CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        decodeThread = new HandlerThread("CaptureDecode");
        decodeThread.start();
        decodeHandler = new DecodeHandler(decodeThread.getLooper(), this, cameraManager,
                activity instanceof CaptureActivity);

        state = State.SUCCESS;
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case RESTART_PREVIEW:
                restartPreviewAndDecode();
                break;
            case DECODE_SUCCEEDED:
                if (state == State.DONE) {
                    break;
                }
                state = State.SUCCESS;
                if (activity instanceof CaptureActivity) {
                    ((CaptureActivity) activity).handleDecode((Result) message.obj);
                }
                break;
            case DECODE_FAILED:
                if (state == State.PREVIEW) {
                    cameraManager.requestPreviewFrame(decodeHandler, DECODE);
                }
                break;
        }
    }

    /**
     * Stops the preview and the decode thread; no message reaches the activity afterwards.
     */
    public void quitSynchronously() {
        state = State.DONE;
        cameraManager.stopPreview();
        decodeThread.quit();
        try {
            // Wait at most half a second for a frame being decoded.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue
        }
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
        removeMessages(RESTART_PREVIEW);
    }

    private void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeHandler, DECODE);
            if (activity instanceof CaptureActivity) {
                ((CaptureActivity) activity).drawViewfinder();
            }
        }
    }

    /**
     * Runs on the decode thread.
     */
    private static final class DecodeHandler extends Handler {
        private final Handler mainHandler;
        private final CameraManager cameraManager;
        private final boolean readBarcodes;
        private final MultiFormatReader reader = new MultiFormatReader();

        DecodeHandler(Looper looper, Handler mainHandler, CameraManager cameraManager, boolean readBarcodes) {
            super(looper);
            this.mainHandler = mainHandler;
            this.cameraManager = cameraManager;
            this.readBarcodes = readBarcodes;
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.CODE_39,
                    BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.QR_CODE,
                    BarcodeFormat.DATA_MATRIX));
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            reader.setHints(hints);
        }

        @Override
        public void handleMessage(Message message) {
            if (message.what == DECODE) {
                decode((byte[]) message.obj, message.arg1, message.arg2);
            }
        }

        private void decode(byte[] data, int width, int height) {
            Bitmap frame = null;
            Rect rect = cameraManager.getFramingRectInPreview();
            if (rect != null && !rect.isEmpty()) {
                frame = cropUpright(data, width, height, rect, cameraManager.getDisplayOrientation());
            }
            if (frame != null) {
                Result result = readBarcodes ? readBarcode(frame) : null;
                if (result != null) {
                    frame.recycle();
                    Message.obtain(mainHandler, DECODE_SUCCEEDED, result).sendToTarget();
                    return;
                }
                // The subscriber owns the bitmap from here on (it may recycle it).
                EventBus.getDefault().post(frame);
            }
            Message.obtain(mainHandler, DECODE_FAILED).sendToTarget();
        }

        private Bitmap cropUpright(byte[] data, int width, int height, Rect rect, int degrees) {
            try {
                YuvImage yuv = new YuvImage(data, ImageFormat.NV21, width, height, null);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                if (!yuv.compressToJpeg(rect, 90, out)) {
                    return null;
                }
                byte[] jpeg = out.toByteArray();
                Bitmap cropped = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
                if (cropped == null || degrees == 0) {
                    return cropped;
                }
                Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                Bitmap upright = Bitmap.createBitmap(cropped, 0, 0, cropped.getWidth(), cropped.getHeight(), matrix, true);
                if (upright != cropped) {
                    cropped.recycle();
                }
                return upright;
            } catch (RuntimeException e) {
                return null;
            }
        }

        private Result readBarcode(Bitmap bitmap) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            try {
                BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
                return reader.decodeWithState(binary);
            } catch (ReaderException | IllegalArgumentException e) {
                return null;
            } finally {
                reader.reset();
            }
        }
    }
}
