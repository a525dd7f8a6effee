/*
 * Loads one filtered page of orders at a time into a recycler list and holds the order web-service
 * requests used with it. The order state and refund status arrive as arguments through getInstance
 * and are read back in onCreate before any load. Each load runs the request on a new thread and
 * posts the result to the main-thread handler, which hands it to the adapter's up or down setter.
 * The up setter is used for a next-page load. currentPage and isLoading are shared between the
 * scroll listener and that callback, so only one next-page request runs at a time.
 */
package com.taltaria.jxs.hwb.control.order.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.squareup.picasso.Picasso;
import com.taltaria.jxs.hwb.FullyLinearLayoutManager;
import com.taltaria.jxs.hwb.R;
import com.taltaria.jxs.hwb.control.BlankFragment;
import com.taltaria.jxs.hwb.control.order.adapters.OrderListItemAdapter;
import com.taltaria.jxs.hwb.http.WebServiceUtils;
import com.taltaria.jxs.hwb.model.ResultBoolean;
import com.taltaria.jxs.hwb.model.ResultString;
import com.taltaria.jxs.hwb.model.order.OrderList;
import com.taltaria.jxs.hwb.model.order.OrderListResutlt;
import com.taltaria.jxs.hwb.utls.ToastUtil;
import com.taltaria.jxs.hwb.utls.TokenUtil;

import java.util.List;

import org.json.JSONObject;

