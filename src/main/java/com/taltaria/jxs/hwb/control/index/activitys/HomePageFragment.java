/*
 * Builds and fills a catalogue home screen: an image banner, a five-column category grid, three
 * product sections and a side drawer listing categories. onCreateView binds the views, then
 * creates the banner, lists and adapters, attaches listeners, and starts refreshDate. refreshDate
 * runs two web-service requests on a worker thread and stores the results in the shared fields
 * tokenForAgencyIndex and produceStyles. It then posts message 3 so that refreshView fills the
 * adapters on the main thread and hides empty sections. Pull-to-refresh repeats that path, and
 * each drawer opening regroups the stored categories through sortProductStyle.
 */
package com.taltaria.jxs.hwb.control.index.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.taltaria.jxs.hwb.FullyGridLayoutManager;
import com.taltaria.jxs.hwb.FullyLinearLayoutManager;
import com.taltaria.jxs.hwb.GridLayoutItemDecoration;
import com.taltaria.jxs.hwb.R;
import com.taltaria.jxs.hwb.SpaceItemDecoration;
import com.taltaria.jxs.hwb.control.BlankFragment;
import com.taltaria.jxs.hwb.control.agency.activitys.CashVolumeActivity;
import com.taltaria.jxs.hwb.control.index.adapters.IndexProduceAdapter;
import com.taltaria.jxs.hwb.control.index.adapters.ProductStyleAdapter1;
import com.taltaria.jxs.hwb.control.index.adapters.ProductStyleAdapter2;
import com.taltaria.jxs.hwb.control.product.activitys.ProduceListActivity;
import com.taltaria.jxs.hwb.control.product.activitys.SearchActivity;
import com.taltaria.jxs.hwb.control.product.activitys.ZKProductActivity;
import com.taltaria.jxs.hwb.http.WebServiceUtils;
import com.taltaria.jxs.hwb.model.index.Activitys;
import com.taltaria.jxs.hwb.model.index.ProduceStyle;
import com.taltaria.jxs.hwb.model.index.ProduceStyleResult;
import com.taltaria.jxs.hwb.model.index.TokenForAgencyIndex;
import com.taltaria.jxs.hwb.model.index.TokenForAgencyIndexResult;
import com.taltaria.jxs.hwb.utls.DensityUtil;
import com.taltaria.jxs.hwb.utls.IntentUtil;
import com.taltaria.jxs.hwb.utls.ScreenUtils;
import com.taltaria.jxs.hwb.utls.TokenUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePageFragment extends BlankFragment {

    /**
     * Image paths from a string-array resource, handed to the banner as its image list; each entry
     * is turned back into a string and loaded by Picasso.
     */
    @BindArray(R.array.homepager_binner)
    String[] adverts;

    @BindView(R.id.drawerlayout_index)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.advert)
    Banner mBanner;
    @BindView(R.id.ll_warm)
    LinearLayout ll_warm;
    @BindView(R.id.rv_product_zk)
    RecyclerView rv_product_zk;
    @BindView(R.id.rv_product_hot)
    RecyclerView rv_product_hot;
    @BindView(R.id.rv_product_new)
    RecyclerView rv_product_new;
    @BindView(R.id.rv_classify)
    RecyclerView rv_classify;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.rl_zk)
    RelativeLayout rl_zk;
    @BindView(R.id.rl_new)
    RelativeLayout rl_new;
    @BindView(R.id.rl_hot)
    RelativeLayout rl_hot;
    @BindView(R.id.swipe_refresh_home)
    SwipeRefreshLayout swipe_refresh_home;
    @BindView(R.id.warm_hint)
    TextView warm_hint;

    /**
     * Written by the worker thread in refreshDate and replaced by an empty instance when the
     * request yields null, so refreshView can call its getters without checking the object itself
     * for null.
     */
    private TokenForAgencyIndex tokenForAgencyIndex;
    /**
     * Created in onCreate so the first refreshDate can clear it; the worker then replaces it with
     * the request result or a new empty list, so refreshDate never leaves it null.
     */
    private List<ProduceStyle> produceStyles;
    /**
     * One adapter class serves three sections: the ZK one is flagged with setZK(true) and shown as
     * a horizontal row, the other two as two-column grids.
     */
    private IndexProduceAdapter indexAdapterZK, indexAdapterNew, indexAdapterHot;

    @BindView(R.id.search_text)
    EditText search_text;

    @BindView(R.id.rv_product_style)
    RecyclerView rv_product_style;

    /**
     * Feeds the five-column category grid on the page with the list in server order.
     */
    private ProductStyleAdapter1 psAdapter;
    /**
     * Feeds the drawer's two-column grid with the list regrouped by sortProductStyle; its click
     * listener indexes into this adapter's own list.
     */
    private ProductStyleAdapter2 productStyleAdapter2;
    /**
     * Handler() without a Looper argument uses the Looper of the thread that builds the fragment,
     * normally the main thread, so handleMessage may touch views. Only message 3, sent at the end
     * of the background load, is acted on.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 3:
                    refreshView();
                    break;
            }
        }
    };

    public static HomePageFragment newInstance() {
        return new HomePageFragment();
    }

    public HomePageFragment() {
        // Required empty public constructor
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before onCreateView runs, because refreshDate calls clear() on it before
        // starting its thread.
        produceStyles=new ArrayList<>();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i("TAG", "onCreateView");
        View v = inflater.inflate(R.layout.fragment_main_menu, container, false);
        // Binding must come before initView, which uses the bound fields, and initView must come
        // before initListener, which sets a listener on productStyleAdapter2 created in
        // initRecyclerView.
        ButterKnife.bind(this, v);
        initView(v);
        initListener();
        refreshDate();
        return v;
    }

    private void initView(View v) {
        // With focus disabled, a tap does not open the keyboard and instead reaches the
        // search_text click handler, which opens SearchActivity.
        search_text.setFocusable(false);
        initStatusbar(v);
        swipe_refresh_home.setColorSchemeResources(R.color.blue2);

        mBanner.setImages(Arrays.asList(adverts)).setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Log.i("TAG", "path:===" + path);
                // RGB_565 stores two bytes per pixel instead of four, halving banner bitmap
                // memory; any failed load shows the nopic drawable.
                Picasso.with(context)
                        .load(String.valueOf(path))
                        .error(R.drawable.nopic)
                        .config(Bitmap.Config.RGB_565)
                        .into(imageView);
            }
        }).start();
        initRecyclerView(v);
    }

    /**
     * The two window flags let content draw under the status bar, so the statusBarView placeholder
     * is made visible and given the status bar's height to push the layout below it; only from
     * KitKat on is it also given a background colour.
     */
    private void initStatusbar(View v) {
        View statusBar=v.findViewById(R.id.statusBarView);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBar.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
            layoutParams.height= ScreenUtils.getStatusHeight(getContext());
            statusBar.setBackgroundResource(R.color.statusBarToolbar);
        } else {
            statusBar.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
            layoutParams.height=ScreenUtils.getStatusHeight(getContext());
        }
    }

    private void initRecyclerView(View v) {
        psAdapter = new ProductStyleAdapter1(getContext());
        // Category grid with five columns; the adapter gets its data later in refreshView.
        rv_product_style.setLayoutManager(new FullyGridLayoutManager(getContext(),5));
        rv_product_zk.setNestedScrollingEnabled(false);
        rv_product_style.setAdapter(psAdapter);

        productStyleAdapter2 = new ProductStyleAdapter2(getContext());
        rv_classify.setLayoutManager(new FullyGridLayoutManager(getContext(),2));
        // Drawer grid with two columns and a spacing of 10 passed to SpaceItemDecoration in grid
        // mode.
        rv_classify.addItemDecoration(new SpaceItemDecoration(productStyleAdapter2, 10, SpaceItemDecoration.MODE_GRID,getContext()));
        rv_classify.setAdapter(productStyleAdapter2);


        // Each product adapter receives the display width in pixels at creation time.
        indexAdapterZK = new IndexProduceAdapter(getContext(), getActivity().getWindowManager().getDefaultDisplay().getWidth());
        indexAdapterZK.setZK(true);
        rv_product_zk.setLayoutManager(new FullyLinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        // Nested scrolling is turned off so these lists do not scroll on their own inside the page
        // and the outer container handles scrolling.
        rv_product_zk.setNestedScrollingEnabled(false);
        rv_product_zk.setAdapter(indexAdapterZK);

        indexAdapterNew = new IndexProduceAdapter(getContext(), getActivity().getWindowManager().getDefaultDisplay().getWidth());
        rv_product_new.setLayoutManager(new FullyGridLayoutManager(getContext(),2));
        rv_product_new.setNestedScrollingEnabled(false);
        // The 5dp gap is converted to pixels through DensityUtil before being given to the
        // decoration.
        rv_product_new.addItemDecoration(new GridLayoutItemDecoration(getContext(), DensityUtil.dp2px(getContext(),5.0f), android.R.color.transparent));
        rv_product_new.setAdapter(indexAdapterNew);

        indexAdapterHot = new IndexProduceAdapter(getContext(), getActivity().getWindowManager().getDefaultDisplay().getWidth());
        rv_product_hot.setLayoutManager(new FullyGridLayoutManager(getContext(),2));
        rv_product_hot.setNestedScrollingEnabled(false);
            rv_product_hot.addItemDecoration(new GridLayoutItemDecoration(getContext(), DensityUtil.dp2px(getContext(),5.0f), android.R.color.transparent));
        rv_product_hot.setAdapter(indexAdapterHot);
    }

    private void initListener() {
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Log.i("TAG", "position:----" + position);
                // Only the first two banner positions react: position 0 opens the product list
                // with style code "13" and a fixed title, position 1 opens it with a title and no
                // style code, and any other position does nothing.
                if (position == 0) {
                    Intent intent = new Intent(getContext(), ProduceListActivity.class);
                    intent.putExtra("StyleCode", "13");
                    intent.putExtra("Name", "一次性用品系列");
                    IntentUtil.startActivitySafely(getActivity(), intent);
                } else if (position == 1) {
                    Intent intent = new Intent(getContext(), ProduceListActivity.class);
                    intent.putExtra("Name", "全部商品");
                    IntentUtil.startActivitySafely(getActivity(),intent);
                }
            }
        });

        swipe_refresh_home.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stays on until refreshView finishes, which is the only place that
                // turns it off.
                swipe_refresh_home.setRefreshing(true);
                refreshDate();
            }
        });

        mDrawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener(){
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // The list is regrouped on every opening so the drawer reflects the latest load.
                // After refreshDate the field is never null, but an empty list makes
                // sortProductStyle return null, and that null is what the adapter then receives.
                if (produceStyles != null) {
                    productStyleAdapter2.setProduceStyles(sortProductStyle(produceStyles));
                    productStyleAdapter2.notifyDataSetChanged();
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                super.onDrawerStateChanged(newState);
            }
        });
        productStyleAdapter2.setmOnClickListener(new ProductStyleAdapter2.OnClickListener() {
            @Override
            public void onClick(View v, int position) {
                // Reads from the adapter rather than produceStyles, because position counts
                // entries in the sorted order shown in the drawer.
                List<ProduceStyle> styles = productStyleAdapter2.getProduceStyles();
                Intent intent = new Intent(getContext(), ProduceListActivity.class);
                intent.putExtra("StyleCode", styles.get(position).getStyleCode());
                intent.putExtra("Name", styles.get(position).getName());
                startActivity(intent);
                mDrawerLayout.closeDrawer(GravityCompat.START);
            }
        });
    }

    public void refreshDate(){
        // clear() runs on the calling thread, while the worker later replaces the field outright;
        // views are only updated once message 3 arrives.
        produceStyles.clear();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Both requests run one after the other on the worker thread, keeping network
                // calls off the main thread; either may return null.
                tokenForAgencyIndex =requestTokenForAgencyIndex(getContext());
                produceStyles=requestProductStyle(getContext());
                if (produceStyles==null){
                    produceStyles=new ArrayList<ProduceStyle>();
                }
                if (tokenForAgencyIndex == null) {
                    tokenForAgencyIndex = new TokenForAgencyIndex();
                }
                // Hands control back to the main thread, where handleMessage calls refreshView
                // with both fields now non-null.
                handler.sendEmptyMessage(3);
            }
        }).start();
    }

    public void refreshView(){

        // Depends on refreshDate having replaced any null result, so tokenForAgencyIndex and
        // produceStyles are never null here.
        List<Activitys> activityses = tokenForAgencyIndex.getActivitys();
        if (activityses != null && !activityses.isEmpty()) {
            ll_warm.setVisibility(View.GONE);
            // Only the text of the first activity is used.
            warm_hint.setText(tokenForAgencyIndex.getActivitys().get(0).getText());
        } else {
            ll_warm.setVisibility(View.GONE);
        }
        // Each section below follows one rule: a non-empty list shows the list with its header and
        // reloads its adapter, while a null or empty list hides both. Products1 goes to the ZK
        // row, Products2 to the new grid and Products3 to the hot grid.
        if (!produceStyles.isEmpty()){
            rv_product_style.setVisibility(View.VISIBLE);
            psAdapter.setProduceStyles(produceStyles);
            psAdapter.notifyDataSetChanged();
        }else {
            rv_product_style.setVisibility(View.GONE);
        }
        if (tokenForAgencyIndex.getProducts1() != null && !tokenForAgencyIndex.getProducts1().isEmpty()) {
            rv_product_zk.setVisibility(View.VISIBLE);
            rl_zk.setVisibility(View.VISIBLE);
            indexAdapterZK.setProduceList(tokenForAgencyIndex.getProducts1());
            indexAdapterZK.notifyDataSetChanged();
        } else {
            rv_product_zk.setVisibility(View.GONE);
            rl_zk.setVisibility(View.GONE);
        }
        if (tokenForAgencyIndex.getProducts2() != null && !tokenForAgencyIndex.getProducts2().isEmpty()) {
            rv_product_new.setVisibility(View.VISIBLE);
            rl_new.setVisibility(View.VISIBLE);
            indexAdapterNew.setProduceList(tokenForAgencyIndex.getProducts2());
            indexAdapterNew.notifyDataSetChanged();
        } else {
            rv_product_new.setVisibility(View.GONE);
            rl_new.setVisibility(View.GONE);
        }
        if (tokenForAgencyIndex.getProducts3() != null && !tokenForAgencyIndex.getProducts3().isEmpty()) {
            rv_product_hot.setVisibility(View.VISIBLE);
            rl_hot.setVisibility(View.VISIBLE);
            indexAdapterHot.setProduceList(tokenForAgencyIndex.getProducts3());
            indexAdapterHot.notifyDataSetChanged();
        } else {
            rv_product_hot.setVisibility(View.GONE);
            rl_hot.setVisibility(View.GONE);
        }
        swipe_refresh_home.setRefreshing(false);
    }


    /**
     * Puts each level-1 style first, followed by the styles whose parentId equals its id. For
     * example, parents A (id 1) and B (id 2) with children c1 and c2 (parent 1) and d1 (parent 2)
     * give [A, c2, c1, B, d1]. Null or empty input returns null.
     */
    public List<ProduceStyle> sortProductStyle(List<ProduceStyle> produceStyles) {
        Log.i("TAG", "prepareProductStyle");
        List<ProduceStyle> styles1 = new ArrayList<>();
        List<ProduceStyle> styles2 = new ArrayList<>();
        if (produceStyles != null && !produceStyles.isEmpty()) {
            // Splits the input into level-1 entries and all others, keeping their input order.
            for (ProduceStyle produceStyle : produceStyles) {
                if (produceStyle.getLevel() == 1) {
                    styles1.add(produceStyle);
                } else {
                    styles2.add(produceStyle);
                }
            }

            // The list grows during the loop: each match is inserted at i + 1, right after its
            // parent, pushing earlier matches down, so children appear in reverse of their styles2
            // order. Inserted children fail the level check and are skipped, and children with no
            // level-1 parent never appear.
            for (int i = 0; i < styles1.size(); i++) {
                if (styles1.get(i).getLevel() == 1) {
                    for (int j = 0; j < styles2.size(); j++) {
                        if (styles1.get(i).getId() == styles2.get(j).getParentId()) {
                            styles1.add(i + 1, styles2.get(j));
                            Log.i("ATG", "(i + 1)----j:" + (i + 1) + "------" + j);
                        }
                    }
                }
            }
        } else {
            styles1 = null;
        }
        return styles1;
    }

    /**
     * Toggles the drawer that slides in from the START edge: it closes if open and opens
     * otherwise.
     */
    @OnClick(R.id.ll_hot)
    public void fenleiNav() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            mDrawerLayout.openDrawer(GravityCompat.START);
        }
    }
    /**
     * Opens CashVolumeActivity when the hint text is tapped.
     */
    @OnClick(R.id.warm_hint)
    public void warmHint() {
            IntentUtil.startActivitySafely(getActivity(), new Intent(getContext(),CashVolumeActivity.class));
    }

    /**
     * The search bar and its text field both lead to SearchActivity.
     */
    @OnClick(R.id.ll_search)
    public void ll_search(){
             IntentUtil.startActivitySafely(getActivity(), new Intent(getContext(), SearchActivity.class));
    }

    @OnClick(R.id.search_text)
    public void search_text() {
            IntentUtil.startActivitySafely(getActivity(), new Intent(getContext(), SearchActivity.class));
    }

    /**
     * Opens the full ZK product page with no extras.
     */
    @OnClick(R.id.zk_more)
    public void zkMore(){
        Intent intentZK = new Intent(getContext(),ZKProductActivity.class);
        IntentUtil.startActivitySafely(getActivity(),intentZK);
    }

    /**
     * The "Tag" extra selects the "new" list mode and "Name" gives its title; hotMore below does
     * the same with "hot".
     */
    @OnClick(R.id.new_more)
    public void newMore(){
        Intent intentNew = new Intent(getContext(),ProduceListActivity.class);
        intentNew.putExtra("Tag","new");
        intentNew.putExtra("Name", "新品上架");
        IntentUtil.startActivitySafely(getActivity(),intentNew);
    }

    @OnClick(R.id.hot_more)
    public void hotMore(){
        Intent intentHot = new Intent(getContext(),ProduceListActivity.class);
        intentHot.putExtra("Tag","hot");
        intentHot.putExtra("Name", "热门推荐");
        IntentUtil.startActivitySafely(getActivity(),intentHot);
    }

    //首页内容
    public TokenForAgencyIndex requestTokenForAgencyIndex(Context context){
        try {
            Gson gson = new Gson();
            JSONObject object = new JSONObject();
            Log.i("TAG", "TokenForAgencyIndex--Token");
            // The stored token is the only field of the JSON request body.
            object.put("Token", TokenUtil.getToken(context));
            WebServiceUtils webConn = new WebServiceUtils("TokenForAgencyIndex", context);
            String json = webConn.conn(object.toString(), "APP/WSAgency.asmx");
            // A null reply skips parsing and falls through to return null.
            if (json != null) {
                TokenForAgencyIndexResult indexResult = gson.fromJson(json, TokenForAgencyIndexResult.class);
                // The parsed wrapper's result may itself be null, which refreshDate also replaces
                // with an empty instance.
                return indexResult.getResult();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // Any other failure, such as a parse error, is logged and ends in the null return
            // below.
            Log.e("Error", "Error" + e.getMessage());
        }
        return null;
    }

    /**
     * 获取商品分类
     * @param context
     */
    public List<ProduceStyle> requestProductStyle(Context context){
        Gson gson = new Gson();
        JSONObject object = new JSONObject();
        // Stays null unless the server reports success, so callers get null for any failure.
        List<ProduceStyle> styles=null;
        try {
            object.put("Token", TokenUtil.getToken(context));
            WebServiceUtils webConn = new WebServiceUtils("GetProductStyle", context);
            String json = webConn.conn(object.toString(), "APP/WSProduct.asmx");
            // Gson returns null for a null string, so a missing reply makes isSuccess throw; the
            // catch below logs it and styles stays null.
            ProduceStyleResult produceStyleResult = gson.fromJson(json, ProduceStyleResult.class);
            if (produceStyleResult.isSuccess()) {
                styles = produceStyleResult.getResult();
            }
        } catch (Exception e) {
            Log.e("TAG", "GetProductStyle---"+e.getMessage());
            e.printStackTrace();

        }
        return styles;
    }

}
