/*
 * Lists imported KML/KMZ files and imports new ones. The list comes from a KMLInfoBean saved
 * through SPManager and is shown in reverse saved order; tapping an entry opens a popup for that
 * file's path. A file comes in two ways: from the title bar's right button through the system
 * picker and onActivityResult, or from a URI in the launching intent. A worker thread copies it
 * into the import directory under its own name and posts the name to the main-thread handler. The
 * handler records a new entry in the saved bean, broadcasts it, refreshes the list and opens
 * MainActivity.
 */
package com.selterio.app.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.mingle.widget.LoadingView;
import com.selterio.app.R;
import com.selterio.app.adapter.Adapter_ImportData;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.bean.KMLInfoBean;
import com.selterio.app.engine.broadcast.SendBroadCastHelper;
import com.selterio.app.global.Constant;
import com.selterio.app.helper.PopuHelper;
import com.selterio.app.utils.SPManager;
import com.selterio.app.utils.ToastUtils;
import com.selterio.app.utils.Tools;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImportDataActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.listview)
    ListView listView;

    @BindView(R.id.loadView)
    LoadingView loadingView;
    @BindView(R.id.no_content)
    LinearLayout noContent;


    /**
     * Reversed copy of the saved entries, shared with the adapter. It is cleared and refilled in
     * place so the adapter keeps the same list object.
     */
    ArrayList<KMLInfoBean.KmlInfo> alllist = new ArrayList<>();

    private Adapter_ImportData adapter_importData;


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
                //导入
                openFiles();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (alllist.size() == 0) {
                    return;
                }
                // position indexes the reversed list, so the top row is the last saved entry.
                String kmlFilePath = alllist.get(position).getKmlFilePath();
                PopuHelper.getInstance().showImportFilePopu(ImportDataActivity.this, kmlFilePath);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_import_data;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; this screen reads and writes the saved bean directly.
        return null;
    }

    @Override
    protected void initView() {
        //刷新数据
        refreshAndSetFilesList();
    }

    private void openFiles() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any MIME type is offered; the extension is checked later in analyzeUriImportKml.
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Request code 1 is never checked in onActivityResult.
        startActivityForResult(intent, 1);
    }

    public void refreshAndSetFilesList() {
        // A null bean or a null list shows the empty view and leaves the current list and adapter
        // untouched.
        KMLInfoBean kmlInfoBean = (KMLInfoBean) SPManager.getInstance(this).getObject(this, Constant.KMLSpName);

        if (kmlInfoBean == null || kmlInfoBean.getKmlInfos() == null) {
            noContent.setVisibility(View.VISIBLE);
            return;
        }
        List<KMLInfoBean.KmlInfo> kmlInfos = kmlInfoBean.getKmlInfos();
        if (kmlInfos.size() != 0) {
            noContent.setVisibility(View.GONE);
        } else {
            noContent.setVisibility(View.VISIBLE);
        }

        alllist.clear();
        alllist.addAll(kmlInfos);
        // Saved order [a, b, c] is shown as c, b, a, so the file just imported comes first.
        Collections.reverse(alllist);

        // The adapter is created once over alllist; later refreshes only notify it.
        if (adapter_importData == null) {
            adapter_importData = new Adapter_ImportData(this, alllist);
            listView.setAdapter(adapter_importData);
        } else {
            adapter_importData.notifyDataSetChanged();
        }

        // The listener is replaced on every refresh, so it always holds the bean read in that
        // call.
        adapter_importData.setOnItemClickListener(new Adapter_ImportData.OnItemClickListener() {
            @Override
            public void onShowClick(int i) {
                // alllist holds the same KmlInfo objects as this bean's list, so any change made
                // to those items is saved with it before the refresh broadcast.
                SPManager.getInstance(context).setObject(context, Constant.KMLSpName, kmlInfoBean);
                SendBroadCastHelper.getInstance().sendBCKMlRefresh(ImportDataActivity.this);
            }
        });
    }

    /**
     * Created with the activity on the main thread, so messages the copy thread sends here are
     * handled on that thread. what 0 carries the copied file name.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                String name = (String) msg.obj;
                handKml(name);
            }
        }
    };

    /**
     * Builds the entry from the file name: path is the import directory plus the name, it starts
     * shown, and the current timestamp serves as both id and creation time.
     */
    private void handKml(String name) {
        if (!TextUtils.isEmpty(name)) {
            KMLInfoBean.KmlInfo info = new KMLInfoBean.KmlInfo();
            info.setKmlFilePath(Constant.dateImportPath + "/" + name);
            info.setKmlName(name);
            info.setShow(true);
            info.setId(Tools.getCurrentTimestamp());
            info.setCreateTime(Tools.getCurrentTimestamp());

            KMLInfoBean kmlBean = (KMLInfoBean) SPManager.getInstance(context).getObject(context, Constant.KMLSpName);
            // The entry is stored only when a saved bean with a list already exists. Otherwise
            // nothing is saved, but the broadcasts and the MainActivity start below still run.
            if (kmlBean != null && kmlBean.getKmlInfos() != null) {
                kmlBean.getKmlInfos().add(info);
                SPManager.getInstance(context).setObject(context, Constant.KMLSpName, kmlBean);
                ToastUtils.showShort(this, "导入成功!");
                // The loading view is hidden only on this saved path.
                if (loadingView != null)
                    loadingView.setVisibility(View.GONE);
                // Reloads from the saved bean, so a later show toggle saves the list with this file.
                refreshAndSetFilesList();
            }
            //发送广播刷新页面
            Intent intent = new Intent("android.intent.action.CART_BROADCAST");
            intent.putExtra("kmlrefresh", true);
            intent.putExtra("kmlInfo", info);
            //发送本地广播
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            // The same intent is also sent as a global broadcast with the same action and extras,
            // including the new entry under kmlInfo.
            sendBroadcast(intent);

            Intent i = new Intent(this, MainActivity.class);
            startActivity(i);
        } else {
            ToastUtils.showShort(this, "上传文件错误!");
        }
    }

    private void analyzeUriImportKml(Uri uri) {
        // Only the URI path text is checked. It must contain .kml or .kmz anywhere, ignoring case,
        // so /x/a.KMZ passes.
        if (uri == null || uri.getPath() == null) {
            return;
        }
        if (!uri.getPath().toLowerCase().contains(".kml") &&
                !uri.getPath().toLowerCase().contains(".kmz")) {
            ToastUtils.showShort(this, "请导入kml或者kmz格式文件");
            return;
        }

        // Copying runs off the main thread; its result comes back through handler on success or
        // runOnUiThread on failure.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //直接拷贝文件
                copyUriToExternalFilesDir(uri);
            }
        }).start();
    }

    private void copyUriToExternalFilesDir(Uri uri) {
        if (uri == null || uri.getPath() == null) {
            return;
        }
        ContentResolver resolver = getContentResolver();
        try {
            // The target name is the last segment of the URI path, such as a.kml from /docs/a.kml.
            // isPlainFileName rejects names that would step outside the import directory.
            String fileName = new File(uri.getPath()).getName();
            if (!isPlainFileName(fileName)) {
                throw new IOException("Invalid file name: " + fileName);
            }
            InputStream inputStream = resolver.openInputStream(uri);
            // A null stream skips the copy, but the name is still posted below.
            if (inputStream != null) {
                try {
                    File outFile = new File(Constant.dateImportPath, fileName);
                    // An existing file with the same name is overwritten.
                    FileOutputStream outputStream = new FileOutputStream(outFile);
                    try {
                        BufferedInputStream bis = new BufferedInputStream(inputStream);
                        BufferedOutputStream bos = new BufferedOutputStream(outputStream);
                        byte buffer[] = new byte[1024];
                        int len;
                        // Copies in 1 KB chunks until read returns -1 at end of stream.
                        while ((len = bis.read(buffer)) > 0) {
                            bos.write(buffer, 0, len);
                            bos.flush();
                        }
                        // Closing bos flushes it and also closes outputStream. The finally blocks
                        // close the raw streams even if copying throws.
                        bos.close();
                    } finally {
                        outputStream.close();
                    }
                } finally {
                    inputStream.close();
                }
            }
            //直接将文件名发送过去
            Message msg = Message.obtain();
            msg.what = 0;
            msg.obj = fileName;
            handler.sendMessage(msg);
        } catch (Exception e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort(ImportDataActivity.this, "导入数据出错,请重试!");
                }
            });
        }
    }

    /**
     * Accepts only a single path segment: it must be non-empty, must not be . or .., and must
     * contain no forward slash, backslash or platform separator. For example a.kml passes, while
     * .. and a/b fail.
     */
    private static boolean isPlainFileName(String fileName) {
        return !TextUtils.isEmpty(fileName)
                && !".".equals(fileName)
                && !"..".equals(fileName)
                && fileName.indexOf('/') < 0
                && fileName.indexOf('\\') < 0
                && fileName.indexOf(File.separatorChar) < 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //检测 Intent 是否包含内容 URI：
        Intent intent = getIntent();
        Uri data = intent.getData();
        // A URI passed in the launch intent starts an import at once.
        if (data != null && data.getPath() != null) {
            //表示是通过打开的方式找到
            analyzeUriImportKml(data);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result counts as an import, whatever the requestCode.
        if (resultCode == Activity.RESULT_OK) {
            //说明是导入操作
            Uri uri = data.getData();
            analyzeUriImportKml(uri);
        }
    }
}
