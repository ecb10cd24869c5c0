/*
 * Shows scenes in a RecyclerView, each with a title and a picture loaded by Glide. Tapping the
 * picture first asks CheckScore whether the user may open that scene, passing the token, the
 * all-scene score type and the scene id. If the check continues, SceneWebViewActivity starts with
 * the scene's url under the "picUrl" extra. If it stops, any non-empty message is shown as a
 * toast.
 */
package com.selterio.app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selterio.app.R;
import com.selterio.app.activity.SceneWebViewActivity;
import com.selterio.app.bean.SceneResponse;
import com.selterio.app.global.Constant;
import com.selterio.app.utils.CheckScore;
import com.selterio.app.utils.ToastUtils;
import com.selterio.app.utils.UserUtils;

import java.util.List;

public class Adapter_Scene extends RecyclerView.Adapter<Adapter_Scene.ItemHolder> {

    /**
     * An Activity rather than a plain Context, so startActivity below launches inside the current
     * task without extra intent flags.
     */
    private final Activity context;
    private final List<SceneResponse.DataBean.ListBean> list;

    public Adapter_Scene(Activity context, List<SceneResponse.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_scene, parent, false);
        // Child views are looked up once in the holder's constructor; binding only sets their
        // content.
        final ItemHolder holder = new ItemHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        final SceneResponse.DataBean.ListBean bean = list.get(position);
        holder.text.setText(bean.getTitle());
        Glide.with(context).load(bean.getTitle_pic_url()).into(holder.image);
        // The listener is set on every bind so that the captured bean matches the position this
        // holder now shows.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CheckScore.getInstance().isContinue(context, UserUtils.getToken(context), Constant.SCORE_TYPE_All_SCENE, bean.getId())
                        .setCheckScoreContinueListener(new CheckScore.CheckScoreContinueListener() {
                            @Override
                            public void onContinue() {
                                Intent intent = new Intent(context, SceneWebViewActivity.class);
                                // The extra carries getUrl(), not the title picture used for the
                                // image, under the key the launched activity reads.
                                intent.putExtra("picUrl",bean.getUrl());
                                context.startActivity(intent);
                            }

                            @Override
                            public void onStop(String msg) {
                                // A null or empty message stops without a toast.
                                if (!TextUtils.isEmpty(msg)) {
                                    ToastUtils.showShort(context,msg);
                                }
                            }
                        });
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so onBindViewHolder is never called and never reads
        // from it.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    /**
     * Keeps one item's title and picture views, found once when the holder is created.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        private final TextView text;
        private final ImageView image;

        public ItemHolder(View view) {
            super(view);
            text = (TextView) view.findViewById(R.id.tv_name);
            image = (ImageView) view.findViewById(R.id.iv_picture);
        }
    }
}
