// Stand-in for zyyoona7's EasyPopup (library not served here).
package com.zyyoona7.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow built from a layout and shown next to an anchor view.
 * Vertical gravity: 0 centre, 1 above, 2 below, 3 align top, 4 align bottom.
 * Horizontal gravity: 0 centre, 1 left of, 2 right of, 3 align left, 4 align right.
 */
public class EasyPopup extends PopupWindow {

    private EasyPopup() {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContentView(Context context, int layoutId) {
        setContentView(LayoutInflater.from(context).inflate(layoutId, null));
        return this;
    }

    /**
     * Takes the focus, and a touch outside closes it.
     */
    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        setFocusable(enable);
        setOutsideTouchable(enable);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return this;
    }

    public EasyPopup apply() {
        return this;
    }

    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity, int x, int y) {
        View content = getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int w = content.getMeasuredWidth();
        int h = content.getMeasuredHeight();
        int aw = anchor.getWidth();
        int ah = anchor.getHeight();
        // showAsDropDown counts from the anchor's bottom left corner
        int yOff;
        switch (vertGravity) {
            case 0: yOff = -(ah + h) / 2; break;
            case 1: yOff = -(ah + h); break;
            case 3: yOff = -ah; break;
            case 4: yOff = -h; break;
            default: yOff = 0; break;
        }
        int xOff;
        switch (horizGravity) {
            case 0: xOff = (aw - w) / 2; break;
            case 1: xOff = -w; break;
            case 2: xOff = aw; break;
            case 4: xOff = aw - w; break;
            default: xOff = 0; break;
        }
        showAsDropDown(anchor, xOff + x, yOff + y, Gravity.NO_GRAVITY);
    }
}
