package com.evrinix.erplibrary.drawable;

import android.graphics.Path;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One stroke of the signature pad: a Path that also records its points (canvas coordinates),
 * colour and width.
 */
public class SerializablePath extends Path implements Serializable {

    private static final long serialVersionUID = 1L;

    private final List<float[]> pathPoints = new ArrayList<>();
    private int color;
    private float width;

    /**
     * Starts the stroke at (x, y).
     */
    public void saveMoveTo(float x, float y) {
        moveTo(x, y);
        pathPoints.add(new float[]{x, y});
    }

    /**
     * Extends the stroke to (x, y), smoothed with a quadratic curve through the previous point.
     */
    public void saveLineTo(float x, float y) {
        if (pathPoints.isEmpty()) {
            saveMoveTo(x, y);
            return;
        }
        float[] last = pathPoints.get(pathPoints.size() - 1);
        quadTo(last[0], last[1], (last[0] + x) / 2f, (last[1] + y) / 2f);
        pathPoints.add(new float[]{x, y});
    }

    /**
     * Ends the stroke at its last point. A stroke of a single point gets a tiny segment so it is
     * drawn as a dot.
     */
    public void saveEnd() {
        if (pathPoints.isEmpty()) {
            return;
        }
        float[] last = pathPoints.get(pathPoints.size() - 1);
        if (pathPoints.size() == 1) {
            lineTo(last[0] + 0.1f, last[1]);
        } else {
            lineTo(last[0], last[1]);
        }
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        List<float[]> points = new ArrayList<>(pathPoints);
        pathPoints.clear();
        for (float[] p : points) {
            saveLineTo(p[0], p[1]);
        }
        saveEnd();
    }
}
