package com.evrinix.zxautopart.utils.capture.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.evrinix.zxautopart.utils.capture.camera.open.CameraFacing;

import java.io.IOException;
import java.util.List;

/**
 * Owns the camera of the scan screens: opens the back camera on a preview surface, starts and stops
 * the preview, switches the torch, and hands single preview frames to a decode handler. It also
 * computes the scan frame (on screen and in preview pixels) that the viewfinder draws and the
 * decoder crops.
 */
@SuppressWarnings("deprecation")
public class CameraManager {

    /**
     * Width of the scan frame as a share of the screen width; its height is a quarter of its width
     * (a VIN or a plate is a long line of text).
     */
    private static final float FRAME_WIDTH_RATIO = 0.85f;
    private static final int FRAME_ASPECT = 4;

    private final Context context;
    private final boolean needExposure;
    private final boolean needFullScreen;
    private final PreviewCallback previewCallback = new PreviewCallback();

    private Camera camera;
    private int cameraId = -1;
    private int displayOrientation;
    private boolean previewing;
    private Point screenResolution;
    private Point cameraResolution;
    private Rect framingRect;
    private Rect framingRectInPreview;

    /**
     * @param needExposure   lock the auto exposure once the preview runs
     * @param needFullScreen scan the whole screen instead of the frame
     */
    public CameraManager(Context context, boolean needExposure, boolean needFullScreen) {
        this.context = context;
        this.needExposure = needExposure;
        this.needFullScreen = needFullScreen;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenResolution = new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * Opens the back camera (or the only one) and binds it to the surface.
     *
     * @throws IOException when the device has no camera or the surface cannot be used
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (camera != null) {
            return;
        }
        int count = Camera.getNumberOfCameras();
        if (count <= 0) {
            throw new IOException("No camera on this device");
        }
        int id = findCamera(CameraFacing.BACK, count);
        Camera theCamera = Camera.open(id);
        if (theCamera == null) {
            throw new IOException("Camera " + id + " could not be opened");
        }
        try {
            cameraId = id;
            camera = theCamera;
            configure(theCamera);
            theCamera.setPreviewDisplay(holder);
        } catch (IOException | RuntimeException e) {
            theCamera.release();
            camera = null;
            cameraId = -1;
            throw e;
        }
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
            cameraId = -1;
            framingRect = null;
            framingRectInPreview = null;
        }
    }

    /**
     * Starts drawing the preview. A frame request that a stopPreview cut off is re-armed.
     */
    public synchronized void startPreview() {
        Camera theCamera = camera;
        if (theCamera != null && !previewing) {
            theCamera.startPreview();
            previewing = true;
            if (!needFullScreen && isFocusModeAuto(theCamera)) {
                try {
                    theCamera.autoFocus(null);
                } catch (RuntimeException e) {
                    // focusing is optional
                }
            }
            if (needExposure) {
                setExposureLock(theCamera, true);
            }
            if (previewCallback.isPending()) {
                theCamera.setOneShotPreviewCallback(previewCallback);
            }
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * Torch on or off; ignored when the camera is closed or has no torch.
     */
    public synchronized void setTorch(boolean newSetting) {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> modes = parameters.getSupportedFlashModes();
            String mode = newSetting ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
            if (modes != null && modes.contains(mode) && !mode.equals(parameters.getFlashMode())) {
                parameters.setFlashMode(mode);
                camera.setParameters(parameters);
            }
        } catch (RuntimeException e) {
            // torch is optional
        }
    }

    /**
     * The flash-light button: true lights the torch, false puts it out.
     */
    public void switchLight(boolean open) {
        setTorch(open);
    }

    /**
     * Asks for one preview frame; it arrives at the handler as a message with the given what, the
     * NV21 bytes in obj and the preview width and height in arg1 and arg2.
     */
    public synchronized void requestPreviewFrame(Handler handler, int message) {
        previewCallback.setHandler(handler, message);
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    /**
     * The scan frame in screen pixels, centred a little above the middle; the whole screen in
     * full-screen mode.
     */
    public synchronized Rect getFramingRect() {
        if (framingRect == null) {
            int screenWidth = screenResolution.x;
            int screenHeight = screenResolution.y;
            if (needFullScreen) {
                framingRect = new Rect(0, 0, screenWidth, screenHeight);
            } else {
                int width = (int) (screenWidth * FRAME_WIDTH_RATIO);
                int height = width / FRAME_ASPECT;
                int left = (screenWidth - width) / 2;
                int top = (screenHeight - height) * 2 / 5;
                framingRect = new Rect(left, top, left + width, top + height);
            }
        }
        return framingRect;
    }

    /**
     * The scan frame in the camera's own preview pixels (sensor orientation), or null before the
     * camera is configured.
     */
    public synchronized Rect getFramingRectInPreview() {
        if (framingRectInPreview == null) {
            Rect frame = getFramingRect();
            if (frame == null || cameraResolution == null) {
                return null;
            }
            int previewWidth = cameraResolution.x;
            int previewHeight = cameraResolution.y;
            int screenWidth = screenResolution.x;
            int screenHeight = screenResolution.y;
            Rect rect;
            switch (displayOrientation) {
                case 90:
                    // screen x runs along preview y (reversed), screen y along preview x
                    rect = new Rect(frame.top * previewWidth / screenHeight,
                            (screenWidth - frame.right) * previewHeight / screenWidth,
                            frame.bottom * previewWidth / screenHeight,
                            (screenWidth - frame.left) * previewHeight / screenWidth);
                    break;
                case 270:
                    rect = new Rect((screenHeight - frame.bottom) * previewWidth / screenHeight,
                            frame.left * previewHeight / screenWidth,
                            (screenHeight - frame.top) * previewWidth / screenHeight,
                            frame.right * previewHeight / screenWidth);
                    break;
                case 180:
                    rect = new Rect((screenWidth - frame.right) * previewWidth / screenWidth,
                            (screenHeight - frame.bottom) * previewHeight / screenHeight,
                            (screenWidth - frame.left) * previewWidth / screenWidth,
                            (screenHeight - frame.top) * previewHeight / screenHeight);
                    break;
                default:
                    rect = new Rect(frame.left * previewWidth / screenWidth,
                            frame.top * previewHeight / screenHeight,
                            frame.right * previewWidth / screenWidth,
                            frame.bottom * previewHeight / screenHeight);
                    break;
            }
            rect.intersect(0, 0, previewWidth, previewHeight);
            framingRectInPreview = rect;
        }
        return framingRectInPreview;
    }

    /**
     * Degrees the preview is turned for the display (0, 90, 180 or 270).
     */
    public synchronized int getDisplayOrientation() {
        return displayOrientation;
    }

    private int findCamera(CameraFacing facing, int count) {
        int wanted = facing == CameraFacing.FRONT
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                return i;
            }
        }
        return 0;
    }

    private void configure(Camera theCamera) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int rotation = manager == null ? Surface.ROTATION_0 : manager.getDefaultDisplay().getRotation();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenResolution = new Point(metrics.widthPixels, metrics.heightPixels);
        framingRect = null;
        framingRectInPreview = null;

        int degrees = rotation * 90;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            displayOrientation = (360 - (info.orientation + degrees) % 360) % 360;
        } else {
            displayOrientation = (info.orientation - degrees + 360) % 360;
        }
        theCamera.setDisplayOrientation(displayOrientation);

        Camera.Parameters parameters = theCamera.getParameters();
        cameraResolution = findBestPreviewSize(parameters);
        parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null) {
            if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
        }
        theCamera.setParameters(parameters);
    }

    /**
     * The supported preview size closest in shape to the screen (in sensor orientation), preferring
     * the larger one on a tie.
     */
    private Point findBestPreviewSize(Camera.Parameters parameters) {
        boolean portrait = displayOrientation == 90 || displayOrientation == 270;
        int wantWidth = portrait ? screenResolution.y : screenResolution.x;
        int wantHeight = portrait ? screenResolution.x : screenResolution.y;
        double wantRatio = (double) wantWidth / wantHeight;
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        Camera.Size current = parameters.getPreviewSize();
        if (sizes == null || sizes.isEmpty()) {
            return new Point(current.width, current.height);
        }
        Camera.Size best = null;
        double bestDiff = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            if (size.width * size.height < 480 * 320) {
                continue;
            }
            double diff = Math.abs((double) size.width / size.height - wantRatio);
            if (best == null || diff < bestDiff - 0.01
                    || (Math.abs(diff - bestDiff) <= 0.01 && size.width * size.height > best.width * best.height)) {
                best = size;
                bestDiff = diff;
            }
        }
        if (best == null) {
            best = current;
        }
        return new Point(best.width, best.height);
    }

    private boolean isFocusModeAuto(Camera theCamera) {
        try {
            return Camera.Parameters.FOCUS_MODE_AUTO.equals(theCamera.getParameters().getFocusMode());
        } catch (RuntimeException e) {
            return false;
        }
    }

    private void setExposureLock(Camera theCamera, boolean lock) {
        try {
            Camera.Parameters parameters = theCamera.getParameters();
            if (parameters.isAutoExposureLockSupported()) {
                parameters.setAutoExposureLock(lock);
                theCamera.setParameters(parameters);
            }
        } catch (RuntimeException e) {
            // exposure lock is optional
        }
    }

    /**
     * Delivers one frame to the handler that asked for it, then forgets the request.
     */
    private class PreviewCallback implements Camera.PreviewCallback {
        private Handler handler;
        private int message;

        synchronized void setHandler(Handler handler, int message) {
            this.handler = handler;
            this.message = message;
        }

        synchronized boolean isPending() {
            return handler != null;
        }

        @Override
        public void onPreviewFrame(byte[] data, Camera theCamera) {
            Handler target;
            int what;
            synchronized (this) {
                target = handler;
                what = message;
                handler = null;
            }
            Point resolution = cameraResolution;
            if (target != null && resolution != null && data != null) {
                Message msg = target.obtainMessage(what, resolution.x, resolution.y, data);
                msg.sendToTarget();
            }
        }
    }
}
