/*
 * Shows the member account screen: it loads the member profile from a web service on a worker
 * thread, then shows the name, the avatar and four order counts as badges, and pull-to-refresh
 * repeats the load. The result goes into the shared field member, and handler message 1 passes
 * control back to refreshView, which runs only while the fragment is added. Tapping the avatar
 * opens a bottom dialog to pick a gallery image or take a photo. That image is read to bytes,
 * Base64-encoded and uploaded, and the returned path is saved and shown. The other click handlers
 * open related screens; the order-list ones pass a STATE code extra.
 */
package com.taltaria.jxs.hwb.control.index.activitys;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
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
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.squareup.picasso.Picasso;
import com.taltaria.jxs.hwb.R;
import com.taltaria.jxs.hwb.control.BlankFragment;
import com.taltaria.jxs.hwb.control.agency.activitys.AccountCenterActivity;
import com.taltaria.jxs.hwb.control.agency.activitys.CashVolumeActivity;
import com.taltaria.jxs.hwb.control.agency.activitys.MoreInfoActivity;
import com.taltaria.jxs.hwb.control.agency.activitys.ReceiverAddressActivity;
import com.taltaria.jxs.hwb.control.order.activitys.FastOrderActivity;
import com.taltaria.jxs.hwb.control.order.activitys.OrderListActivity;
import com.taltaria.jxs.hwb.control.order.activitys.PurchaseAgainActivity;
import com.taltaria.jxs.hwb.control.order.activitys.PurchaseOrderActivity;
import com.taltaria.jxs.hwb.http.WebServiceUtils;
import com.taltaria.jxs.hwb.model.ResultString;
import com.taltaria.jxs.hwb.model.agency.TokenForMember;
import com.taltaria.jxs.hwb.model.agency.TokenForMemberResult;
import com.taltaria.jxs.hwb.utls.IntentUtil;
import com.taltaria.jxs.hwb.utls.PictureUtil;
import com.taltaria.jxs.hwb.utls.SPUtils;
import com.taltaria.jxs.hwb.utls.ScreenUtils;
import com.taltaria.jxs.hwb.utls.ToastUtil;
import com.taltaria.jxs.hwb.utls.TokenUtil;
import com.taltaria.jxs.hwb.view.BadgeView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

