// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves
// here; not the library. Written from the app's calls; a bar chart. Bars (stacked bars as segments, one colour per segment in turn) are drawn from
// zero over the y range of the left axis (fixed if set, else from the data), with value labels
// above each segment and x-axis labels from the axis formatter. Axis and grid lines are not drawn.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;

import java.util.TreeSet;

public class BarChart extends Chart<BarData> {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Transformer mLeftTransformer = new Transformer(mViewPortHandler);
    private final Transformer mRightTransformer = new Transformer(mViewPortHandler);
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBarRect = new RectF();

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
        prepareTransformers();
        return which == YAxis.AxisDependency.RIGHT ? mRightTransformer : mLeftTransformer;
    }

    private void prepareTransformers() {
        updateContentRect();
        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        float yMin = 0f;
        float yMax = 0f;
        float half = 0.5f;
        if (mData != null) {
            half = mData.getBarWidth() / 2f;
            for (IBarDataSet set : mData.getDataSets()) {
                for (BarEntry e : set.getValues()) {
                    xMin = Math.min(xMin, e.getX());
                    xMax = Math.max(xMax, e.getX());
                    if (e.isStacked()) {
                        float neg = 0f;
                        float pos = 0f;
                        for (float v : e.getYVals()) {
                            if (v < 0) neg += v; else pos += v;
                        }
                        yMin = Math.min(yMin, neg);
                        yMax = Math.max(yMax, pos);
                    } else {
                        yMin = Math.min(yMin, e.getY());
                        yMax = Math.max(yMax, e.getY());
                    }
                }
            }
        }
        if (xMin > xMax) {
            xMin = 0f;
            xMax = 0f;
        }
        prepare(mLeftTransformer, mAxisLeft, xMin - half, xMax + half, yMin, yMax);
        prepare(mRightTransformer, mAxisRight, xMin - half, xMax + half, yMin, yMax);
    }

    private static void prepare(Transformer t, YAxis axis, float xMin, float xMax, float yMin, float yMax) {
        float min = axis.isAxisMinCustom() ? axis.getAxisMinimum() : yMin;
        float max = axis.isAxisMaxCustom() ? axis.getAxisMaximum() : yMax;
        t.prepareMatrixValuePx(xMin, xMax - xMin, max - min, min);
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
