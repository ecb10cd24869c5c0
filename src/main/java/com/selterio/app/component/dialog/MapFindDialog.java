/*
 * A dialog for submitting a map finding. On creation it loads categories from the API into a
 * spinner and fills in the cost and refund notes. On submit it checks the description and login,
 * encodes a screenshot of the activity, and uploads it. When the upload succeeds, it sends the
 * map's center, zoom, description, returned image reference, category id and user token. Each step
 * starts from the previous step's success callback, and the final result is shown in an
 * AlertDialog. The loading view appears on submit and is hidden on every success and failure path.
 */
package com.selterio.app.component.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mingle.widget.LoadingView;
import com.selterio.app.R;
import com.selterio.app.api.ApiRetrofit;
import com.selterio.app.base.BaseObserver;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.base.BaseView;
import com.selterio.app.bean.MapFoundCategory;
import com.selterio.app.bean.PictureDate;
import com.selterio.app.bean.SimpleResponseResult;
import com.selterio.app.bean.User;
import com.selterio.app.engine.MapUtils;
import com.selterio.app.global.Constant;
import com.selterio.app.global.Global;
import com.selterio.app.utils.SPManager;
import com.selterio.app.utils.ToastUtils;
import com.selterio.app.utils.Tools;
import com.selterio.app.utils.UserUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;
import org.osmdroid.api.IGeoPoint;
import org.osmdroid.views.MapView;