//账户
public class MemberCenterFragment extends BlankFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * These bound views are injected by ButterKnife.bind in onCreateView, so they can be used only
     * after that call.
     */
    @BindView(R.id.swipe_refresh_member)
    SwipeRefreshLayout swipe_refresh_member;
    @BindView(R.id.member_icon)
    CircleImageView member_icon;
    @BindView(R.id.rName)
    TextView rName;
    @BindView(R.id.moreinfo)
    ImageButton moreinfo;
    @BindView(R.id.stocking)
    TextView stocking;
    @BindView(R.id.unreceived)
    TextView unreceived;
    @BindView(R.id.non_paid)
    TextView non_paid;
    @BindView(R.id.refund)
    TextView refund;
    /**
     * Set in onAttach, which throws if the host does not implement the interface, and cleared in
     * onDetach.
     */
    private BlankFragment.OnFragmentInteractionListener mListener;
    /**
     * Written by the worker thread in refreshData and read on the handler's thread in refreshView.
     * After a completed load it is non-null, because a failed request is replaced by an empty
     * TokenForMember.
     */
    private TokenForMember member;
    //计数器
    private int[] counts=new int[4];
    /**
     * Index i shows counts[i]: 0 is stocking, 1 unreceived, 2 non_paid and 3 refund, matching the
     * A, B, C and D counts read in refreshView.
     */
    private BadgeView[] badgeViews=new BadgeView[4];
    /**
     * Rebuilt on each avatar tap; showCamera and showPicture dismiss it once an intent is started.
     */
    private Dialog mDialog;


    public MemberCenterFragment() {
    }


    public static MemberCenterFragment newInstance() {
        return new MemberCenterFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_member_center, container, false);
        // Binding must come before initView, which uses the bound views to attach badges and the
        // refresh listener.
        ButterKnife.bind(this, mView);
        initView(mView);
        // Starts a load each time the view is created, so the screen fills without a pull gesture.
        refreshData();
        return mView;
    }

    private void initView(View v) {
        initStatus(v);
        // One BadgeView per count label is created once per view, so refreshView only changes text
        // and visibility.
        badgeViews[0]=new BadgeView(getContext(),stocking);
        badgeViews[1]=new BadgeView(getContext(),unreceived);
        badgeViews[2]=new BadgeView(getContext(),non_paid);
        badgeViews[3]=new BadgeView(getContext(),refund);
        swipe_refresh_member.setColorSchemeResources(R.color.blue2);
        swipe_refresh_member.setOnRefreshListener(this);
    }

    private void initStatus(View v) {
        View statusBar = v.findViewById(R.id.mebstatusBarView);
        // These flags are added to the host activity's window, so they affect the whole activity.
        // A translucent status bar lets content draw beneath it, which is why the placeholder view
        // is sized to the status bar height.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Both branches do the same thing: make the placeholder visible and size it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBar.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
            // The params object is edited in place before the first layout pass, so the new height
            // is used when the view is laid out.
            layoutParams.height=ScreenUtils.getStatusHeight(getContext());
        }else {
            statusBar.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
            layoutParams.height= ScreenUtils.getStatusHeight(getContext());
        }
    }


    /**
     * url is a path relative to the service address. A null url becomes the text "null", which
     * fails to load and shows default_icon.
     */
    private void bindIcon(String url, ImageView member_icon) {
        Picasso.with(getContext()).load(getString(R.string.service_url) + url).
                placeholder(R.drawable.default_icon).error(R.drawable.default_icon).into(member_icon);
    }


    public void refreshData() {
        final BlankFragment.OnFragmentInteractionListener listener = mListener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A blocking network call, which is why it runs on this worker thread.
                member = requestTokenForMember(getContext());
                if (member != null) {
                    // The host listener is told only when the request succeeded. This call runs on
                    // the worker thread, not the main thread, with the host attached at the start.
                    listener.onFragmentInteraction(false);
                }else {
                    // Substituting an empty object lets refreshView run without null checks and
                    // still stop the refresh spinner.
                    member=new TokenForMember();
                }
                // Posted on success and on failure alike, so each load ends in a refreshView call
                // if the fragment is still added.
                handler.sendEmptyMessage(1);
            }
        }).start();
    }

    public void refreshView() {
        // A null field leaves the previously saved preference value in place rather than
        // overwriting it.
        if (member.getRName()!=null){
            SPUtils.put(getContext(), "AgencyName",member.getRName());
        }
        if(member.getHeadUrl()!=null){
            SPUtils.put(getContext(), "AgencyIcon",member.getHeadUrl());
        }
        // Called even when the head url is null; the placeholder and error image then cover the
        // icon.
        bindIcon(member.getHeadUrl(), member_icon);
        rName.setText(member.getRName());
        counts[0]=member.getACount();
        counts[1]=member.getBCount();
        counts[2]=member.getCCount();
        counts[3]=member.getDCount();
        int len = counts.length;
        for (int i=0;i<len;i++){
             // A zero count hides its badge. For counts {3,0,0,1}, "3" shows on stocking and "1"
             // on refund, and the other two badges are hidden.
             if (counts[i]!=0){
                 badgeViews[i].setText(String.valueOf(counts[i]));
                 badgeViews[i].show();
             }else {
                 badgeViews[i].hide();
             }
        }
        // Stops the spinner started by onRefresh or by toUpDataIcon.
        swipe_refresh_member.setRefreshing(false);
    }

    //更换头像选择框
    private void showChoiceDialog() {
        mDialog = new Dialog(getContext(), R.style.Theme_CustomDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.choice_style_picture);
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Full width, zero decor padding and bottom gravity make the dialog span the bottom edge
        // of the screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        mDialog.getWindow().setAttributes(lp);
        mDialog.show();
        mDialog.findViewById(R.id.picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPicture();
            }
        });
        mDialog.findViewById(R.id.camear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCamera();
            }
        });
        mDialog.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    //相机
    private void showCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//检测运行时权限
            // Only CAMERA is checked, but CAMERA and WRITE_EXTERNAL_STORAGE are requested together
            // with code 2. The dialog stays open so the user can tap again once permission is
            // granted.
            if(ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(getActivity(),new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE},2);
            }else {
                mDialog.dismiss();
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Request code 102 is matched in onActivityResult.
                startActivityForResult(camera,102);
            }
        }else {
            mDialog.dismiss();
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(camera,102);
        }
    }


    //相册
    public void showPicture() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//检测运行时权限
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)!=PackageManager.PERMISSION_GRANTED){
                // Request code 1. As on the camera path, the dialog stays open while permission is
                // asked for.
                ActivityCompat.requestPermissions(getActivity(),new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
            }else {
                mDialog.dismiss();
                Intent picture = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Request code 101 is matched in onActivityResult, where the chosen image is
                // resolved to a file path.
                startActivityForResult(picture,101);
            }
        }else {
            mDialog.dismiss();
            Intent picture = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(picture,101);
        }
    }

    private void toUpDataIcon(final String path){
        // Set on the calling thread, which is the main thread when reached from onActivityResult.
        swipe_refresh_member.setRefreshing(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Reads the image file into memory; a null result is reported as a missing file.
                byte[] b = PictureUtil.testUpload(path);
                if (b!=null){
                    int len = b.length;
                    // Base64.DEFAULT inserts line breaks. The Length sent is the
                    // raw byte count, not the encoded length. For example, 3000 bytes are sent as
                    // Length 3000 while the string has at least 4000 characters.
                    String encodedString=new String(Base64.encode(b,Base64.DEFAULT));
                    final String url=requestUploadAgencyImg(getContext(),encodedString,len);
                    if (url!=null){
                        // Saved under the same key refreshView writes, so other readers of
                        // AgencyIcon see the new avatar.
                        SPUtils.put(getContext(),"AgencyIcon",url);
                        // View changes must not run on this worker thread, so they are posted to
                        // handler.
                        handler.post(new Runnable() {
                           @Override
                           public void run() {
                               swipe_refresh_member.setRefreshing(false);
                               bindIcon(url,member_icon);
                           }
                       });
                    }else {
                        // The handler is passed so the toast can be shown on the handler's thread
                        // rather than this one.
                        ToastUtil.showToast(getContext(),"上传失败",handler);
                    }
                }else {
                    ToastUtil.showToast(getContext(),"文件不存在",handler);
                }
            }
        }).start();
    }

    /**
     * Created during construction, so it is bound to the looper of the thread that built the
     * fragment. It is the route back from both worker threads.
     */
    Handler handler =new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    // A load can finish after the fragment is detached; refreshView needs a
                    // context and views, so it is skipped then.
                    if (isAdded()) refreshView();
                    break;
                default:
            }
            // Returning false lets the Handler's own handleMessage run as well, which does nothing
            // here.
            return false;
        }
    });

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 101:
                // The gallery returns a content uri, which PictureUtil turns into a file path
                // before the upload.
                if (resultCode== Activity.RESULT_OK&&data!=null){
                    toUpDataIcon(PictureUtil.getPicturepath(data,getActivity()));
                }
                break;
            case 102:
                if (resultCode== Activity.RESULT_OK&&data!=null){
                    // Without an output uri, ACTION_IMAGE_CAPTURE returns only a small thumbnail
                    // Bitmap in the "data" extra, so that thumbnail is what gets saved and
                    // uploaded.
                    Bitmap bitmap = (Bitmap)data.getExtras().get("data");
                    if (bitmap!=null){
                        String filepath = PictureUtil.initCameraFilePath();
                        File file = new File(filepath);
                        // A failure to create the file is only logged; saveBitmapFile then decides
                        // whether the upload goes ahead.
                        if (!file.exists()){
                            try {
                                file.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (PictureUtil.saveBitmapFile(bitmap,file)){
                            toUpDataIcon(filepath);
                        }
                    }
                }
                break;
        }
    }

    //更多信息
    @OnClick(R.id.moreinfo)
    public void moreInfo(){
        // Each navigation goes through IntentUtil.startActivitySafely with the fragment's context.
        IntentUtil.startActivitySafely(getContext(),new Intent(getContext(), MoreInfoActivity.class));
    }

    //头像点击事件
    @OnClick(R.id.member_icon)
    public void memberIcon(){
        showChoiceDialog();
    }

    //现金兑换券
    @OnClick(R.id.cash)
    public void cashVolume(){
        Intent intent=new Intent(getContext(),CashVolumeActivity.class);
        IntentUtil.startActivitySafely(getContext(),intent);
    }

    //账户资料
    @OnClick(R.id.AccountCenter)
    public void accountCenter(){
        IntentUtil.startActivitySafely(getContext(),new Intent(getContext(), AccountCenterActivity.class));
    }

    //采购中心
    @OnClick(R.id.PurchaseOrder)
    public void purchaseOrder(){
        IntentUtil.startActivitySafely(getContext(),new Intent(getContext(), PurchaseOrderActivity.class));
    }

    //查看全部订单
    @OnClick(R.id.AllOrder)
    public void allOrder(){
        Intent intentAllOrder = new Intent(getContext(),OrderListActivity.class);
        // Each order-list entry opens OrderListActivity with its own STATE string; the handlers
        // differ only in that value.
        intentAllOrder.putExtra("STATE","1000");
        IntentUtil.startActivitySafely(getContext(),intentAllOrder);
    }

    //待付款订单
    @OnClick(R.id.non_paid_lay)
    public void nonPaid(){
        Intent intentNonPaid = new Intent(getContext(),OrderListActivity.class);
        intentNonPaid.putExtra("STATE","1001");
        IntentUtil.startActivitySafely(getContext(),intentNonPaid);
    }

    //备货订单
    @OnClick(R.id.stocking_lay)
    public void stocking(){
        Intent intentPayed = new Intent(getContext(),OrderListActivity.class);
        intentPayed.putExtra("STATE","1003");
        IntentUtil.startActivitySafely(getContext(),intentPayed);
    }

    //待收货订单
    @OnClick(R.id.unreceived_lay)
    public void unreceived(){
        Intent intentUnreceived = new Intent(getContext(),OrderListActivity.class);
        intentUnreceived.putExtra("STATE","1004");
        IntentUtil.startActivitySafely(getContext(),intentUnreceived);
    }

    //待退货订单
    @OnClick(R.id.refund_lay)
    public void refund(){
        Intent intentRefund = new Intent(getContext(),OrderListActivity.class);
        intentRefund.putExtra("STATE","1008");
        IntentUtil.startActivitySafely(getContext(),intentRefund);
    }

    //已完成订单
    @OnClick(R.id.completed)
    public void completed(){
        Intent intentCompleted = new Intent(getContext(),OrderListActivity.class);
        intentCompleted.putExtra("STATE","1005");
        IntentUtil.startActivitySafely(getContext(),intentCompleted);
    }

    //再次购买
    @OnClick(R.id.again_purchase)
    public void againPurchase(){
        Intent intent=new Intent(getContext(),PurchaseAgainActivity.class);
        IntentUtil.startActivitySafely(getContext(),intent);
    }

    //去快速下单
    @OnClick(R.id.FastOrder)
    public void fastOrder(){
        IntentUtil.startActivitySafely(getContext(),new Intent(getContext(), FastOrderActivity.class));
    }

    //收货地址设置
    @OnClick(R.id.ReceiverAddress)
    public void receiverAddress(){
        IntentUtil.startActivitySafely(getContext(),new Intent(getContext(), ReceiverAddressActivity.class));
    }

    /*刷新*/
    @Override
    public void onRefresh() {
        // The spinner is turned off in refreshView once handler message 1 arrives.
        swipe_refresh_member.setRefreshing(true);
        refreshData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast at attach time, so refreshData can call the listener without a type check.
        if (context instanceof BlankFragment.OnFragmentInteractionListener)
            mListener = (BlankFragment.OnFragmentInteractionListener) context;
        else throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach; a request running in refreshData keeps the host it started with.
        mListener = null;
    }

    //代理商个人资料
    public TokenForMember requestTokenForMember(Context context) {
        // Blocking; it must run off the main thread. Any failure, whether an exception, a null
        // response or a null parse, ends in a null return.
        Gson gson = new Gson();
        JSONObject object = new JSONObject();
        try {
            object.put("Token", TokenUtil.getToken(context));
            Log.i("TAG", "TokenForMember request");
            WebServiceUtils webConn = (new WebServiceUtils("TokenForMember", context));
            // Sends the Token as a JSON body to the TokenForMember method of the agency service
            // path.
            String json = webConn.conn(object.toString(), "APP/WSAgency.asmx");
            if (json != null) {
                TokenForMemberResult tokenForMemberResult = gson.fromJson(json, TokenForMemberResult.class);
                if (tokenForMemberResult != null) {
                    // getResult may itself be null, which refreshData treats the same as a failed
                    // request.
                    return tokenForMemberResult.getResult();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //代理商更换头像
    public String requestUploadAgencyImg(Context context,String ByteBase64Str,int Length) {
        // Sends the token, target directory, file extension, Base64 data and raw byte count, and
        // returns the stored image path or null.
        Gson gson = new Gson();
        JSONObject object = new JSONObject();
        try {
            object.put("Token", TokenUtil.getToken(context));
            object.put("ToDir", "user_icon");
            object.put("Style", ".png");
            object.put("ByteBase64Str",ByteBase64Str );
            object.put("Length", Length);
            WebServiceUtils webConn = (new WebServiceUtils("UploadAgencyImg", context));
            String json = webConn.conn(object.toString(), "APP/WSAgency.asmx");
            // Gson returns null for a null json string, so the isSuccess call then throws, the
            // catch logs it and the method returns null.
            ResultString resultString = gson.fromJson(json, ResultString.class);
            // An unsuccessful response falls through to the null return, which toUpDataIcon
            // reports as an upload failure.
            if (resultString.isSuccess()) {
                return resultString.getResult();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
