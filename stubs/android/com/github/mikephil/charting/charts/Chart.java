// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves
// here; not the library. Written from the app's calls; a View that holds its data, its description and legend, and draws the data plainly into the
// content area (the view less its offsets). animateY grows the values from zero. Touch does
// nothing here: setTouchEnabled only records the choice.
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
    private boolean mCustomViewPortOffsets;
    private float mOffsetLeft;
    private float mOffsetTop;
    private float mOffsetRight;
    private float mOffsetBottom;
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
        invalidate();
    }

    public void clear() {
        mData = null;
        invalidate();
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

    /** Fixed offsets, in dp, between the view's edges and the content area. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mCustomViewPortOffsets = true;
        mOffsetLeft = left;
        mOffsetTop = top;
        mOffsetRight = right;
        mOffsetBottom = bottom;
        updateContentRect();
        invalidate();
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

    /** Default offsets (dp) when none were set. */
    protected float defaultOffset() {
        return 10f;
    }

    protected void updateContentRect() {
        float left = mCustomViewPortOffsets ? mOffsetLeft : defaultOffset();
        float top = mCustomViewPortOffsets ? mOffsetTop : defaultOffset();
        float right = mCustomViewPortOffsets ? mOffsetRight : defaultOffset();
        float bottom = mCustomViewPortOffsets ? mOffsetBottom : defaultOffset();
        mViewPortHandler.setContentRect(dp(left), dp(top), getWidth() - dp(right), getHeight() - dp(bottom));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateContentRect();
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
        updateContentRect();
        if (mData == null || mData.getEntryCount() == 0) {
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
