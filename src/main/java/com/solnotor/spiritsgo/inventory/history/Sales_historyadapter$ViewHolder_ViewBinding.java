/*
 * Butter Knife view binding for the rows of Sales_historyadapter. The constructor finds each of
 * the row's sixteen views by id in the row view and stores it in the matching ViewHolder field,
 * and unbind sets all those fields back to null. Sales_historyadapter.ViewHolder calls it through
 * ButterKnife.bind.
 */
package com.solnotor.spiritsgo.inventory.history;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnotor.spiritsgo.R;

public class Sales_historyadapter$ViewHolder_ViewBinding implements Unbinder {
  private Sales_historyadapter.ViewHolder target;

  /**
   * findRequiredViewAsType throws an IllegalStateException naming the field when a view is missing
   * or has another type, so the row layout must contain every one of these ids.
   */
  public Sales_historyadapter$ViewHolder_ViewBinding(Sales_historyadapter.ViewHolder target,
      View source) {
    this.target = target;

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
    target.layout_main = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layout_main'", RelativeLayout.class);
    target.tvtotal = Utils.findRequiredViewAsType(source, R.id.tvtotal, "field 'tvtotal'", TextView.class);
  }

  /**
   * Can run only once, because target is cleared first and a second call throws.
   */
  @Override
  public void unbind() {
    Sales_historyadapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.layout_main = null;
    target.tvtotal = null;
  }
}
