// Stand-in for PageIndicatorView 1.0.x (com.rd); not the library.
// A drawer paints one animation value with the shared paint and the indicator's settings.
package com.rd.draw.drawer.type;

import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.rd.draw.data.Indicator;

class BaseDrawer {
    protected final Paint paint;
    protected final Indicator indicator;

    BaseDrawer(@NonNull Paint paint, @NonNull Indicator indicator) {
        this.paint = paint;
        this.indicator = indicator;
    }
}
