// Stands in for the OCR library's Predictor (the project's on-device OCR model runner, whose
// model is not available): a small replacement written from this project's callers
// (CaptureActivity, the ERP BaseScanActivity). No model is ever loaded, so init, isLoaded and
// runModel answer false and the callers take their manual-entry path.
package com.evrinix.ocrlibrary;

import android.content.Context;
import android.graphics.Bitmap;

public class Predictor {

    private Bitmap inputImage;

    public Predictor() {
    }

    /**
     * Would load the model from the app's assets; there is none, so nothing loads.
     */
    public boolean init(Context appCtx, String modelPath, String labelPath, int cpuThreadNum,
                        String cpuPowerMode, String inputColorFormat, long[] inputShape,
                        float[] inputMean, float[] inputStd, float scoreThreshold) {
        return false;
    }

    public boolean isLoaded() {
        return false;
    }

    public void setInputImage(Bitmap image) {
        inputImage = image;
    }

    public boolean runModel() {
        return false;
    }

    /**
     * The recognised lines as a JSON array of strings (the callers parse it with Gson); empty
     * here.
     */
    public String outputResult() {
        return "[]";
    }
}
