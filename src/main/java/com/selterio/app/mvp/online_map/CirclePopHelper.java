/*
 * Builds and caches the map screen's popups: a hot-city and region picker, a search-scope chooser,
 * a tools menu and a luopan panel that shows magnetic declination and rotates an image. Each popup
 * is held in a static field and inflated again only when the caller's context differs from the one
 * the cached popup was built with. Picking a place in the region picker clears drawn shapes, draws
 * its boundary rings and animates the map to it. It then requests that place's child areas, whose
 * tags lead back into the same two steps, so the user drills down one level per tap.
 * createHotcityCirclePop must run before hotcityCirclePop2Show or any area request, since both use
 * the views it stores in static fields.
 */
package com.selterio.app.mvp.online_map;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selterio.app.R;
import com.selterio.app.activity.CompassActivity;
import com.selterio.app.activity.HorizontalLevelActivity;
import com.selterio.app.api.ApiRetrofit;
import com.selterio.app.base.BaseObserver;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.bean.AreaSelectResponse;
import com.selterio.app.bean.City;
import com.selterio.app.bean.HotCitys;
import com.selterio.app.component.dialog.MapFindDialog;
import com.selterio.app.engine.DrawUtils;
import com.selterio.app.engine.Geomagnetism;
import com.selterio.app.engine.MapUtils;
import com.selterio.app.engine.lable.LableEngine;
import com.selterio.app.global.Global;
import com.selterio.app.utils.ToastUtils;
import com.selterio.app.utils.Tools;
import com.selterio.app.wxapi.ShareHelper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zyyoona7.popup.EasyPopup;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

public class CirclePopHelper {
    /**
     * Each create method reuses its popup while the content view's context is the same instance
     * passed in, and inflates a new one otherwise, so a new activity instance gets fresh views.
     */
    private static EasyPopup mCirclePop, mLuopanCirclePop, mMessureAndLabeCirclePop, mSearchChooseCirclePop, hotcityCirclePop;
    /**
     * Luopan image rotation in degrees: begin is the angle the image rests at, and next is the
     * target of the latest rotation. Both persist across panel openings and are zeroed only by the
     * reset button.
     */
    private static float begin, next;
    /**
     * Shared target point for map animation: created on first use, then overwritten in place with
     * each chosen place's latitude and longitude.
     */
    private static GeoPoint geoPoint;
    /**
     * Views inside the hot-city popup, stored by createHotcityCirclePop so that
     * hotcityCirclePop2Show and the asynchronous getArea callback can update them. getArea uses
     * them without null checks, so it relies on createHotcityCirclePop having run first.
     */
    private static TextView locationCity, tvBackPre;
    private static TagFlowLayout tflAreaSelect;
    private static LinearLayout llAreaSelect;

    /**
     * Single receiver for the tools menu's luopan button. A later setter call replaces the earlier
     * listener, and with none set the button only closes the menu.
     */
    private static LuopanClickListener luopanClickListener;

    public static void setOnLuopanClickListener(LuopanClickListener luopanClickListener) {
        CirclePopHelper.luopanClickListener = luopanClickListener;
    }

    /**
     * Dialog opened by the tools menu's find button. It is reset to null whenever the tools popup
     * is rebuilt, so the next tap creates a dialog for the new map and context.
     */
    private static MapFindDialog mapFindDialog;
    /**
     * Grand id of the last area tag rendered by getArea's adapter. The back button requests the
     * children of this id.
     */
    private static int granddId;

    /**
     * Acts only on a popup that createHotcityCirclePop has already built; before that the call
     * does nothing. The current-city label is set again from Global.currentCity at every opening,
     * so it shows that value as it stands when the picker opens.
     */
    public static void hotcityCirclePop2Show(View view) {
        if (hotcityCirclePop != null) {
            if (locationCity != null) {
                locationCity.setText(Global.currentCity);
            }
            hotcityCirclePop.showAtAnchorView(view, 2, 0, -50, 20);
        }
    }

