/*
 * Product search screen for building a quick order. Each search builds a paging request, runs it
 * on a new background thread, converts the returned products into details and hands them to the
 * adapter. A Handler on the UI thread then recalculates the totals and refreshes the list.
 * Searching again from the button, the keyboard or a text edit clears the adapter's
 * product-to-quantity map and starts over at page 1. Dragging at the end of the list fetches the
 * next page. The confirm button returns the adapter's map to the caller under the same extra key
 * it was received with.
 */
package com.taltaria.jxs.hwb.control.order.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.util.Log;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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
import com.taltaria.jxs.hwb.control.BaseActivity;
import com.taltaria.jxs.hwb.control.order.adapters.FOSearchAdapter;
import com.taltaria.jxs.hwb.http.WebServiceUtils;
import com.taltaria.jxs.hwb.model.product.ProduceDetail;
import com.taltaria.jxs.hwb.model.product.ProduceInfo;
import com.taltaria.jxs.hwb.model.product.ProduceListResult;
import com.taltaria.jxs.hwb.model.product.ProductListParameter;
import com.taltaria.jxs.hwb.utls.BigDecimalUtil;
import com.taltaria.jxs.hwb.utls.ListCovertDetailUtil;
import com.taltaria.jxs.hwb.utls.TokenUtil;
import com.taltaria.jxs.hwb.utls.ToolbarManager;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FOSearchActivity extends BaseActivity{
    @BindView(R.id.search_btn)
    Button search_btn;
    @BindView(R.id.immediately_add)
    Button immediately_add;
    @BindView(R.id.totall_price)
    TextView totall_price;
    @BindView(R.id.totall_num)
    TextView totall_num;
    @BindView(R.id.input_pnum)
    EditText input_pnum;
    @BindView(R.id.rv_product)
    RecyclerView rv_product;
    /**
     * Created in initView with the product-to-quantity map passed in by the caller; its map is
     * what gets totalled and returned.
     */
    private FOSearchAdapter mAdapter;
    /**
     * Set when the scroll listener requests another page and cleared by the handler once results
     * arrive, so only one page request is in flight from scrolling.
     */
    private boolean loading=false;
    /**
     * 1-based page number sent to the server; reset to 1 on every new search and incremented by
     * one for each further page.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fosearch);
        ButterKnife.bind(this);
        // The first load uses an empty filter on page 1 and starts once initView has created the
        // adapter and list.
        initView();
        searchAction("",pageIndex);
    }
    private void initView(){
        ToolbarManager.getInstance().initToolbar(this,"添加商品");
        // Reads the selection map from the extra key that immediatelyProduct also uses for the
        // result, so the caller sends and receives the data under one name.
        mAdapter=new FOSearchAdapter(FOSearchActivity.this,
                (Map)FOSearchActivity.this.getIntent().getSerializableExtra("Map<ProduceDetail,Integer>"));
        final FullyLinearLayoutManager layoutManager=new FullyLinearLayoutManager(FOSearchActivity.this);
        rv_product.setLayoutManager(layoutManager);
        rv_product.setItemAnimator(new DefaultItemAnimator());
        // A zero change duration means notifyDataSetChanged redraws rows at once instead of
        // cross-fading them.
        rv_product.getItemAnimator().setChangeDuration(0);
        rv_product.setHasFixedSize(true);
        rv_product.setAdapter(mAdapter);

        rv_product.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisibleItem;
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Records the last visible position on each scroll so the state callback can tell
                // whether the bottom row is showing.
                lastVisibleItem=layoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The next page is requested only when a drag starts while the final adapter row
                // is visible. Example: with 10 rows loaded, lastVisibleItem is 9, 9+1 equals 10,
                // and page 2 is fetched.
                if(newState==RecyclerView.SCROLL_STATE_DRAGGING && lastVisibleItem+1==mAdapter.getItemCount()){
                    if(!loading){
                        loading=true;
                        pageIndex+=1;
                        mAdapter.setPullUp(true);
                        searchAction(input_pnum.getText().toString(),pageIndex);
                    }
                }
                // Image loads tagged "TAG" are paused during any drag or fling and resumed when
                // scrolling stops.
                if(newState==RecyclerView.SCROLL_STATE_IDLE){
                    Picasso.with(FOSearchActivity.this).resumeTag("TAG");
                }else{
                    Picasso.with(FOSearchActivity.this).pauseTag("TAG");
                }
            }

        });
    }

    @OnClick(R.id.search_btn)
    public void searchBtn(){
        mAdapter.getMaps().clear();
        pageIndex = 1;
        searchAction(input_pnum.getText().toString(),pageIndex);
    }
    @OnClick(R.id.immediately_add)
    public void immediatelyAdd(){
        immediatelyProduct(mAdapter.getMaps());
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    @OnEditorAction(R.id.input_pnum)
    public boolean searchPnumAction(int actionId){
        boolean handled=false;
        switch (actionId){
            case EditorInfo.IME_ACTION_SEARCH:
                mAdapter.getMaps().clear();
                pageIndex=1;
                searchAction(input_pnum.getText().toString(),pageIndex);
                break;
        }
        return handled;
    }
    @OnTextChanged(value = R.id.input_pnum, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable editable){
        mAdapter.getMaps().clear();
        pageIndex=1;
        searchAction(editable.toString(),pageIndex);
    }
    private void immediatelyProduct(Map<ProduceDetail,Integer> maps){
        Intent intent=new Intent(FOSearchActivity.this,FastOrderActivity.class);
        // The cast requires the adapter's map to be Serializable; if it is not, putExtra fails
        // with a ClassCastException before any result is set.
        intent.putExtra("Map<ProduceDetail,Integer>",(Serializable) maps);
        Log.i("TAG","maps.size():==="+maps.size());
        setResult(RESULT_OK,intent);
        finish();
    }
    /**
     * pnum is the filter text and pageIndex the page to fetch. Network work stays off the UI
     * thread, and any exception is only logged, so no message is sent on failure.
     */
    private void searchAction(final String pnum,final int pageIndex){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ProductListParameter parameter=new ProductListParameter();
                    // Ten products per page, which is also the step the scroll check assumes when
                    // it looks for the final row.
                    parameter.setPageSize(10);
                    parameter.setPageIndex(pageIndex);
                    parameter.setToken(TokenUtil.getToken(FOSearchActivity.this));
                    parameter.setPNum(pnum);
                    List<ProduceInfo> infos=requestProductList(FOSearchActivity.this,parameter);
                    List<ProduceDetail> pDetails=new ArrayList<>();
                    // A null result from requestProductList, meaning a network or parse failure,
                    // becomes an empty list.
                    if(infos!=null){
                        for(int i=0;i<infos.size();i++){
                            ProduceDetail produceDetail= ListCovertDetailUtil.convert(infos.get(i));
                            pDetails.add(produceDetail);
                        }
                    }
                    // The page goes to the UI thread, which drops it when the box no longer
                    // holds the text it was searched for.
                    handler.obtainMessage(1, new Object[]{pnum, pDetails}).sendToTarget();
                }catch (Exception e){
                    Log.i("TAG",e.getMessage());
                }
            }
        }).start();
    }
    // Message 1: a page was loaded, refresh totals and the list on the UI thread
    Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                // Page-loaded message: the page of the current text goes to the adapter, totals are
                // computed from the adapter's current map, the list is redrawn, and the loading
                // guard is cleared so scrolling can request another page.
                case 1:
                    Object[] page = (Object[]) msg.obj;
                    if (!page[0].equals(input_pnum.getText().toString())) break;
                    mAdapter.setMaps((List<ProduceDetail>) page[1]);
                    mAdapter.setState(true);
                    upDatePrice(mAdapter.getMaps());
                    mAdapter.notifyDataSetChanged();
                    loading=false;
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * Adds up the value of every selected product and its quantity, then shows the total price and
     * the number of distinct products, not the total units.
     */
    public void upDatePrice(Map<ProduceDetail,Integer> maps){
        double price = 0.0;
        for (Map.Entry<ProduceDetail,Integer> entry:maps.entrySet()){
            ProduceDetail produceDetail=entry.getKey();
            int count = entry.getValue();
            // Building BigDecimal from the string form keeps decimal values such as 0.1 exact in
            // the multiplication; the product is then turned back into a double for the running
            // sum.
            BigDecimal countDecimal=new BigDecimal(String.valueOf(count));
            BigDecimal unitPrice;
            // A ZKWholesale of 0 means the product has no threshold. Otherwise ZKPrice applies
            // once the count reaches it. Example: threshold 5, ZKPrice 2.5, Price 3: a count of 6
            // adds 15.0, while a count of 4 adds 12.0.
            if(produceDetail.getZKWholesale()!=0){
                if(count>=produceDetail.getZKWholesale()){
                    unitPrice=new BigDecimal(String.valueOf(produceDetail.getZKPrice()));
                }else{
                    unitPrice=new BigDecimal(String.valueOf(produceDetail.getPrice()));
                }
            }else{
                unitPrice=new BigDecimal(String.valueOf(produceDetail.getPrice()));
            }
            price=price+countDecimal.multiply(unitPrice).doubleValue();
        }
        totall_price.setText(BigDecimalUtil.convertString(price));
        totall_num.setText("总计"+maps.size()+"种");

    }
    /**
     * Serializes the parameter to JSON, calls GetProductList on the APP/WSProduct.asmx service,
     * and parses the reply. Returns null on any exception or when the reply parses to null.
     */
    public List<ProduceInfo> requestProductList(Context context, ProductListParameter parameter) {
        List<ProduceInfo> infoList = null;
        try {
            Gson gson = new Gson();
            WebServiceUtils webConn = new WebServiceUtils("GetProductList", context);
            String json = gson.toJson(parameter);
            json = webConn.conn(json, "APP/WSProduct.asmx");
            ProduceListResult result = gson.fromJson(json,ProduceListResult.class);
            if (result != null) {
                infoList = result.getResult();
            }
        }catch (JsonSyntaxException e){
            e.printStackTrace();
            Log.e("TAG", "GetProductList---" + e.getMessage());
        }catch (Exception e) {
            e.printStackTrace();
            Log.e("TAG", "GetProductList---" + e.getMessage());
        }
        return infoList;
    }

}
