/*
 * Feeds a RecyclerView from a flat list of ProduceStyle entries: entries of level 1 become header
 * rows with one text, and every other level becomes a content cell. getItemViewType picks the row
 * kind, onCreateViewHolder inflates the matching layout, and onBindViewHolder hands off to the
 * header or content binder by holder class. Under a GridLayoutManager, headers span the whole row
 * and content cells take one span each. Content cells are styled enabled or disabled by product
 * count, and their clicks go to the listener set through setmOnClickListener.
 */
package com.taltaria.jxs.hwb.control.index.adapters;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltaria.jxs.hwb.R;
import com.taltaria.jxs.hwb.model.index.ProduceStyle;

import java.util.ArrayList;
import java.util.List;

public class ProductStyleAdapter2 extends RecyclerView.Adapter {
	/**
	 * getItemViewType returns these values, and onCreateViewHolder and the span lookup compare
	 * against them.
	 */
	public static final int ITEM_TYPE_HEADER = 0;
	public static final int ITEM_TYPE_CONTENT = 1;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The adapter owns this list; setProduceStyles copies elements into it rather than keeping the
	 * caller's list.
	 */
	private List<ProduceStyle> produceStyles;
	private OnClickListener mOnClickListener;

	public ProductStyleAdapter2(Context context) {
		this.context = context;
		produceStyles = new ArrayList<>();
		inflater = LayoutInflater.from(this.context);
	}

	/**
	 * Replaces the contents, and null simply leaves the list empty; nothing is notified here, so
	 * the view changes only once the adapter is notified or set again.
	 */
	public void setProduceStyles(List<ProduceStyle> produceStyles) {
		this.produceStyles.clear();
		if (produceStyles != null) {
			this.produceStyles.addAll(produceStyles);
		}
	}

	/**
	 * Returns the live backing list, so changes made through it change what the adapter shows.
	 */
	public List<ProduceStyle> getProduceStyles() {
		return produceStyles;
	}

	public static class HeaderViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.level1)
		TextView level1;

		public HeaderViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	public static class ContentViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.tv_level2)
		TextView tv;

		public ContentViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflating with attachToRoot false lets the RecyclerView add the row view itself, while
		// the parent still supplies the layout params.
		return viewType == ITEM_TYPE_HEADER ? new HeaderViewHolder(inflater.inflate(R.layout.classify_item_header, parent, false))
				: viewType == ITEM_TYPE_CONTENT ? new ContentViewHolder(inflater.inflate(R.layout.classify_item_content, parent, false)) : null;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		if (holder instanceof HeaderViewHolder) {
			bindHeaderViewHolder((HeaderViewHolder) holder, position);
		} else if (holder instanceof ContentViewHolder) {
			bindContentViewHolder((ContentViewHolder) holder, position);
		}
	}

	private void bindHeaderViewHolder(HeaderViewHolder holder, int position) {
		holder.level1.setText(produceStyles.get(position).getName());
	}

	private void bindContentViewHolder(final ContentViewHolder holder, final int position) {
		Log.i("TAG", produceStyles.get(position).getName());
		holder.tv.setText(produceStyles.get(position).getName());
		// A product count of 0 gives bg2, gray9 text and a disabled cell; any other count, for
		// example 3, gives bg1, blue3 text and an enabled cell.
		if (produceStyles.get(position).getProductCount() != 0) {
			holder.tv.setEnabled(true);
			holder.tv.setBackgroundResource(R.drawable.classify_item_bg1);
			holder.tv.setTextColor(context.getResources().getColor(R.color.blue3));
		} else {
			holder.tv.setBackgroundResource(R.drawable.classify_item_bg2);
			holder.tv.setTextColor(context.getResources().getColor(R.color.gray9));
			holder.tv.setEnabled(false);
		}

		// The listener is set again on every bind, so the captured position is the index this
		// holder was last bound to.
		holder.tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mOnClickListener.onClick(holder.tv,position);
			}
		});
	}

	@Override
	public int getItemCount() {
		return produceStyles.size();
	}

	@Override
	public int getItemViewType(int position) {
		// Level 1 makes a header; any other level, for example 2 or 0, makes a content cell.
		return produceStyles.get(position).getLevel() == 1 ? ITEM_TYPE_HEADER : ITEM_TYPE_CONTENT;
	}

	// 处理 GridLayoutManager 的格式问题, 这个是 GridLayoutManager 单独的一个特性
	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
		if (manager instanceof GridLayoutManager) {
			final GridLayoutManager gridManager = ((GridLayoutManager) manager);
			gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
				@Override
				public int getSpanSize(int position) {
					// With a span count of 4, a header returns 4 and fills its row, while content
					// cells return 1, so four of them share a row.
					return getItemViewType(position) == ITEM_TYPE_HEADER ? gridManager.getSpanCount() : 1;
				}
			});
		}
	}

	/**
	 * Receives the clicked TextView and the list index of its entry.
	 */
	public interface OnClickListener{
		public void onClick(View v ,int position);
	}

	public void setmOnClickListener(OnClickListener mOnClickListener) {
		this.mOnClickListener = mOnClickListener;
	}
}
