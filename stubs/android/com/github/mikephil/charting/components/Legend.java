// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves
// here; not the library. Written from the app's calls; the chart's legend; the app only switches it off, and the stand-in draws none.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
