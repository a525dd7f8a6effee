/*
 * Shows a paged product search. The query and the stored token are sent to the GetProductList web
 * service on a background thread, and the results are appended to infoList, which the
 * SearchAdapter displays. A message to the main-thread handler then refreshes the list. A new
 * query, from a text edit or the keyboard search action, clears the list and restarts at page 1.
 * Dragging at the last row fetches the next page, and the loading flag holds back further
 * scroll-triggered pages until the handler has run.
 */
package com.taltaria.jxs.hwb.control.product.activitys;

import android.text.TextUtils;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.squareup.picasso.Picasso;
import com.taltaria.jxs.hwb.FullyLinearLayoutManager;
import com.taltaria.jxs.hwb.R;
import com.taltaria.jxs.hwb.SpaceItemDecoration;
import com.taltaria.jxs.hwb.control.BaseActivity;
import com.taltaria.jxs.hwb.control.product.adapters.SearchAdapter;
import com.taltaria.jxs.hwb.http.WebServiceUtils;
import com.taltaria.jxs.hwb.model.product.ProduceInfo;
import com.taltaria.jxs.hwb.model.product.ProduceListResult;
import com.taltaria.jxs.hwb.model.product.ProductListParameter;
import com.taltaria.jxs.hwb.utls.ScreenUtils;
import com.taltaria.jxs.hwb.utls.TokenUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.search_text)
    EditText search_text;
    @BindView(R.id.fenlei)
    ImageButton back;
    @BindView(R.id.search_result)
    RecyclerView rv_search;
    /**
     * Product name sent with each request; it is null until the user types, so the first load
     * started in onCreate runs with a null name.
     */
    private String name;
    /**
     * The adapter is built on this same list, so appending to or clearing it changes what the
     * adapter shows once it is notified.
     */
    private List<ProduceInfo> infoList;
    private boolean loading = false;
    private SearchAdapter searchAdapter;
    /**
     * Page of the latest request; starts at 1 and rises by one per scroll-triggered load.
     */
    private int pageIndex=1;
    private LinearLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        infoList = new ArrayList<>();
        initStatus();
        initView();
        initListener();
        refreshDate(1);
    }

    /**
     * Uses a page size of 10 and runs the web service call on a new thread. Results are appended on
     * the main thread, never replaced, so callers clear infoList first for a new query.
     */
    private void refreshDate(final int page) {
        final ProductListParameter parameter = new ProductListParameter();
        parameter.setProductName(name);
        parameter.setToken(TokenUtil.getToken(this));
        parameter.setPageIndex(page);
        parameter.setPageSize(10);
        final String query = name;
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ProduceInfo> list = requestProductList(SearchActivity.this,parameter);
                // Sent even when the request returned null, so loading is always reset and the
                // next drag at the end can request the page again.
                handler.obtainMessage(1, page, 0, new Object[]{query, list}).sendToTarget();
            }
        }).start();
    }

    private void initListener() {
        rv_search.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItem;
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView != null && recyclerView.getChildCount() != 0) {
                    recyclerView.getChildAt(0).getTop();
                }

                // Stored for onScrollStateChanged, which only checks it when a drag starts.
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                Log.i("onScrolled", "lastVisibleItem:===" + lastVisibleItem + "    mAdapter.getItemCount():===" + searchAdapter.getItemCount());
            }


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Example: with 10 items loaded, the last visible position 9 equals getItemCount()
                // - 1, so a drag raises pageIndex to 2 and appends the next 10 items.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && lastVisibleItem == searchAdapter.getItemCount() - 1 && !loading) {
                    loading = true;
                    pageIndex++;
                    refreshDate(pageIndex);
                }
                // Picasso requests tagged "TAG" are paused during any drag or fling and resumed
                // once scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //用于滑动时暂停加载图片，提高性能
                    Picasso.with(SearchActivity.this).resumeTag("TAG");
                } else {
                    Picasso.with(SearchActivity.this).pauseTag("TAG");
                }
            }


        });
    }

    private void initView() {
        searchAdapter = new SearchAdapter(infoList, this);
        layoutManager = new FullyLinearLayoutManager(this);
        rv_search.setLayoutManager(layoutManager);
        rv_search.addItemDecoration(new SpaceItemDecoration(searchAdapter, 1, SpaceItemDecoration.MODE_LINEAR, this));
        rv_search.setAdapter(searchAdapter);

    }

    /**
     * Created along with the activity on the main thread, so handleMessage runs there and may
     * touch the adapter; message 1 means a request finished.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The page goes to the list on this thread, unless the text searched for has
                    // changed since it was asked.
                    Object[] page = (Object[]) msg.obj;
                    if (!TextUtils.equals((String) page[0], name)) break;
                    if (page[1] != null) infoList.addAll((List<ProduceInfo>) page[1]);
                    else pageIndex = msg.arg1 - 1;
                    searchAdapter.notifyDataSetChanged();
                    loading = false;
                    break;
            }
        }
    };

    /**
     * Both branches give the statusBarView placeholder the status bar's height; only KitKat and
     * above also set its colour.
     */
    private void initStatus() {
        View statusBarView = findViewById(R.id.statusBarView);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            statusBarView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
            layoutParams.height = ScreenUtils.getStatusHeight(this);
            statusBarView.setBackgroundResource(R.color.statusBarToolbar);
        } else {
            statusBarView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
            layoutParams.height = ScreenUtils.getStatusHeight(this);
        }
        back.setImageResource(R.drawable.back);
    }

    /**
     * Saved under "Name". onRestoreInstanceState runs after onCreate has already started its first
     * load, so that load does not see the restored name.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("Name", name);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        name = savedInstanceState.getString("Name");
    }

    @OnClick(R.id.fenlei)
    public void back() {
        finish();
    }

    @OnTextChanged(value = R.id.search_text, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        // Every non-empty edit starts a fresh search from page 1; emptying the box leaves the
        // current results shown.
        if (!s.toString().isEmpty()){
            infoList.clear();
            pageIndex = 1;
            name = search_text.getText().toString();
            refreshDate(pageIndex);
        }
    }

    @OnEditorAction(R.id.search_text)
    public boolean completEditText(int actionId) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            infoList.clear();
            pageIndex = 1;
            name = search_text.getText().toString();
            refreshDate(pageIndex);
        }

        // Returning false leaves the action unconsumed, so the keyboard's default handling still
        // runs.
        return false;
    }

    /**
     * 请求产品列表
     */
    public List<ProduceInfo> requestProductList(Context context, ProductListParameter parameter) {
        ProduceListResult produceListResult;
        try {
            Gson gson = new Gson();
            WebServiceUtils webConn = new WebServiceUtils("GetProductList", context);
            String parameters = gson.toJson(parameter);
            // The parameter object goes out as Gson JSON to the product service, and the reply is
            // parsed back into ProduceListResult.
            String result = webConn.conn(parameters, "APP/WSProduct.asmx");
            produceListResult = gson.fromJson(result, ProduceListResult.class);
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
        // Parse or other failures are logged and reported as null, which refreshDate treats as a
        // page with no items.
        return null;
    }

}
