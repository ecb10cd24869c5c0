/*
 * Shows one story passed in under the intent extra "data": its description rendered as HTML and a
 * preview image. Tapping the play icon opens VideoPlayActivity with the story's video address
 * under "url". The screen has no presenter. storyBean is set in initView and read later by the
 * play click listener.
 */
package com.selterio.app.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.selterio.app.R;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.bean.YyPlatePointStoryBean;

public class EntertainmentFigureIntroduceActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.iv_begin)
    ImageView ivBegin;

    /**
     * Stays null until initView reads it, and the play button does nothing while it is null.
     */
    private YyPlatePointStoryBean storyBean;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_entertainment_figure_introduce;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: this screen shows only what the intent carries.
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

            }
        });

        ivBegin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (storyBean != null){
                    Intent intent = new Intent(EntertainmentFigureIntroduceActivity.this,VideoPlayActivity.class);
                    intent.putExtra("url",storyBean.getVideo());
                    startActivity(intent);
                    // Fades this screen out and the player in rather than using the default
                    // transition.
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                }
            }
        });
    }

    @Override
    protected void initView() {
        storyBean = (YyPlatePointStoryBean)getIntent().getSerializableExtra("data");
        // The preview image is loaded only when a story is present and its description is not
        // empty.
        if (storyBean!=null&&!TextUtils.isEmpty(storyBean.getDes())){
            Glide.with((Context) context).load(storyBean.getBackimg()).into(ivVideo);
        }
        // Two-character "\n" sequences in the description are turned into HTML breaks before
        // rendering, so "a\nb" shows as two lines.
        String content = storyBean.getDes().replace("\\n","<br />");
        tvContent.setText(Html.fromHtml(content));

    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public void onPause(){
        super.onPause();
    }
}
