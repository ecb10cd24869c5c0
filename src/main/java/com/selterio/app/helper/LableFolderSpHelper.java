/*
 * Creates and updates the local label folder tree kept in SPManager storage under
 * Constant.NativeLableName. The create method seeds the tree once with a single default folder.
 * The other methods change the NativeLablesBean the caller passes in, in place, then write that
 * whole object under the key, replacing what was stored. The caller must therefore pass the tree
 * loaded from that key.
 */
package com.selterio.app.helper;

import android.content.Context;

import com.selterio.app.bean.NativeLablesBean;
import com.selterio.app.bean.UserLabelPostBen;
import com.selterio.app.global.Constant;
import com.selterio.app.utils.SPManager;
import com.selterio.app.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class LableFolderSpHelper {
    private static LableFolderSpHelper lableHelper = new LableFolderSpHelper();

    private LableFolderSpHelper() {
    }

    public static LableFolderSpHelper getInstance() {
        return lableHelper;
    }


    public void createNativeLableFolder(Context context) {
        NativeLablesBean nativeLables = (NativeLablesBean) SPManager.getInstance(context).getObject(context, Constant.NativeLableName);
        if (nativeLables == null) {
            NativeLablesBean nativeLablesBean = new NativeLablesBean();
            List<NativeLablesBean.Folder> folders = new ArrayList<>();
            NativeLablesBean.Folder folder = new NativeLablesBean.Folder();
            List<UserLabelPostBen> fileLists = new ArrayList<>();
            // The folder id is the current timestamp from Tools, and the folder starts with an
            // empty label list so that labels can be added to it directly.
            folder.setId(Tools.getCurrentTimestamp());
            folder.setFolderName(Constant.NativeDefaultFolderName);
            folder.setFileLists(fileLists);
            folders.add(folder);
            nativeLablesBean.setLists(folders);
            SPManager.getInstance(context).setObject(context, Constant.NativeLableName, nativeLablesBean);

        }
    }


    public void removeFolderAndSave(Context context, NativeLablesBean nativeLables, NativeLablesBean.Folder deleteFolder) {
        if (nativeLables != null && nativeLables.getLists() != null) {
            // Removes the first element equal to deleteFolder and saves even when nothing matched;
            // a null bean or list skips both the removal and the save.
            nativeLables.getLists().remove(deleteFolder);
            SPManager.getInstance(context).setObject(context, Constant.NativeLableName, nativeLables);
        }
    }


    public void addFolderAndSave(Context context, NativeLablesBean nativeLableBean, NativeLablesBean.Folder newFolder) {
        if (nativeLableBean != null && nativeLableBean.getLists() != null) {
            // Appends without checking for duplicates, so adding the same folder twice stores it
            // twice.
            nativeLableBean.getLists().add(newFolder);
            SPManager.getInstance(context).setObject(context, Constant.NativeLableName, nativeLableBean);
        }
    }


    public void reSave(Context context, NativeLablesBean nativeLableBean) {
        if (nativeLableBean != null) {
            SPManager.getInstance(context).setObject(context, Constant.NativeLableName, nativeLableBean);
        }
    }


    /**
     * Clears the statue and select flags of every folder and every label in it, leaving show flags
     * as they are, and saves once at the end; an empty folder list means no save.
     */
    public void recoverDefaultAndSave(Context context, NativeLablesBean nativeLables) {
        if (nativeLables != null && nativeLables.getLists() != null) {
            List<NativeLablesBean.Folder> lists = nativeLables.getLists();
            if (lists != null && lists.size() != 0) {
                for (int i = 0; i < lists.size(); i++) {
                    NativeLablesBean.Folder folder = lists.get(i);
                    folder.setStatue(false);
                    folder.setSelect(false);
                    List<UserLabelPostBen> fileLists = folder.getFileLists();
                    if (fileLists != null && fileLists.size() != 0) {
                        for (int j = 0; j < fileLists.size(); j++) {
                            UserLabelPostBen userLabelPostBen = fileLists.get(j);
                            userLabelPostBen.setStatue(false);
                            userLabelPostBen.setSelect(false);
                        }
                    }
                }
                SPManager.getInstance(context).setObject(context, Constant.NativeLableName, nativeLables);
            }
        }
    }
}
