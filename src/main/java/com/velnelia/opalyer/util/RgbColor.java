package com.velnelia.opalyer.util;

import android.graphics.Color;

/**
 * Missing app helper: a colour given as red, green and blue (0-255).
 */
public class RgbColor {

    private final int red;
    private final int green;
    private final int blue;

    public RgbColor(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    /** The opaque colour int. */
    public int toColor() {
        return Color.rgb(red, green, blue);
    }
}
