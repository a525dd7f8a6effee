/*
 * Connects the search screen's layout to FOSearchActivity. It assigns the view fields, routes the
 * two button clicks to searchBtn and immediatelyAdd, and routes the input field's editor actions
 * and finished edits to searchPnumAction and afterTextChanged. It keeps the clicked views and the
 * text watcher so unbind can detach exactly the listeners it attached.
 */
package com.taltaria.jxs.hwb.control.order.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltaria.jxs.hwb.R;

public class FOSearchActivity_ViewBinding implements Unbinder {
  private FOSearchActivity target;

  private View searchBtnView;

  private View immediatelyAddView;

  private View inputPnumView;
  /**
   * Kept because a TextWatcher can only be removed by passing the same instance that was added.
   */
  private TextWatcher inputPnumTextWatcher;

  @UiThread
  public FOSearchActivity_ViewBinding(FOSearchActivity target) {
    // Uses the window's decor view as the root, so every id below must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FOSearchActivity_ViewBinding(final FOSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method in this description if
    // the layout lacks the id, so a missing view is caught at bind time.
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'search_btn' and method 'searchBtn'");
    target.search_btn = Utils.castView(view, R.id.search_btn, "field 'search_btn'", Button.class);
    searchBtnView = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so a double tap starts one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.immediately_add, "field 'immediately_add' and method 'immediatelyAdd'");
    target.immediately_add = Utils.castView(view, R.id.immediately_add, "field 'immediately_add'", Button.class);
    immediatelyAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.immediatelyAdd();
      }
    });
    target.totall_price = Utils.findRequiredViewAsType(source, R.id.totall_price, "field 'totall_price'", TextView.class);
    target.totall_num = Utils.findRequiredViewAsType(source, R.id.totall_num, "field 'totall_num'", TextView.class);
    // One view serves the field and two handlers, so it is looked up once and reused for both
    // listeners.
    view = Utils.findRequiredView(source, R.id.input_pnum, "field 'input_pnum', method 'searchPnumAction', and method 'afterTextChanged'");
    target.input_pnum = Utils.castView(view, R.id.input_pnum, "field 'input_pnum'", EditText.class);
    inputPnumView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.searchPnumAction(p1);
      }
    });
    // Only afterTextChanged forwards to the activity; the other two callbacks are required by the
    // interface and do nothing.
    inputPnumTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(inputPnumTextWatcher);
    target.rv_product = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rv_product'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FOSearchActivity target = this.target;
    // A second unbind fails here, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_btn = null;
    target.immediately_add = null;
    target.totall_price = null;
    target.totall_num = null;
    target.input_pnum = null;
    target.rv_product = null;

    // Listeners are removed before the stored views are dropped, so the views no longer refer to
    // the activity through the anonymous handlers.
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
    immediatelyAddView.setOnClickListener(null);
    immediatelyAddView = null;
    ((TextView) inputPnumView).setOnEditorActionListener(null);
    ((TextView) inputPnumView).removeTextChangedListener(inputPnumTextWatcher);
    // Cleared only after removeTextChangedListener has used it.
    inputPnumTextWatcher = null;
    inputPnumView = null;
  }
}
