// Stands in for a resource-id holder: the RoundImage styleable and its indices, pointing at R.
package com.garvinex.suite.utils;

import com.brixd.wallpager.R;

/**
 * Attribute array and indices read by RoundImageView.
 */
public final class Attrs {
    public static final int[] RoundImage = R.styleable.RoundImage;
    public static final int RoundImage_round_image_radius = R.styleable.RoundImage_round_image_radius;
    public static final int RoundImage_radius = R.styleable.RoundImage_radius;
    public static final int RoundImage_round_image_border_width = R.styleable.RoundImage_round_image_border_width;
    public static final int RoundImage_round_image_border_color = R.styleable.RoundImage_round_image_border_color;
}
