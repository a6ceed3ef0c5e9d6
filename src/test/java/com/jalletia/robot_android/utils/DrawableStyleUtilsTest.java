/*
 * Robolectric test that renders the text border drawable into a 20x20 bitmap and samples its
 * pixels to check that the red colour frames the white one.
 */
package com.jalletia.robot_android.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * NATIVE graphics mode makes draw really paint pixels, which getPixel can then read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawableStyleUtilsTest {

    @Test
    public void theTextBorderShowsTheBottomColourAroundTheTopColour() {
        Drawable border = DrawableStyleUtils.getInstance().getTextBorderStyle(Color.WHITE, Color.RED, 2, 2, 2, 2);
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        border.setBounds(0, 0, 20, 20);
        border.draw(new Canvas(bitmap));
        // With 2-pixel edges, the corner at (0,0) and the right edge at (19,10) are red, and the
        // centre at (10,10) is white.
        assertEquals(Color.RED, bitmap.getPixel(0, 0));
        assertEquals(Color.RED, bitmap.getPixel(19, 10));
        assertEquals(Color.WHITE, bitmap.getPixel(10, 10));
    }
}
