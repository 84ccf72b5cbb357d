// Stand-in for PageIndicatorView 1.0.x (com.rd); not the library.
// The indicator's settings and state: dot size and spacing (pixels), colours, count, selection.
package com.rd.draw.data;

/**
 * Holds the indicator's settings as plain fields with no range checks: orientation starts
 * HORIZONTAL, and every other field starts at zero until it is set.
 */
public class Indicator {
    private int radius;
    private int padding;
    private int selectedColor;
    private int unselectedColor;
    private int count;
    private int selectedPosition;
    private Orientation orientation = Orientation.HORIZONTAL;

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public int getPadding() {
        return padding;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public int getUnselectedColor() {
        return unselectedColor;
    }

    public void setUnselectedColor(int unselectedColor) {
        this.unselectedColor = unselectedColor;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public Orientation getOrientation() {
        return orientation;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }
}
