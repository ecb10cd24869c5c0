/*
 * A DialogFragment that inflates dialog_photo and reads a ListsBean from its arguments under the
 * key "collect". It fills the title and type name texts and loads the bean's type icon into the
 * image view with Glide, showing the loading drawable while loading and on error. The close text
 * dismisses the dialog.
 */
package com.selterio.app.component.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selterio.app.R;
import com.selterio.app.bean.ListOfCollection;

/**
 * 收藏点的图片对话框：参数 "collect" 里带 ListOfCollection.DataBean.ListsBean，显示它的图片、标题和类型
 */
public class PhotoDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_photo, container, false);
        ImageView ivPhoto = view.findViewById(R.id.iv_photo);
        TextView tvTitle = view.findViewById(R.id.tv_photo_title);
        TextView tvType = view.findViewById(R.id.tv_photo_type);
        TextView tvClose = view.findViewById(R.id.tv_close);

        // bean stays null when there are no arguments or the key is absent; then nothing is filled
        // in and only the close button does anything.
        ListOfCollection.DataBean.ListsBean bean = null;
        if (getArguments() != null) {
            // The cast needs the stored value to be that exact type; any other Serializable under
            // "collect" throws ClassCastException here.
            bean = (ListOfCollection.DataBean.ListsBean) getArguments().getSerializable("collect");
        }
        if (bean != null) {
            tvTitle.setText(bean.getTitle());
            tvType.setText(bean.getTypeName());
            // Glide.with(this) ties the request to this fragment's lifecycle, so it is cleared
            // when the dialog goes away.
            Glide.with(this).load(bean.getTypeIcon())
                    .apply(new RequestOptions().placeholder(R.drawable.loading).error(R.drawable.loading))
                    .into(ivPhoto);
        }
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
