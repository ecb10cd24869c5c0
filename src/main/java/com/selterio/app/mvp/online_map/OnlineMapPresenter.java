/*
 * Backs the online map screen. It loads map lists, the default map, hot cities, collections,
 * labels and travel records from apiServer, and it manages the map switching dialog. Each load
 * pairs one request with a BaseObserver given to addDisposable, sending successes to a matching
 * OnlineMapView callback and failures to showError. The dialog is the only state held: showMapList
 * creates it once and reuses it, and refreshMapList acts on it only after showMapList has run.
 */
package com.selterio.app.mvp.online_map;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selterio.app.base.BaseObserver;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.bean.DefaultMapModel;
import com.selterio.app.bean.HotCitys;
import com.selterio.app.bean.ListOfCollection;
import com.selterio.app.bean.ListOfLabel;
import com.selterio.app.bean.MapListModel;
import com.selterio.app.bean.MyTravelRecordResponse;
import com.selterio.app.component.ChangeMapDialog;

import java.util.ArrayList;

import org.osmdroid.views.MapView;

public class OnlineMapPresenter extends BasePresenter<OnlineMapView> {
    /**
     * Created lazily by showMapList and kept afterwards, so refreshMapList has a dialog to update.
     */
    ChangeMapDialog changeMapDialog;

    public OnlineMapPresenter(OnlineMapView baseView) {
        super(baseView);
    }

    /**
     * The first call builds the dialog from these arguments and shows it. Later calls show that
     * same dialog, so a newer context, map view, list or views passed here have no effect.
     */
    public void showMapList(Context context, MapView mapView, ArrayList<MapListModel.DataBean.MapBean> list, View rlMapList, TextView ivMapListImg) {
        if (changeMapDialog == null) {
            changeMapDialog = new ChangeMapDialog(context, mapView, rlMapList, list, ivMapListImg);
            changeMapDialog.show();
        } else {
            changeMapDialog.show();
        }
    }

    /**
     * Fetches the full map list for this token and delivers the MapListModel to getAllMapListSucc.
     */
    public void getAllMapList(String token) {
        addDisposable(apiServer.getAllMapInfoList(token), new BaseObserver<MapListModel>(baseView) {
            @Override
            public void onSuccess(MapListModel model) {
                baseView.getAllMapListSucc(model);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * Needs no token, and the default map arrives through getDefaultMapSucc.
     */
    public void getDefaultMapList() {
        addDisposable(apiServer.getDefaultMap(), new BaseObserver<DefaultMapModel>(baseView) {
            @Override
            public void onSuccess(DefaultMapModel model) {
                baseView.getDefaultMapSucc(model);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    public void getHotCitys() {
        addDisposable(apiServer.getCitysOfHot(), new BaseObserver<HotCitys>(baseView) {
            @Override
            public void onSuccess(HotCitys model) {
                baseView.getHotCitysSucc(model);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * Requests collections for id with the token and reports them through getCollectListSuccess.
     */
    public void getCollectionList(int id, int limit, String token) {
        addDisposable(apiServer.getCollectionList(id, token), new BaseObserver<ListOfCollection>(baseView) {
            @Override
            public void onSuccess(ListOfCollection model) {
                baseView.getCollectListSuccess(model);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    public void getShowLabelList(String token) {
        addDisposable(apiServer.getShowLables(token), new BaseObserver<ListOfLabel>(baseView) {
            @Override
            public void onSuccess(ListOfLabel model) {
                baseView.getLableListSuccess(model);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * Makes the same request as the travel record presenter's list fetch, but the result goes to
     * getRecordListSuccess on this view.
     */
    public void getTravelRecordList(String token, int author) {
        addDisposable(apiServer.getMyTravelRecordList(token, author), new BaseObserver<MyTravelRecordResponse>(baseView) {
            @Override
            public void onSuccess(MyTravelRecordResponse model) {
                baseView.getRecordListSuccess(model);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * Does nothing until showMapList has created the dialog. After that it asks the existing
     * dialog to refresh instead of building a new one.
     */
    public void refreshMapList() {
        if (changeMapDialog != null) {
            changeMapDialog.refresh();
        }
    }
}
