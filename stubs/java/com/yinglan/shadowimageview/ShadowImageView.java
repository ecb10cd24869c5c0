// Stand-in for yinglan's ShadowImageView (library not served here).
package com.yinglan.shadowimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image (android:src) raised over its background so the platform draws its shadow.
 */
public class ShadowImageView extends ImageView {

    public ShadowImageView(Context context) {
        this(context, null);
    }

    public ShadowImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getElevation() == 0) {
            setElevation(8 * getResources().getDisplayMetrics().density);
        }
    }
}
