// Stand-in for PageIndicatorView 1.0.x (com.rd); not the library.
package com.rd.draw.data;

public enum Orientation {
    HORIZONTAL, VERTICAL
}
