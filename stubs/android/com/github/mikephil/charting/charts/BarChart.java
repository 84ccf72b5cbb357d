// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves
// here; not the library. Written from the app's calls; a bar chart. Bars (stacked bars as segments, one colour per segment in turn) are drawn from
// zero over the y range of the left axis (fixed if set, else from the data), with value labels
// above each segment and x-axis labels from the axis formatter. Axis and grid lines are not drawn.
// As in the library: the x range is the data's with half a unit of room each side; unless custom
// offsets are set, the content area keeps at least 15 dp from each edge, and room for the labels
// of each enabled y axis (its widest label, 5 dp each side) and for the x labels above or below
// (the legend, not drawn here, takes none).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class BarChart extends Chart<BarData> {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Transformer mLeftTransformer = new Transformer(mViewPortHandler);
    private final Transformer mRightTransformer = new Transformer(mViewPortHandler);
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBarRect = new RectF();
    private final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    {
        mXAxis.setSpaceMin(0.5f);
        mXAxis.setSpaceMax(0.5f);
    }

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.RIGHT ? mRightTransformer : mLeftTransformer;
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        calcMinMax();
        calculateOffsets();
    }

    /** The axes' ranges from the data: a stacked bar spans the sum of its negative values to that of its positive ones. */
    private void calcMinMax() {
        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        float yMin = Float.MAX_VALUE;
        float yMax = -Float.MAX_VALUE;
        for (IBarDataSet set : mData.getDataSets()) {
            for (BarEntry e : set.getValues()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                float low = e.getY();
                float high = e.getY();
                if (e.isStacked()) {
                    low = 0f;
                    high = 0f;
                    for (float v : e.getYVals()) {
                        if (v < 0) low += v; else high += v;
                    }
                }
                yMin = Math.min(yMin, low);
                yMax = Math.max(yMax, high);
            }
        }
        if (xMin > xMax) {
            xMin = xMax = yMin = yMax = 0f;
        }
        mXAxis.calculate(xMin, xMax);
        mAxisLeft.calculate(yMin, yMax);
        mAxisRight.calculate(yMin, yMax);
    }

    @Override
    protected void calculateOffsets() {
        if (!mCustomViewPortOffsets) {
            float left = labelsWidth(mAxisLeft);
            float right = labelsWidth(mAxisRight);
            float top = 0f;
            float bottom = 0f;
            if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
                Rect bounds = new Rect();
                mAxisLabelPaint.setTextSize(dp(mXAxis.getTextSize()));
                mAxisLabelPaint.getTextBounds("Q", 0, 1, bounds);
                float labels = bounds.height() + dp(mXAxis.getYOffset());
                XAxis.XAxisPosition position = mXAxis.getPosition();
                if (position == XAxis.XAxisPosition.TOP || position == XAxis.XAxisPosition.BOTH_SIDED) {
                    top += labels;
                }
                if (position == XAxis.XAxisPosition.BOTTOM || position == XAxis.XAxisPosition.BOTH_SIDED) {
                    bottom += labels;
                }
            }
            float min = dp(15f);
            mViewPortHandler.restrainViewPort(Math.max(min, left), Math.max(min, top),
                    Math.max(min, right), Math.max(min, bottom));
        }
        prepareMatrices();
    }

    @Override
    protected void prepareMatrices() {
        prepare(mLeftTransformer, mAxisLeft);
        prepare(mRightTransformer, mAxisRight);
    }

    private void prepare(Transformer t, YAxis axis) {
        t.prepareMatrixOffset();
        t.prepareMatrixValuePx(mXAxis.getAxisMinimum(), mXAxis.getAxisRange(), axis.getAxisRange(), axis.getAxisMinimum());
    }

    /** Room for an enabled axis' labels: its widest label and its x offset on each side; 0 for a disabled one. */
    private float labelsWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0f;
        }
        mAxisLabelPaint.setTypeface(axis.getTypeface());
        mAxisLabelPaint.setTextSize(dp(axis.getTextSize()));
        float widest = 0f;
        for (float value : labelValues(axis.getAxisMinimum(), axis.getAxisMaximum())) {
            String label = axis.getValueFormatter().getFormattedValue(value, axis);
            if (label != null) {
                widest = Math.max(widest, mAxisLabelPaint.measureText(label));
            }
        }
        return widest + 2f * dp(axis.getXOffset());
    }

    /**
     * Where an axis has its labels: the multiples, within the range, of a round step near a sixth of
     * it (one significant digit; 6 to 9 rounds up to the next power of ten).
     */
    private static List<Float> labelValues(float min, float max) {
        List<Float> values = new ArrayList<>();
        double step = roundToSignificant(Math.abs(max - min) / 6.0);
        if (step <= 0) {
            return values;
        }
        double magnitude = roundToSignificant(Math.pow(10, (int) Math.log10(step)));
        if ((int) (step / magnitude) > 5) {
            step = Math.floor(10 * magnitude);
        }
        double last = Math.nextUp(Math.floor(max / step) * step);
        for (double v = Math.ceil(min / step) * step; v <= last; v += step) {
            values.add(v == 0 ? 0f : (float) v);
        }
        return values;
    }

    private static double roundToSignificant(double value) {
        if (value == 0 || Double.isNaN(value) || Double.isInfinite(value)) {
            return 0;
        }
        double magnitude = Math.pow(10, 1 - (int) Math.ceil(Math.log10(Math.abs(value))));
        return Math.round(value * magnitude) / magnitude;
    }

    @Override
    protected void drawData(Canvas canvas) {
        Transformer t = getTransformer(YAxis.AxisDependency.LEFT);
        float half = mData.getBarWidth() / 2f;
        TreeSet<Float> xs = new TreeSet<>();
        int setIndex = 0;
        for (IBarDataSet set : mData.getDataSets()) {
            int segment = 0;
            for (BarEntry e : set.getValues()) {
                xs.add(e.getX());
                float left = t.pixelX(e.getX() - half);
                float right = t.pixelX(e.getX() + half);
                float[] vals = e.isStacked() ? e.getYVals() : new float[]{e.getY()};
                float posBase = 0f;
                float negBase = 0f;
                for (float v : vals) {
                    float from = v >= 0 ? posBase : negBase;
                    float to = from + v;
                    if (v >= 0) posBase = to; else negBase = to;
                    mBarRect.set(left, t.pixelY(to * mPhaseY), right, t.pixelY(from * mPhaseY));
                    mBarRect.sort();
                    mBarPaint.setColor(set.getColor(segment++));
                    canvas.drawRect(mBarRect, mBarPaint);
                    if (set.isDrawValuesEnabled()) {
                        drawValue(canvas, set, setIndex, e, v, (left + right) / 2f, mBarRect.top);
                    }
                }
            }
            setIndex++;
        }
        drawXLabels(canvas, t, xs);
    }

    private void drawValue(Canvas canvas, IBarDataSet set, int setIndex, BarEntry e, float value, float x, float top) {
        IValueFormatter formatter = set.getValueFormatter();
        String text = formatter.getFormattedValue(value, e, setIndex, mViewPortHandler);
        if (text == null || text.isEmpty()) {
            return;
        }
        mTextPaint.setTypeface(set.getValueTypeface());
        mTextPaint.setTextSize(dp(set.getValueTextSize()));
        mTextPaint.setColor(set.getValueTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, x, top - dp(4f), mTextPaint);
    }

    private void drawXLabels(Canvas canvas, Transformer t, TreeSet<Float> xs) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        mTextPaint.setTypeface(mXAxis.getTypeface());
        mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
        mTextPaint.setColor(mXAxis.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        RectF content = mViewPortHandler.getContentRect();
        float y;
        switch (mXAxis.getPosition()) {
            case BOTTOM_INSIDE:
                y = content.bottom - dp(mXAxis.getYOffset());
                break;
            case BOTTOM:
                y = content.bottom + dp(mXAxis.getYOffset()) + mTextPaint.getTextSize();
                break;
            case TOP_INSIDE:
                y = content.top + dp(mXAxis.getYOffset()) + mTextPaint.getTextSize();
                break;
            default:
                y = content.top - dp(mXAxis.getYOffset());
                break;
        }
        for (Float x : xs) {
            String label = mXAxis.getValueFormatter().getFormattedValue(x, mXAxis);
            if (label != null && !label.isEmpty()) {
                canvas.drawText(label, t.pixelX(x), y, mTextPaint);
            }
        }
    }
}
