// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves
// here; not the library. Written from the app's calls; maps chart values to pixels for one axis dependency.
// As in the library, the mapping is fixed when the chart prepares it (new data, a new size, new
// view-port offsets, the first draw after new data), from the content area at that moment; it
// doesn't follow the view between those moments.
package com.github.mikephil.charting.utils;

public class Transformer {
    private final ViewPortHandler viewPortHandler;
    private float xMin;
    private float yMin;
    private float scaleX;
    private float scaleY;
    private float offsetX;
    private float offsetY;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    /** Scales the value ranges to the content area's size as it is now (an infinite scale is 0). */
    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        xMin = xChartMin;
        yMin = yChartMin;
        scaleX = viewPortHandler.contentWidth() / deltaX;
        scaleY = viewPortHandler.contentHeight() / deltaY;
        if (Float.isInfinite(scaleX)) {
            scaleX = 0f;
        }
        if (Float.isInfinite(scaleY)) {
            scaleY = 0f;
        }
    }

    /** Puts the lower ends of the ranges at the content area's bottom left as it is now. */
    public void prepareMatrixOffset() {
        offsetX = viewPortHandler.offsetLeft();
        offsetY = viewPortHandler.getChartHeight() - viewPortHandler.offsetBottom();
    }

    public float pixelX(float x) {
        return (x - xMin) * scaleX + offsetX;
    }

    public float pixelY(float y) {
        return offsetY - (y - yMin) * scaleY;
    }

    public MPPointD getPixelForValues(float x, float y) {
        return new MPPointD(pixelX(x), pixelY(y));
    }
}
