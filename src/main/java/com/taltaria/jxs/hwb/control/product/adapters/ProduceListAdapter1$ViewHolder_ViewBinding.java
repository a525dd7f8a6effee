/*
 * Finds each view of a ProduceListAdapter1.ViewHolder row by resource id and stores it in the
 * holder's fields, then nulls them on unbind. The constructor does all lookups at once.
 * Utils.findRequiredViewAsType fails with an exception naming the field when an id is missing from
 * the row or has the wrong view type.
 */
package com.taltaria.jxs.hwb.control.product.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltaria.jxs.hwb.R;

public class ProduceListAdapter1$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind, so a later unbind can tell the bindings are
   * already gone.
   */
  private ProduceListAdapter1.ViewHolder target;

  @UiThread
  public ProduceListAdapter1$ViewHolder_ViewBinding(ProduceListAdapter1.ViewHolder target,
      View source) {
    this.target = target;

    target.layout1 = Utils.findRequiredViewAsType(source, R.id.pro_list_1, "field 'layout1'", RelativeLayout.class);
    target.ll_icon = Utils.findRequiredViewAsType(source, R.id.ll_icon, "field 'll_icon'", LinearLayout.class);
    // Several field names start with "produce" while their ids start with "product"; the id alone
    // decides which view a field gets.
    target.produceName = Utils.findRequiredViewAsType(source, R.id.productName, "field 'produceName'", TextView.class);
    target.productPnum = Utils.findRequiredViewAsType(source, R.id.productPnum, "field 'productPnum'", TextView.class);
    target.produceStock = Utils.findRequiredViewAsType(source, R.id.productStock, "field 'produceStock'", TextView.class);
    target.produceWholesale = Utils.findRequiredViewAsType(source, R.id.productWholesale, "field 'produceWholesale'", TextView.class);
    target.productZKWholesale = Utils.findRequiredViewAsType(source, R.id.productZKWholesale, "field 'productZKWholesale'", TextView.class);
    target.produceZKPrice = Utils.findRequiredViewAsType(source, R.id.productZKPrice, "field 'produceZKPrice'", TextView.class);
    target.producePrice = Utils.findRequiredViewAsType(source, R.id.productPrice, "field 'producePrice'", TextView.class);
    target.produceIcon = Utils.findRequiredViewAsType(source, R.id.productIcon, "field 'produceIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and nulled before the views are cleared, so a second call
    // throws at the null check.
    ProduceListAdapter1.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout1 = null;
    target.ll_icon = null;
    target.produceName = null;
    target.productPnum = null;
    target.produceStock = null;
    target.produceWholesale = null;
    target.productZKWholesale = null;
    target.produceZKPrice = null;
    target.producePrice = null;
    target.produceIcon = null;
  }
}
