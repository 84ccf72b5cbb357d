// Stand-in for PageIndicatorView 1.0.x (com.rd); not the library.
// A worm whose thickness (height, in pixels, across the axis) changes as it moves.
package com.rd.animation.data.type;

public class ThinWormAnimationValue extends WormAnimationValue {
    private int height;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
