/*
 * Rebuilds an earlier order as an editable cart. The order id comes from the intent; when none is
 * given, a background thread fetches the first page of orders and takes the first one whose status
 * is accepted. A second background thread loads that order's detail, requests all its product ids
 * as one page, and pairs each returned product with a quantity in the shared products list. The
 * main-thread handler then gives that list to the adapter and reports products that did not come
 * back. Row quantities are edited through a dialog, and the purchase button sends a
 * product-to-count map to FastOrderActivity.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.squareup.picasso.Picasso;
import com.taltaria.jxs.hwb.FullyLinearLayoutManager;
import com.taltaria.jxs.hwb.R;
import com.taltaria.jxs.hwb.control.BaseActivity;
import com.taltaria.jxs.hwb.control.order.adapters.PurchaseAgainAdapter;
import com.taltaria.jxs.hwb.http.WebServiceUtils;
import com.taltaria.jxs.hwb.model.order.OrderDetail;
import com.taltaria.jxs.hwb.model.order.OrderDetailResutlt;
import com.taltaria.jxs.hwb.model.order.OrderList;
import com.taltaria.jxs.hwb.model.order.OrderListResutlt;
import com.taltaria.jxs.hwb.model.order.OrderProduct;
import com.taltaria.jxs.hwb.model.order.ProductWithCount;
import com.taltaria.jxs.hwb.model.product.ProduceDetail;
import com.taltaria.jxs.hwb.model.product.ProduceInfo;
import com.taltaria.jxs.hwb.model.product.ProduceListResult;
import com.taltaria.jxs.hwb.model.product.ProductListParameter;
import com.taltaria.jxs.hwb.utls.IntentUtil;
import com.taltaria.jxs.hwb.utls.ListCovertDetailUtil;
import com.taltaria.jxs.hwb.utls.ToastUtil;
import com.taltaria.jxs.hwb.utls.TokenUtil;
import com.taltaria.jxs.hwb.utls.ToolbarManager;
import com.taltaria.jxs.hwb.view.ChangeCountDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PurchaseAgainActivity extends BaseActivity {
    @BindView(R.id.rv_product)
    RecyclerView rv_product;
    private PurchaseAgainAdapter mAdapter;
    /**
     * Set by the worker thread; the handler reads its product count to work out how many products
     * did not come back.
     */
    private OrderDetail orderDetail;
    private List<OrderProduct> orderDetailProducts;
    /**
     * Appended to only by the worker thread in getOrderDetailProduct, and never cleared. It is
     * then read and edited on the main thread by the adapter, the count dialog and the purchase
     * button.
     */
    private List<ProductWithCount> products = new ArrayList<>();
    /**
     * 0 means no "OrderId" extra was passed. initData then replaces it with the id of the chosen
     * listed order.
     */
    private int orderId;

    /**
     * The handler uses mAdapter, which initView creates on the main thread. The handler's message
     * can only be processed after onCreate returns, so initData may start its threads before
     * initView runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_again);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        // A missing extra reads as the default 0, which selects the order-list lookup.
        orderId = getIntent().getIntExtra("OrderId", 0);
        if (orderId == 0) {
            // No order given: use the first listed order whose status is 1002-1006
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Requests page 1 with page size 10, with OrderStatus and RefundStatus both 0,
                    // so at most those ten orders are checked.
                    List<OrderList> orderLists = requestOrderList(PurchaseAgainActivity.this, 0, 0, 10, 1);
                    List<OrderList> acceptedOrders = new ArrayList<>();
                    // A null result means the request or parsing failed. acceptedOrders then stays
                    // empty, nothing loads, and the screen shows an empty list with no toast.
                    if (orderLists != null) {
                        for (int i = 0; i < orderLists.size(); i++) {
                            String state = orderLists.get(i).getOrderStatus();
                            Log.i("TAG", "state:--" + state);
                            if (state.equals("1002") ||
                                    state.equals("1003") ||
                                    state.equals("1004") ||
                                    state.equals("1005") ||
                                    state.equals("1006")) {
                                Log.i("TAG", "i----:--" + i);
                                acceptedOrders.add(orderLists.get(i));
                                Log.i("TAG", "temp.size():--" + acceptedOrders.size());
                            }
                        }
                    }
                    if (!acceptedOrders.isEmpty()) {
                        orderId = acceptedOrders.get(0).getOrderId();
                        getOrderDetailProduct();
                    }
                }
            }).start();
        } else {
            getOrderDetailProduct();
        }

    }

    /**
     * Runs the network calls on a new thread, because WebServiceUtils.conn is called
     * synchronously. It ends by messaging the handler so that UI work happens on the main thread.
     */
    private void getOrderDetailProduct() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                orderDetail = requestOrderDetail(PurchaseAgainActivity.this, orderId);
                // If the detail request fails, no message is sent, so the list stays empty and no
                // toast appears.
                if (orderDetail != null) {
                    Log.i("TAG", "PurchaseAgainActivity initData");
                    orderDetailProducts = orderDetail.getProducts();
                    int[] productIds = new int[orderDetailProducts.size()];
                    for (int i = 0; i < orderDetailProducts.size(); i++) {
                        productIds[i] = orderDetailProducts.get(i).getProductId();
                    }
                    // For example, an order with products 7, 9 and 12 gives productIds {7, 9, 12}, page
                    // size 3 and page index 1, so every requested product fits on one page.
                    ProductListParameter listParameter = new ProductListParameter();
                    listParameter.setArrProIds(productIds);
                    listParameter.setPageSize(productIds.length);
                    listParameter.setPageIndex(1);
                    listParameter.setToken(TokenUtil.getToken(PurchaseAgainActivity.this));
                    List<ProduceInfo> infoList = requestProductList(PurchaseAgainActivity.this, listParameter);
                    if (infoList != null) {
                        for (int i = 0; i < infoList.size(); i++) {
                            // Pairs each product of the response, converted to a ProduceDetail,
                            // with the quantity of the order line of the same product.
                            for (OrderProduct line : orderDetailProducts)
                                if (line.getProductId() == infoList.get(i).getPId()) {
                                    products.add(new ProductWithCount(line.getCount(), ListCovertDetailUtil.convert(infoList.get(i))));
                                    break;
                                }
                        }
                    }
                    // Message 1 is the only case the handler acts on.
                    handler.sendEmptyMessage(1);
                }
            }
        }).start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        ToolbarManager.getInstance().initToolbar(this, "再次购买");
        rv_product.setLayoutManager(new FullyLinearLayoutManager(this));
        mAdapter = new PurchaseAgainAdapter(this);
        rv_product.setAdapter(mAdapter);
        mAdapter.setmOnClickListener(new PurchaseAgainAdapter.OnClickListener() {
            @Override
            public void onClick(View v, int position) {
                countChangeDialog(position);
            }
        });
        // Pauses Picasso requests tagged "TAG" while the list moves and resumes them once it is
        // idle, so images load after scrolling stops.
        rv_product.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Picasso.with(PurchaseAgainActivity.this).resumeTag("TAG");
                } else {
                    Picasso.with(PurchaseAgainActivity.this).pauseTag("TAG");
                }
            }
        });
    }

    /**
     * Keys the map by ProduceDetail. If two rows hold details that are equal by their own equals,
     * the later row's count replaces the earlier one.
     */
    @OnClick(R.id.purchase_again)
    public void purchase_again() {
        Map<ProduceDetail, Integer> maps = new HashMap<>();
        for (int i = 0; i < products.size(); i++) {
            maps.put(products.get(i).getpDetail(), products.get(i).getCount());
            Log.i("TAG", "products.get(i).getpDetail().getHeadImgs().get(0):===" + products.get(i).getpDetail().getHeadImgs().get(0));
        }
        Intent intent = new Intent(this, FastOrderActivity.class);
        intent.putExtra("Map<ProduceDetail,Integer>", (Serializable) maps);
        IntentUtil.startActivitySafely(this, intent);
        // Finishing here means going back from the order screen skips this screen.
        finish();
    }

    /**
     * The plus and minus buttons change only the dialog's number. The row's count is kept only
     * when the confirm button's checks all pass.
     */
    private void countChangeDialog(int position) {
        final ProduceDetail pDetail = products.get(position).getpDetail();
        final ChangeCountDialog dialog = new ChangeCountDialog(this);
        dialog.show();
        dialog.setCount(products.get(position).getCount());
        dialog.setLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: zero, below the wholesale minimum, above stock, then above
                // the maximum purchase. Each failure shows a toast and closes the dialog without
                // changing the row. For example, with wholesale 10, stock 50 and maxPay 0: 5 fails
                // the minimum, 60 fails stock, and 30 is accepted, because maxPay 0 means no cap.
                int count = dialog.getCount();
                if (count == 0) {
                    ToastUtil.showToast(PurchaseAgainActivity.this, "购买数量不能为0!");
                    dialog.dismiss();
                } else if (count < pDetail.getWholesale()) {
                    ToastUtil.showToast(PurchaseAgainActivity.this, "不能低于起批量!");
                    dialog.dismiss();
                } else if (count > pDetail.getStock()) {
                    ToastUtil.showToast(PurchaseAgainActivity.this, "库存不足!");
                    dialog.dismiss();
                } else if (count > pDetail.getMaxPay() && pDetail.getMaxPay() != 0) {
                    ToastUtil.showToast(PurchaseAgainActivity.this, "已超出最大购买量!");
                    dialog.dismiss();
                } else {
                    products.get(position).setCount(dialog.getCount());
                    mAdapter.setProducts(products);
                    mAdapter.notifyDataSetChanged();
                    dialog.dismiss();
                }
            }
        });
        // Has no upper bound here; limits are checked only on confirm.
        dialog.setJiaButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.setCount(dialog.getCount() + 1);
            }
        });
        // Stops at 0, so the count never goes negative.
        dialog.setJianButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.getCount() > 0) {
                    dialog.setCount(dialog.getCount() - 1);
                }
            }
        });
    }

    /**
     * Created as a field during construction on the main thread, so its callback runs there even
     * when the worker thread sends the message.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mAdapter.setProducts(products);
                    mAdapter.notifyDataSetChanged();
                    // For example, if the order listed 5 products and 3 came back, the toast
                    // reports that 2 products are no longer valid. If none came back, it reports
                    // that all products in the order are no longer valid.
                    if (products.size() != 0) {
                        Log.i("TAG", "products.size() != 0");
                        if (orderDetailProducts.size() > products.size()) {
                            ToastUtil.showToast(getApplicationContext(), "有" + (orderDetailProducts.size() - products.size()) + "个商品已失效");
                        }
                    } else {
                        ToastUtil.showToast(getApplicationContext(), "该订单所有的商品已失效");
                    }
                    break;

                default:
                    break;
            }
            // Returning false leaves the message unmarked as handled, which has no further effect
            // here.
            return false;
        }
    });


    /**
     * Blocks on the network, so it must be called off the main thread. It returns null on any
     * exception or when the response parses to null. Unlike the two order requests, it does not
     * check a success flag.
     */
    public List<ProduceInfo> requestProductList(Context context, ProductListParameter parameter) {
        try {
            Gson gson = new Gson();
            WebServiceUtils webConn = new WebServiceUtils("GetProductList", context);
            String json = webConn.conn(gson.toJson(parameter), "APP/WSProduct.asmx");
            ProduceListResult produceListResult = gson.fromJson(json, ProduceListResult.class);
            if (produceListResult != null) {
                return produceListResult.getResult();
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            Log.e("TAG", "GetProductList---" + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("TAG", "GetProductList---" + e.getMessage());
        }
        return null;
    }

    /**
     * Returns null when the server reports failure or when any step throws, including a null parse
     * result failing at isSuccess().
     */
    public List<OrderList> requestOrderList(Context context, int OrderStatus, int RefundStatus, int PageSize, int PageIndex) {
        Gson gson = new Gson();
        JSONObject object = new JSONObject();
        try {
            object.put("Token", TokenUtil.getToken(context));
            object.put("OrderStatus", OrderStatus);
            object.put("RefundStatus", RefundStatus);
            object.put("PageSize", PageSize);
            object.put("PageIndex", PageIndex);
            WebServiceUtils webConn = new WebServiceUtils("GetOrderList", context);
            String json = webConn.conn(object.toString(), "APP/WSOrder.asmx");
            OrderListResutlt orderListResutlt = gson.fromJson(json, OrderListResutlt.class);
            if (orderListResutlt.isSuccess()) {
                return orderListResutlt.getResult();
            }
        } catch (Exception e) {
            Log.e("TAG", "GetOrderList---" + e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same request pattern as requestOrderList, but for one order. Its null return is what
     * getOrderDetailProduct checks.
     */
    public OrderDetail requestOrderDetail(Context context, int OrderId) {
        Gson gson = new Gson();
        JSONObject object = new JSONObject();
        try {
            object.put("Token", TokenUtil.getToken(context));
            object.put("OrderId", OrderId);
            WebServiceUtils webConn = new WebServiceUtils("GetOrderDetail", context);
            String json = webConn.conn(object.toString(), "APP/WSOrder.asmx");
            OrderDetailResutlt orderDetailResutlt = gson.fromJson(json, OrderDetailResutlt.class);
            if (orderDetailResutlt.isSuccess()) {
                return orderDetailResutlt.getResult();
            }
        } catch (Exception e) {
            Log.e("TAG", "GetOrderDetail---" + e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

}
