// Stand-in for PageIndicatorView 1.0.x (com.rd); not the library.
// Draws the worm: the dot at (coordinateX, coordinateY) in the unselected colour, then a rounded
// rect of the dot's thickness from rectStart to rectEnd in the selected colour.
package com.rd.draw.drawer.type;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.rd.animation.data.Value;
import com.rd.animation.data.type.WormAnimationValue;
import com.rd.draw.data.Indicator;
import com.rd.draw.data.Orientation;

public class WormDrawer extends BaseDrawer {
    protected final RectF rect = new RectF();

    public WormDrawer(@NonNull Paint paint, @NonNull Indicator indicator) {
        super(paint, indicator);
    }

    public void draw(Canvas canvas, Value value, int coordinateX, int coordinateY) {
        if (!(value instanceof WormAnimationValue)) {
            return;
        }
        WormAnimationValue wormValue = (WormAnimationValue) value;
        int radius = indicator.getRadius();
        if (indicator.getOrientation() == Orientation.HORIZONTAL) {
            rect.set(wormValue.getRectStart(), coordinateY - radius, wormValue.getRectEnd(), coordinateY + radius);
        } else {
            rect.set(coordinateX - radius, wormValue.getRectStart(), coordinateX + radius, wormValue.getRectEnd());
        }
        paint.setColor(indicator.getUnselectedColor());
        canvas.drawCircle(coordinateX, coordinateY, radius, paint);
        paint.setColor(indicator.getSelectedColor());
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
