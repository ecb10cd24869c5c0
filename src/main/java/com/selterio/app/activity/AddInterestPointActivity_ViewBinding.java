/*
 * Looks up the views of an AddInterestPointActivity screen, stores them in the activity's fields,
 * and routes clicks on the collect-type row and the add button to the activity's onViewClicked.
 * The constructor does all the binding at once. unbind reverses it by nulling every field it set
 * and detaching both click listeners. A binding can be cleared only once, and a second unbind
 * throws.
 */
package com.selterio.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.selterio.app.R;

public class AddInterestPointActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. Null afterwards marks the binding as already cleared.
   */
  private AddInterestPointActivity target;

  /**
   * Kept so unbind can still remove the listener after the activity's rlCollectType field has been
   * nulled.
   */
  private View rlCollectTypeView;

  private View btnAddView;

  /**
   * Binds against the window's decor view, so every id below must be present in the activity's
   * current content layout.
   */
  public AddInterestPointActivity_ViewBinding(AddInterestPointActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with an exception that names the field if the id is missing or the view has
   * the wrong type, so a layout change must keep every id here.
   */
  public AddInterestPointActivity_ViewBinding(AddInterestPointActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.etCollectTitle = Utils.findRequiredViewAsType(source, R.id.et_collect_title, "field 'etCollectTitle'", EditText.class);
    target.etCollectDescription = Utils.findRequiredViewAsType(source, R.id.et_collect_description, "field 'etCollectDescription'", EditText.class);
    target.tvCollectTypeName = Utils.findRequiredViewAsType(source, R.id.tv_collect_type_name, "field 'tvCollectTypeName'", TextView.class);
    target.tvCollectTypeIcon = Utils.findRequiredViewAsType(source, R.id.tv_collect_type_icon, "field 'tvCollectTypeIcon'", ImageView.class);
    // The description names both the field and the click method, because this one view serves
    // both.
    view = Utils.findRequiredView(source, R.id.rl_collect_type, "field 'rlCollectType' and method 'onViewClicked'");
    target.rlCollectType = Utils.castView(view, R.id.rl_collect_type, "field 'rlCollectType'", RelativeLayout.class);
    rlCollectTypeView = view;
    // The debouncing listener drops taps that arrive before it is re-enabled, so a fast double tap
    // triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCollectLatlon = Utils.findRequiredViewAsType(source, R.id.tv_collect_latlon, "field 'tvCollectLatlon'", TextView.class);
    target.tvCollectAddress = Utils.findRequiredViewAsType(source, R.id.tv_collect_address, "field 'tvCollectAddress'", TextView.class);
    // The add button shares onViewClicked with the type row, so the activity must tell them apart
    // by view id.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddInterestPointActivity target = this.target;
    // The activity is read into a local and the field is cleared first, so a repeated call fails
    // here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mRecyclerView = null;
    target.etCollectTitle = null;
    target.etCollectDescription = null;
    target.tvCollectTypeName = null;
    target.tvCollectTypeIcon = null;
    target.rlCollectType = null;
    target.tvCollectLatlon = null;
    target.tvCollectAddress = null;
    target.btnAdd = null;

    // Listeners are removed last, through the saved views, since the activity's own fields are
    // already null by this point.
    rlCollectTypeView.setOnClickListener(null);
    rlCollectTypeView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
