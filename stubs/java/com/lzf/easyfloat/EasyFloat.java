// Stand-in for princekin-f's EasyFloat (library not served here).
package com.lzf.easyfloat;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import java.util.HashMap;
import java.util.Map;

/**
 * A floating view laid over the activity's content (added to its decor view) at a given place,
 * draggable when asked. Floats are kept by tag so they can be hidden later.
 */
public class EasyFloat {

    private static final Map<String, EasyFloat> sFloats = new HashMap<>();

    private final Activity mActivity;
    private int mLayoutId;
    private OnInvokeView mInvokeView;
    private boolean mDragEnable;
    private int mX;
    private int mY;
    private String mTag = "default";
    private boolean mFiltered;
    private OnFloatCallbacks mCallbacks;
    private View mView;

    private EasyFloat(Activity activity) {
        mActivity = activity;
    }

    public static EasyFloat with(Activity activity) {
        return new EasyFloat(activity);
    }

    public EasyFloat setLayout(int layoutId, OnInvokeView invokeView) {
        mLayoutId = layoutId;
        mInvokeView = invokeView;
        return this;
    }

    /**
     * Only FOREGROUND is used: the float lives with the activity it was shown on.
     */
    public EasyFloat setShowPattern(ShowPattern showPattern) {
        // The argument is ignored in this stub. In EasyFloat it decides whether the float stays on
        // one activity or is shown across the app's activities and in the background.
        return this;
    }

    public EasyFloat setDragEnable(boolean dragEnable) {
        mDragEnable = dragEnable;
        return this;
    }

    public EasyFloat setLocation(int x, int y) {
        mX = x;
        mY = y;
        return this;
    }

    public EasyFloat setTag(String tag) {
        mTag = tag;
        return this;
    }

    public EasyFloat registerCallbacks(OnFloatCallbacks callbacks) {
        mCallbacks = callbacks;
        return this;
    }

    /**
     * The float is not shown on these activities. It goes on the activity given to with(), so it
     * is not shown when that is one of them.
     */
    public EasyFloat setFilter(Class<?>... classes) {
        // The stub checks only the activity given to with(), and only once. EasyFloat instead
        // hides the float while a filtered activity is in front and shows it again on the others.
        for (Class<?> c : classes) {
            if (c.isInstance(mActivity)) {
                mFiltered = true;
            }
        }
        return this;
    }

    public void show() {
        if (mFiltered || sFloats.containsKey(mTag)) {
            if (mCallbacks != null) {
                mCallbacks.createdResult(false, mFiltered ? "filtered activity" : "tag exists", null);
            }
            return;
        }
        // The float goes into this activity's own window, and no overlay permission is asked for.
        // EasyFloat puts app-level floats in a system window, which needs that permission.
        ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        mView = LayoutInflater.from(mActivity).inflate(mLayoutId, decor, false);
        if (mInvokeView != null) {
            mInvokeView.invoke(mView);
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mView.setX(mX);
        mView.setY(mY);
        mView.setOnTouchListener(new DragListener());
        mView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // gone with its activity
                sFloats.remove(mTag);
                if (mCallbacks != null) {
                    mCallbacks.dismiss();
                }
            }
        });
        decor.addView(mView, lp);
        sFloats.put(mTag, this);
        if (mCallbacks != null) {
            mCallbacks.createdResult(true, null, mView);
            // createdResult may have hidden it already
            if (mView.getVisibility() == View.VISIBLE) {
                mCallbacks.show(mView);
            }
        }
    }

    public static void hideAppFloat(String tag) {
        EasyFloat easyFloat = sFloats.get(tag);
        if (easyFloat != null && easyFloat.mView.getVisibility() == View.VISIBLE) {
            easyFloat.mView.setVisibility(View.GONE);
            if (easyFloat.mCallbacks != null) {
                easyFloat.mCallbacks.hide(easyFloat.mView);
            }
        }
    }

    private class DragListener implements View.OnTouchListener {

        private float mDownX;
        private float mDownY;
        private boolean mDragging;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (mCallbacks != null) {
                mCallbacks.touchEvent(v, event);
            }
            if (!mDragEnable) {
                return false;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = event.getRawX() - v.getX();
                    mDownY = event.getRawY() - v.getY();
                    mDragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float x = event.getRawX() - mDownX;
                    float y = event.getRawY() - mDownY;
                    int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                    if (mDragging || Math.abs(x - v.getX()) > slop || Math.abs(y - v.getY()) > slop) {
                        mDragging = true;
                        v.setX(x);
                        v.setY(y);
                        if (mCallbacks != null) {
                            mCallbacks.drag(v, event);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mDragging && mCallbacks != null) {
                        mCallbacks.dragEnd(v);
                    }
                    // a drag is not a click
                    return mDragging;
            }
            return false;
        }
    }
}
