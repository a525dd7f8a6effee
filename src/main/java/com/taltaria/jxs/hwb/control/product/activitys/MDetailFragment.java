/*
 * Shows a product's detail text in one TextView. newInstance and refreshData store the text, and
 * showDetail writes it into the view. showDetail is called from onCreateView after binding, and
 * from refreshData once the view is bound.
 */
package com.taltaria.jxs.hwb.control.product.activitys;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltaria.jxs.hwb.R;
import com.taltaria.jxs.hwb.control.BlankFragment;

/**
 * 图文详情: the product's detail text. refreshData may come before the view exists; the text is
 * kept and shown once it does.
 */
public class MDetailFragment extends BlankFragment {
    @BindView(R.id.mdetail)
    TextView mdetail;
    private String detail;

    public MDetailFragment() {
    }

    public static MDetailFragment newInstance(String detail) {
        MDetailFragment fragment = new MDetailFragment();
        // The text is held only in this field, not in an arguments Bundle.
        fragment.detail = detail;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mdetail, container, false);
        ButterKnife.bind(this, view);
        showDetail();
        return view;
    }

    void refreshData(String detail) {
        this.detail = detail;
        if (mdetail != null) {
            showDetail();
        }
    }

    private void showDetail() {
        // Null blanks the view. Text containing '<', such as "<p>Red</p>", is parsed as HTML, so
        // its tags are not shown. Any other text goes in unchanged.
        if (detail == null) {
            mdetail.setText("");
        } else if (detail.contains("<")) {
            // the detail may be marked-up text
            mdetail.setText(Html.fromHtml(detail));
        } else {
            mdetail.setText(detail);
        }
    }
}
