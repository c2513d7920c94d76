/*
 * Connects the @BindView fields of Sales_history to the views in its layout, and disconnects them
 * later. ButterKnife.bind(activity) builds this class, which uses the window's decor view as the
 * root and assigns every field by id. unbind clears the same fields and the stored target. The
 * field list here must match the annotated fields in Sales_history one for one.
 */
package com.solnotor.spiritsgo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Sales_history_ViewBinding implements Unbinder {
  /**
   * The constructor sets this and unbind clears it; once it is null, the bindings have been
   * released.
   */
  private Sales_history target;

  @UiThread
  public Sales_history_ViewBinding(Sales_history target) {
    // The decor view is the top of the activity's window, so every view added with setContentView
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Sales_history_ViewBinding(Sales_history target, View source) {
    this.target = target;

    // Each findRequiredViewAsType looks up the id under source and casts the view to the given
    // class. A missing view or a wrong type fails with an IllegalStateException whose message
    // includes the quoted field description.
    target.LLR_child = Utils.findRequiredViewAsType(source, R.id.LLR_child, "field 'LLR_child'", LinearLayout.class);
    target.tvstore = Utils.findRequiredViewAsType(source, R.id.tvstore, "field 'tvstore'", TextView.class);
    target.tvyear = Utils.findRequiredViewAsType(source, R.id.tvyear, "field 'tvyear'", TextView.class);
    target.tvjan = Utils.findRequiredViewAsType(source, R.id.tvjan, "field 'tvjan'", TextView.class);
    target.tvfeb = Utils.findRequiredViewAsType(source, R.id.tvfeb, "field 'tvfeb'", TextView.class);
    target.tvmar = Utils.findRequiredViewAsType(source, R.id.tvmar, "field 'tvmar'", TextView.class);
    target.tvapr = Utils.findRequiredViewAsType(source, R.id.tvapr, "field 'tvapr'", TextView.class);
    target.tvmay = Utils.findRequiredViewAsType(source, R.id.tvmay, "field 'tvmay'", TextView.class);
    target.tvjun = Utils.findRequiredViewAsType(source, R.id.tvjun, "field 'tvjun'", TextView.class);
    target.tvjuly = Utils.findRequiredViewAsType(source, R.id.tvjuly, "field 'tvjuly'", TextView.class);
    target.tvaug = Utils.findRequiredViewAsType(source, R.id.tvaug, "field 'tvaug'", TextView.class);
    target.tvsep = Utils.findRequiredViewAsType(source, R.id.tvsep, "field 'tvsep'", TextView.class);
    target.tvoct = Utils.findRequiredViewAsType(source, R.id.tvoct, "field 'tvoct'", TextView.class);
    target.tvnov = Utils.findRequiredViewAsType(source, R.id.tvnov, "field 'tvnov'", TextView.class);
    target.tvdec = Utils.findRequiredViewAsType(source, R.id.tvdec, "field 'tvdec'", TextView.class);
    target.tvtotal = Utils.findRequiredViewAsType(source, R.id.tvtotal, "field 'tvtotal'", TextView.class);
    target.layout_main = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layout_main'", RelativeLayout.class);
    // The layout id is spelled Recylerview_sh while the field is Recyclerview_sh, and the id must
    // match the layout, not the field name.
    target.Recyclerview_sh = Utils.findRequiredViewAsType(source, R.id.Recylerview_sh, "field 'Recyclerview_sh'", RecyclerView.class);
    target.searchBox = Utils.findRequiredViewAsType(source, R.id.searchBox, "field 'searchBox'", EditText.class);
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
    target.RL_child = Utils.findRequiredViewAsType(source, R.id.RL_child, "field 'RL_child'", RelativeLayout.class);
    target.rightbutton = Utils.findRequiredViewAsType(source, R.id.rightbutton, "field 'rightbutton'", LinearLayout.class);
    target.barButton = Utils.findRequiredViewAsType(source, R.id.barButton, "field 'barButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Sales_history target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail at the check above.
    this.target = null;

    // Setting each field to null removes the activity's references to its views, so the activity
    // no longer keeps them reachable.
    target.LLR_child = null;
    target.tvstore = null;
    target.tvyear = null;
    target.tvjan = null;
    target.tvfeb = null;
    target.tvmar = null;
    target.tvapr = null;
    target.tvmay = null;
    target.tvjun = null;
    target.tvjuly = null;
    target.tvaug = null;
    target.tvsep = null;
    target.tvoct = null;
    target.tvnov = null;
    target.tvdec = null;
    target.tvtotal = null;
    target.layout_main = null;
    target.Recyclerview_sh = null;
    target.searchBox = null;
    target.bg = null;
    target.header = null;
    target.RL_child = null;
    target.rightbutton = null;
    target.barButton = null;
  }
}
