/*
 * Shows searched products as rows whose purchase count can be stepped with buttons or typed, and
 * keeps each product's chosen count. The counts live in an insertion-ordered map, and the two
 * lists mirror the map so that an adapter position picks a product and its count. Every change to
 * the map's entries must be followed by initKeyValue to keep the lists aligned. Each accepted
 * count change writes the map and the list, refreshes the row, and passes the chosen counts to the
 * activity's upDatePrice. setMaps merges a new page of results, keeping the chosen products first.
 */
package com.taltaria.jxs.hwb.control.order.adapters;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltaria.jxs.hwb.R;
import com.taltaria.jxs.hwb.control.order.activitys.FOSearchActivity;
import com.taltaria.jxs.hwb.model.product.ProduceDetail;
import com.taltaria.jxs.hwb.utls.BindProductInfoUtil;
import com.taltaria.jxs.hwb.utls.KeyBoardUtils;
import com.taltaria.jxs.hwb.utls.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 下订单显示各类商品的adapter
 */
public class FOSearchAdapter extends RecyclerView.Adapter<FOSearchAdapter.ViewHolder> {

	private LayoutInflater inflater;
	private FOSearchActivity context;
	private boolean isPullUp;
	private boolean isBind;
	/**
	 * Created on the constructing thread, so posted row refreshes run on that thread's message
	 * queue.
	 */
	Handler handler = new Handler();
	/**
	 * Product to purchase count. Insertion order decides row order, and the count is zero when
	 * nothing is chosen.
	 */
	private Map<ProduceDetail, Integer> maps;
	/**
	 * keyList and valueList hold the map's keys and values in map order, and are indexed by
	 * adapter position.
	 */
	private List<ProduceDetail> keyList;
	private List<Integer> valueList;

