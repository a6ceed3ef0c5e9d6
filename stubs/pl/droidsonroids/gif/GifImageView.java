/*
 * Stand-in for android-gif-drawable's GifImageView (its decoder is Android-native code that
 * cannot load under Robolectric): a plain ImageView for layouts, which shows a GifDrawable.
 */
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
