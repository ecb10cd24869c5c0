/*
 * Ensures a KML record exists in SPManager storage under Constant.KMLSpName. When nothing is
 * stored there yet, it saves a KMLInfoBean with an empty list. An existing record is left
 * untouched, so repeated calls change nothing.
 */
package com.selterio.app.helper;

import android.content.Context;

import com.selterio.app.bean.KMLInfoBean;
import com.selterio.app.global.Constant;
import com.selterio.app.utils.SPManager;

import java.util.ArrayList;

public class KMLSpHelper {

    private static KMLSpHelper kmlSpHelper = new KMLSpHelper();

    private KMLSpHelper() {
    }

    public static KMLSpHelper getInstance() {
        return kmlSpHelper;
    }


    public void createNativeKML(Context context) {
        KMLInfoBean kmlInfo = (KMLInfoBean) SPManager.getInstance(context).getObject(context, Constant.KMLSpName);
        if (kmlInfo == null) {
            KMLInfoBean kmiInfoBean = new KMLInfoBean();
            kmiInfoBean.setKmlInfos(new ArrayList<>());
            SPManager.getInstance(context).setObject(context, Constant.KMLSpName, kmiInfoBean);
        }
    }


}
