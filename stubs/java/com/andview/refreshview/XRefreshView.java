// Stand-in for huxq17's XRefreshView (library not served here).
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Shows its child; pulling down at the top asks for a refresh, pulling up at the bottom (when
 * enabled) asks for more. The listener is told once until stopRefresh/stopLoadMore.
 */
public class XRefreshView extends FrameLayout {

    private XRefreshViewListener mListener;
    private boolean mPullLoadEnable;
    private boolean mRefreshing;
    private boolean mLoading;
    private float mDownY;
    private final int mTouchSlop;
    private final int mTrigger;

    public interface XRefreshViewListener {
        void onRefresh();

        void onRefresh(boolean isPullDown);

        void onLoadMore(boolean isSilence);

        void onRelease(float direction);

        void onHeaderMove(double headerMovePercent, int offsetY);
    }

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTrigger = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        mListener = listener;
    }

    public void stopRefresh() {
        mRefreshing = false;
    }

    public void stopLoadMore() {
        mLoading = false;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && content != null) {
            float dy = ev.getY() - mDownY;
            if (dy > mTouchSlop && !content.canScrollVertically(-1)) {
                return true;
            }
            if (dy < -mTouchSlop && mPullLoadEnable && !content.canScrollVertically(1)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        float offset = (ev.getY() - mDownY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (content != null && (offset > 0 || mPullLoadEnable)) {
                    // Only the content is shifted, by half the finger travel. No header or footer
                    // view is drawn, where the library shows its own header and footer while
                    // pulling.
                    content.setTranslationY(offset);
                    if (offset > 0 && mListener != null) {
                        mListener.onHeaderMove(offset / mTrigger, (int) offset);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content != null) {
                    content.setTranslationY(0);
                }
                if (mListener == null || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    return true;
                }
                mListener.onRelease(offset);
                if (offset > mTrigger && !mRefreshing) {
                    mRefreshing = true;
                    mListener.onRefresh();
                    mListener.onRefresh(true);
                } else if (-offset > mTrigger && mPullLoadEnable && !mLoading) {
                    mLoading = true;
                    mListener.onLoadMore(false);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
