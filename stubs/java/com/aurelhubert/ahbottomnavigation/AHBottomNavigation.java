// Stand-in for aurelhubert's AHBottomNavigation (library not served here).
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs, one per addItem, each an icon over its title. The current tab is drawn in the
 * accent colour, the others in the inactive colour. A tap asks the listener, and the tab becomes
 * current when the listener returns true.
 */
public class AHBottomNavigation extends LinearLayout {

    /**
     * Only two title states exist here; the library's enum also has ALWAYS_HIDE and
     * SHOW_WHEN_ACTIVE_FORCE.
     */
    public enum TitleState {
        SHOW_WHEN_ACTIVE, ALWAYS_SHOW
    }

    public interface OnTabSelectedListener {
        boolean onTabSelected(int position, boolean wasSelected);
    }

    private final List<View> mViews = new ArrayList<>();
    private int mCurrentItem;
    private int mAccentColor = Color.parseColor("#F63D2B");
    private int mInactiveColor = Color.parseColor("#747474");
    private TitleState mTitleState = TitleState.SHOW_WHEN_ACTIVE;
    private boolean mForceTint;
    private OnTabSelectedListener mListener;

    public AHBottomNavigation(Context context) {
        this(context, null);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
    }

    public void addItem(AHBottomNavigationItem item) {
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(0, padding, 0, padding);
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(item.drawableRes);
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        tab.addView(icon, new LayoutParams(size, size));
        TextView title = new TextView(getContext());
        title.setText(item.title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tab.addView(title);
        final int position = mViews.size();
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentItem(position);
            }
        });
        mViews.add(tab);
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        updateItems();
    }

    /**
     * Selects a tab as a tap on it would, telling the listener.
     */
    public void setCurrentItem(int position) {
        boolean wasSelected = position == mCurrentItem;
        if (mListener == null || mListener.onTabSelected(position, wasSelected)) {
            mCurrentItem = position;
            updateItems();
        }
    }

    public void setAccentColor(int color) {
        mAccentColor = color;
        updateItems();
    }

    public void setInactiveColor(int color) {
        mInactiveColor = color;
        updateItems();
    }

    public void setTitleState(TitleState titleState) {
        mTitleState = titleState;
        updateItems();
    }

    /**
     * Icons take the tab colour too.
     */
    public void setForceTint(boolean forceTint) {
        mForceTint = forceTint;
        updateItems();
    }

    /**
     * A drawing setting of the system navigation bar; nothing to do for this row.
     */
    public void setTranslucentNavigationEnabled(boolean enabled) {
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    private void updateItems() {
        for (int i = 0; i < mViews.size(); i++) {
            LinearLayout tab = (LinearLayout) mViews.get(i);
            boolean selected = i == mCurrentItem;
            int color = selected ? mAccentColor : mInactiveColor;
            ImageView icon = (ImageView) tab.getChildAt(0);
            if (mForceTint) {
                icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            } else {
                icon.clearColorFilter();
            }
            TextView title = (TextView) tab.getChildAt(1);
            title.setTextColor(color);
            title.setVisibility(selected || mTitleState == TitleState.ALWAYS_SHOW ? VISIBLE : GONE);
            tab.setSelected(selected);
        }
    }
}
