/*
 * Shows one product's detail screen. On create it reads the product key and code from the
 * launching intent, then a background thread requests the user's favourite products and the
 * product detail, and posts message 1 to the main-thread handler. That handler fills the text
 * views, the banner, the two-tab pager and the two-column favourites grid. Pull-to-refresh repeats
 * the same fetch, and the fields produceDetail, favorProduceList and adverts are shared between
 * that thread and the handler. The toolbar menu and the four bottom buttons open a pop-up, the
 * purchase order screen, or a purchase dialog built from the current produceDetail.
 */
package com.taltaria.jxs.hwb.control.product.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.taltaria.jxs.hwb.FullyGridLayoutManager;
import com.taltaria.jxs.hwb.R;
import com.taltaria.jxs.hwb.SpaceItemDecoration;
import com.taltaria.jxs.hwb.control.BaseActivity;
import com.taltaria.jxs.hwb.control.BlankFragment;
import com.taltaria.jxs.hwb.control.order.activitys.PurchaseOrderActivity;
import com.taltaria.jxs.hwb.control.product.adapters.DisplayProduceAdapter;
import com.taltaria.jxs.hwb.http.WebServiceUtils;
import com.taltaria.jxs.hwb.model.product.FavorProduce;
import com.taltaria.jxs.hwb.model.product.GetFavorProductsResult;
import com.taltaria.jxs.hwb.model.product.ProduceDetail;
import com.taltaria.jxs.hwb.model.product.ProduceDetailResult;
import com.taltaria.jxs.hwb.utls.BindProductInfoUtil;
import com.taltaria.jxs.hwb.utls.DensityUtil;
import com.taltaria.jxs.hwb.utls.DialogUtil;
import com.taltaria.jxs.hwb.utls.IntentUtil;
import com.taltaria.jxs.hwb.utls.SPUtils;
import com.taltaria.jxs.hwb.utls.ScreenUtils;
import com.taltaria.jxs.hwb.utls.TokenUtil;
import com.taltaria.jxs.hwb.utls.ToolbarManager;
import com.taltaria.jxs.hwb.view.ProductDetailPopWindow;
import com.taltaria.jxs.hwb.view.PullUpToLoadMore;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 产品详情页
 */
