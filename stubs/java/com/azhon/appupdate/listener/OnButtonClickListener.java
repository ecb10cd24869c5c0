// Stand-in for azhon's AppUpdate OnButtonClickListener (library not served here).
package com.azhon.appupdate.listener;

public interface OnButtonClickListener {

    /** The update button. */
    int UPDATE = 0;
    /** The cancel button. */
    int CANCEL = 1;

    void onButtonClick(int id);
}
