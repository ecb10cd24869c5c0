// Stand-in for EasyFloat's OnInvokeView (library not served here).
package com.lzf.easyfloat.interfaces;

import android.view.View;

/**
 * Gets the float's inflated layout, to set it up.
 */
public interface OnInvokeView {
    void invoke(View view);
}
