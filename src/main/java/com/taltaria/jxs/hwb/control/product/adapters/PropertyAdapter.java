/*
 * Shows product properties as name and value pairs in a RecyclerView, one property_item row each.
 * setPropertys supplies the list, and each bind writes the name and value texts for that position.
 */
package com.taltaria.jxs.hwb.control.product.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltaria.jxs.hwb.R;
import com.taltaria.jxs.hwb.model.product.ProductProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * -> 商品属性列表适配器
 */
public class PropertyAdapter extends RecyclerView.Adapter<PropertyAdapter.ViewHolder> {

    private Context context;
    /**
     * Starts as null and stays null until setPropertys runs, so setPropertys has to be called
     * before the RecyclerView asks for getItemCount.
     */
    private List<ProductProperty> propertys;
    private LayoutInflater inflater;

    public PropertyAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public List<ProductProperty> getPropertys() {
        return propertys;
    }

    /**
     * Keeps the caller's list itself rather than copying it, so later changes to that list show
     * after a notify call. Null becomes a new empty list.
     */
    public void setPropertys(List<ProductProperty> propertys) {
        if (propertys != null)
            this.propertys = propertys;
        else
            this.propertys = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the inflater built from the constructor's context, while parent still supplies the
        // layout params.
        View v = inflater.inflate(R.layout.property_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.property_name.setText(propertys.get(position).getPropertyName());
        holder.property_value.setText(propertys.get(position).getPropertyValue());
    }

    @Override
    public int getItemCount() {
        return propertys.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.property_name)
        TextView property_name;

        @BindView(R.id.property_value)
        TextView property_value;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
