package com.selterio.app.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selterio.app.R;

/**
 * 街景来源选择：列出名称，点选后交给监听并关闭
 */
public class StreetScapeSelectDialog extends Dialog {

    private Context context;
    private String[] names;
    private OnSelectListener onSelectListener;

    public StreetScapeSelectDialog(Context context, String[] names) {
        super(context);
        this.context = context;
        this.names = names;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_street_scape_select);
        ListView lvStreetScape = findViewById(R.id.lv_street_scape);
        lvStreetScape.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        lvStreetScape.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onSelectListener != null) {
                    onSelectListener.onSelect(position);
                }
                dismiss();
            }
        });
        TextView tvQuit = findViewById(R.id.tv_quit);
        tvQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface OnSelectListener {
        void onSelect(int position);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }
}
