// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves
// here; not the library. Written from the app's calls; a ring of slices (one colour per slice in turn, with the data set's gap between them), a
// hole of holeRadius percent of the radius, and centre text (spans kept) inside the hole.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChart extends Chart<PieData> {
    private float mHoleRadiusPercent = 50f;
    private int mHoleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 100;
    private CharSequence mCenterText = "";
    private float mCenterTextSizeDp = 12f;
    private int mCenterTextColor = Color.BLACK;
    private final Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mCenterTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mCircle = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getHoleRadius() {
        return mHoleRadiusPercent;
    }

    /** Radius of the hole, in percent of the chart's radius. */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
        invalidate();
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    /** Alpha (0..255) of the ring drawn around the hole; 0 draws none. */
    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
        invalidate();
    }

    /** Centre text size, in dp. */
    public void setCenterTextSize(float size) {
        mCenterTextSizeDp = size;
    }

    public void setCenterTextColor(int color) {
        mCenterTextColor = color;
    }

    @Override
    protected void drawData(Canvas canvas) {
        RectF content = mViewPortHandler.getContentRect();
        float radius = Math.min(content.width(), content.height()) / 2f;
        float cx = content.centerX();
        float cy = content.centerY();
        mCircle.set(cx - radius, cy - radius, cx + radius, cy + radius);

        PieDataSet set = mData.getDataSet();
        float total = mData.getYValueSum();
        if (set != null && total > 0f) {
            List<PieEntry> values = set.getValues();
            float gapDegrees = values.size() > 1 && radius > 0f
                    ? (float) Math.toDegrees(dp(set.getSliceSpace()) / radius) : 0f;
            float start = 270f;
            // Only the slices are drawn here; the library also writes each slice's value and entry
            // label on it.
            for (int i = 0; i < values.size(); i++) {
                float sweep = Math.abs(values.get(i).getY()) / total * 360f * mPhaseY;
                float drawn = sweep - gapDegrees;
                if (drawn > 0f) {
                    mSlicePaint.setColor(set.getColor(i));
                    canvas.drawArc(mCircle, start + gapDegrees / 2f, drawn, true, mSlicePaint);
                }
                start += sweep;
            }
        }

        float holeRadius = radius * mHoleRadiusPercent / 100f;
        if (holeRadius > 0f) {
            // The ring around the hole takes the hole's colour here, while the library paints it
            // in its own transparent-circle colour, white unless set.
            if (mTransparentCircleAlpha > 0) {
                mSlicePaint.setColor(mHoleColor);
                mSlicePaint.setAlpha(mTransparentCircleAlpha);
                canvas.drawCircle(cx, cy, Math.min(radius, holeRadius * 1.1f), mSlicePaint);
            }
            mSlicePaint.setColor(mHoleColor);
            canvas.drawCircle(cx, cy, holeRadius, mSlicePaint);
        }
        drawCenterText(canvas, cx, cy, holeRadius > 0f ? holeRadius : radius);
    }

    private void drawCenterText(Canvas canvas, float cx, float cy, float radius) {
        if (mCenterText.length() == 0) {
            return;
        }
        mCenterTextPaint.setTextSize(dp(mCenterTextSizeDp));
        mCenterTextPaint.setColor(mCenterTextColor);
        int width = Math.max(1, (int) (radius * 2f * 0.8f));
        StaticLayout layout = StaticLayout.Builder
                .obtain(mCenterText, 0, mCenterText.length(), mCenterTextPaint, width)
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .build();
        canvas.save();
        canvas.translate(cx - width / 2f, cy - layout.getHeight() / 2f);
        layout.draw(canvas);
        canvas.restore();
    }
}
