// Stands in for a resource-id holder: the styleable arrays of the custom views, pointing at R.
package com.brixd.wallpager;

/**
 * Attribute arrays read by RippleView, FlowLayout and FlowLayoutParams.
 */
public final class Styleables {
    public static final int[] RippleView = R.styleable.RippleView;
    public static final int[] FlowLayout = R.styleable.FlowLayout;
    public static final int[] FlowLayout_LayoutParams = R.styleable.FlowLayout_LayoutParams;
}