public class OrderListFragmentActivity extends BlankFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.order_list)
    RecyclerView rv_order;
    @BindView(R.id.blank_order_list)
    TextView blank_order_list;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;

    /**
     * Last page requested: it starts at 1, grows by one per end-of-list load and goes back to 1 on
     * pull to refresh.
     */
    private int currentPage = 1;
    /**
     * Argument keys; their values match the literal keys written in getInstance.
     */
    private static final String OrderState = "OrderState";
    private static final String RefundStatus = "RefundStatus";

    private int orderState;
    private int refundStatus;


    private OrderListItemAdapter mAdapter;
    LinearLayoutManager layoutManager;

    public OnFragmentInteractionListener mListener;
    /**
     * Set before a next-page request and cleared only when a non-null result reaches the main
     * thread, which blocks repeated end-of-list requests in the meantime.
     */
    private boolean isLoading = false;


    /**
     * The filters travel in the arguments bundle because that bundle is kept when the system
     * recreates the fragment, unlike fields set after construction.
     */
    public static Fragment getInstance(int OrderState, int RefundStatus) {
        OrderListFragmentActivity fragment = new OrderListFragmentActivity();
        Bundle bundle = new Bundle();
        bundle.putInt("OrderState", OrderState);
        bundle.putInt("RefundStatus", RefundStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    public OrderListFragmentActivity() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderState = getArguments().getInt(OrderState, 0);
            refundStatus = getArguments().getInt(RefundStatus, 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragmnet_layout, container, false);
        ButterKnife.bind(this, v);
        initView();
        // Every time the view is created, page 1 is loaded as a fresh load rather than a next-page
        // load.
        initData(1, false);
        return v;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter's timers are cancelled only after it has been created in initView.
        if (mAdapter != null)
            mAdapter.cancelAllTimers();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener, and any other host fails at attach with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    private void initView() {
        layoutManager = new FullyLinearLayoutManager(getContext());
        rv_order.setLayoutManager(layoutManager);
        mAdapter = new OrderListItemAdapter(this, 1);
        mAdapter.setIndex(-1);
        rv_order.setAdapter(mAdapter);


        swipe_refresh.setColorSchemeResources(R.color.blue3);
        swipe_refresh.setOnRefreshListener(this);
        rv_order.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItem;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //只有第一个子视图的顶部位置大于等于0时才允许下拉刷新
                //没有子视图yOffset取0，有子视图取第一个子视图的顶部位置
                int yOffset = 0;
                if (recyclerView != null && recyclerView.getChildCount() != 0)
                    yOffset = recyclerView.getChildAt(0).getTop();
                swipe_refresh.setEnabled(yOffset >= 0);
                // Stored for onScrollStateChanged, which decides on paging only once scrolling
                // stops.
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A next page is requested only when scrolling has stopped with the last item
                // visible, no load is running, the list has been scrolled at all and it cannot
                // scroll further down. For example, with 10 rows from page 1, stopping on row 9
                // loads page 2.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisibleItem == mAdapter.getItemCount() - 1) {
                    if (isLoading == false) {
                        if (recyclerView.computeVerticalScrollOffset() > 0) {
                            if (!recyclerView.canScrollVertically(1)) {
                                isLoading = true;
                                currentPage += 1;
                                initData(currentPage, true);
                            }
                        }

                    }
                }
                // Image loads tagged "TAG" are paused while the list moves and resumed when it
                // stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Picasso.with(getContext()).resumeTag("TAG");
                } else {
                    Picasso.with(getContext()).pauseTag("TAG");
                }
            }

        });
    }

    Handler handler = new Handler();

    /**
     * The parameter hides the field and is the page number sent to the server. When the request
     * returns null, the list stays, the spinner stops, isLoading is cleared and a next page is
     * asked again on the next scroll.
     */
    public void initData(final int currentPage, final boolean isUp) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<OrderList> lists = requestOrderList(getContext(), orderState, refundStatus, 10, currentPage);
                if (lists != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isUp) {
                                mAdapter.setListProductsUp(lists);
                            } else {
                                mAdapter.setListProductsDown(lists);
                            }

                            mAdapter.notifyDataSetChanged();
                            if (swipe_refresh.isRefreshing()) swipe_refresh.setRefreshing(false);
                            // The empty-list text appears only when a fresh first-page load
                            // returns nothing. An empty next page just hides it.
                            if (lists.isEmpty() && !isUp)
                                blank_order_list.setVisibility(View.VISIBLE);
                            else
                                blank_order_list.setVisibility(View.GONE);
                            isLoading = false;
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isUp) OrderListFragmentActivity.this.currentPage -= 1;
                            swipe_refresh.setRefreshing(false);
                            isLoading = false;
                        }
                    });
                }
            }
        }).start();

    }

    @Override
    public void onRefresh() {
        // Resets paging and reloads page 1 as a fresh load.
        swipe_refresh.setRefreshing(true);
        currentPage = 1;
        initData(currentPage, false);
    }


    /**
     * Blocks until the service replies; initData calls it off the main thread. It returns the list
     * when the reply reports success, and null on an unsuccessful reply or any exception.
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


    //　CloseOrder	关闭订单


    //{
    //"Token": "string",       //会员认证的Token
    // "OrderId": 0,	         //订单号
    //"Remark": "string"	      //关闭订单的原因
    //}
    //返回值：如操作失败，"Result"中返回反馈原因
    //操作成功，true，失败，false
    public boolean requestCloseOrder(Context context, int OrderId, String Remark) {
        Gson gson = new Gson();
        String json = null;
        JSONObject object = new JSONObject();
        try {

            object.put("Token", TokenUtil.getToken(context));
            object.put("OrderId", OrderId);
            object.put("Remark", Remark);

            WebServiceUtils webConn = new WebServiceUtils("CloseOrder", context);
            json = webConn.conn(object.toString(), "APP/WSOrder.asmx");

            ResultBoolean result = gson.fromJson(json, ResultBoolean.class);
            if (result.isSuccess()) {
                return result.isResult();
            }
        } catch (JsonSyntaxException e) {
            // A reply that does not fit ResultBoolean is read again as ResultString, and its
            // Result text, the failure reason, is shown as a toast. The method then returns false,
            // also when the reply is not JSON at all.
            try {
                ResultString result = gson.fromJson(json, ResultString.class);
                ToastUtil.showToast(context, result.getResult(), handler);
            } catch (JsonSyntaxException notJson) {
                notJson.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An unsuccessful reply or any other exception ends here with false.
        return false;
    }


    //{
    //"Token": "string",       //会员认证的Token
    //"OrderId":0	//订单号
    //}
    public boolean requestConfirmOrderRec(Context context, int OrderId) {
        // True only when the reply reports success and its boolean result is true. Any exception
        // is logged and gives false.
        Gson gson = new Gson();
        JSONObject object = new JSONObject();
        try {

            object.put("Token", TokenUtil.getToken(context));
            object.put("OrderId", OrderId);


            WebServiceUtils webConn = new WebServiceUtils("ConfirmOrderRec", context);
            String json = webConn.conn(object.toString(), "APP/WSOrder.asmx");

            ResultBoolean resultBoolean = gson.fromJson(json, ResultBoolean.class);
            if (resultBoolean.isSuccess()) {

                return resultBoolean.isResult();
            }
        } catch (Exception e) {
            Log.e("TAG", "GetOrderDetail---" + e.getMessage());
            e.printStackTrace();
        }
        return false;
    }
}
