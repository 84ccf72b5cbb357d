// Stand-in for PageIndicatorView 1.0.x (com.rd.PageIndicatorView), which no registry serves here;
// not the library. A row of dots, one per page; the selected page is drawn as a thin worm
// (ThinWormDrawer) that stretches towards the next dot while the pager scrolls. It follows a
// ViewPager given to setViewPager, or the page events forwarded to it. No XML attributes are read:
// dots are 3dp with 8dp between them, the selected one white over translucent white.
package com.rd;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rd.animation.data.type.ThinWormAnimationValue;
import com.rd.draw.data.Indicator;
import com.rd.draw.data.Orientation;
import com.rd.draw.drawer.type.ThinWormDrawer;

public class PageIndicatorView extends View implements ViewPager.OnPageChangeListener {
    private final Indicator indicator = new Indicator();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ThinWormDrawer drawer = new ThinWormDrawer(paint, indicator);
    private final ThinWormAnimationValue value = new ThinWormAnimationValue();
    private float scrollOffset;
    private ViewPager viewPager;
    private PagerAdapter observedAdapter;

    /**
     * This stub always follows the adapter's page count through this observer, whatever the
     * settings. The library does so only when dynamic count is turned on, through setDynamicCount
     * or the piv_dynamicCount attribute, and it is off by default.
     */
    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (viewPager != null && viewPager.getAdapter() != null) {
                setCount(viewPager.getAdapter().getCount());
            }
        }
    };

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        indicator.setRadius(Math.round(3 * density));
        indicator.setPadding(Math.round(8 * density));
        indicator.setSelectedColor(0xFFFFFFFF);
        indicator.setUnselectedColor(0x66FFFFFF);
        indicator.setOrientation(Orientation.HORIZONTAL);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(adapterObserver);
            observedAdapter = null;
        }
        viewPager = pager;
        if (pager == null) {
            return;
        }
        pager.addOnPageChangeListener(this);
        PagerAdapter adapter = pager.getAdapter();
        if (adapter != null) {
            observedAdapter = adapter;
            adapter.registerDataSetObserver(adapterObserver);
            setCount(adapter.getCount());
        }
        setSelection(pager.getCurrentItem());
    }

    public int getCount() {
        return indicator.getCount();
    }

    public void setCount(int count) {
        if (count < 0) {
            count = 0;
        }
        indicator.setCount(count);
        if (indicator.getSelectedPosition() >= count) {
            indicator.setSelectedPosition(Math.max(0, count - 1));
        }
        scrollOffset = 0f;
        requestLayout();
        invalidate();
    }

    public int getSelection() {
        return indicator.getSelectedPosition();
    }

    public void setSelection(int position) {
        int count = indicator.getCount();
        if (count == 0) {
            position = 0;
        } else if (position >= count) {
            position = count - 1;
        } else if (position < 0) {
            position = 0;
        }
        indicator.setSelectedPosition(position);
        scrollOffset = 0f;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (position < 0 || position >= indicator.getCount()) {
            return;
        }
        indicator.setSelectedPosition(position);
        scrollOffset = position == indicator.getCount() - 1 ? 0f : positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // While the pager is being scrolled, onPageScrolled keeps the worm in step; a selection
        // made without scrolling (setCurrentItem without smooth scroll) moves it here.
        if (scrollOffset == 0f) {
            setSelection(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE && scrollOffset != 0f) {
            scrollOffset = 0f;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = indicator.getCount();
        int diameter = indicator.getRadius() * 2;
        int length = count == 0 ? 0 : count * diameter + (count - 1) * indicator.getPadding();
        int width = getPaddingLeft() + getPaddingRight()
                + (indicator.getOrientation() == Orientation.HORIZONTAL ? length : diameter);
        int height = getPaddingTop() + getPaddingBottom()
                + (indicator.getOrientation() == Orientation.HORIZONTAL ? diameter : length);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /** Centre of dot {@code position} along the axis. */
    private int dotCenter(int position) {
        int radius = indicator.getRadius();
        int start = indicator.getOrientation() == Orientation.HORIZONTAL ? getPaddingLeft() : getPaddingTop();
        return start + radius + position * (radius * 2 + indicator.getPadding());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = indicator.getCount();
        if (count == 0) {
            return;
        }
        boolean horizontal = indicator.getOrientation() == Orientation.HORIZONTAL;
        int radius = indicator.getRadius();
        int cross = (horizontal ? getPaddingTop() : getPaddingLeft()) + radius;
        int selected = indicator.getSelectedPosition();

        paint.setColor(indicator.getUnselectedColor());
        for (int i = 0; i < count; i++) {
            if (i == selected) {
                continue;
            }
            int along = dotCenter(i);
            canvas.drawCircle(horizontal ? along : cross, horizontal ? cross : along, radius, paint);
        }

        // The worm's head runs ahead in the first half of a scroll, its tail catches up in the
        // second; it is thinnest half-way.
        int from = dotCenter(selected);
        int to = selected + 1 < count ? dotCenter(selected + 1) : from;
        float offset = scrollOffset;
        float head = offset < 0.5f ? offset * 2f : 1f;
        float tail = offset < 0.5f ? 0f : (offset - 0.5f) * 2f;
        value.setRectStart(Math.round(from - radius + (to - from) * tail));
        value.setRectEnd(Math.round(from + radius + (to - from) * head));
        float thinning = 1f - 0.5f * (float) Math.sin(Math.PI * offset);
        value.setHeight(Math.max(1, Math.round(radius * 2 * thinning)));
        drawer.draw(canvas, value, horizontal ? from : cross, horizontal ? cross : from);
    }
}
