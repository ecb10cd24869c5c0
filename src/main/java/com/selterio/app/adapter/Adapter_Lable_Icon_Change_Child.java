package com.selterio.app.adapter;

import android.content.Context;

import java.util.List;

/**
 * Icon grid of the icon chooser tabs: the same cells as the info window's grid; the tab handles the tap.
 */
public class Adapter_Lable_Icon_Change_Child extends Adapter_Label_Icon {

    public Adapter_Lable_Icon_Change_Child(Context context, List<String> list) {
        super(context, list);
    }
}
