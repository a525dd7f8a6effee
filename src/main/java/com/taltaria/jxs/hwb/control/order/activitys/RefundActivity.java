/*
 * Screen where the user builds a refund request for one order. Products are picked in a popup, a
 * reason comes from a spinner, a refund type from a radio group, and up to five photos are
 * captured or picked and uploaded one at a time. The popup's callbacks fill the product grid and
 * the parallel refundCounts and refundPrices lists, and write the summed prices into the editable
 * money field. Photo uploads and the final submission each run on a new thread that calls the web
 * service. They reach the UI again through handler, and submit reads all of this shared state, so
 * products must be chosen before anything can be sent.
 */
package com.taltaria.jxs.hwb.control.order.activitys;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.google.gson.Gson;
import com.taltaria.jxs.hwb.FullyGridLayoutManager;
import com.taltaria.jxs.hwb.GridLayoutItemDecoration;
import com.taltaria.jxs.hwb.R;
import com.taltaria.jxs.hwb.control.BaseActivity;
import com.taltaria.jxs.hwb.control.order.adapters.RefundPhotoAdapter;
import com.taltaria.jxs.hwb.control.order.adapters.RefundProductAdapter;
import com.taltaria.jxs.hwb.http.WebServiceUtils;
import com.taltaria.jxs.hwb.model.ResultBoolean;
import com.taltaria.jxs.hwb.model.ResultString;
import com.taltaria.jxs.hwb.model.order.OrderProduct;
import com.taltaria.jxs.hwb.model.order.RefundProduct;
import com.taltaria.jxs.hwb.utls.BigDecimalUtil;
import com.taltaria.jxs.hwb.utls.DensityUtil;
import com.taltaria.jxs.hwb.utls.PictureUtil;
import com.taltaria.jxs.hwb.utls.ScreenUtils;
import com.taltaria.jxs.hwb.utls.ToastUtil;
import com.taltaria.jxs.hwb.utls.TokenUtil;
import com.taltaria.jxs.hwb.utls.ToolbarManager;
import com.taltaria.jxs.hwb.view.SelectRefProductPopWindow;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请退款Activity
 */

public class RefundActivity extends BaseActivity{

    @BindView(R.id.rv_refund_product)
    RecyclerView rv_refund_product;

    @BindView(R.id.rv_photo)
    RecyclerView rv_photo;

    @BindView(R.id.refund_money)
    EditText totall_refund_money;

    @BindView(R.id.description)
    EditText description;

    @BindView(R.id.view_bg)
    TextView view_bg;

    @BindView(R.id.ll_rv_bottom)
    LinearLayout ll_rv_bottom;

    @BindView(R.id.refund_spinner)
    AppCompatSpinner compatSpinner;

    /**
     * Reason labels shown in the spinner; the chosen index is stored in reason with an offset of
     * 1000.
     */
    @BindArray(R.array.refund_reason)
    String[] mList;

    BaseAdapter mAdapter;

    private SelectRefProductPopWindow refWindow;
    /**
     * Spinner position plus 1000, sent as ReasonType; it stays 0 until the spinner reports a
     * selection.
     */
    private int reason;

    ToolbarManager toolbarManager;

    private RefundProductAdapter iconAdapter;
    private RefundPhotoAdapter photoAdapter;

    /**
     * Trimmed text of the money field, read at submit time and sent as RefundMoney unchanged, so
     * an edit by the user replaces the summed total.
     */
    private String str_money;

    /**
     * Per-product counts and prices from the popup. submit reads them with the index of
     * iconAdapter's product list, so they must match that list in length and order; both stay null
     * until the popup first reports.
     */
    private List<Integer> refundCounts;
    private List<String> refundPrices;

