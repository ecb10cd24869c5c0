/*
 * Lists the offline map downloads found on external storage and opens a preview for the one
 * tapped. When the view is set up, initData collects file paths from two download directories. It
 * keeps only names that contain both "_title:" and "_time:" and do not contain "journal".
 * contentView then uses each file name as an SPManager key, parses the stored JSON into an
 * OfflineMapBean and shows the beans in the list. Item taps index into the same list field the
 * adapter was given, so a position maps to the bean shown on that row.
 */
package com.selterio.app.activity;

import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.selterio.app.R;
import com.selterio.app.adapter.Adapter_My_Offline_Map;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.bean.OfflineMapBean;
import com.selterio.app.global.Constant;
import com.selterio.app.utils.FileUtil;
import com.selterio.app.utils.SPManager;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyOfflineMapActivity extends BaseActivity {


    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.no_content)
    LinearLayout noContent;

    /**
     * Paths accepted by initData. The list is cleared at the start of each initData run, so
     * repeated runs do not pile up duplicate entries.
     */
    ArrayList<String> downloadFilePathList = new ArrayList<>();
    /**
     * Beans shown in the list and read by item clicks. It stays null when no download path was
     * found, and in that case the list view is hidden.
     */
    private ArrayList<OfflineMapBean> list;
    private Adapter_My_Offline_Map adapter_my_offline_map;


    @Override
    protected BasePresenter createPresenter() {
        // Returns null because this screen uses no presenter; all of its data comes from local
        // files and stored preferences.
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
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bean at the tapped row goes out as the "file" extra. The cast means
                // OfflineMapBean must be Serializable at runtime.
                Intent intent = new Intent(MyOfflineMapActivity.this, OfflineMapPreviewActivity.class);
                intent.putExtra("file", (Serializable) list.get(position));
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initView() {
        // The order is required: contentView reads downloadFilePathList, which initData fills.
        initData();
        contentView();
    }

    private void contentView() {
        if (downloadFilePathList.size() != 0) {
            list = new ArrayList<>();
            for (String path : downloadFilePathList) {
                // Only the bare file name is used as the preference key. A file with the same name
                // in either directory therefore resolves to the same stored metadata.
                String tilePath = new File(path).getName();
                String value = SPManager.getInstance(this).getValue(tilePath, "");
                // Files with no saved metadata are skipped, so the list can be shorter than the
                // path list. For example, three matching files with two saved entries give two
                // rows.
                if (!TextUtils.isEmpty(value)) {
                    OfflineMapBean offlineMapBean = new Gson().fromJson(value, OfflineMapBean.class);
                    list.add(offlineMapBean);
                }
            }
            // The adapter is created and attached only once. Any later call only notifies it.
            if (adapter_my_offline_map == null) {
                adapter_my_offline_map = new Adapter_My_Offline_Map(this, list);
                listview.setAdapter(adapter_my_offline_map);
            } else {
                adapter_my_offline_map.notifyDataSetChanged();
            }

            // Paths can exist while none of them has stored metadata. In that case the empty view
            // is shown instead of the list.
            if (list.size() != 0) {
                listview.setVisibility(View.VISIBLE);
                noContent.setVisibility(View.GONE);
            } else {
                listview.setVisibility(View.GONE);
                noContent.setVisibility(View.VISIBLE);
            }
        } else {
            listview.setVisibility(View.GONE);
            noContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 收集已下载离线地图的文件路径
     */
    private void initData() {
        // Both directories are scanned. A null or empty result from FileUtil is treated as no
        // files.
        List<String> filesAllName = FileUtil.getFilesAllName(Constant.downLoadTilePath);
        List<String> filesAllName1 = FileUtil.getFilesAllName(Environment.getExternalStorageDirectory().getPath() + "/osmdroid/download/");
        this.downloadFilePathList.clear();
        if (filesAllName != null && filesAllName.size() != 0) {
            for (String path : filesAllName) {
                // A name such as one holding "_title:", "_time:" and "journal" is still dropped,
                // because the journal check runs first.
                if (!path.contains("journal")) {
                    if (path.contains("_title:") && path.contains("_time:")) {
                        downloadFilePathList.add(path);
                    }
                }
            }
        }
        if (filesAllName1 != null && filesAllName1.size() != 0) {
            for (String path : filesAllName1) {
                if (!path.contains("journal")) {
                    if (path.contains("_title:") && path.contains("_time:")) {
                        downloadFilePathList.add(path);
                    }
                }
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_offline_map;
    }


}
