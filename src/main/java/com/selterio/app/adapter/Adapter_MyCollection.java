/*
 * Lists the user's saved collections, each row with a title, a formatted creation time, a type
 * icon and name, a show checkbox and a delete button. Toggling the checkbox stores the new state
 * in the bean, sends it to the server through ApiRetrofit and reports the reply in a toast. Delete
 * asks for confirmation in an AlertDialog and then hands the id and token to
 * MyCollectionPresenter.deleteCollection; this adapter does not remove the row itself.
 */
package com.selterio.app.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selterio.app.R;
import com.selterio.app.api.ApiRetrofit;
import com.selterio.app.base.BaseObserver;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.bean.ListOfCollection;
import com.selterio.app.bean.SimpleResponseResult;
import com.selterio.app.mvp.my_collection.MyCollectionPresenter;
import com.selterio.app.utils.ToastUtils;
import com.selterio.app.utils.Tools;
import com.selterio.app.utils.UserUtils;

import io.reactivex.Observable;

import java.util.ArrayList;

public class Adapter_MyCollection extends BaseAdapter {
    /**
     * Shared with the caller by reference; getCount and getView read it live.
     */
    private ArrayList<ListOfCollection.DataBean.ListsBean>  mList;
    private Context context;
    public MyCollectionPresenter mPresenter;
    public Adapter_MyCollection(Context context, ArrayList<ListOfCollection.DataBean.ListsBean> mList,MyCollectionPresenter mPresenter){
         this.context=context;
         this.mList=mList;
         this.mPresenter=mPresenter;
    }
    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ListOfCollection.DataBean.ListsBean  listsBean=mList.get(position);
        ViewHolder mHolder;
        if (convertView==null){
            convertView=View.inflate(context, R.layout.item_collection,null);
            mHolder=new ViewHolder();
            mHolder.tvCollectName=convertView.findViewById(R.id.tv_collect_name);
            mHolder.tvCollectTime=convertView.findViewById(R.id.tv_collect_time);
            mHolder.delete=convertView.findViewById(R.id.rl_delete);
            mHolder.checkBox=convertView.findViewById(R.id.checkbox);
            mHolder.ivCollectTypeIcon = convertView.findViewById(R.id.iv_collect_type_icon);
            mHolder.tvCollectType = convertView.findViewById(R.id.tv_collect_type);
            convertView.setTag(mHolder);
        }else {
            mHolder= (ViewHolder) convertView.getTag();
        }
        mHolder.tvCollectName.setText(listsBean.getTitle());
        // Appending three zeros turns the seconds value into milliseconds for Tools, e.g. 1700
        // becomes the string 1700000.
        mHolder.tvCollectTime.setText(Tools.getTimestamp2Time(listsBean.getCreate_time()+"000"));
        Glide.with(context).load(listsBean.getTypeIcon()).into(mHolder.ivCollectTypeIcon);
        // An empty or null type name falls back to a fixed default label.
        if (TextUtils.isEmpty(listsBean.getTypeName())) {
            mHolder.tvCollectType.setText("风景点");
        }else {
            mHolder.tvCollectType.setText(listsBean.getTypeName());
        }
        //复用的条目不能触发上一个条目的监听
        mHolder.checkBox.setOnCheckedChangeListener(null);
        // Runs while no listener is attached, so restoring the bound state sends no request.
        if (Boolean.valueOf(listsBean.isIs_show())) {
            mHolder.checkBox.setChecked(true);
        }else {
            mHolder.checkBox.setChecked(false);
        }

        // Each user toggle sends one request with this item's id and keeps the new state in the
        // bean's is_show, so a rebind shows it.
        mHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //修改显示隐藏状态
                listsBean.setIs_show(isChecked);
                modifyShoworNotService(listsBean.getId(),isChecked);
            }
        });
        mHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete(listsBean.getId());
            }
        });
        return convertView;
    }

    /**
     * 修改收藏的显示或隐藏状态
     */
    private void modifyShoworNotService(int cid, boolean show) {
        // The token is read at the moment of each toggle, so the request carries the current
        // login.
        String token= UserUtils.getToken(context);
        Observable<SimpleResponseResult> ob=ApiRetrofit.getInstance().getApiService().isShowThisCollect(cid,token,show);
        // A fresh BasePresenter per call holds the subscription; addDisposable wires the
        // Observable to the observer, whose two callbacks turn the outcome into a toast: the
        // response's des text on success or the error message otherwise.
        BasePresenter basePresenter=new BasePresenter(null);
        basePresenter.addDisposable(ob, new BaseObserver<SimpleResponseResult>(null) {
            @Override
            public void onSuccess(SimpleResponseResult simpleResponseResult) {
                ToastUtils.showShort(context,simpleResponseResult.getDes());
            }

            @Override
            public void onError(String message) {
                ToastUtils.showShort(context,message);
            }
        });
    }

    static class ViewHolder{
       TextView tvCollectName;
       TextView tvCollectTime;
       CheckBox checkBox;
       RelativeLayout delete;
       ImageView ivCollectTypeIcon;
       TextView tvCollectType;
    }

    /**
     * 删除收藏
     */
    public void delete(final int id) {
        // Not cancelable by the back key, so the user has to pick one of the two buttons.
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("确定删除当前收藏吗？")
                .setCancelable(false)
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    // This negative-slot button carries the delete action, using the id captured
                    // from the row.
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.deleteCollection(id,UserUtils.getToken(context));
                    }
                })
                .setPositiveButton("算了", new DialogInterface.OnClickListener() {
                    // The other button only cancels the dialog, leaving the collection untouched.
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .show();
    }
}
