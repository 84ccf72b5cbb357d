// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves
// here; not the library. Written from the app's calls; a View that holds its data, its description and legend, and draws the data plainly into the
// content area (the view less its offsets). animateY grows the values from zero. Touch does
// nothing here: setTouchEnabled only records the choice. As in the library, the offsets and the
// value-to-pixel mapping are worked out at set moments: new data (notifyDataSetChanged), a new
// size, custom view-port offsets (on the next turn of the main loop), the first draw after new
// data; before the view has a size, its size counts as 0 x 0.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T extends ChartData<?>> extends View {
    protected T mData;
    protected Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected boolean mTouchEnabled = true;
    /** 0..1: how far the values have grown; 1 when not animating. */
    protected float mPhaseY = 1f;
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected boolean mCustomViewPortOffsets;
    private boolean mOffsetsCalculated;
    private ValueAnimator mAnimator;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
        mOffsetsCalculated = false;
        if (data != null) {
            notifyDataSetChanged();
        }
        invalidate();
    }

    public void clear() {
        mData = null;
        mOffsetsCalculated = false;
        invalidate();
    }

    /** Works out again what the data decides: ranges, offsets and the value-to-pixel mapping. */
    public void notifyDataSetChanged() {
        if (mData != null) {
            calculateOffsets();
        }
    }

    /** The content area: custom offsets, or none here; then the mapping from it. */
    protected void calculateOffsets() {
        if (!mCustomViewPortOffsets) {
            mViewPortHandler.restrainViewPort(0f, 0f, 0f, 0f);
        }
        prepareMatrices();
    }

    /** Fixes the value-to-pixel mapping from the content area as it is now. */
    protected void prepareMatrices() {
    }

    public Description getDescription() {
        return mDescription;
    }

    /** null draws no description. */
    public void setDescription(Description description) {
        mDescription = description;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public boolean isTouchEnabled() {
        return mTouchEnabled;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    /**
     * Fixed offsets, in pixels, between the view's edges and the content area. Offsets are no longer
     * worked out from now on; these take effect, with a new mapping, on the next turn of the main
     * loop (or once the view is attached), and nothing is redrawn for them.
     */
    public void setViewPortOffsets(final float left, final float top, final float right, final float bottom) {
        mCustomViewPortOffsets = true;
        post(new Runnable() {
            @Override
            public void run() {
                mViewPortHandler.restrainViewPort(left, top, right, bottom);
                prepareMatrices();
            }
        });
    }

    public void animateY(int durationMillis) {
        animateY(durationMillis, Easing.EasingOption.Linear);
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(durationMillis);
        mAnimator.setInterpolator(Easing.getEasingFunctionFromOption(easing));
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mPhaseY = 0f;
        mAnimator.start();
    }

    protected float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** A usable new size (each side above 0 and below 10000) keeps the offsets; the data is worked out again. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w > 0 && h > 0 && w < 10000 && h < 10000) {
            mViewPortHandler.setChartDimens(w, h);
        }
        notifyDataSetChanged();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mPhaseY = 1f;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        if (!mOffsetsCalculated) {
            calculateOffsets();
            mOffsetsCalculated = true;
        }
        if (mData.getEntryCount() == 0) {
            return;
        }
        drawData(canvas);
        drawDescription(canvas);
    }

    protected abstract void drawData(Canvas canvas);

    private void drawDescription(Canvas canvas) {
        Description description = mDescription;
        if (description == null || !description.isEnabled()
                || description.getText() == null || description.getText().isEmpty()) {
            return;
        }
        mTextPaint.setTypeface(description.getTypeface());
        mTextPaint.setTextSize(dp(description.getTextSize()));
        mTextPaint.setColor(description.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(description.getText(), getWidth() - dp(description.getXOffset()),
                getHeight() - dp(description.getYOffset()), mTextPaint);
    }
}
