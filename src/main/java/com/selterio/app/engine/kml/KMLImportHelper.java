/*
 * Starts KML drawing on background threads. drawKmlOverly reads the saved KMLInfoBean list from
 * SPManager and draws each entry marked shown, one after another on a single new thread.
 * drawKmlLightOverly draws one file and flashes the element at the given index. KMLEngine posts
 * the map changes back to the UI thread.
 */
package com.selterio.app.engine.kml;

import android.app.Activity;

import com.selterio.app.bean.KMLInfoBean;
import com.selterio.app.global.Constant;
import com.selterio.app.utils.SPManager;

import java.io.File;

public class KMLImportHelper {
    private static KMLImportHelper kmlHelper = new KMLImportHelper();

    private KMLImportHelper() {
    }

    public static KMLImportHelper getInstance() {
        return kmlHelper;
    }

    public void drawKmlOverly(Activity context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                KMLInfoBean kmlInfoBean = (KMLInfoBean) SPManager.getInstance(context).getObject(context, Constant.KMLSpName);
                // A missing bean or a null list draws nothing.
                if (kmlInfoBean != null && kmlInfoBean.getKmlInfos() != null) {
                    for (KMLInfoBean.KmlInfo kmlInfo : kmlInfoBean.getKmlInfos()) {
                        if (kmlInfo.isShow()) {
                            String kmlFilePath = kmlInfo.getKmlFilePath();
                            File kmlFile = new File(kmlFilePath);
                            KMLEngine.getInstance().drawKml(context, kmlFile);
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * position indexes KMLEngine's depth-first list of non-folder elements; an out-of-range value
     * ends in the error toast.
     */
    public void drawKmlLightOverly(Activity context, String kmlFilePath, int position) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File kmlFile = new File(kmlFilePath);
                KMLEngine.getInstance().drawKmlLight(context, kmlFile, position);
            }
        }).start();
    }

    public void clearAllOverly() {
        KMLEngine.getInstance().clear();
    }

}