public class ProduceDetailActivity extends BaseActivity implements TabLayout.OnTabSelectedListener,
        BlankFragment.OnFragmentInteractionListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.sv_container)
    PullUpToLoadMore loadMore;
    @BindView(R.id.advert_pro_detail)
    Banner mBanner;
    @BindView(R.id.produce_name)
    TextView produce_name;
    @BindView(R.id.product_zk_price)
    TextView product_zk_price;
    @BindView(R.id.product_price)
    TextView product_price;
    @BindView(R.id.product_pnum)
    TextView product_pnum;
    @BindView(R.id.product_stock)
    TextView product_stock;
    @BindView(R.id.product_zk_wholesale)
    TextView product_zk_wholesale;
    @BindView(R.id.product_wholesale)
    TextView product_wholesale;
    @BindView(R.id.product_maxpay)
    TextView product_maxpay;
    @BindView(R.id.carriage)
    TextView carriage;
    @BindView(R.id.sale_style)
    TextView sale_style;
    @BindView(R.id.wholesale_style)
    TextView wholesale_style;
    @BindView(R.id.standard_count)
    TextView standard_count;
    @BindView(R.id.rv_like)
    RecyclerView rv_like;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.view_pager)
    ViewPager vp;

    /**
     * Favourite products for the grid; replaced on each fetch by the web-service result, or by an
     * empty list when that result is null.
     */
    private List<FavorProduce> favorProduceList;
    /**
     * Starts as an empty ProduceDetail so initView can build the tab fragments before any fetch;
     * replaced by the fetched detail, which refreshView then reads.
     */
    private ProduceDetail produceDetail;
    /**
     * Banner image paths; refreshView swaps in the detail's head images and makes sure at least
     * one entry exists.
     */
    private List<String> adverts;
    private List<BlankFragment> fragments;
    private MyPagerAdapter pagerAdapter;
    private DisplayProduceAdapter displayAdapter;
    /**
     * pNum and id are both sent to the detail request; they come from the intent extras PNum and
     * Id (Id defaults to 0) and are saved and restored with the instance state.
     */
    private String pNum;
    private int id;
    /**
     * Shown in the carriage line; e.g. a stored 6 becomes 满6件免运费.
     */
    private int batch_count;
    /**
     * Created on the first overflow tap and reused afterwards, so repeated taps toggle the same
     * window.
     */
    ProductDetailPopWindow detailPopWindow;

    /**
     * Built during field initialisation on the main thread, so the fetch thread hands UI work to
     * this callback through message 1, or message 2 when the detail failed.
     */
    Handler handler = new Handler(new Handler.Callback() {//创建消息接收及处理实例
        @Override
        public boolean handleMessage(Message msg) {//处理消息
            switch (msg.what) {
                case 1:
                    // Message 1 is posted only after a non-null detail arrives, so refreshView can
                    // read produceDetail; the grid gets the new list, redrawn when refreshView calls
                    // notifyDataSetChanged, and the refresh spinner is stopped afterwards.
                    displayAdapter.setProduceList(favorProduceList);
                    refreshView();//异步处理完成，刷新界面
                    swipe_refresh.setRefreshing(false);
                    break;
                case 2:
                    swipe_refresh.setRefreshing(false);
                    break;
            }
            // Returning false lets the Handler also run its own handleMessage, which this class
            // does not override.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_produce_detail);
        // Binding must come before initData and initView because both use the bound views.
        ButterKnife.bind(this);
        // initData creates the lists; initView then builds the widgets that the handler later
        // fills, and only then the first fetch starts.
        initData();
        initView();
        refreshData();//刷新界面
    }

    private void initData() {
        favorProduceList = new ArrayList<>();
        adverts = new ArrayList<>();
        produceDetail = new ProduceDetail();
        pNum = getIntent().getStringExtra("PNum");//获取传入的商品编码
        id = getIntent().getIntExtra("Id", 0);//获取传入的商品主键ID
        // The value stored under Batch is cast to int, with 0 passed as the default.
        batch_count = (int) SPUtils.get(this, "Batch", 0);
    }

    /**
     * Clears the current lists, then on a new thread calls the two blocking requests in order,
     * favourites first and detail second; each request returns null on any failure.
     */
    private void refreshData() {
        favorProduceList.clear();
        adverts.clear();
        new Thread(new Runnable() {
            @Override
            public void run() {
                favorProduceList = requestFavorProducts(ProduceDetailActivity.this);//获取收藏商品
                // A failed favourites call returns null; swapping in an empty list keeps the grid
                // adapter supplied with a list.
                if (favorProduceList == null) {
                    favorProduceList = new ArrayList<>();
                }
                ProduceDetail detail = requestProductDetail(ProduceDetailActivity.this, id, pNum);
                // When the detail call fails, message 2 only stops the spinner and the views keep
                // what they showed before.
                if (detail != null) {
                    produceDetail = detail;
                    handler.sendEmptyMessage(1);
                } else handler.sendEmptyMessage(2);
            }
        }).start();
    }

    private void initView() {
        ToolbarManager.getInstance().initToolbar(this,
                "商品详情");//初始化标题栏
        swipe_refresh.setColorSchemeResources(R.color.blue2);
        loadMore.setRefreshLayout(swipe_refresh);
        swipe_refresh.setOnRefreshListener(this);
        setBanner();//设置banner
        tab.addTab(tab.newTab().setText("图文详情"));
        tab.addTab(tab.newTab().setText("产品参数"));
        tab.setSelectedTabIndicatorColor(getResources().getColor(R.color.blue3));//设置tab条颜色
        // Tab taps move the pager through onTabSelected, and the page-change listener below moves
        // the tab on swipes, so each drives the other.
        tab.setOnTabSelectedListener(this);//选中变化监听器

        vp = (ViewPager) findViewById(R.id.view_pager);
        fragments = new ArrayList<>();
        // This list only fixes the page count at two; getItem creates its own fragments for
        // positions 0 and 1, and instantiateItem pushes the current detail into them.
        fragments.add(MDetailFragment.newInstance(produceDetail.getMDetail()));
        fragments.add(PropertysFragment.newInstance(produceDetail.getPropertys()));
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(pagerAdapter);
        vp.setCurrentItem(0);
        //设置tab和fragment的联动
        vp.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab));

        // The adapter is given the default display's width in pixels.
        displayAdapter = new DisplayProduceAdapter(this, getWindowManager().getDefaultDisplay().getWidth());
        rv_like.addItemDecoration(new SpaceItemDecoration(displayAdapter, 5, SpaceItemDecoration.MODE_GRID, this));
        // Two columns; nested scrolling is off so the grid scrolls with its surrounding container
        // rather than on its own.
        rv_like.setLayoutManager(new FullyGridLayoutManager(this, 2));
        rv_like.setNestedScrollingEnabled(false);
        rv_like.setAdapter(displayAdapter);
    }

    /**
     * Starts the banner with the adverts list, which is still empty here; each path is cast to
     * String and loaded through BindProductInfoUtil.bindImage.
     */
    private void setBanner() {
        mBanner.setImages(adverts)
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        BindProductInfoUtil.bindImage(context, imageView, (String) path);
                    }
                }).start();
    }

    /**
     * Runs on the main thread via the handler after a successful fetch, copying the detail's
     * fields into the views.
     */
    private void refreshView() {
        BindProductInfoUtil.bindName(produce_name, produceDetail.getPName());
        BindProductInfoUtil.bindWholesale(product_wholesale, product_zk_wholesale, produceDetail.getWholesale(), produceDetail.getZKWholesale());
        BindProductInfoUtil.bindPrice(product_price, product_zk_price, produceDetail.getPrice(), produceDetail.getZKPrice());
        BindProductInfoUtil.bindStock(ProduceDetailActivity.this, product_stock, produceDetail.getStock());
        BindProductInfoUtil.bindPNum(product_pnum, produceDetail.getPNum());
        BindProductInfoUtil.bindMaxPay(product_maxpay, produceDetail.getMaxPay());
        carriage.setText("满" + batch_count + "件免运费");
        sale_style.setText(produceDetail.getBuyMethod());
        // e.g. a BatchCount of 10 shows 全平台10以上可以混批.
        wholesale_style.setText("全平台" + produceDetail.getBatchCount() + "以上可以混批");
        adverts = produceDetail.getHeadImgs();
        if (adverts == null) {
            adverts = new ArrayList<>();
        }
        // An empty gallery gets one empty-path entry, so update always receives at least one
        // slide.
        if (adverts.isEmpty()) {
            adverts.add("");
        }
        mBanner.update(adverts);
        // Because getItemPosition returns POSITION_NONE, this makes the pager instantiate both
        // pages again and refill them from the new detail.
        pagerAdapter.notifyDataSetChanged();
        displayAdapter.notifyDataSetChanged();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_pro_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.moreinfo:
                showOverFlowMenu(R.id.moreinfo);//弹窗
                break;
            case R.id.shopping_cart:
                IntentUtil.startActivitySafely(this, new Intent(this, PurchaseOrderActivity.class));
                break;
            default:
                break;
        }
        // Every case, including finish, still returns whatever super returns.
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the two request keys so a recreated screen can request the same product.
        outState.putInt("Id", id);
        outState.putString("PNum", pNum);
        super.onSaveInstanceState(outState);
    }

    /**
     * Runs after onCreate, so the restored keys are used only by later pull-to-refresh fetches,
     * not by the first fetch started in onCreate.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        pNum = savedInstanceState.getString("PNum");
        id = savedInstanceState.getInt("Id");
    }

    /**
     * 右上角点击时弹出式窗口
     */
    private void showOverFlowMenu(int resId) {
        if (detailPopWindow == null) {
            detailPopWindow = new ProductDetailPopWindow(this);
        }

        if (detailPopWindow.isShowing()) {
            detailPopWindow.dismiss();
        } else {
            Log.i("TAG", "showAsDropDown");
            // Anchored at the top-right of the window, 5dp in from the right edge and lowered by
            // the action bar height plus the status bar height so it opens just below the toolbar.
            detailPopWindow.showAtLocation(findViewById(resId), Gravity.TOP | Gravity.RIGHT,
                    DensityUtil.dp2px(this, 5.0F), getSupportActionBar().getHeight() + ScreenUtils.getStatusHeight(this));
        }
    }

    /**
     * 显示开单dialog
     */
    @OnClick(R.id.do_purchase)
    public void showDoPurchase() {
        // The four buttons differ only in the type code passed to DialogUtil.purchaseOrderDialog
        // (3, 1, 4, 2); each passes produceDetail, which is the empty initial object until the
        // first fetch succeeds.
        DialogUtil.purchaseOrderDialog(this, produceDetail, 3);
    }

    /**
     * 显示快速下单dialog
     */
    @OnClick(R.id.add_purchase)
    public void showFastOrder() {
        DialogUtil.purchaseOrderDialog(this, produceDetail, 1);
    }

    /**
     * 显示加入采购单dialog
     */
    @OnClick(R.id.fast_order)
    public void showAddPurchase() {
        DialogUtil.purchaseOrderDialog(this, produceDetail, 4);
    }

    /**
     * 显示满XX开单 单位
     */
    @OnClick(R.id.standard_count)
    public void showStandardCount() {
        DialogUtil.purchaseOrderDialog(this, produceDetail, 2);
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Keeps the pager on the page of the tapped tab.
        vp.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onFragmentInteraction(boolean loadFinished) {

    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    //Fragment Adapter
    class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Positions 0 and 1 get fresh MDetailFragment and PropertysFragment instances; getCount
         * limits pages to two, so the list fallback is not reached.
         */
        @Override
        public Fragment getItem(int position) {
            return position == 0 ?
                    new MDetailFragment() :
                    position == 1 ?
                            new PropertysFragment() :
                            fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        //重新刷新fragment中的数据
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns the fragment the FragmentManager already holds, or the one from
            // getItem; either way it is refilled from produceDetail, so both pages show the latest
            // detail after a refresh.
            BlankFragment fragment = (BlankFragment) super.instantiateItem(container, position);//或得当前显示fragment
            if (position == 0) {
                ((MDetailFragment) fragment).refreshData(produceDetail.getMDetail());
            } else if (position == 1) {
                ((PropertysFragment) fragment).refreshData(produceDetail.getPropertys());
            }
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as changed makes notifyDataSetChanged re-instantiate them
            // instead of keeping their old content.
            return POSITION_NONE;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 请求服务器 获取收藏商品
     *
     * @param context
     */
    public List<FavorProduce> requestFavorProducts(Context context) {
        // Posts the token as JSON to GetFavorProducts on APP/WSProduct.asmx and waits for the
        // reply, so it has to run off the main thread, as refreshData does.
        try {
            Gson gson = new Gson();
            // 创建json对象
            JSONObject json = new JSONObject();
            json.put("Token", TokenUtil.getToken(context));
            // 连接网络，获取数据
            WebServiceUtils web = new WebServiceUtils("GetFavorProducts", context);
            String values = web.conn(json.toString(), "APP/WSProduct.asmx");
            //解析数据
            GetFavorProductsResult result = gson.fromJson(values, GetFavorProductsResult.class);
            // A null reply makes result null and the exception is caught below; every failure,
            // including isSuccess false, ends in returning null.
            if (result.isSuccess()) {
                return result.getResult();
            }
        } catch (Exception ex) {
            Log.e("TAG", "GetFavorProducts---" + ex.getMessage());
        }
        return null;
    }


    /**
     * 请求服务器 获取商品详情
     *
     * @param context
     * @param ProductId
     * @param PNum
     * @return
     */
    public ProduceDetail requestProductDetail(Context context, int ProductId, String PNum) {
        // Same request pattern against GetProductDetail, with ProductId and PNum added to the
        // token; JSON syntax errors and all other exceptions are printed, and null is returned, so
        // refreshData keeps the previous screen.
        try {
            Gson gson = new Gson();
            // 创建json对象
            JSONObject json = new JSONObject();
            json.put("ProductId", ProductId);
            json.put("PNum", PNum);
            json.put("Token", TokenUtil.getToken(context));
            // 连接网络，获取数据
            WebServiceUtils web = new WebServiceUtils("GetProductDetail", context);
            String values = web.conn(json.toString(), "APP/WSProduct.asmx");
            //解析数据
            ProduceDetailResult result = gson.fromJson(values, ProduceDetailResult.class);
            if (result.isSuccess()) {
                return result.getResult();
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
