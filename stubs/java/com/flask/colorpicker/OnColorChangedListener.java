// Stand-in for QuadFlask's colorpicker OnColorChangedListener (library not served here).
package com.flask.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int selectedColor);
}