	public FOSearchAdapter(FOSearchActivity context, Map<ProduceDetail, Integer> maps) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.maps = new LinkedHashMap<>();
		if (maps != null) {
			this.maps.putAll(maps);
		}
		this.keyList = new ArrayList<>();
        this.valueList = new ArrayList<>();
        initKeyValue();
	}

	public boolean isPullUp() {
		return isPullUp;
	}

	public void setPullUp(boolean pullUp) {
		isPullUp = pullUp;
	}
	
	

	/**
	 * By default this returns a new unordered map with the zero-count entries removed. When
	 * isPullUp is set, it returns the live map with all entries instead and clears the flag, so
	 * only one call sees the full map.
	 */
	public Map<ProduceDetail, Integer> getMaps() {
		Log.i("TAG","isPullUp:===="+isPullUp);
		if (!isPullUp) {
			Map<ProduceDetail, Integer> newMap = new HashMap<>();
			Iterator<Map.Entry<ProduceDetail, Integer>> iter = maps.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<ProduceDetail, Integer> tmpEntry = iter.next();
				if (tmpEntry.getValue() != 0) {
					newMap.put(tmpEntry.getKey(), tmpEntry.getValue());
				}

			}
			return newMap;
		} else {
			setPullUp(false);
			return maps;
		}

	}
    //加载数据时将原有的数据和每次对应的更新数据进行合并
	public void setMaps(List<ProduceDetail> pDetails) {
		Map<ProduceDetail, Integer> haveCountMaps=sortMapByValue(getMaps());
		if(haveCountMaps==null){
			
			haveCountMaps=new LinkedHashMap<>();
		}
		if(pDetails!=null){
			for(int i=0;i<pDetails.size();i++){
				// A product already in the map keeps its count, and a new one starts at zero.
				if(!haveCountMaps.containsKey(pDetails.get(i))){
					haveCountMaps.put(pDetails.get(i),0);	
				}				
		}	
		
		}
		Log.i("TAG","haveCountMaps.size:==="+haveCountMaps.size());
	   maps.clear();
	   maps.putAll(haveCountMaps);
		initKeyValue();
	}

	/**
	 * Rebuilds both position lists from the map, so positions follow the map's iteration order.
	 */
	private void initKeyValue() {
		this.keyList.clear();
		this.valueList.clear();
		for (Map.Entry<ProduceDetail, Integer> entry : maps.entrySet()) {
			keyList.add(entry.getKey());
			valueList.add(entry.getValue());
		}
	}

	/**
	 * Returns an insertion-ordered copy sorted by count, highest first. Collections.sort is
	 * stable, so equal counts keep their relative input order. A null or empty input gives an
	 * empty map, never null.
	 */
	public Map<ProduceDetail, Integer> sortMapByValue(Map<ProduceDetail, Integer> oriMap) {
		Map<ProduceDetail, Integer> sortedMap = new LinkedHashMap<>();
		if (oriMap != null && !oriMap.isEmpty()) {
			Log.i("TAG", "sortMapByValue");
			List<Map.Entry<ProduceDetail, Integer>> entryList = new ArrayList<Map.Entry<ProduceDetail, Integer>>(
					oriMap.entrySet());
			Collections.sort(entryList, new Comparator<Map.Entry<ProduceDetail, Integer>>() {
				@Override
				public int compare(Map.Entry<ProduceDetail, Integer> entry1, Map.Entry<ProduceDetail, Integer> entry2) {

					return entry2.getValue() - entry1.getValue();
				}
			});
			Log.i("TAG", "sortMapByValue");
			Iterator<Map.Entry<ProduceDetail, Integer>> iter = entryList.iterator();
			Map.Entry<ProduceDetail, Integer> tmpEntry = null;
			while (iter.hasNext()) {
				tmpEntry = iter.next();
				sortedMap.put(tmpEntry.getKey(), tmpEntry.getValue());
				Log.i("TAG", "tmpEntry.getValue():===" + tmpEntry.getValue());
			}
		}
		return sortedMap;
	}

	public boolean isState() {
		return state;
	}

	public void setState(boolean state) {
		this.state = state;
	}

	private boolean state;

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(inflater.inflate(R.layout.fo_search_item, parent, false));
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		// isBind stays true while the row is filled, so that the focus listener ignores any focus
		// change caused by the setText below and does not commit the text.
		isBind = true;
		final ProduceDetail produceDetail = keyList.get(position);
		if (produceDetail != null) {
			if (produceDetail.getHeadImgs() == null || produceDetail.getHeadImgs().size() == 0) {
				holder.product_icon.setImageBitmap(null);
			} else {
				BindProductInfoUtil.bindImage(context, holder.product_icon, produceDetail.getHeadImgs().get(0));
			}
			BindProductInfoUtil.bindName(holder.product_name, produceDetail.getPName());
			// 商品库存****************************************************************
			// 商品库存
			BindProductInfoUtil.bindStock(context, holder.stock, produceDetail.getStock());

			// 购买数量
			holder.count.setText(String.valueOf(valueList.get(position)));
			// Puts the cursor after the digits, so that typing appends to the shown count.
			holder.count.setSelection(holder.count.getText().length());
			// 起批量*********************************************************************
			// 起批量
			BindProductInfoUtil.bindPNum(holder.pnum, produceDetail.getPNum());
			// 限购量
			BindProductInfoUtil.bindMaxPay(holder.maxpay, produceDetail.getMaxPay());
			// 批发
			BindProductInfoUtil.bindWholesale(holder.wholesale, holder.zk_wholesale, produceDetail.getWholesale(),
					produceDetail.getZKWholesale());
			// 价格*******************************************************************
			BindProductInfoUtil.bindPrice(holder.ori_price, holder.cur_price, produceDetail.getPrice(),
					produceDetail.getZKPrice());

			// 操作**********************************************************************
			if (produceDetail.getStock() == 0) {
				holder.add_count.setEnabled(false);
				holder.sub_count.setEnabled(false);
			} else {

				holder.add_count.setEnabled(true);
				holder.sub_count.setEnabled(true);
			}
			// 是否选中这个商品
			int num = Integer.parseInt(holder.count.getText().toString());
			if (num != 0) {
				holder.isSelected.setVisibility(View.VISIBLE);
			} else {
				holder.isSelected.setVisibility(View.GONE);
			}
			holder.add_count.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The count is read from the field's current text, which may hold typed digits
					// not yet committed, and empty text counts as zero.
					String s = holder.count.getText().toString();
					if ("".equals(s)) {
						s = "0";
					}
					int count = Integer.parseInt(s);
					// 如果购买量比库存少则可以增加
					if (count + 1 <= produceDetail.getStock()) {

						Log.i("AG", "限购:==" + produceDetail.getMaxPay());
						if (produceDetail.getMaxPay() != 0) {
							if (count + 1 <= produceDetail.getMaxPay()) {
								maps.put(produceDetail, count + 1);
								valueList.set(position, count + 1);
								notifyItemChanged(position);
								// getMaps here gives the activity only the nonzero counts, unless
								// isPullUp is set, in which case the call also clears the flag.
								context.upDatePrice(getMaps());
							} else {
								ToastUtil.showToast(context, "超出了最大购买量");
								holder.count.setText(String.valueOf(count));
							}
						} else {
							maps.put(produceDetail, count + 1);
							valueList.set(position, count + 1);
							notifyItemChanged(position);
							context.upDatePrice(getMaps());
						}

					} else {
						ToastUtil.showToast(context, "库存不足");
						holder.count.setText(String.valueOf(count));
					}
				}
			});

			holder.sub_count.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String s = holder.count.getText().toString();
					if ("".equals(s)) {
						s = "0";
					}

					int count = Integer.parseInt(s);
					// The lower bound is the product's wholesale value. For example, with
					// wholesale 2 a count of 2 cannot go down to 1.
					if (count - 1 >= produceDetail.getWholesale()) {
						maps.put(produceDetail, count - 1);
						valueList.set(position, count - 1);
						notifyItemChanged(position);
						context.upDatePrice(getMaps());
						Log.i("TAG", "减减减：====" + maps.get(produceDetail));
					} else {
						ToastUtil.showToast(context, "不能小于起批量");
						holder.count.setText(String.valueOf(count));
					}
				}
			});

			holder.count.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					// A committed edit happens only on losing focus outside binding, which is when
					// completeEditText checks the typed value.
					if (!isBind) {
						if (!hasFocus) {
							completeEditText(produceDetail, holder, position);
						}
					}
				}
			});

			holder.count.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					if (actionId == EditorInfo.IME_ACTION_DONE) {
						// Clearing focus fires the focus listener, which commits the typed count.
						// Returning false leaves the rest of the action to the default handling.
						holder.count.clearFocus();
						KeyBoardUtils.closeKeybord(holder.count, context);
					}
					return false;
				}
			});
			isBind = false;
		}
	}

	private void completeEditText( final ProduceDetail produceDetail, final ViewHolder holder, final int position) {
		Log.i("TAG","maps.size:==="+maps.size());
		// The stored count is kept so that rejected input can be put back in the field.
		int oldCount = maps.get(produceDetail);
		String s = holder.count.getText().toString();
		if ("".equals(s)) {
			s = "0";
		}
		int count = Integer.parseInt(s);

		// A typed count is accepted only when it is at least the wholesale value, at most the
		// stock, and at most maxPay when maxPay is nonzero. For example, with wholesale 2, stock
		// 10 and maxPay 0, typing 12 fails the stock check, and the previous count returns to the
		// field.
		if (count >= produceDetail.getWholesale()) {
			// 如果购买量比库存少则可以增加
			if (count <= produceDetail.getStock()) {
				if (produceDetail.getMaxPay() != 0) {
					if (count <= produceDetail.getMaxPay()) {
						maps.put(produceDetail, count);
						valueList.set(position, count);
						// The refresh is posted so that the row is rebound after the current focus
						// callback returns, not inside it.
						handler.post(new Runnable() {
							@Override
							public void run() {
							
								notifyItemChanged(position);
								
							}
						});
						
						context.upDatePrice(getMaps());

					} else {
						ToastUtil.showToast(context, "超出了最大购买量");
						holder.count.setText(String.valueOf(oldCount));
					}
				} else {
					maps.put(produceDetail, count);
					valueList.set(position, count);
					handler.post(new Runnable() {
						@Override
						public void run() {
						
							notifyItemChanged(position);
							
						}
					});
					Log.i("TAG", "加加加：====" + maps.get(produceDetail));
					context.upDatePrice(getMaps());
				}

			} else {
				ToastUtil.showToast(context, "库存不足");
				holder.count.setText(String.valueOf(oldCount));
			}
		} else {
			ToastUtil.showToast(context, "不能小于起批量");
			holder.count.setText(String.valueOf(oldCount));
		}
	}

	@Override
	public int getItemCount() {
		// Equals the position list sizes only while initKeyValue has run since the last change to
		// the map's entries.
		return maps.size();
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.fo_search_item)
		LinearLayout fo_search_item;
		@BindView(R.id.product_icon)
		ImageView product_icon;
		@BindView(R.id.isSelected)
		ImageView isSelected;
		@BindView(R.id.count)
		EditText count;
		@BindView(R.id.product_name)
		TextView product_name;
		@BindView(R.id.stock)
		TextView stock;
		@BindView(R.id.wholesale)
		TextView wholesale;
		@BindView(R.id.zk_wholesale)
		TextView zk_wholesale;
		@BindView(R.id.cur_price)
		TextView cur_price;
		@BindView(R.id.ori_price)
		TextView ori_price;
		@BindView(R.id.pnum)
		TextView pnum;
		@BindView(R.id.maxpay)
		TextView maxpay;
		@BindView(R.id.sub_count)
		ImageButton sub_count;
		@BindView(R.id.add_count)
		ImageButton add_count;

		/**
		 * ButterKnife fills the annotated fields from the row view. Binding fails if the layout
		 * lacks any of these ids.
		 */
		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

	}
   

}
