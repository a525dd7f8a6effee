/*
 * Lists a product's name/value properties in a RecyclerView. newInstance or refreshData store the
 * list, and onCreateView builds a PropertyAdapter with it and attaches it under a
 * FullyLinearLayoutManager. Later refreshData calls hand the new list to that adapter and redraw
 * every row.
 */
package com.taltaria.jxs.hwb.control.product.activitys;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltaria.jxs.hwb.FullyLinearLayoutManager;
import com.taltaria.jxs.hwb.R;
import com.taltaria.jxs.hwb.control.BlankFragment;
import com.taltaria.jxs.hwb.control.product.adapters.PropertyAdapter;
import com.taltaria.jxs.hwb.model.product.ProductProperty;

import java.util.List;

/**
 * 产品参数: the product's properties. refreshData may come before the view exists; the list is
 * kept and shown once it does.
 */
public class PropertysFragment extends BlankFragment {
    @BindView(R.id.propertys)
    RecyclerView propertys;
    private List<ProductProperty> propertyList;
    /**
     * Null until onCreateView runs; refreshData uses it as the sign that the view exists.
     */
    private PropertyAdapter mAdapter;

    public PropertysFragment() {
    }

    public static PropertysFragment newInstance(List<ProductProperty> propertys) {
        PropertysFragment fragment = new PropertysFragment();
        // The fragment keeps the caller's list itself, not a copy.
        fragment.propertyList = propertys;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_propertys, container, false);
        ButterKnife.bind(this, view);
        mAdapter = new PropertyAdapter(getContext());
        // the list is set before the adapter is attached: its count needs one
        mAdapter.setPropertys(propertyList);
        propertys.setLayoutManager(new FullyLinearLayoutManager(getContext()));
        propertys.setAdapter(mAdapter);
        return view;
    }

    void refreshData(List<ProductProperty> propertys) {
        propertyList = propertys;
        if (mAdapter != null) {
            mAdapter.setPropertys(propertyList);
            // notifyDataSetChanged rebinds all rows, because the old and new lists are not
            // compared.
            mAdapter.notifyDataSetChanged();
        }
    }
}
