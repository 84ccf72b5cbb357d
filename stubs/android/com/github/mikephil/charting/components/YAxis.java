// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves
// here; not the library. Written from the app's calls; a vertical axis, on the left or the right of the chart.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    private static final float SPACE_PERCENT = 10f;

    private final AxisDependency mAxisDependency;

    public YAxis(AxisDependency dependency) {
        mAxisDependency = dependency;
    }

    /**
     * The range from the data's lowest and highest values (widened by 1 each way when they are
     * equal) with 10 percent of it as room below and above; a fixed end stays.
     */
    @Override
    public void calculate(float dataMin, float dataMax) {
        float min = dataMin;
        float max = dataMax;
        if (Math.abs(max - min) == 0f) {
            max += 1f;
            min -= 1f;
        }
        float range = Math.abs(max - min);
        mAxisMinimum = mCustomAxisMin ? mAxisMinimum : min - range / 100f * SPACE_PERCENT;
        mAxisMaximum = mCustomAxisMax ? mAxisMaximum : max + range / 100f * SPACE_PERCENT;
        mAxisRange = Math.abs(mAxisMaximum - mAxisMinimum);
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }
}