    /**
     * Sent as RefundType: 0 until a radio button is checked, then 1 for only_refund or 2 for
     * returns_refunds. submit refuses 0.
     */
    private int style = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);
        // Binding must follow setContentView so the ids resolve, and precede initView, which uses
        // the bound fields and mList.
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        // 初始化Toolbar控制器
        toolbarManager = ToolbarManager.getInstance();
        // 初始化Toolbar
        toolbarManager.initToolbar(this,"申请退款");

        // Selected products appear in a five-column grid with its own scrolling turned off.
        iconAdapter = new RefundProductAdapter(this);
        rv_refund_product.setLayoutManager(new FullyGridLayoutManager(this,5));
        rv_refund_product.setNestedScrollingEnabled(false);
        rv_refund_product.setAdapter(iconAdapter);

        // Four-column photo grid with 8dp transparent spacing; its URL list is checked for the
        // five-photo cap and is sent as ListRefundPic.
        photoAdapter = new RefundPhotoAdapter(this);
        rv_photo.setLayoutManager(new FullyGridLayoutManager(this,4));
        rv_photo.addItemDecoration(new GridLayoutItemDecoration(this, DensityUtil.dp2px(this, 8), android.R.color.transparent));
        rv_photo.setNestedScrollingEnabled(false);
        rv_photo.setAdapter(photoAdapter);

        mAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item, mList);
        compatSpinner.setAdapter(mAdapter);

        // This group is looked up directly rather than bound, and a checked id other than the two
        // refund buttons leaves style unchanged.
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.refund_style);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (R.id.only_refund == checkedId) {
                    style = 1;
                }else if (R.id.returns_refunds == checkedId){
                    style = 2;
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Toolbar返回键关闭页面
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home arrow is handled here; the super call still runs for every item.
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                break;
            default:break;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnItemSelected(R.id.refund_spinner)
    public void onItemSelected(int position) {
        // For example, position 2 becomes 1002, and position 0 becomes 1000, which submit treats
        // as no reason chosen.
        reason = position+1000;
    }

    @OnClick(R.id.select_product)
    public void select_product(){
        showRefundProductPopup();
    }

    @OnClick(R.id.photo)
    public void photo(){
        showCamera();
    }

    @OnClick(R.id.submit)
    public void submit(){
        // Checks run in this order: at least one product with a nonzero count, then a reason, then
        // a refund type; only when all pass is the request sent on a new thread.
        str_money = totall_refund_money.getText().toString().trim();
        final List<RefundProduct> refundProducts = new ArrayList<>();
        // Products whose count is 0 are skipped. For the rest, count and price come from
        // refundCounts and refundPrices at the same index. For example, with [A count 0, B count
        // 2], only B is added, using refundCounts.get(1) and refundPrices.get(1).
        for (int i = 0; i < iconAdapter.getOrderProducts().size(); i++) {
            OrderProduct orderProduct = iconAdapter.getOrderProducts().get(i);
            if (orderProduct.getCount() != 0){
                refundProducts.add(new RefundProduct(orderProduct.getODId(),
                        refundCounts.get(i),
                        refundPrices.get(i)));
            }
        }
        if (!refundProducts.isEmpty()){
            // 0 means the spinner never reported a selection, and 1000 is its first entry, so both
            // count as no reason.
            if (reason == 0 || reason == 1000){
                ToastUtil.showToast(this,"请选择退款原因");
            }else {
                if (style != 0){
                    // One request at a time: the button is back only when the request failed.
                    final View button = findViewById(R.id.submit);
                    button.setEnabled(false);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // OrderId falls back to -1 when the launching intent lacks the extra.
                            if (requestOrderRefund(RefundActivity.this,
                                    getIntent().getIntExtra("OrderId",-1),
                                    description.getText().toString(),
                                    reason,
                                    str_money,
                                    style,
                                    refundProducts,
                                    photoAdapter.getUrls()))
                            {
                                // On success a toast is shown through handler and the screen
                                // closes. When the call returns false, requestOrderRefund has
                                // already toasted any server message and the screen stays open.
                                ToastUtil.showToast(RefundActivity.this,"退款请求成功",handler);
                                finish();
                            } else {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        button.setEnabled(true);
                                    }
                                });
                            }
                        }
                    }).start();
                }else {
                    ToastUtil.showToast(this,"请选择退款类型");
                }
            }
        }else
            ToastUtil.showToast(this,"请选择商品");
    }

    private void showRefundProductPopup(){
        // The popup is built only once, from the intent's OrderProduct list, and reused on later
        // opens.
        List<OrderProduct> products = (List<OrderProduct>) this.getIntent().getSerializableExtra("OrderProduct");
        if (refWindow == null) {
            refWindow = new SelectRefProductPopWindow(this, view_bg, products);
        }
        // While the popup is open, view_bg is shown as a backdrop and the toolbar back icon is
        // switched.
        view_bg.setVisibility(View.VISIBLE);
        toolbarManager.changeBackIcon(this.getSupportActionBar(),false);
        Log.i("TAG","StatusHeight:=="+ScreenUtils.getStatusHeight(this));
        Log.i("TAG","ActionBar:=="+this.getSupportActionBar().getHeight());

        refWindow.showAsDropDown(this.findViewById(R.id.toolbar));
        refWindow.setOnSubmitListener(new SelectRefProductPopWindow.OnSubmitListener() {
            @Override
            public void GetOrderProduct(List<OrderProduct> orderProducts) {
                // The thumbnail area below the grid is hidden when the popup returns no products.
                if (orderProducts.isEmpty())
                    ll_rv_bottom.setVisibility(View.GONE);
                else
                    ll_rv_bottom.setVisibility(View.VISIBLE);

                iconAdapter.setOrderProducts(orderProducts);
                iconAdapter.notifyDataSetChanged();
            }

            @Override
            public void GetRefundProductInfo(List<Integer> refundProductCount, List<String> refundProductPrice) {
                // The lists are reused and cleared rather than replaced, and are created on the
                // first callback.
                if (refundCounts == null)
                    refundCounts = new ArrayList<>();
                else
                    refundCounts.clear();
                refundCounts.addAll(refundProductCount);

                if (refundPrices == null)
                    refundPrices = new ArrayList<>();
                else
                    refundPrices.clear();
                refundPrices.addAll(refundProductPrice);

                // Sums the price strings through BigDecimalUtil, starting from "0". An empty list
                // leaves the field at "0", and prices 12.5 and 3.2 give a total of 15.7.
                String totall_price = "0";
                for (int i = 0; i < refundProductPrice.size(); i++) {
                    totall_price = BigDecimalUtil.add(totall_price,refundProductPrice.get(i));
                }
                totall_refund_money.setText(totall_price);
            }
        });
    }

    private void showCamera(){
        // The cap counts only URLs already returned by finished uploads.
        if (photoAdapter.getUrls().size()<5){
         // 先检查是否已有权限
            if (Build.VERSION.SDK_INT >= 23){
                // From API 23 the camera needs the CAMERA runtime permission, and storage write is
                // requested with it when that is also missing (request code 2). This method starts
                // no capture after making a request.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                        ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE},2);
                    else
                        ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CAMERA},2);
                }else {
                    // Request code 102 sends the result to the camera branch of onActivityResult,
                    // which reads a thumbnail Bitmap from the "data" extra.
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(intent, 102);
                }
            }else{
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, 102);
            }
        }else {
            ToastUtil.showToast(this,"上传图片不能超过5张",handler);
        }
    }


    /**
     * Gallery version of showCamera with the same five-photo cap. It needs only storage permission
     * (request code 1) and picks with request code 101.
     */
    public void showPicture(){
        if (photoAdapter.getUrls().size()<5){
            // 先检查是否已有权限
            if (Build.VERSION.SDK_INT >= 23) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 101);
                }
            } else {
                Intent intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 101);
            }
        }else {
            ToastUtil.showToast(this,"上传图片不能超过5张",handler);
        }
    }


    /**
     * Main-thread handler used by the worker threads: message 1 redraws the product grid and
     * message 2 the photo grid. It is also passed to ToastUtil when a toast is raised off the main
     * thread.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    iconAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    photoAdapter.addUrl((String) msg.obj);
                    photoAdapter.notifyDataSetChanged();
                    break;
                default:break;
            }
            // Returning false lets Handler's own handleMessage run afterwards, and that method is
            // empty here.
            return false;
        }
    }) ;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 101 is a gallery pick, turned into a file path; 102 is a camera capture, whose thumbnail
        // is first written to a new file. Either path is then uploaded by toUpDataIcon.
        switch (requestCode){
            case 101:
                if (resultCode == this.RESULT_OK && data != null) {
                    String path = PictureUtil.getPicturepath(data, this);
                    toUpDataIcon(path);
                }
                break;
            case 102:
                if (resultCode == this.RESULT_OK && data != null) {
                    Bitmap mBitmap = (Bitmap)data.getExtras().get("data");
                    if (mBitmap != null){
                        String pathfile = PictureUtil.initCameraFilePath();
                        File f = new File(pathfile);
                        // A failure in createNewFile is only logged; the result of saveBitmapFile
                        // then decides whether the upload happens.
                        if (!f.exists()) {
                            try {
                                f.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (PictureUtil.saveBitmapFile(mBitmap, f)) {
                            toUpDataIcon(pathfile);
                        }
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void toUpDataIcon(final String path){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The file is read and encoded on the worker thread. Length is the raw byte count,
                // not the encoded size: 3000 bytes become 4000 Base64 characters, plus the line
                // breaks that Base64.DEFAULT inserts.
                byte[] b = PictureUtil.testUpload(path);
                if (b != null) {
                    int len = b.length;
                    Log.i("TAG","bitmap.getByteCount:=="+len);
                    String encodedString = new String(Base64.encode(b, Base64.DEFAULT));
                    String url = requestUpdateFiles(RefundActivity.this,
                            "refundIcon",
                            ".png",
                            encodedString,
                            len);
                    if (url != null) {
                        // The URL is added and the grid redrawn when message 2 reaches handler on
                        // the main thread.
                        handler.obtainMessage(2, url).sendToTarget();
                    }else {
                        ToastUtil.showToast(RefundActivity.this,"上传失败",handler);
                    }
                }else {
                    ToastUtil.showToast(RefundActivity.this,"文件不存在",handler);
                }
            }
        }).start();
    }


    /**
     * Sends one file to UpdateFiles on APP/WSAgency.asmx with target folder, extension (passed as
     * style), Base64 content and length. On success it returns the reply's Result, which
     * toUpDataIcon stores as the photo URL. Any failure returns null, including a null reply,
     * whose missing result object throws inside the try.
     */
    public String requestUpdateFiles(Context context, String dir, String style, String ByteBase64Str, long Length) {
        Gson gson = new Gson();
        JSONObject object = new JSONObject();
        try{
            object.put("ToDir", dir);
            object.put("Style", style);
            object.put("ByteBase64Str", ByteBase64Str);
            object.put("Length", Length);

            WebServiceUtils webConn = new WebServiceUtils("UpdateFiles", context);
            String json = webConn.conn(object.toString(), "APP/WSAgency.asmx");
            ResultString resultString = gson.fromJson(json, ResultString.class);
            if (resultString.isSuccess()) {
                return resultString.getResult();
            }
        }catch (JSONException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Runs on submit's worker thread and returns true only when the reply reports success and its
     * boolean result is true. Any exception, including one from an unparsable or missing reply,
     * yields false.
     */
    public boolean requestOrderRefund(Context context,int OrderId,
                                      String Remark, int ReasonType, String RefundMoney,
                                      int RefundType, List<RefundProduct> products,
                                      List<String> ListRefundPic){
        try{
            Gson gson = new Gson();
            JSONObject object = new JSONObject();
            JSONArray array_product = new JSONArray();
            // Each RefundProduct becomes an object with ODId, Count and RefundMoney, plus Remark
            // only when it is not null.
            for (int i = 0; i < products.size(); i++) {
                JSONObject object_products = new JSONObject();
                object_products.put("ODId",products.get(i).getODId());
                object_products.put("Count",products.get(i).getCount());
                object_products.put("RefundMoney",products.get(i).getRefundMoney());
                if (products.get(i).getRemark() != null)
                    object_products.put("Remark",products.get(i).getRemark());

                array_product.put(object_products);
            }

            JSONArray array_url = new JSONArray();
            // Each photo URL is wrapped as an object with one ImgUrl field.
            for (int i = 0; i < ListRefundPic.size(); i++) {
                JSONObject object_url = new JSONObject();
                object_url.put("ImgUrl",ListRefundPic.get(i));

                array_url.put(object_url);
            }

            object.put("Token", TokenUtil.getToken(context));
            object.put("OrderId", OrderId);
            object.put("Remark", Remark);
            object.put("ReasonType", ReasonType);
            object.put("RefundMoney", RefundMoney);
            object.put("RefundType", RefundType);
            object.put("ListOrderRefundItem", array_product);
            object.put("ListRefundPic", array_url);

            WebServiceUtils webConn = new WebServiceUtils("OrderRefund", context);
            String json = webConn.conn(object.toString(), "APP/WSOrder.asmx");
            // The reply is parsed twice: as ResultBoolean to test success and, when that fails, as
            // ResultString so its Result text can be shown as the error toast.
            ResultBoolean resultBoolean = gson.fromJson(json, ResultBoolean.class);
            if (resultBoolean.isSuccess()) {
                return resultBoolean.isResult();
            }else {
                ResultString resultString = gson.fromJson(json, ResultString.class);
                ToastUtil.showToast(context,resultString.getResult(),handler);
            }
        }catch (JSONException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

}
