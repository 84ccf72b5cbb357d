/*
 * Declares one public int array per custom view name and fills all of them once in the static
 * initializer, when the class is first loaded.
 */
package com.valvorix.betting;

public final class R$styleable {

    /**
     * Every field is final only as a reference, so code holding an array can still change its
     * entries.
     */
    public static final int[] BettyTextView;

    public static final int[] CirclePageIndicator;

    public static final int[] CircleProgressBar;

    public static final int[] ClipButton;

    public static final int[] CustomCircularProgressButton;

    public static final int[] ExpandableLayout;

    public static final int[] ExpandableTextView;

    public static final int[] LoaderView;

    public static final int[] StarsView;

    public static final int[] StoriesProgressView;

    static {
        BettyTextView = new int[] {2130903164};
        CirclePageIndicator = new int[] {2130904040};
        CircleProgressBar = new int[] {2130903386, 2130903387, 2130903389, 2130903390, 2130903391};
        ClipButton = new int[] {2130903197, 2130903198, 2130903199};
        CustomCircularProgressButton = new int[] { 
            2130903378, 
            2130903379, 
            2130903380, 
            2130903381, 
            2130903382, 
            2130903383, 
            2130903384, 
            2130903385, 
            2130903388, 
            2130903392, 
            2130903393, 
            2130903394, 
            2130903395, 
            2130903396, 
            2130903397, 
            2130903398, 
            2130903399
         };
        ExpandableLayout = new int[] {16842948, 2130903462, 2130903463, 2130903464, 2130903465, 2130903714};
        ExpandableTextView = new int[] { 
            2130903492, 
            2130903493, 
            2130903494, 
            2130903495, 
            2130903496, 
            2130903497, 
            2130903498, 
            2130903499, 
            2130903500
         };
        LoaderView = new int[] {2130903573, 2130904244, 2130904245, 2130904246, 2130904264};
        StarsView = new int[] {2130903470, 2130903589, 2130904059, 2130904060};
        StoriesProgressView = new int[] {2130903968};
    }
}