    /**
     * Fills the picker with nine tag groups from the response: hot cities, provinces, and one
     * group per continent list. The popup is reused for the same context, but adapters and click
     * listeners are set again on every call, so the latest data, map and checkbox replace earlier
     * ones.
     */
    public static EasyPopup createHotcityCirclePop(Context context, HotCitys hotCitys, MapView osmMapView, CheckBox chbBound) {
        HotCitys.DataBean data = hotCitys.getData();
        List<City> hotcityList = data.getHotcity();
        List<City> provinceList = data.getProvinceList();
        List<City> asia = data.getAsia();
        List<City> europe = data.getEurope();
        List<City> africa = data.getAfrica();
        List<City> namerican = data.getNamerican();
        List<City> samerican = data.getSamerican();
        List<City> oceania = data.getOceania();
        List<City> antarctica = data.getAntarctica();

        // Contexts are compared by identity, so a different activity instance, even of the same
        // class, gets a newly inflated popup.
        if (hotcityCirclePop == null || hotcityCirclePop.getContentView().getContext() != context) {
            hotcityCirclePop = EasyPopup.create()
                    .setContentView(context, R.layout.hot_citys)
                    .setFocusAndOutsideEnable(true)
                    .apply();
        }
        // Views are looked up again on every call, including for a reused popup, so the static
        // fields always point into the current popup's content.
        final View contentView = hotcityCirclePop.getContentView();
        llAreaSelect = contentView.findViewById(R.id.ll_area_select);

        final TagFlowLayout tfl_hotcitys = contentView.findViewById(R.id.tfl_hotcitys);
        final TagFlowLayout tfl_country = contentView.findViewById(R.id.tfl_country);
        final TagFlowLayout tfl_asia = contentView.findViewById(R.id.tfl_asia);
        final TagFlowLayout tfl_europe = contentView.findViewById(R.id.tfl_europe);
        final TagFlowLayout tfl_africa = contentView.findViewById(R.id.tfl_africa);
        final TagFlowLayout tfl_namerican = contentView.findViewById(R.id.tfl_namerican);
        final TagFlowLayout tfl_samerican = contentView.findViewById(R.id.tfl_samerican);
        final TagFlowLayout tfl_oceania = contentView.findViewById(R.id.tfl_oceania);
        final TagFlowLayout tfl_antarctica = contentView.findViewById(R.id.tfl_antarctica);

        tflAreaSelect = contentView.findViewById(R.id.tfl_area_select);
        tvBackPre = contentView.findViewById(R.id.tv_back_pre);
        locationCity = contentView.findViewById(R.id.tv_location_city);
        locationCity.setText(Global.currentCity);

        //热门
        TagAdapter<City> hotCityTagAdapter = new TagAdapter<City>(hotcityList) {
            @Override
            public View getView(FlowLayout parent, int position, City city) {
                // Each call inflates a new text tag showing the city's name. All nine groups build
                // their tags this same way.
                TextView tvHot = (TextView) LayoutInflater.from(context).inflate(R.layout.flowlayout_text, null);
                tvHot.setText(city.getName());
                return tvHot;
            }
        };
        tfl_hotcitys.setAdapter(hotCityTagAdapter);
        // Tap handling shared by all nine groups: go2PositionAndDrwaBound draws the boundary,
        // dismisses this popup and moves the map. getArea then fills the area selector with the
        // city's children asynchronously. Returning true marks the tap as handled.
        tfl_hotcitys.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // position indexes the same list that was given to the adapter, so the tapped tag
                // and the City match.
                City city = hotcityList.get(position);
                //定位
                go2PositionAndDrwaBound(osmMapView, city, chbBound);
                getArea(osmMapView, context, city.getId(), chbBound);
                return true;
            }
        });

        //国家
        TagAdapter<City> nationalTagAdapter = new TagAdapter<City>(provinceList) {
            @Override
            public View getView(FlowLayout parent, int position, City city) {
                TextView tvNational = (TextView) LayoutInflater.from(context).inflate(R.layout.flowlayout_text, null);
                tvNational.setText(city.getName());
                return tvNational;
            }
        };
        tfl_country.setAdapter(nationalTagAdapter);
        tfl_country.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                City city = provinceList.get(position);
                //定位
                go2PositionAndDrwaBound(osmMapView, city, chbBound);
                getArea(osmMapView, context, city.getId(), chbBound);
                return true;
            }
        });

        //亚洲
        TagAdapter<City> asiaTagAdapter = new TagAdapter<City>(asia) {
            @Override
            public View getView(FlowLayout parent, int position, City city) {
                TextView tvAsia = (TextView) LayoutInflater.from(context).inflate(R.layout.flowlayout_text, null);
                tvAsia.setText(city.getName());
                return tvAsia;
            }
        };
        tfl_asia.setAdapter(asiaTagAdapter);
        tfl_asia.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                City city = asia.get(position);
                //定位
                go2PositionAndDrwaBound(osmMapView, city, chbBound);
                getArea(osmMapView, context, city.getId(), chbBound);
                return true;
            }
        });

        //欧洲
        TagAdapter<City> europeTagAdapter = new TagAdapter<City>(europe) {
            @Override
            public View getView(FlowLayout parent, int position, City city) {
                TextView tvEurope = (TextView) LayoutInflater.from(context).inflate(R.layout.flowlayout_text, null);
                tvEurope.setText(city.getName());
                return tvEurope;
            }
        };
        tfl_europe.setAdapter(europeTagAdapter);
        tfl_europe.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                City city = europe.get(position);
                //定位
                go2PositionAndDrwaBound(osmMapView, city, chbBound);
                getArea(osmMapView, context, city.getId(), chbBound);
                return true;
            }
        });

        //非洲
        TagAdapter<City> africaTagAdapter = new TagAdapter<City>(africa) {
            @Override
            public View getView(FlowLayout parent, int position, City city) {
                TextView tvAfrica = (TextView) LayoutInflater.from(context).inflate(R.layout.flowlayout_text, null);
                tvAfrica.setText(city.getName());
                return tvAfrica;
            }
        };
        tfl_africa.setAdapter(africaTagAdapter);
        tfl_africa.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                City city = africa.get(position);
                //定位
                go2PositionAndDrwaBound(osmMapView, city, chbBound);
                getArea(osmMapView, context, city.getId(), chbBound);
                return true;
            }
        });

        // The North American, South American, Oceania and Antarctica groups follow the same
        // adapter and tap pattern as the groups above, each bound to its own list.
        TagAdapter<City> namericanTagAdapter = new TagAdapter<City>(namerican) {
            @Override
            public View getView(FlowLayout parent, int position, City city) {
                TextView tvNamerican = (TextView) LayoutInflater.from(context).inflate(R.layout.flowlayout_text, null);
                tvNamerican.setText(city.getName());
                return tvNamerican;
            }
        };
        tfl_namerican.setAdapter(namericanTagAdapter);
        tfl_namerican.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                City city = namerican.get(position);
                //定位
                go2PositionAndDrwaBound(osmMapView, city, chbBound);
                getArea(osmMapView, context, city.getId(), chbBound);
                return true;
            }
        });

        TagAdapter<City> samericanTagAdapter = new TagAdapter<City>(samerican) {
            @Override
            public View getView(FlowLayout parent, int position, City city) {
                TextView tvSamerican = (TextView) LayoutInflater.from(context).inflate(R.layout.flowlayout_text, null);
                tvSamerican.setText(city.getName());
                return tvSamerican;
            }
        };
        tfl_samerican.setAdapter(samericanTagAdapter);
        tfl_samerican.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                City city = samerican.get(position);
                //定位
                go2PositionAndDrwaBound(osmMapView, city, chbBound);
                getArea(osmMapView, context, city.getId(), chbBound);
                return true;
            }
        });

        TagAdapter<City> oceaniaTagAdapter = new TagAdapter<City>(oceania) {
            @Override
            public View getView(FlowLayout parent, int position, City city) {
                TextView tvOceania = (TextView) LayoutInflater.from(context).inflate(R.layout.flowlayout_text, null);
                tvOceania.setText(city.getName());
                return tvOceania;
            }
        };
        tfl_oceania.setAdapter(oceaniaTagAdapter);
        tfl_oceania.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                City city = oceania.get(position);
                //定位
                go2PositionAndDrwaBound(osmMapView, city, chbBound);
                getArea(osmMapView, context, city.getId(), chbBound);
                return true;
            }
        });

        TagAdapter<City> antarcticaTagAdapter = new TagAdapter<City>(antarctica) {
            @Override
            public View getView(FlowLayout parent, int position, City city) {
                TextView tvAntarctica = (TextView) LayoutInflater.from(context).inflate(R.layout.flowlayout_text, null);
                tvAntarctica.setText(city.getName());
                return tvAntarctica;
            }
        };
        tfl_antarctica.setAdapter(antarcticaTagAdapter);
        tfl_antarctica.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                City city = antarctica.get(position);
                //定位
                go2PositionAndDrwaBound(osmMapView, city, chbBound);
                getArea(osmMapView, context, city.getId(), chbBound);
                return true;
            }
        });

        // Reloads the area selector with the children of granddId, the grand id recorded when the
        // current area tags were rendered. This is how the list goes back up a level.
        tvBackPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getArea(osmMapView, context, granddId, chbBound);
            }
        });

        // Returned without being shown. hotcityCirclePop2Show is the method in this class that
        // displays it.
        return hotcityCirclePop;
    }

    /**
     * 定位，及绘制边界
     */
    public static void go2PositionAndDrwaBound(MapView osmMapView, City city, CheckBox chbBound) {
        //清除绘制信息
        DrawUtils.getInstance().clear(osmMapView);

        //绘制边界线
        if (city.getCoordinates() != null && city.getCoordinates().size() != 0) {
            // Each inner list is one ring of latitude and longitude strings, and each ring becomes
            // its own polygon. The strings go through Double.parseDouble, so a non-numeric
            // coordinate throws NumberFormatException out of this method before the map moves.
            // Example: a city with two rings of 40 and 12 points yields two polygons and a
            // visible, checked boundary box.
            List<List<City.CoordinatesBean>> coordinates = city.getCoordinates();
            // With more than one ring, every ring is drawn in list order.
            if (coordinates.size() != 0 && coordinates.size() > 1) {
                for (int i = 0; i < coordinates.size(); i++) {
                    ArrayList<GeoPoint> geoPoints = new ArrayList<>();
                    List<City.CoordinatesBean> coordinatesBeans = coordinates.get(i);
                    for (int j = 0; j < coordinatesBeans.size(); j++) {
                        City.CoordinatesBean coordinatesBean = coordinatesBeans.get(j);
                        GeoPoint geoPoint = new GeoPoint(Double.parseDouble(coordinatesBean.getLat()), Double.parseDouble(coordinatesBean.getLng()));
                        geoPoints.add(geoPoint);
                    }
                    DrawUtils.getInstance().drawPolygon(osmMapView, geoPoints);
                }
                // The boundary checkbox is shown and checked only when a polygon was drawn. With a
                // null or empty coordinate list it is hidden instead.
                chbBound.setVisibility(View.VISIBLE);
                chbBound.setChecked(true);
            } else {
                if (coordinates.size() != 0) {
                    // Exactly one ring: it is drawn the same way as each ring in the loop above.
                    List<City.CoordinatesBean> coordinatesBeans = coordinates.get(0);
                    ArrayList<GeoPoint> geoPoints = new ArrayList<>();
                    for (int j = 0; j < coordinatesBeans.size(); j++) {
                        City.CoordinatesBean coordinatesBean = coordinatesBeans.get(j);
                        GeoPoint geoPoint = new GeoPoint(Double.parseDouble(coordinatesBean.getLat()), Double.parseDouble(coordinatesBean.getLng()));
                        geoPoints.add(geoPoint);
                    }
                    DrawUtils.getInstance().drawPolygon(osmMapView, geoPoints);
                    chbBound.setVisibility(View.VISIBLE);
                    chbBound.setChecked(true);
                } else {
                    chbBound.setVisibility(View.GONE);
                }

            }
        } else {
            chbBound.setVisibility(View.GONE);
        }


        // The shared point is updated instead of being allocated per call, so animateTo receives
        // the same object every time.
        if (geoPoint == null) {
            geoPoint = new GeoPoint(city.getLat(), city.getLng());
        } else {
            geoPoint.setLatitude(city.getLat());
            geoPoint.setLongitude(city.getLng());
        }

        // Every tap that reaches this method ends with the picker dismissed, including taps on
        // area tags.
        if (hotcityCirclePop != null) {
            hotcityCirclePop.dismiss();
        }
        // City zoom codes map to map zoom levels: 1 gives 6, 2 gives 8, 3 gives 10, and any other
        // value, such as 0, gives 14. Every move animates over 1000 ms, so a city with zoom 2 is
        // flown to at level 8.
        int zoomLevel = city.getZoom();
        if (zoomLevel == 1) {
            osmMapView.getController().animateTo(geoPoint, 6d, 1000L);
        } else if (zoomLevel == 2) {
            osmMapView.getController().animateTo(geoPoint, 8d, 1000L);
        } else if (zoomLevel == 3) {
            osmMapView.getController().animateTo(geoPoint, 10d, 1000L);
        } else {
            osmMapView.getController().animateTo(geoPoint, 14d, 1000L);
        }
    }

    /**
     * Fetches the child areas of id and, on success, replaces the area selector's tags with them.
     * Tapping a child positions the map on it and calls this method again with the child's id. A
     * failed request, a false status or null data leaves the selector as it was. An empty child
     * list makes the selector visible but keeps the previous tags and listener.
     */
    private static void getArea(MapView osmMapView, Context context, int id, CheckBox chbBound) {
        Observable<AreaSelectResponse> observable = ApiRetrofit.getInstance().getApiService().getChildArea(id);
        BasePresenter basePresenter = new BasePresenter(null);
        basePresenter.addDisposable(observable, new BaseObserver<AreaSelectResponse>(null) {
            @Override
            public void onSuccess(AreaSelectResponse testBean) {
                if (testBean.isStatus() && testBean.getData() != null) {
                    llAreaSelect.setVisibility(View.VISIBLE);

                    // The response nests the area list one level deeper, inside the data object's
                    // own data.
                    final List<City> areaList = testBean.getData().getData();
                    //子列表
                    if (areaList.size() != 0) {
                        TagAdapter<City> areaTagAdaper = new TagAdapter<City>(areaList) {
                            @Override
                            public View getView(FlowLayout parent, int position, City city) {
                                // Runs once per rendered tag, so granddId ends up holding the
                                // grand id of whichever tag was rendered last. The back button's
                                // visibility follows that tag's parent id: hidden for a parent id
                                // of 0, shown otherwise.
                                granddId = city.getGrand_id();
                                if (city.getParent_id() == 0) {
                                    tvBackPre.setVisibility(View.GONE);
                                } else {
                                    tvBackPre.setVisibility(View.VISIBLE);
                                }
                                TextView tvArea = (TextView) LayoutInflater.from(context).inflate(R.layout.flowlayout_text, null);
                                tvArea.setText(city.getName());
                                return tvArea;
                            }
                        };
                        // Adapter and listener are replaced together, so the click handler always
                        // indexes the list that is being displayed.
                        tflAreaSelect.setAdapter(areaTagAdaper);
                        tflAreaSelect.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                            @Override
                            public boolean onTagClick(View view, int position, FlowLayout parent) {
                                // Same drill-down as the top-level groups: this area's children
                                // replace the current list once the request returns.
                                City city = areaList.get(position);
                                //定位
                                go2PositionAndDrwaBound(osmMapView, city, chbBound);
                                getArea(osmMapView, context, city.getId(), chbBound);
                                return true;
                            }
                        });
                    }
                }

            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    /**
     * The popup is built once per context, and the three options are bound again each call to this
     * call's views.
     */
    public static void createChooseSearchAddressView(View view, Context context, TextView countryView, EditText etInputView, LinearLayout llLonlatSearch) {
        if (mSearchChooseCirclePop == null || mSearchChooseCirclePop.getContentView().getContext() != context) {
            mSearchChooseCirclePop = EasyPopup.create()
                    .setContentView(context, R.layout.search_country)
                    .setFocusAndOutsideEnable(true)
                    .apply();
        }

        final View contentView = mSearchChooseCirclePop.getContentView();
        TextView tvOurCountry = contentView.findViewById(R.id.tv_our_country);
        TextView tvAbroadCountry = contentView.findViewById(R.id.tv_abroad_country);
        TextView tvPoint = contentView.findViewById(R.id.tv_point);
        // The three options pass scopes 0, 1 and 2 to restSearchContent, which also dismisses this
        // popup.
        tvOurCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restSearchContent(0, countryView, etInputView, llLonlatSearch);
            }
        });
        tvAbroadCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restSearchContent(1, countryView, etInputView, llLonlatSearch);
            }
        });
        tvPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restSearchContent(2, countryView, etInputView, llLonlatSearch);
            }
        });
        mSearchChooseCirclePop.showAtAnchorView(view, 2, 0, 0, 20);
    }

    /**
     * @param countryView   范围
     */
    public static void restSearchContent(int typeIndex, TextView countryView, EditText etInputView, LinearLayout llLonlatSearch) {
        // The chosen scope is stored globally first and then drives the views. Scopes 0 and 1 show
        // the text field, clear it, and set a scope-specific label and hint. Scope 2 hides the
        // text field and shows the longitude and latitude inputs, keeping the field's text. Any
        // other value is stored but changes no view.
        Global.searchLimits = typeIndex;
        switch (Global.searchLimits) {
            case 0:
                etInputView.setVisibility(View.VISIBLE);
                llLonlatSearch.setVisibility(View.GONE);
                countryView.setText("国内");
                etInputView.setText("");
                etInputView.setHint("请输入国内地址");
                break;
            case 1:
                etInputView.setVisibility(View.VISIBLE);
                llLonlatSearch.setVisibility(View.GONE);
                countryView.setText("国际");
                etInputView.setText("");
                etInputView.setHint("请输入国外地址");
                break;
            case 2:
                countryView.setText("经纬度");
                etInputView.setVisibility(View.GONE);
                llLonlatSearch.setVisibility(View.VISIBLE);
                break;
        }
        // Null-checked because this public method can be called without the chooser popup having
        // been created.
        if (mSearchChooseCirclePop != null) {
            mSearchChooseCirclePop.dismiss();
        }
    }

    /**
     * The popup and every listener are set up on the first call and again whenever the context
     * changes. The listeners keep the osmMapView, context and side views from that call. Later
     * calls with the same context only change where the popup is anchored.
     */
    public static EasyPopup createToolsView(View view, MapView osmMapView, Context context, View leftOrientationView, View leftLabelView, View rightMessureView) {
        if (mCirclePop == null || mCirclePop.getContentView().getContext() != context) {
            // Clearing the dialog ties the next one to this new popup's map and context; otherwise
            // the find button would reopen a dialog built for an earlier context.
            mapFindDialog = null;
            mCirclePop = EasyPopup.create()
                    .setContentView(context, R.layout.tools_category_view)
                    .setFocusAndOutsideEnable(true)
                    .apply();

            View contentView = mCirclePop.getContentView();
            TextView tv_import_pic = contentView.findViewById(R.id.tv_import_pic);
            TextView tvCommitFind = contentView.findViewById(R.id.tv_commit_find);
            TextView tvNorthDirction = contentView.findViewById(R.id.tv_north_dirction);
            TextView tvCompass = contentView.findViewById(R.id.tv_compass);
            TextView tvHorizontal = contentView.findViewById(R.id.tv_horizontal);

            TextView tvShareMap = contentView.findViewById(R.id.tv_share_map);
            TextView tvSendPostion = contentView.findViewById(R.id.tv_send_postion);
            TextView tvMyCollection = contentView.findViewById(R.id.tv_my_collection);

            TextView tvMessure = contentView.findViewById(R.id.tv_messure);
            TextView tvLabel = contentView.findViewById(R.id.tv_label);

            TextView tvMyLuopan = contentView.findViewById(R.id.tv_my_luopan);

            tv_import_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The left panel stays hidden while the screenshot is taken and until the
                    // result dialog is dismissed.
                    leftOrientationView.setVisibility(View.INVISIBLE);

                    // context is cast to Activity, so this button needs the popup to have been
                    // built with an Activity context. A true result selects the success message.
                    boolean shot = Tools.shotScreen((Activity) context);
                    String msg = shot ? "保存截图成功，请到相册中查看。" : "保存失败!";
                    new AlertDialog.Builder(context).setTitle("截图").setMessage(msg)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            leftOrientationView.setVisibility(View.VISIBLE);
                        }
                    }).create().show();
                    // The tools menu closes right after the result dialog is shown, and the dialog
                    // stays up.
                    closeToolsView();
                }
            });

            tvCommitFind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is built once, and its show and dismiss listeners are set only
                    // then. Later taps reuse that dialog, bound to the map and context the tools
                    // popup was built with.
                    if (mapFindDialog == null) {
                        mapFindDialog = new MapFindDialog(osmMapView, context);
                        mapFindDialog.show();

                        initListener(leftOrientationView);
                    } else {
                        mapFindDialog.show();
                    }
                }
            });

            tvNorthDirction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Orientation 0 turns the map back so that north is at the top.
                    osmMapView.setMapOrientation(0);
                }
            });

            tvShareMap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Map sharing and position sending both go through ShareHelper with the map
                    // and activity, and differ only in the last argument: 0 here and 1 for sending
                    // the position.
                    ShareHelper.showSharePlatform(osmMapView, (Activity) context, 0);
                    closeToolsView();
                }
            });

            tvCompass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CompassActivity.class);
                    context.startActivity(intent);
                    closeToolsView();
                }
            });

            tvHorizontal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, HorizontalLevelActivity.class);
                    context.startActivity(intent);
                    closeToolsView();
                }
            });

            tvSendPostion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareHelper.showSharePlatform(osmMapView, (Activity) context, 1);
                    closeToolsView();
                }
            });

            tvMyCollection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the direction overlay, reading Global.isShowDirection as its current
                    // state. Adding the overlay anchors it at Tools.getCurrentGeoPoint().
                    if (Global.isShowDirection) {
                        MapUtils.getInstance().removeDirectionOverly(osmMapView);
                    } else {
                        MapUtils.getInstance().addDirectionOverly(osmMapView, Tools.getCurrentGeoPoint());
                    }
                    mCirclePop.dismiss();
                }
            });

            tvMyLuopan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener registered, the tap only dismisses the menu.
                    if (luopanClickListener != null) {
                        luopanClickListener.onLuopanClick();
                    }
                    mCirclePop.dismiss();
                }
            });

            tvMessure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Measuring swaps the left panel for the measure panel passed in when the
                    // popup was built.
                    leftOrientationView.setVisibility(View.GONE);
                    rightMessureView.setVisibility(View.VISIBLE);
                    mCirclePop.dismiss();
                }
            });


            tvLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Before label mode opens, drawn labels are cleared, long-press labelling is
                    // switched off and the current label id is emptied, so label editing starts
                    // with no selected label.
                    LableEngine.getInstance().clear(osmMapView);
                    Global.enableLongPressLable = false;
                    Global.labelID = "";

                    leftOrientationView.setVisibility(View.GONE);
                    leftLabelView.setVisibility(View.VISIBLE);
                    mCirclePop.dismiss();
                }
            });
        }

        // Runs on every call, so the cached popup moves to the new anchor even when its listeners
        // were not rebuilt.
        mCirclePop.showAtAnchorView(view, 2, 0, 0, 30);
        return mCirclePop;
    }

    /**
     * Must run after mapFindDialog is assigned. It hides the left panel while the dialog is
     * showing and restores the panel on dismiss.
     */
    private static void initListener(View leftOrientationView) {
        mapFindDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                leftOrientationView.setVisibility(View.VISIBLE);
            }
        });
        mapFindDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                leftOrientationView.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Reuses its popup while osmMapView's context matches and refreshes the declination and
     * coordinate readouts for the current screen center. The rotate and reset buttons are bound
     * again to luopanView on each call. Rotation state lives in begin and next, so reopening the
     * panel continues from the last angle.
     */
    public static void createLuopanView(MapView osmMapView, View view, ImageView luopanView) {
        if (mLuopanCirclePop == null || mLuopanCirclePop.getContentView().getContext() != osmMapView.getContext()) {
            mLuopanCirclePop = EasyPopup.create()
                    .setContentView(osmMapView.getContext(), R.layout.luopan_view)
                    .setFocusAndOutsideEnable(true)
                    .apply();
        }

        View contentView = mLuopanCirclePop.getContentView();

        TextView tvLuopanLon = contentView.findViewById(R.id.tv_luopan_lon);
        TextView tvLuopanLat = contentView.findViewById(R.id.tv_luopan_lat);
        TextView tvLuopanCiPan = contentView.findViewById(R.id.tv_luopan_cipanjiao);
        final EditText etJiaodu = contentView.findViewById(R.id.et_jiaodu);
        TextView tvXunzhuan = contentView.findViewById(R.id.tv_xunzhuan);
        TextView tvFuwei = contentView.findViewById(R.id.tv_fuwei);

        IGeoPoint screenCenterGeoPoint = MapUtils.getInstance().getScreenCenterGeoPoint(osmMapView);

        // The Geomagnetism object and the calendar are created on the first call and then reused.
        // calculate runs on every call with the current center, altitude 0 and that calendar, so
        // the declination follows the map center.
        if (gm == null) {
            gm = new Geomagnetism(screenCenterGeoPoint.getLongitude(), screenCenterGeoPoint.getLatitude());
        }
        if (gregorianCalendar == null) {
            gregorianCalendar = new GregorianCalendar();
        }
        gm.calculate(screenCenterGeoPoint.getLongitude(), screenCenterGeoPoint.getLatitude(), 0, gregorianCalendar);
        // Declination is shown to five decimals, and longitude and latitude to two. String.format
        // uses the default locale, so the decimal separator follows it.
        tvLuopanCiPan.setText("磁偏角：" + String.format("%.5f", gm.getDeclination()));
        tvLuopanLon.setText("经度：" + String.format("%.2f", screenCenterGeoPoint.getLongitude()));
        tvLuopanLat.setText("纬度：" + String.format("%.2f", screenCenterGeoPoint.getLatitude()));
        // Places the cursor after any angle left over from a previous opening.
        etJiaodu.setSelection(etJiaodu.getText().toString().length());

        tvXunzhuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etJiaodu.getText().toString())) {
                    ToastUtils.showShort(osmMapView.getContext(), "请输入旋转角度");
                } else {
                    // Text that is not a number, such as a lone "-" or ".", is treated as no
                    // angle.
                    float offsetDegree;
                    try {
                        offsetDegree = Float.parseFloat(etJiaodu.getText().toString());
                    } catch (NumberFormatException e) {
                        ToastUtils.showShort(osmMapView.getContext(), "请输入旋转角度");
                        return;
                    }

                    // Rotation is relative: the entered angle is added to the resting angle.
                    // Example: begin 0 and input 30 animate 0 to 30 and leave begin at 30; input
                    // -10 next gives next 20, animates 30 to 20 and leaves begin at 20.
                    next = begin + offsetDegree;

                    RotateAnimation rotate = new RotateAnimation(begin, next, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotate.setDuration(300);
                    // setFillAfter keeps the image at the end angle after the animation, which is
                    // why begin must track that angle for the next rotation to start from it.
                    rotate.setFillAfter(true);
                    luopanView.startAnimation(rotate);

                    begin += offsetDegree;
                }
            }
        });

        tvFuwei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset animates from next back to 0 and zeros both angles, so the next rotation
                // starts from 0.
                RotateAnimation rotate = new RotateAnimation(next, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotate.setDuration(300);
                rotate.setFillAfter(true);
                luopanView.startAnimation(rotate);
                begin = 0;
                next = 0;
            }
        });

        mLuopanCirclePop.showAtAnchorView(view, 2, 0, 0, 20);


    }

    private static Geomagnetism gm;
    private static GregorianCalendar gregorianCalendar;

    /**
     * Closes the tools menu if it exists. The handlers that open a result dialog, a share panel or
     * another activity use it.
     */
    private static void closeToolsView() {
        if (mCirclePop != null) {
            mCirclePop.dismiss();
        }
    }

    /***
     * 罗盘监听
     */
    public interface LuopanClickListener {
        /**
         * Called from the tools menu's luopan button, before the menu is dismissed.
         */
        void onLuopanClick();
    }
}
