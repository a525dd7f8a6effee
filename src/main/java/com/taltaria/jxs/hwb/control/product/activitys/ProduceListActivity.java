/*
 * Shows a paged product list as either a two-column grid or a single-column list, both fed from
 * the same produceList, with a right-side drawer of product styles for filtering and three sort
 * headers. The current query lives in the fields styleCode, tag, orderBy and pageIndex. Every
 * filter or sort change resets to page 1, clears produceList and calls refreshData. refreshData
 * fetches a page of 10 on a worker thread through requestProductList and sends it in message 1,
 * which appends it, unless the query has changed, and runs refreshView. Scrolling to the end
 * loads the next page until an empty page sets isMaxPagerIndex.
 */
package com.taltaria.jxs.hwb.control.product.activitys;

import android.text.TextUtils;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.squareup.picasso.Picasso;
import com.taltaria.jxs.hwb.FullyGridLayoutManager;
import com.taltaria.jxs.hwb.FullyLinearLayoutManager;
import com.taltaria.jxs.hwb.R;
import com.taltaria.jxs.hwb.SpaceItemDecoration;
import com.taltaria.jxs.hwb.control.BaseActivity;
import com.taltaria.jxs.hwb.control.index.adapters.ProductStyleAdapter2;
import com.taltaria.jxs.hwb.control.product.adapters.ProduceListAdapter1;
import com.taltaria.jxs.hwb.control.product.adapters.ProduceListAdapter2;
import com.taltaria.jxs.hwb.http.WebServiceUtils;
import com.taltaria.jxs.hwb.model.index.ProduceStyle;
import com.taltaria.jxs.hwb.model.index.ProduceStyleResult;
import com.taltaria.jxs.hwb.model.product.ProduceInfo;
import com.taltaria.jxs.hwb.model.product.ProduceListResult;
import com.taltaria.jxs.hwb.model.product.ProductListParameter;
import com.taltaria.jxs.hwb.utls.TokenUtil;
import com.taltaria.jxs.hwb.utls.ToolbarManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ProduceListActivity extends BaseActivity{
	@BindView(R.id.swipe_refresh1)
	SwipeRefreshLayout swipe_refresh1;
	@BindView(R.id.rv_produce_grid)
	RecyclerView rvProduceGrid1;
	@BindView(R.id.rv_produce_list)
	RecyclerView rvProduceList2;
	@BindView(R.id.drawerlayout_product_list)
	DrawerLayout mDrawerLayout;
	@BindView(R.id.swipe_refresh2)
	SwipeRefreshLayout swipe_refresh2;
	@BindView(R.id.convert)
	CheckBox convert;
	@BindViews({R.id.all, R.id.sales, R.id.price})
	List<TextView> orderByView;

	private ProduceListAdapter1 mAdapter1;
	private ProduceListAdapter2 mAdapter2;
	private List<ProduceStyle> produceStyles;
	private List<ProduceInfo> produceList;
	/**
	 * Sort key sent to the server: "0" from all(), "1" from sales(), and "21" or "20" toggled by
	 * price(). refreshData shows the downsort icon for "21" and the upsort icon for "20".
	 */
	private String orderBy="0";
	/**
	 * Falls back to "0" in initData when the intent carries no StyleCode.
	 */
	private String styleCode="0";
	/**
	 * Null when the intent has no Tag, and also after a style is picked in the drawer or after
	 * requestProductList drops an empty new/hot filter.
	 */
	private String tag;//当tag是“new”时为新品,“hot”时为热品
	private String title_name;
	/**
	 * Decides which SwipeRefreshLayout refreshData shows its spinner on; ll_nav flips it.
	 */
	private int state = 0;  //0表示9宫格,1表示线性布局
	
	private ToolbarManager toolbarManager;
	/**
	 * Index 0 is sort, 1 is downsort and 2 is upsort; refreshData picks one for the price header
	 * by orderBy.
	 */
	private Drawable[] drawables;
	private ProductStyleAdapter2 productStyleAdapter2;
	/**
	 * One-based page number. It is reset to 1 for every new query and incremented only by the
	 * scroll listeners.
	 */
	private int pageIndex = 1;
	/**
	 * Set by a scroll listener before it requests the next page and cleared in refreshView, so a
	 * second page load cannot start while one is in flight.
	 */
	private boolean loading = false;
	/**
	 * Set by requestProductList when a page comes back empty; it stops further paging until a
	 * reset clears it.
	 */
	private boolean isMaxPagerIndex;
	/** Set by a drawer style pick; the drawer closes when that style's results arrive. */
	private boolean stylePicked;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_layout);
		ButterKnife.bind(this);
		// initData must run before initView, because initView passes title_name to the toolbar.
		// initView must create both adapters before refreshView uses them.
		initData();
		// A screen rebuilt after rotation queries the style and tag it had, under its title.
		if (savedInstanceState != null) {
			styleCode = savedInstanceState.getString("StyleCode");
			tag = savedInstanceState.getString("Tag");
			title_name = savedInstanceState.getString("Name");
		}
		initView();
		initListener();
		refreshData(styleCode,tag,orderBy,pageIndex);
		// Runs at once on the still-empty list; the first page appears later, when message 1
		// arrives.
		refreshView();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.product_list_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		case R.id.nav:
			// The nav menu item toggles the style drawer on the end side.
			if (mDrawerLayout.isDrawerOpen(Gravity.END))
				mDrawerLayout.closeDrawer(Gravity.END);
			else
				mDrawerLayout.openDrawer(Gravity.END);
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Created on the main thread, so handleMessage runs there. Message 1 comes from the
	 * refreshData worker and message 2 from the drawer-open worker.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				// The page's style, order and products. A page of a style or order that has since
				// changed is dropped, with the end mark its empty page may have set.
				Object[] page = (Object[]) msg.obj;
				if (!TextUtils.equals((String) page[0], styleCode) || !TextUtils.equals((String) page[1], orderBy)) {
					isMaxPagerIndex = false;
					break;
				}
				// Results are appended, not replaced. New queries clear produceList before calling,
				// while paging relies on the append.
				if (page[2] != null) produceList.addAll((List<ProduceInfo>) page[2]);
				refreshView();
				break;
			case 2:
				productStyleAdapter2.setProduceStyles(produceStyles);
				productStyleAdapter2.notifyDataSetChanged();
				break;
			default:
				break;
			}
		}
	};

	private void refreshView() {
		// Both adapters get the same list, so switching layouts in ll_nav shows current data
		// without a new fetch.
		mAdapter1.setProduceList(produceList);
		mAdapter1.notifyDataSetChanged();
		mAdapter2.setProduceList(produceList);
		mAdapter2.notifyDataSetChanged();
		// Clearing the flag here lets the scroll listeners request another page.
		loading = false;
		// The toolbar is rebuilt because a drawer style click may have changed title_name.
		toolbarManager.initToolbar(this,title_name);
		if (swipe_refresh1.isRefreshing()){
			swipe_refresh1.setRefreshing(false);
		}
		if (swipe_refresh2.isRefreshing()){
			swipe_refresh2.setRefreshing(false);
		}
		// Closes the drawer once results for a newly picked style have arrived.
		if (stylePicked && mDrawerLayout.isDrawerOpen(Gravity.END))
			mDrawerLayout.closeDrawer(Gravity.END);
		stylePicked = false;
	}
	
	private void initListener() {

		swipe_refresh1.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Pull-to-refresh restarts from page 1. The list is cleared first, because
				// refreshData appends, and the end flag is dropped so paging works again.
				pageIndex = 1;
				produceList.clear();
				isMaxPagerIndex = false;
				refreshData(styleCode,tag,orderBy,pageIndex);
			}
		});

		swipe_refresh2.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				pageIndex = 1;
				produceList.clear();
				isMaxPagerIndex = false;
				refreshData(styleCode,tag,orderBy,pageIndex);
			}
		});

		rvProduceGrid1.addOnScrollListener(new RecyclerView.OnScrollListener(){
			int lastVisibleItem;
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// The top of the first laid-out child is negative once the grid has scrolled down,
				// so pull-to-refresh is enabled only at the top. An empty grid gives 0 and keeps
				// it enabled.
				int topRowVerticalPosition =
						(recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
				swipe_refresh1.setEnabled(topRowVerticalPosition >= 0);
				GridLayoutManager layoutManager = (GridLayoutManager)rvProduceGrid1.getLayoutManager();
				lastVisibleItem = layoutManager.findLastVisibleItemPosition();
			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// For example, with 10 items a lastVisibleItem of 9
				// passes the 9 + 1 == 10 test. The offset check keeps a first page that fits on
				// screen, never scrolled, from triggering a load.
				if (newState==RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem+1 ==mAdapter1.getItemCount() && !loading && recyclerView.computeVerticalScrollOffset()>0){
					// canScrollVertically(1) is false only when nothing is left below, so a load
					// starts only at the true bottom.
					boolean canScroll = recyclerView.canScrollVertically(1);
					if (!canScroll&&!isMaxPagerIndex){
						loading = true;
						pageIndex++;
						refreshData(styleCode,tag,orderBy,pageIndex);
					}
				}
				// Picasso requests tagged "TAG" are paused while the grid moves and resumed when
				// it is idle.
				if(newState == RecyclerView.SCROLL_STATE_IDLE) {
					Picasso.with(ProduceListActivity.this).resumeTag("TAG");
				}else {
					Picasso.with(ProduceListActivity.this).pauseTag("TAG");
				}
			}
		});

		rvProduceList2.addOnScrollListener(new RecyclerView.OnScrollListener() {
			int lastVisibleItem;
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				int topRowVerticalPosition =
						(recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
				swipe_refresh2.setEnabled(topRowVerticalPosition >= 0);
				LinearLayoutManager layoutManager = (LinearLayoutManager)rvProduceList2.getLayoutManager();
				lastVisibleItem = layoutManager.findLastVisibleItemPosition();
			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// Checks only idle state, last-item visibility, the loading flag and the end flag;
				// it has none of the grid's offset and canScrollVertically tests.
				if (newState==RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem+1 ==mAdapter2.getItemCount() && !loading){
					if (!isMaxPagerIndex){
						loading = true;
						pageIndex++;
						refreshData(styleCode,tag,orderBy,pageIndex);
					}
				}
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
				// Styles are fetched again on every drawer open, on a worker thread; the adapter
				// is told to redraw through message 2.
				new Thread(new Runnable() {
					@Override
					public void run() {
						produceStyles = sortProductStyle(requestProductStyle(ProduceListActivity.this));
						// An empty list replaces null so the adapter and the style click handler
						// always get a list.
						if (produceStyles == null){
							produceStyles =new ArrayList<>();
						}
						handler.sendEmptyMessage(2);
					}
				}).start();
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
	}

	private void initData() {
		initDrawble();
		produceStyles = new ArrayList<>();
		produceList = new ArrayList<>();
		// The intent extras StyleCode, Tag and Name seed the first query and the toolbar title.
		styleCode = getIntent().getStringExtra("StyleCode");
		if (styleCode==null){
			styleCode = "0";
		}
		tag = getIntent().getStringExtra("Tag");
		title_name = getIntent().getStringExtra("Name");
	}
	
	private void initView() {
		toolbarManager = ToolbarManager.getInstance();
		toolbarManager.initToolbar(this,title_name);

		swipe_refresh1.setColorSchemeResources(R.color.blue3);
		mAdapter1 = new ProduceListAdapter1(getWindowManager().getDefaultDisplay().getWidth(),this);
		// Two columns.
		rvProduceGrid1.setLayoutManager(new FullyGridLayoutManager(this, 2));
		rvProduceGrid1.addItemDecoration(new SpaceItemDecoration(mAdapter1, 5, SpaceItemDecoration.MODE_GRID, this));
		rvProduceGrid1.setNestedScrollingEnabled(false);
		rvProduceGrid1.setHasFixedSize(true);
		rvProduceGrid1.setAdapter(mAdapter1);

		swipe_refresh2.setColorSchemeResources(R.color.blue3);
		mAdapter2 = new ProduceListAdapter2(this);
		rvProduceList2.setLayoutManager(new FullyLinearLayoutManager(this));
		rvProduceList2.addItemDecoration(new SpaceItemDecoration(mAdapter2, 1, SpaceItemDecoration.MODE_LINEAR, this));
		rvProduceList2.setNestedScrollingEnabled(false);
		rvProduceList2.setHasFixedSize(true);
		rvProduceList2.setAdapter(mAdapter2);

		initDrawerLayout();
	}
	
	//改变TextView的字体颜色
	private void changeTextColor(List<TextView> orderByView,int num) {

		// Highlights the header at index num in blue3 and greys the rest. Indexes follow the
		// @BindViews order: all, sales, price.
		for (int i = 0; i < orderByView.size(); i++) {
			if (i == num) {
				orderByView.get(i).setTextColor(getResources().getColor(R.color.blue3));
			} else {
				orderByView.get(i).setTextColor(getResources().getColor(R.color.gray7));
			}
		}
	}

	/**
	 * The parameters shadow the fields and are captured as finals, so the worker thread sends the
	 * values given at call time even if the fields change later.
	 */
	public void refreshData(final String styleCode, final String tag, final String OrderBy, final int pageIndex) {
		Log.i("TAG", "state:=====" + state);
		if (state==0){
			swipe_refresh1.setRefreshing(true);
		}else {
			swipe_refresh2.setRefreshing(true);
		}

		// "0" and "1" show the neutral sort icon on the price header. Other values leave the
		// current icon in place.
		if ("0".equals(OrderBy)||"1".equals(OrderBy)){
			orderByView.get(2).setCompoundDrawables(null,null,drawables[0],null);
		}else if ("21".equals(OrderBy)){
			orderByView.get(2).setCompoundDrawables(null,null,drawables[1],null);
		}else if ("20".equals(OrderBy)){
			orderByView.get(2).setCompoundDrawables(null,null,drawables[2],null);
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				ProductListParameter parameter = new ProductListParameter();
				parameter.setPageSize(10);
				parameter.setPageIndex(pageIndex);
				parameter.setToken(TokenUtil.getToken(ProduceListActivity.this));
				parameter.setStyleCode(styleCode);
				parameter.setTag(tag);
				parameter.setOrderBy(OrderBy);
				List<ProduceInfo> infos = requestProductList(ProduceListActivity.this,parameter);
				// Sent even when infos is null, so refreshView still stops the spinners and clears
				// loading after a failed request.
				handler.obtainMessage(1, new Object[]{styleCode, OrderBy, infos}).sendToTarget();
			}
		}).start();
	}
	private void initDrawerLayout(){
		RecyclerView rv_classify = (RecyclerView) findViewById(R.id.rv_classify);
		productStyleAdapter2 = new ProductStyleAdapter2(this);
		productStyleAdapter2.setmOnClickListener(new ProductStyleAdapter2.OnClickListener() {
			@Override
			public void onClick(View v, int position) {
				// Picking a style switches the title and style code and drops tag, so a new/hot
				// filter no longer applies. The query then restarts at page 1.
				title_name = produceStyles.get(position).getName();
				styleCode = produceStyles.get(position).getStyleCode();
				tag = null;
				stylePicked = true;
				pageIndex = 1;
				produceList.clear();
				isMaxPagerIndex = false;
				refreshData(styleCode,tag,orderBy,pageIndex);
			}
		});
		rv_classify.setLayoutManager(new FullyGridLayoutManager(this,2));
		rv_classify.addItemDecoration(new SpaceItemDecoration(productStyleAdapter2,10,SpaceItemDecoration.MODE_GRID,this));
		rv_classify.setAdapter(productStyleAdapter2);
	}
	private void initDrawble(){
		drawables = new Drawable[]{
				getResources().getDrawable(R.drawable.sort),
				getResources().getDrawable(R.drawable.downsort),
				getResources().getDrawable(R.drawable.upsort)
		};
		for (Drawable drawable :drawables){
			// setCompoundDrawables draws only drawables whose bounds are already set, so each one
			// is given its intrinsic minimum size here.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		}
	}
	/**
	 * Returns level-1 styles, each followed by the styles whose getParentId equals its getId.
	 * Styles whose parent is missing are dropped, and null or empty input returns null.
	 */
	public List<ProduceStyle> sortProductStyle(List<ProduceStyle> produceStyles) {
		Log.i("TAG","prepareProductStyle");
		List<ProduceStyle> styles1 = new ArrayList<>();
		List<ProduceStyle> styles2 = new ArrayList<>();
		if (produceStyles!=null&&produceStyles.size()!=0){
			for (int i=0;i<produceStyles.size();i++){
				int level = produceStyles.get(i).getLevel();
				if (level==1){
					styles1.add(produceStyles.get(i));
				}else {
					styles2.add(produceStyles.get(i));
				}
			}
			for (int i=0;i<styles1.size();i++){
				if (styles1.get(i).getLevel()==1){
					for (int j=0;j<styles2.size();j++){
						if (styles1.get(i).getId()==styles2.get(j).getParentId()){
							// Each child is inserted at i + 1, so children of one parent end up in
							// reverse order. For parent A (id 1) with children c1 then c2: A,B
							// becomes A,c1,B and then A,c2,c1,B. The inserted children fail the
							// level-1 test above, so the outer loop steps over them.
							styles1.add(i+1,styles2.get(j));
							Log.i("ATG","(i + 1)----j:"+(i + 1)+"------"+j);
						}
					}
				}
			}
			if (styles1.size()>1){
				Log.i("TAG","prepareProductStyle"+styles1.get(1).getName());
			}
		}else {styles1 = null;}
		return styles1;
	}
	//以下是防止activity销毁和重建进行的操作
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Only the filter and title are saved. orderBy, pageIndex and the loaded list are not.
		outState.putString("StyleCode",styleCode);
		outState.putString("Tag",tag);
		outState.putString("Name",title_name);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// This runs after onCreate, which already read the same values and fetched with them.
		styleCode = savedInstanceState.getString("StyleCode");
		tag = savedInstanceState.getString("Tag");
		title_name = savedInstanceState.getString("Name");
	}
	//点击事件
	@OnClick(R.id.all)
	public void all(){
		// Each sort header resets paging and refetches with the new orderBy.
		orderBy = "0";
		changeTextColor(orderByView,0);
		pageIndex = 1;
		produceList.clear();
		isMaxPagerIndex = false;
		refreshData(styleCode,tag,orderBy,pageIndex);
	}
	@OnClick(R.id.sales)
	public void sales(){
		orderBy = "1";
		changeTextColor(orderByView,1);
		pageIndex = 1;
		produceList.clear();
		isMaxPagerIndex = false;
		refreshData(styleCode,tag,orderBy,pageIndex);
	}
	@OnClick(R.id.price)
	public void price(){
		// Alternates between "21" and "20"; the first tap from "0" or "1" gives "21".
		if ("21".equals(orderBy)){
			orderBy = "20";
		}else {
			orderBy = "21";
		}
		changeTextColor(orderByView,2);
		pageIndex = 1;
		produceList.clear();
		isMaxPagerIndex = false;
		refreshData(styleCode,tag,orderBy,pageIndex);
	}
	@OnClick(R.id.ll_nav)
	public void ll_nav(){
		// The convert checkbox is checked in grid mode. Both adapters already hold the same data,
		// so no fetch is needed.
		if (state==0){
			convert.setChecked(false);
			swipe_refresh1.setVisibility(View.GONE);
			rvProduceGrid1.setVisibility(View.GONE);
			rvProduceList2.setVisibility(View.VISIBLE);
			swipe_refresh2.setVisibility(View.VISIBLE);
			state = 1;
		}else {
			convert.setChecked(true);
			swipe_refresh2.setVisibility(View.GONE);
			rvProduceList2.setVisibility(View.GONE);
			rvProduceGrid1.setVisibility(View.VISIBLE);
			swipe_refresh1.setVisibility(View.VISIBLE);
			state = 0;
		}
	}

	/**
	 * Runs on the refreshData worker. It serialises the parameter with Gson, calls GetProductList
	 * and parses the reply. It returns the page, possibly empty, on success and null on a failed
	 * result or any exception.
	 */
	public List<ProduceInfo> requestProductList(Context context, ProductListParameter parameter) {
		List<ProduceInfo> list = null;
		try {
			Gson gson = new Gson();
			String params = gson.toJson(parameter);
			WebServiceUtils webConn = new WebServiceUtils("GetProductList", context);
			String json = webConn.conn(params, "APP/WSProduct.asmx");
			ProduceListResult produceListResult = gson.fromJson(json, ProduceListResult.class);
			if (produceListResult != null && produceListResult.isSuccess()) {
				// A non-empty page needs no extra handling and is returned below.
				if (produceListResult.getResult()!=null&&!produceListResult.getResult().isEmpty()){

				}else {
					// Checks the pageIndex field, not the parameter's page. An empty first page
					// under a new/hot tag is retried once without the tag. Recursion stops there
					// because the tag is now null.
					if (pageIndex==1&&("new".equals(tag)||"hot".equals(tag))){
						// Clearing the field means later pages and refreshes also run without the
						// tag.
						tag = null;
						parameter.setTag(tag);
						return requestProductList(context,parameter);
					}else {
						// Any other empty page marks the end of the results.
						isMaxPagerIndex = true;
					}
				}
				list = produceListResult.getResult();
			}
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			Log.e("TAG","GetProductList---"+e.getMessage());
		}catch (Exception e){
			e.printStackTrace();
			Log.e("TAG","GetProductList---"+e.getMessage());
		}
		return list;
	}

	public List<ProduceStyle> requestProductStyle(Context context) {
		List<ProduceStyle> styles = null;
		Gson gson = new Gson();
		JSONObject object = new JSONObject();
		try {
			// The request body is a JSON object holding only the token.
			object.put("Token", TokenUtil.getToken(context));
			WebServiceUtils webConn = new WebServiceUtils("GetProductStyle",context);
			String json = webConn.conn(object.toString(), "APP/WSProduct.asmx");
			ProduceStyleResult produceStyleResult = gson.fromJson(json, ProduceStyleResult.class);
			// A null parse result throws here and is caught below, so the method returns null.
			if (produceStyleResult.isSuccess()) {
				styles = produceStyleResult.getResult();
			}
		}catch (Exception e){
			Log.e("TAG","GetProductStyle---"+e.getMessage());
			e.printStackTrace();
		}
		return styles;
	}
}
