/*
 * Confirms an order and submits it. initData reads the items from the intent extras and sets
 * state, then a background thread loads the address list and cash voucher and posts message 1, so
 * that update builds the adapter on the main thread. Toggling the voucher checkbox posts message
 * 2, which recomputes the amount to pay. The payment button calls gotoOrderSpeed, which builds
 * product entries and sends them on a background thread together with the default address, total,
 * remark and token. A nonzero order id then opens FastOrderActivity and finishes this screen.
 */
package com.taltaria.jxs.hwb.control.order.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.squareup.picasso.Picasso;
import com.taltaria.jxs.hwb.FullyLinearLayoutManager;
import com.taltaria.jxs.hwb.R;
import com.taltaria.jxs.hwb.SpaceItemDecoration;
import com.taltaria.jxs.hwb.control.BaseActivity;
import com.taltaria.jxs.hwb.control.agency.activitys.CashVolumeActivity;
import com.taltaria.jxs.hwb.control.order.adapters.ConfirmOrderAdapter;
import com.taltaria.jxs.hwb.http.WebServiceUtils;
import com.taltaria.jxs.hwb.model.ResultInt;
import com.taltaria.jxs.hwb.model.ResultString;
import com.taltaria.jxs.hwb.model.agency.CashVolume;
import com.taltaria.jxs.hwb.model.agency.CashVolumeResult;
import com.taltaria.jxs.hwb.model.agency.TokenForAddrList;
import com.taltaria.jxs.hwb.model.agency.TokenForAddrListResult;
import com.taltaria.jxs.hwb.model.order.OrderSpeedParameter;
import com.taltaria.jxs.hwb.model.order.ProductWithCount;
import com.taltaria.jxs.hwb.model.order.ShoppingCar;
import com.taltaria.jxs.hwb.model.product.ProduceDetail;
import com.taltaria.jxs.hwb.utls.BigDecimalUtil;
import com.taltaria.jxs.hwb.utls.IntentUtil;
import com.taltaria.jxs.hwb.utls.ToastUtil;
import com.taltaria.jxs.hwb.utls.TokenUtil;
import com.taltaria.jxs.hwb.utls.ToolbarManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmOrderActivity extends BaseActivity {

	@BindView(R.id.produce_list)
	RecyclerView produce_list;
	@BindView(R.id.amount_paid)
	TextView amount_paid;
	/**
	 * Order total, taken from the MoneyX extra (0 if absent); it goes to payMoney for display and
	 * is sent as AllMoney.
	 */
	double moneyX = 0;
	private ConfirmOrderAdapter confirmOrderAdapter;
	private List<ProductWithCount> productWithCounts;
	private List<ShoppingCar> shoppingCars;
	private List<TokenForAddrList> tokenForAddrLists;
	private CashVolume cashVolume;
	/**
	 * Read from the IsCashVolume extra, which defaults to true when missing; the adapter's
	 * checkbox changes it afterwards.
	 */
	private boolean isCashVolume;
	int state = -1;//1代表商品详情进入,2代表购物车进入
	/**
	 * Stays 0 unless the server returns a nonzero id, and only a nonzero value leads on to
	 * FastOrderActivity.
	 */
	private int mOrderId = 0;//订单ID
	/**
	 * The handler uses the looper of the thread that creates the activity, which is the main
	 * thread, so messages posted from the request threads run their UI work here: what 1 after
	 * loading, what 2 after the checkbox changes, what 3 after an order that was not made.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					update();
					break;
				case 2://更新优惠现金券
					if (isCashVolume) {//使用优惠现金券
						// The voucher is passed only while the checkbox is on; otherwise null goes
						// in its place.
						amount_paid.setText(BigDecimalUtil.payMoney(moneyX, cashVolume));
					} else {
						amount_paid.setText(BigDecimalUtil.payMoney(moneyX, null));
					}
					break;
				case 3:
					findViewById(R.id.payment).setEnabled(true);
					break;
			}
			return false;
		}
	});

	/**
	 * 更新UI
	 */
	private void update() {
		// Both branches build the adapter with the loaded addresses and voucher, and differ only
		// in which list feeds it.
		if (state == 1) {
			confirmOrderAdapter = new ConfirmOrderAdapter(this, tokenForAddrLists, cashVolume);
			confirmOrderAdapter.setProductList(productWithCounts);
		} else if (state == 2) {
			confirmOrderAdapter = new ConfirmOrderAdapter(this, tokenForAddrLists, cashVolume);
			confirmOrderAdapter.setShoppingCarList(shoppingCars);
		}
		confirmOrderAdapter.setMoneyX(moneyX);
		confirmOrderAdapter.setCashVolume(isCashVolume);
		confirmOrderAdapter.setmOnClickListener(new ConfirmOrderAdapter.OnClickListener() {
			@Override
			public void onClick(View view, int i) {
				if (view.getId() == R.id.cash_volume){
					IntentUtil.startActivitySafely(ConfirmOrderActivity.this,new Intent(ConfirmOrderActivity.this, CashVolumeActivity.class));
				}
			}
		});

		confirmOrderAdapter.setmOnCheckedChangeListener(new ConfirmOrderAdapter.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked, int i) {
				isCashVolume = isChecked;
				// Goes through the handler rather than setting the text directly, so the amount is
				// updated from the handler's message queue.
				handler.sendEmptyMessage(2);
			}
		});

		if (isCashVolume) {//使用优惠现金券
			amount_paid.setText(BigDecimalUtil.payMoney(moneyX, cashVolume));
		} else {
			amount_paid.setText(BigDecimalUtil.payMoney(moneyX, null));
		}
		produce_list.setLayoutManager(new FullyLinearLayoutManager(this));
		produce_list.addItemDecoration(new SpaceItemDecoration(confirmOrderAdapter, 1, SpaceItemDecoration.MODE_LINEAR, this));
		produce_list.setAdapter(confirmOrderAdapter);
		// Picasso requests tagged "TAG" are paused while the list moves and resumed once it
		// settles.
		produce_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					Picasso.with(ConfirmOrderActivity.this).resumeTag("TAG");
				} else {
					Picasso.with(ConfirmOrderActivity.this).pauseTag("TAG");
				}
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirm_order);
		ButterKnife.bind(this);
		ToolbarManager.getInstance().initToolbar(this, "确认订单");
		initData();
	}

	private void initData() {
		tokenForAddrLists = new ArrayList<>();
		// The intent carries the items to order: a ProductWithCount list, a ShoppingCars list, or
		// a single ProduceDetail with a count.
		isCashVolume = getIntent().getBooleanExtra("IsCashVolume", true);
		moneyX = getIntent().getDoubleExtra("MoneyX", 0);
		productWithCounts = (List<ProductWithCount>) getIntent().getSerializableExtra("ProductWithCount");
		shoppingCars = (List<ShoppingCar>) getIntent().getSerializableExtra("ShoppingCars");
		ProduceDetail produceDetail = (ProduceDetail) getIntent().getSerializableExtra("ProduceDetail");
		// The ProductWithCount list takes precedence over ShoppingCars, which takes precedence
		// over ProduceDetail. A lone detail is wrapped as a one-item list, with the count extra
		// defaulting to 1, so it follows state 1's path; with none of the three, state stays -1.
		if (productWithCounts != null) {
			state = 1;
		} else if (shoppingCars != null) {
			state = 2;
		} else if (produceDetail != null) {
			state = 1;
			productWithCounts = new ArrayList<>();
			productWithCounts.add(new ProductWithCount(getIntent().getIntExtra("count", 1), produceDetail));
		}

		// Network calls stay off the main thread. Addresses are requested before the voucher, both
		// are stored in fields, and only then does message 1 let update read them; either may be
		// null if its request failed.
		new Thread(new Runnable() {
			@Override
			public void run() {
				tokenForAddrLists = requestTokenForAddrList(ConfirmOrderActivity.this);
				cashVolume = requestAgencyCash(ConfirmOrderActivity.this);
				handler.sendEmptyMessage(1);
			}
		}).start();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saved under the same keys that initData reads from the intent.
		outState.putBoolean("IsCashVolume", isCashVolume);
		outState.putSerializable("ProductWithCount", (Serializable) productWithCounts);
		outState.putSerializable("ShoppingCars", (Serializable) shoppingCars);
		outState.putDouble("MoneyX", moneyX);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// This runs after onCreate, so these restored values replace what initData took from the
		// intent.
		isCashVolume = savedInstanceState.getBoolean("IsCashVolume");
		productWithCounts = (List<ProductWithCount>) savedInstanceState.getSerializable("ProductWithCount");
		shoppingCars = (List<ShoppingCar>) savedInstanceState.getSerializable("ShoppingCars");
		moneyX = savedInstanceState.getDouble("MoneyX");
	}

	@OnClick(R.id.payment)
	public void payment() {
		// One order at a time: the button is back only when the order was not made.
		findViewById(R.id.payment).setEnabled(false);
		gotoOrderSpeed();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The toolbar's home/up button closes the screen.
			case android.R.id.home:
				finish();
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	public void gotoOrderSpeed() {
		Log.i("tag", "state     gotoOrderSpeed  " + state);
		// Product entries are built on the calling thread from whichever list state selects: state
		// 1 takes the id from the product detail, state 2 from the cart entry.
		final List<OrderSpeedParameter.Product> products = new ArrayList();
		if (state == 1) {
			for (int i = 0; i < productWithCounts.size(); i++) {
				OrderSpeedParameter.Product product = new OrderSpeedParameter.Product();
				product.setProductId(productWithCounts.get(i).getpDetail().getId());
				product.setCount(productWithCounts.get(i).getCount());
				products.add(product);
			}

			new Thread(new Runnable() {
				@Override
				public void run() {
					// The order is sent only when addresses loaded and the list is not empty. The
					// loop keeps the last entry flagged default, and if none is flagged, no
					// address id is set.
					if (tokenForAddrLists != null && tokenForAddrLists.size() != 0) {
						OrderSpeedParameter speedParameter = new OrderSpeedParameter();
						for (int i = 0; i < tokenForAddrLists.size(); i++) {
							if (tokenForAddrLists.get(i).isDefault()) {
								speedParameter.setAddressId(tokenForAddrLists.get(i).getAddressId());
							}
						}
						speedParameter.setAllMoney(BigDecimalUtil.convertString(moneyX));
						speedParameter.setProducts(products);
						// The remark is read from text the user typed into the adapter's rows.
						speedParameter.setRemark(confirmOrderAdapter.getLeave_words());
						speedParameter.setToken(TokenUtil.getToken(getApplicationContext()));
						mOrderId = requestOrderSpeed(ConfirmOrderActivity.this, speedParameter);
					}
					// On success the state 1 path calls setMaps(null) and setMemberRefresh(true)
					// before moving on to FastOrderActivity.
					if (mOrderId != 0) {
						setMaps(null);
						setMemberRefresh(true);
						ToastUtil.showToast(ConfirmOrderActivity.this, "已生成订单，如有需要请在电脑端完成支付", handler);
						startActivity(new Intent(ConfirmOrderActivity.this, FastOrderActivity.class));
						finish();
					} else handler.sendEmptyMessage(3);
				}
			}).start();
		} else if (state == 2) {
			for (int i = 0; i < shoppingCars.size(); i++) {
				OrderSpeedParameter.Product product = new OrderSpeedParameter.Product();
				product.setProductId(shoppingCars.get(i).getProductId());
				product.setCount(shoppingCars.get(i).getCount());
				products.add(product);
			}

			new Thread(new Runnable() {
				@Override
				public void run() {
					if (tokenForAddrLists != null && tokenForAddrLists.size() != 0) {
						OrderSpeedParameter speedParameter = new OrderSpeedParameter();
						for (int i = 0; i < tokenForAddrLists.size(); i++) {
							if (tokenForAddrLists.get(i).isDefault()) {
								speedParameter.setAddressId(tokenForAddrLists.get(i).getAddressId());
							}
						}
						speedParameter.setAllMoney(BigDecimalUtil.convertString(moneyX));
						speedParameter.setProducts(products);
						speedParameter.setRemark(confirmOrderAdapter.getLeave_words());
						speedParameter.setToken(TokenUtil.getToken(getApplicationContext()));
						mOrderId = requestOrderSpeed(ConfirmOrderActivity.this, speedParameter);
					}
					if (mOrderId != 0) {
						// Unlike state 1, this path sets the purchase-order refresh flag and does
						// not call setMaps.
						setMemberRefresh(true);
						setPurchaseOrderRefresh(true);
						ToastUtil.showToast(ConfirmOrderActivity.this, "已生成订单，如有需要请在电脑端完成支付", handler);
						startActivity(new Intent(ConfirmOrderActivity.this, FastOrderActivity.class));
						finish();
					} else handler.sendEmptyMessage(3);
				}
			}).start();
		}

	}

	/**
	 * 加速订单
	 */
	public int requestOrderSpeed(Context context, OrderSpeedParameter parameter) {
		// Posts the parameter as JSON to AddOrderSpeed and returns the ResultInt value. A reply
		// that is not a ResultInt raises JsonSyntaxException, and the reply is then parsed as
		// ResultString and its text shown as a toast. A null reply, a null result, a reply that is
		// not JSON or any other exception returns 0.
		Gson gson = new Gson();
		String json = null;
		try {
			WebServiceUtils webConn = new WebServiceUtils("AddOrderSpeed", context);
			json = webConn.conn(gson.toJson(parameter), "APP/WSOrder.asmx");
			if (json != null) {
				ResultInt result = gson.fromJson(json, ResultInt.class);
				if (result != null) {
					return result.getResult();
				}
			}
		} catch (JsonSyntaxException e) {
			try {
				ResultString result = gson.fromJson(json, ResultString.class);
				ToastUtil.showToast(context, result.getResult(), handler);
			} catch (JsonSyntaxException notJson) {
				notJson.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 获得渠道商通用现金抵用券
	 */
	public CashVolume requestAgencyCash(Context context) {
		// Sends the token to GetAgencyCash and returns the voucher only when the result reports
		// success. Otherwise, or when parsing or the call throws, null is returned, and payMoney
		// then receives null for the voucher.
		Gson gson = new Gson();
		JSONObject j = new JSONObject();
		try {
			j.put("Token", TokenUtil.getToken(context));
			WebServiceUtils task = new WebServiceUtils("GetAgencyCash",context);
			String json = task.conn(j.toString(), "APP/WSOrder.asmx");
			CashVolumeResult cashVolumeResult = gson.fromJson(json, CashVolumeResult.class);
			if (cashVolumeResult.isSuccess()) {
				return cashVolumeResult.getResult();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取用户地址列表
	 */
	public List<TokenForAddrList> requestTokenForAddrList(Context context) {
		// Sends the token to TokenForAddrList on the agency service and returns its list as
		// parsed. Failures are logged and give null, which gotoOrderSpeed treats as having no
		// addresses.
		Gson gson = new Gson();
		JSONObject j = new JSONObject();
		try {
			j.put("Token", TokenUtil.getToken(context));
			WebServiceUtils webConn = new WebServiceUtils("TokenForAddrList",context);
			String json = webConn.conn(j.toString(), "APP/WSAgency.asmx");
			TokenForAddrListResult result = gson.fromJson(json
					, TokenForAddrListResult.class);
			if (result != null) {
				Log.i("tag", "TokenForAddrListResult.getResult() " + result.getResult());
				return result.getResult();
			}
		} catch (JSONException e) {
			Log.e("TAG", "TokenForAddrList---" + e.getMessage());
			e.printStackTrace();
		} catch (JsonSyntaxException e) {
			Log.e("TAG", "TokenForAddrList---" + e.getMessage());
			e.printStackTrace();
		} catch (Exception e) {
			Log.e("TAG", "TokenForAddrList---" + e.getMessage());
			e.printStackTrace();
		}
		return null;
	}
}
