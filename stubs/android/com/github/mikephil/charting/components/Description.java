// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves
// here; not the library. Written from the app's calls; a text drawn in the chart's corner (empty unless set).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