public class MapFindDialog extends Dialog {
    @BindView(R.id.nice_spinner)
    NiceSpinner niceSpinner;
    @BindView(R.id.et_edit_find)
    EditText etEditFind;
    @BindView(R.id.tv_commit_found)
    TextView tvCommitFound;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.loadView)
    LoadingView loadView;

    private Activity context;
    /**
     * Read only inside commit, so the center and zoom sent are the map's state when the upload
     * finishes, not when the user tapped submit.
     */
    private MapView osmMapView;
    /**
     * Created when the categories are loaded and reused by commit.
     */
    private BasePresenter<BaseView> baseViewBasePresenter;

    /**
     * Sent unchanged if the user never picks a spinner item; a selection overwrites it with that
     * category's cid.
     */
    private int categoryId = 17;


    /**
     * The context must be an Activity, or the cast throws ClassCastException.
     */
    public MapFindDialog(MapView osmMapView, Context context) {
        super(context);
        this.context = (Activity) context;
        this.osmMapView = osmMapView;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_map_find);
        ButterKnife.bind(this);
        // Only outside taps are disabled; the back key still cancels, since setCancelable is left
        // at its default.
        setCanceledOnTouchOutside(false);
        initDate();
        initView();
    }

    private void initDate() {
        getMapFoundList();
    }

    private void getMapFoundList() {

        Observable<MapFoundCategory> mapFoundCategory = ApiRetrofit.getInstance().getApiService().getMapFoundCategory();
        // The presenter gets a null view and is used here only to run the request through
        // addDisposable.
        baseViewBasePresenter = new BasePresenter<>(null);
        baseViewBasePresenter.addDisposable(mapFoundCategory, new BaseObserver<MapFoundCategory>(null) {
            @Override
            public void onSuccess(MapFoundCategory mapList) {
                contentView(mapList);
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showShort(context, msg);
            }
        });

    }

    private void initView() {
        // Html.fromHtml colors parts of each note; the amounts are display text and are not used
        // anywhere else.
        tv1.setText(Html.fromHtml("每次提交地图发现需要扣除<font color='#0099ff'>10个</font>图币"));
        tv2.setText(Html.fromHtml("<font color='#0b988f'>通过审核</font>返还<font color='#0b988f'>20个</font>图币"));
        tv3.setText(Html.fromHtml("<font color='#ff0000'>未通过审核</font>返还<font color='#ff0000'>5个</font>图币"));

    }

    private void contentView(MapFoundCategory mapList) {
        List<String> categoryList = new ArrayList<>();
        // A null response or an empty category list leaves the spinner with an empty source.
        if (mapList != null && mapList.getCategory().size() != 0) {
            for (int i = 0; i < mapList.getCategory().size(); i++) {
                categoryList.add(mapList.getCategory().get(i).getCategory_name());
            }
        }
        niceSpinner.attachDataSource(categoryList);
        niceSpinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // Position indexes the same list the names were built from, so picking the third
                // name sets categoryId to get(2).getCid().
                categoryId = mapList.getCategory().get(position).getCid();
            }
        });
    }

    @OnClick({R.id.tv_commit_found, R.id.tv_close})
    public void onViewClicked(View view) {


        switch (view.getId()) {
            case R.id.tv_commit_found:
                // Both checks return before the loading view is shown, so an empty trimmed
                // description or a logged-out user sends no request.
                if (TextUtils.isEmpty(etEditFind.getText().toString().trim())) {
                    ToastUtils.showShort(context, "请输入描述!");
                    return;
                }
                if (!UserUtils.islogin(context)) {
                    UserUtils.notLogin2LoginPage(context);
                    return;
                }
                loadView.setVisibility(View.VISIBLE);
                commitDate(context);
                break;
            case R.id.tv_close:
                dismiss();
                break;
        }
    }

    private void commitDate(Activity activity) {

        // The screenshot is captured and encoded in the click handler, and the resulting string is
        // then uploaded.
        getScreenPicBase64AndSaveOnService(Tools.catchScreenAndEncodeImage(activity));
    }


    private void getScreenPicBase64AndSaveOnService(String catchScreenAndEncodeImage) {

        // The file name is Constant.picHeader, then the timestamp in seconds from
        // Tools.getSecondTimestamp, then ".png".
        String name = Constant.picHeader + Tools.getSecondTimestamp(new Date()) + ".png";
        Observable<PictureDate> observable = ApiRetrofit.getInstance().getApiService().saveMapFoundPic(catchScreenAndEncodeImage, name);

        BasePresenter<BaseView> basePresenter = new BasePresenter<>(null);
        basePresenter.addDisposable(observable, new BaseObserver<PictureDate>(null) {
            @Override
            public void onSuccess(PictureDate s) {
                // A true status passes the returned data string to commit as the image reference.
                // A false status shows the server's description and ends the flow.
                if (s.getStatus()) {
                    commit(s.getData());
                } else {
                    ToastUtils.showShort(context, s.getDes());
                    loadView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showShort(context, msg);

                loadView.setVisibility(View.INVISIBLE);
            }
        });

    }


    private void savePic2Service(byte[] bytes) {

    }


    public void commit(String pic) {
        IGeoPoint screenCenterGeoPoint = MapUtils.getInstance().getScreenCenterGeoPoint(osmMapView);
        // Converting the double to text and parsing it back gives the same value, so latitude and
        // longitude are the center point's coordinates unchanged.
        double latitude = Double.parseDouble(String.valueOf(screenCenterGeoPoint.getLatitude()));
        double longitude = Double.parseDouble(String.valueOf(screenCenterGeoPoint.getLongitude()));
        double zoomLevel = osmMapView.getProjection().getZoomLevel();
        // The title is always sent empty; only the description carries the user's text.
        String title = "";
        String describe = etEditFind.getText().toString().trim();
        // Reads the token from the User object stored under Global.USER; onViewClicked checks
        // login before the flow reaches this point.
        String token = ((User) SPManager.getInstance(context).getObject(context, Global.USER)).getToken();
        Observable<SimpleResponseResult> simpleResponseResultObservable =
                ApiRetrofit.getInstance().getApiService().commitMapFound(latitude, longitude, zoomLevel, title, describe, pic, categoryId, token);
        // Covers a call to commit when no presenter was created during onCreate.
        if (baseViewBasePresenter == null) {
            baseViewBasePresenter = new BasePresenter<>(null);
        }
        baseViewBasePresenter.addDisposable(simpleResponseResultObservable, new BaseObserver<SimpleResponseResult>(null) {
            @Override
            public void onSuccess(SimpleResponseResult mdate) {
                // This dialog closes before the notice appears; the notice is built on the
                // Activity, so it still shows.
                dismiss();
                loadView.setVisibility(View.INVISIBLE);
                showNotice(mdate.getStatus(), context, mdate.getDes());
            }

            @Override
            public void onError(String msg) {
                // A network or parse failure is shown as a failed submission with the error
                // message as the reason.
                showNotice(false, context, msg);
                loadView.setVisibility(View.INVISIBLE);

            }
        });

    }


    /**
     * On success, info is ignored. On failure, info is placed between the failure prefix and "!";
     * for example, info "timeout" yields the prefix, then "timeout!". The OK handler is empty, so
     * the button only dismisses the alert, as AlertDialog buttons do by default.
     */
    public static void showNotice(boolean success, Context context, String info) {
        String msg;
        if (success) {
            msg = "提交成功，审核完成后就可以展示啦!";
        } else {
            msg = "提交失败," + info + "!";
        }
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle("截图")
                .setMessage(msg)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create();

        alertDialog.show();
    }

}
