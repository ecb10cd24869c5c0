/*
 * Success callbacks for each OnlineMapPresenter load, one per result type, plus changeError. The
 * presenter reports its load failures through showError, which comes from BaseView.
 */
package com.selterio.app.mvp.online_map;

import com.selterio.app.base.BaseView;
import com.selterio.app.bean.DefaultMapModel;
import com.selterio.app.bean.HotCitys;
import com.selterio.app.bean.ListOfCollection;
import com.selterio.app.bean.ListOfLabel;
import com.selterio.app.bean.MapListModel;
import com.selterio.app.bean.MyTravelRecordResponse;

public interface OnlineMapView extends BaseView {
    void getAllMapListSucc(MapListModel model);
    void getDefaultMapSucc(DefaultMapModel model);
    void getHotCitysSucc(HotCitys model);
    void getCollectListSuccess(ListOfCollection response);
    void getLableListSuccess(ListOfLabel response);
    void getRecordListSuccess(MyTravelRecordResponse response);
    void changeError(String msg);
}
