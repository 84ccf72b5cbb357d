/*
 * Draws one frame of the thin worm page indicator: a dot in the unselected colour at the given
 * centre, then a rounded bar in the selected colour. The bar's span along the layout axis comes
 * from the animation value, and its thickness is the animated height.
 */
package com.rd.draw.drawer.type;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.rd.animation.data.Value;
import com.rd.animation.data.type.ThinWormAnimationValue;
import com.rd.draw.data.Indicator;
import com.rd.draw.data.Orientation;

public class ThinWormDrawer extends WormDrawer {

    public ThinWormDrawer(@NonNull Paint paint, @NonNull Indicator indicator) {
        super(paint, indicator);
    }

    @Override
    public void draw(Canvas canvas, Value value, int coordinateX, int coordinateY) {
        // Any other value type is ignored, so nothing is drawn for that frame.
        if (!(value instanceof ThinWormAnimationValue))
            return;

        ThinWormAnimationValue wormValue = (ThinWormAnimationValue) value;
        int rectStart = wormValue.getRectStart();
        int rectEnd = wormValue.getRectEnd();
        // Halved because the bar reaches this far on each side of the centre; a height of 10 gives
        // top = y - 5 and bottom = y + 5 when horizontal.
        int height = wormValue.getHeight() / 2;

        int radius = indicator.getRadius();

        int unselectedColor = indicator.getUnselectedColor();
        int selectedColor = indicator.getSelectedColor();

        // Reuses the inherited rect, filling all four edges on each call.
        RectF rect = this.rect;
        if (indicator.getOrientation() == Orientation.HORIZONTAL) {
            rect.left = rectStart;
            rect.right = rectEnd;
            rect.top = coordinateY - height;
            rect.bottom = coordinateY + height;
        } else {
            rect.left = coordinateX - height;
            rect.right = coordinateX + height;
            rect.top = rectStart;
            rect.bottom = rectEnd;
        }

        paint.setColor(unselectedColor);
        canvas.drawCircle(coordinateX, coordinateY, radius, paint);

        // Drawn after the dot so the bar covers it; using the radius for both corner radii rounds
        // the bar ends.
        paint.setColor(selectedColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
