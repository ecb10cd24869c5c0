// Stand-in for yipianfengye's lib_zxing CaptureFragment (library not served here); the camera is a device.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * The scan screen. It shows the layout given through CodeUtils.setFragmentArgs; there is no
 * camera here, so a frame is handed in through analyzeFrame, decoded with zxing, and the
 * callback gets the text or a failure.
 */
public class CaptureFragment extends Fragment {

    private CodeUtils.AnalyzeCallback analyzeCallback;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.getInt(CodeUtils.LAYOUT_ID) != 0) {
            return inflater.inflate(bundle.getInt(CodeUtils.LAYOUT_ID), container, false);
        }
        return new FrameLayout(inflater.getContext());
    }

    /**
     * One camera frame: decodes it and reports to the callback.
     */
    public void analyzeFrame(Bitmap frame) {
        String result = CodeUtils.decode(frame);
        if (analyzeCallback == null) {
            return;
        }
        if (result != null) {
            analyzeCallback.onAnalyzeSuccess(frame, result);
        } else {
            analyzeCallback.onAnalyzeFailed();
        }
    }
}
