// Stand-in for crazyandcoder's citypicker CityPickerView (library not served here).
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A dialog with a province, a city and a district wheel. The places come from the assets
 * pca.json (and HK-MO-TW.json when setShowGAT), each {"province": {"city": ["district", ...]}};
 * without them the config's default place is the only one offered.
 */
public class CityPickerView {

    private Context mContext;
    private CityConfig mConfig = new CityConfig.Builder().build();
    private OnCityItemClickListener mListener;
    private Map<String, Map<String, List<String>>> mData;

    public void init(Context context) {
        mContext = context;
    }

    public void setConfig(CityConfig config) {
        mConfig = config;
        mData = null;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    public void showCityPicker() {
        if (mData == null) {
            mData = loadData();
        }
        LinearLayout wheels = new LinearLayout(mContext);
        wheels.setGravity(Gravity.CENTER);
        final NumberPicker province = addWheel(wheels, mConfig.provinceCyclic, true);
        final NumberPicker city = addWheel(wheels, mConfig.cityCyclic, mConfig.wheelType != CityConfig.WheelType.PRO);
        final NumberPicker district = addWheel(wheels, mConfig.districtCyclic, mConfig.wheelType == CityConfig.WheelType.PRO_CITY_DIS);
        final List<String> provinces = new ArrayList<>(mData.keySet());
        fill(province, provinces, mConfig.defaultProvinceName);
        fill(city, cities(provinces.get(province.getValue())), mConfig.defaultCityName);
        fill(district, districts(provinces.get(province.getValue()), city), mConfig.defaultDistrict);
        province.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(city, cities(provinces.get(newVal)), null);
                fill(district, districts(provinces.get(newVal), city), null);
            }
        });
        city.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(district, districts(provinces.get(province.getValue()), city), null);
            }
        });

        TextView title = new TextView(mContext);
        int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, padding);
        title.setGravity(Gravity.CENTER);
        title.setText(mConfig.title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, mConfig.titleTextSize);
        title.setTextColor(Color.parseColor(mConfig.titleTextColor));
        title.setBackgroundColor(Color.parseColor(mConfig.titleBackgroundColor));

        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setCustomTitle(title)
                .setView(wheels)
                .setPositiveButton(mConfig.confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener != null) {
                            // Each bean here carries only the chosen name. The citypicker
                            // library's beans also carry ids.
                            mListener.onSelected(new ProvinceBean(current(province)), new CityBean(current(city)),
                                    new DistrictBean(current(district)));
                        }
                    }
                })
                .setNegativeButton(mConfig.cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (mListener != null) {
                            mListener.onCancel();
                        }
                    }
                })
                .create();
        dialog.show();
        if (!mConfig.showBackground) {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        styleButton(dialog.getButton(DialogInterface.BUTTON_POSITIVE), mConfig.confirmTextColor, mConfig.confirmTextSize);
        styleButton(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), mConfig.cancelTextColor, mConfig.cancelTextSize);
    }

    private void styleButton(Button button, String color, int sp) {
        if (button != null) {
            button.setTextColor(Color.parseColor(color));
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        }
    }

    private NumberPicker addWheel(LinearLayout wheels, boolean cyclic, boolean shown) {
        NumberPicker picker = new NumberPicker(mContext);
        picker.setWrapSelectorWheel(cyclic);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        if (shown) {
            wheels.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        return picker;
    }

    private List<String> cities(String province) {
        return new ArrayList<>(mData.get(province).keySet());
    }

    private List<String> districts(String province, NumberPicker city) {
        List<String> list = mData.get(province).get(current(city));
        return list == null ? Collections.<String>emptyList() : list;
    }

    private static String current(NumberPicker picker) {
        String[] names = picker.getDisplayedValues();
        return names == null ? "" : names[picker.getValue()];
    }

    private static void fill(NumberPicker picker, List<String> names, String selected) {
        String[] values = names.isEmpty() ? new String[]{""} : names.toArray(new String[0]);
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(Math.max(0, names.indexOf(selected)));
    }

    private Map<String, Map<String, List<String>>> loadData() {
        Map<String, Map<String, List<String>>> data = new LinkedHashMap<>();
        readAsset("pca.json", data);
        if (mConfig.showGAT) {
            readAsset("HK-MO-TW.json", data);
        }
        if (data.isEmpty()) {
            Map<String, List<String>> cities = new LinkedHashMap<>();
            cities.put(mConfig.defaultCityName, Collections.singletonList(mConfig.defaultDistrict));
            data.put(mConfig.defaultProvinceName, cities);
        }
        return data;
    }

    private void readAsset(String name, Map<String, Map<String, List<String>>> data) {
        try {
            InputStream in = mContext.getAssets().open(name);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            in.close();
            JSONObject provinces = new JSONObject(out.toString("UTF-8"));
            for (Iterator<String> p = provinces.keys(); p.hasNext(); ) {
                String province = p.next();
                JSONObject cityObject = provinces.getJSONObject(province);
                Map<String, List<String>> cities = new LinkedHashMap<>();
                for (Iterator<String> c = cityObject.keys(); c.hasNext(); ) {
                    String city = c.next();
                    JSONArray array = cityObject.getJSONArray(city);
                    List<String> districts = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        districts.add(array.getString(i));
                    }
                    cities.put(city, districts);
                }
                data.put(province, cities);
            }
        } catch (Exception e) {
            // no such asset: those places are not offered
        }
    }
}
