// Stand-in for PageIndicatorView 1.0.x (com.rd), which no registry serves here; not the library.
// One frame's worth of an indicator animation, handed to a drawer.
package com.rd.animation.data;

public interface Value {
}
