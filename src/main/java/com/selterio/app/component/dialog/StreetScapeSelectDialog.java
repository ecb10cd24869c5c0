/*
 * A bare Dialog subclass that only forwards the context to Dialog and adds no content.
 */
package com.selterio.app.component.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * 街景来源选择弹窗；在线地图页只留有它的字段，没有打开它的地方
 */
public class StreetScapeSelectDialog extends Dialog {

    public StreetScapeSelectDialog(Context context) {
        super(context);
    }
}
