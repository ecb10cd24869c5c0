/*
 * Presents an entertainment entry from a YyPlatePointBean, showing its name, an optional logo, an
 * introduction text and a grid of its story items. onCreate binds the views, fills them in inflate
 * and then attaches the grid click handler. That handler reads the same getDes list that backs the
 * grid adapter, so grid positions map directly to list entries. A story item opens
 * EntertainmentFigureIntroduceActivity only when it has both a video and a description; otherwise
 * a toast is shown.
 */
package com.selterio.app.component.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selterio.app.R;
import com.selterio.app.activity.EntertainmentActivity;
import com.selterio.app.activity.EntertainmentFigureIntroduceActivity;
import com.selterio.app.adapter.Adapter_Figure_Movie_Game;
import com.selterio.app.bean.YyPlatePointBean;
import com.selterio.app.bean.YyPlatePointStoryBean;
import com.selterio.app.utils.ToastUtils;

/**
 * 影视游戏介绍
 */
public class MovieGameIntroduceDialog extends Dialog {


    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.story_introduce)
    TextView tvStoryIntroduce;

    @BindView(R.id.tv_nation)
    TextView tvNation;

    @BindView(R.id.iv_logo)
    ImageView ivLogo;

    private YyPlatePointBean yyPlatePointBean;
    /**
     * Kept because the dialog must be created from an EntertainmentActivity, which inflate casts
     * it to.
     */
    private Context context;

    public MovieGameIntroduceDialog(Context context, YyPlatePointBean yyPlatePointBean) {
        super(context, R.style.CustomDialog);
        this.yyPlatePointBean = yyPlatePointBean;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_movie_game_introduce);
        ButterKnife.bind(this);
        initDate();
        initEvent();
    }

    private void initDate() {
        inflate();
    }

    /**
     * 填充数据
     */
    private void inflate() {
        // The cast throws ClassCastException for any other kind of context.
        EntertainmentActivity context = (EntertainmentActivity) this.context;
        tvNation.setText(yyPlatePointBean.getName());
        // Glide rejects loads for a destroyed activity, so the logo load is skipped once the
        // activity is finishing or gone.
        if (!isDestroy(context))
            Glide.with(this.context).load(yyPlatePointBean.getLogo()).into(ivLogo);
        // The logo is loaded whatever the type, but it is shown only for entries whose type is
        // "nation".
        if (yyPlatePointBean.getType().equals("nation")) {
            ivLogo.setVisibility(View.VISIBLE);
        } else {
            ivLogo.setVisibility(View.GONE);
        }
        Adapter_Figure_Movie_Game adapter = new Adapter_Figure_Movie_Game(this.context, yyPlatePointBean.getDes());
        gridView.setAdapter(adapter);
        tvStoryIntroduce.setText(yyPlatePointBean.getIntroduce());
    }

    private void initEvent() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                YyPlatePointStoryBean yyPlatePointStoryBean = yyPlatePointBean.getDes().get(position);
                // Both fields must be non-empty, so a story with only a video or only a
                // description gets the placeholder toast.
                if (!TextUtils.isEmpty(yyPlatePointStoryBean.getVideo()) && !TextUtils.isEmpty(yyPlatePointStoryBean.getDes())) {
                    Intent intent = new Intent(context, EntertainmentFigureIntroduceActivity.class);
                    intent.putExtra("data", yyPlatePointStoryBean);
                    context.startActivity(intent);
                } else {
                    ToastUtils.showShort(context, "重磅来袭,敬请期待!");
                }
            }
        });

    }

    private boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

}
