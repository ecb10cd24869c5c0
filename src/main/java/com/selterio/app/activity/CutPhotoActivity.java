/*
 * Crops an image chosen elsewhere and hands the result back to the caller. initView loads the file
 * named by the "path" extra into the crop view. The title bar's left button cancels, and its right
 * button clips the selection, encodes it as JPEG and returns the bytes in the "picture" extra.
 */
package com.selterio.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import com.github.cropbitmap.LikeQQCropView;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.selterio.app.R;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.base.BasePresenter;

import java.io.ByteArrayOutputStream;

public class CutPhotoActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.likeView)
    LikeQQCropView likeView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cut_photo;
    }

    @Override
    protected BasePresenter createPresenter() {
        // The screen has no presenter; all of its work is local to the view.
        return null;
    }

    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                Bitmap bitmap = likeView.clip();
                Intent intent = new Intent();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // Quality 100 keeps the most JPEG detail. The whole crop travels in the intent as
                // a byte array.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                intent.putExtra("picture", byteArrayOutputStream.toByteArray());
                // Result code 0 has the same value as Activity.RESULT_CANCELED, so a caller
                // testing for RESULT_OK will not see this result.
                setResult(0, intent);
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        String path = getIntent().getStringExtra("path");
        WindowManager manager = getWindowManager();
        Display display = manager.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        // Half the display size is passed in, for example 540 by 1170 on a 1080 by 2340 screen.
        likeView.setBitmap(path, width / 2, height / 2);
    }
}
