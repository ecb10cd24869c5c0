// Stand-in for arcadefire's NiceSpinner (library not served here).
package org.angmarch.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the selected item (the first one after attachDataSource). A click opens the list; the
 * picked item becomes selected and is passed to the listener.
 */
public class NiceSpinner extends TextView {

    private final List<Object> mItems = new ArrayList<>();
    private int mSelectedIndex;
    private OnSpinnerItemSelectedListener mListener;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public <T> void attachDataSource(List<T> list) {
        mItems.clear();
        mItems.addAll(list);
        mSelectedIndex = 0;
        setText(mItems.isEmpty() ? "" : String.valueOf(mItems.get(0)));
    }

    public void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener listener) {
        mListener = listener;
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (!isEnabled() || mItems.isEmpty()) {
            return handled;
        }
        CharSequence[] names = new CharSequence[mItems.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(mItems.get(i));
        }
        // The library's NiceSpinner opens a drop-down list under the view; this stub shows a
        // single-choice AlertDialog instead, which closes once a row is picked.
        new AlertDialog.Builder(getContext())
                .setSingleChoiceItems(names, mSelectedIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mSelectedIndex = which;
                        setText(String.valueOf(mItems.get(which)));
                        if (mListener != null) {
                            mListener.onItemSelected(NiceSpinner.this, NiceSpinner.this, which, which);
                        }
                    }
                }).show();
        return true;
    }
}
