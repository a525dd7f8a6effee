/*
 * Wires the search screen's views to the activity. The constructor finds the search EditText, the
 * back ImageButton and the result RecyclerView by id and stores them in the activity. It attaches
 * listeners that forward editor actions to completEditText, each text change to afterTextChanged,
 * and taps to back. unbind nulls the fields and detaches those listeners through the views it
 * kept, so it relies on the constructor having run and may be called only once.
 */
package com.taltaria.jxs.hwb.control.product.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltaria.jxs.hwb.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * The search text view, kept so unbind can still remove its listeners after the activity's field
   * is nulled.
   */
  private View view2131689707;

  /**
   * Kept because removeTextChangedListener needs the same watcher instance that was added.
   */
  private TextWatcher view2131689707TextWatcher;

  private View view2131689706;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Without a given view, lookups search the window's decor view, which holds the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.search_text, "field 'search_text', method 'completEditText', and method 'afterTextChanged'");
    target.search_text = Utils.castView(view, R.id.search_text, "field 'search_text'", EditText.class);
    view2131689707 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Only the action id reaches completEditText; its boolean result tells the TextView
        // whether the action was handled.
        return target.completEditText(p1);
      }
    });
    view2131689707TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131689707TextWatcher);
    // The back field is looked up under the fenlei id.
    view = Utils.findRequiredView(source, R.id.fenlei, "field 'back' and method 'back'");
    target.back = Utils.castView(view, R.id.fenlei, "field 'back'", ImageButton.class);
    view2131689706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.rv_search = Utils.findRequiredViewAsType(source, R.id.search_result, "field 'rv_search'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_text = null;
    target.back = null;
    target.rv_search = null;

    ((TextView) view2131689707).setOnEditorActionListener(null);
    ((TextView) view2131689707).removeTextChangedListener(view2131689707TextWatcher);
    view2131689707TextWatcher = null;
    view2131689707 = null;
    view2131689706.setOnClickListener(null);
    view2131689706 = null;
  }
}
