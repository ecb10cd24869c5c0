/*
 * Shows a styled dialog that lists the available map sources so the user can switch the base map
 * of a given MapView. onCreate binds the list, adds a clickable header, then attaches
 * Adapter_Map_Parent. That adapter receives this dialog, the map view, cbNet, the list and the
 * attribution label, so it can apply the user's choice itself. refresh lets outside code redraw
 * the rows after the list changes.
 */
package com.selterio.app.component;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selterio.app.R;
import com.selterio.app.activity.DiyMapActivity;
import com.selterio.app.adapter.Adapter_Map_Parent;
import com.selterio.app.bean.MapListModel;
import com.selterio.app.utils.UserUtils;

import java.util.ArrayList;

import org.osmdroid.views.MapView;

public class ChangeMapDialog extends Dialog {

    private Context context;
    /**
     * Kept by reference from the caller and must not be null, since initDate reads its size.
     */
    private ArrayList<MapListModel.DataBean.MapBean> allMapList;
    private MapView osmMapView;
    private View cbNet;
    private TextView attributionLabel;
    private Adapter_Map_Parent adapter_map_parent;

    @BindView(R.id.listView)
    ListView mListView;

    public ChangeMapDialog(Context context, MapView osmMapView, View cbNet, ArrayList<MapListModel.DataBean.MapBean> allMapList, TextView attributionLabel) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.osmMapView = osmMapView;
        this.cbNet = cbNet;
        this.allMapList = allMapList;
        this.attributionLabel = attributionLabel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_changemap);
        ButterKnife.bind(this);
        initView();
        initDate();
        initEvent();
    }

    private void initEvent() {
    }

    private void initDate() {
        if (allMapList.size() != 0) {
            // The adapter is only created when the list has entries; with an empty list the dialog
            // shows just the header, and refresh does nothing.
            adapter_map_parent = new Adapter_Map_Parent(this, context, osmMapView, cbNet, allMapList, attributionLabel);
            mListView.setAdapter(adapter_map_parent);
        }

    }


    public void refresh() {
        if (adapter_map_parent != null) {
            adapter_map_parent.notifyDataSetChanged();
        }
    }

    private void initView() {
        // Adds the header here, before initDate sets the adapter, which older ListView versions
        // require.
        View headView = View.inflate(context, R.layout.header_map, null);
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users go straight to DiyMapActivity; everyone else is sent to the
                // login page instead.
                if (UserUtils.islogin(context)) {
                    Intent intent = new Intent(context, DiyMapActivity.class);
                    context.startActivity(intent);
                } else {
                    UserUtils.notLogin2LoginPage(context);
                }

            }
        });
        mListView.addHeaderView(headView);
    }


}
