/*
 * Shows a bottom purchase dialog for one product and sends shop car additions to the web service.
 * purchaseOrderDialog fills the dialog from a ProduceDetail and keeps the quantity field, total
 * price and total count in step. It does this through the jian and jia buttons, the Done action
 * and a text watcher, each checking the quantity with completeEditText or its own bounds. The
 * confirm button branches on state: 3 and 4 open order screens, while 1 and 2 call
 * requestAddShopCar on a new thread. On success that thread posts showDialog back through the
 * shared handler.
 */
package com.taltaria.jxs.hwb.utls;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.taltaria.jxs.hwb.R;
import com.taltaria.jxs.hwb.control.order.activitys.ConfirmOrderActivity;
import com.taltaria.jxs.hwb.control.order.activitys.FastOrderActivity;
import com.taltaria.jxs.hwb.control.order.activitys.PurchaseOrderActivity;
import com.taltaria.jxs.hwb.http.WebServiceUtils;
import com.taltaria.jxs.hwb.model.ResultBoolean;
import com.taltaria.jxs.hwb.model.ResultString;
import com.taltaria.jxs.hwb.model.order.AddShopCarRParameter;
import com.taltaria.jxs.hwb.model.product.ProduceDetail;
import com.taltaria.jxs.hwb.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DialogUtil {
    /**
     * Created when the class is first initialized, so it posts to that thread's Looper; the
     * add-to-car thread and requestAddShopCar's error toast use it to get back onto that thread.
     */
    static Handler handler = new Handler();

    /**
     * state selects the confirm branch and the lower bound the jian button uses; a value other
     * than 1 to 4 makes confirm do nothing and leaves the dialog open.
     */
    public static void purchaseOrderDialog(final Activity context, final ProduceDetail produceDetail, final int state) {
        final Dialog mDialog = new Dialog(context, R.style.Theme_CustomDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.add_purchase);

        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.getDecorView().setPadding(0, 0, 0, 0);              //消除布局中的边距
        // Full width, bottom gravity and no decor padding make the dialog span the bottom edge of
        // the screen.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        mDialog.getWindow().setAttributes(lp);
        mDialog.show();

        ImageView pur_icon = (ImageView) mDialog.findViewById(R.id.pur_icon);
        TextView pur_name = (TextView) mDialog.findViewById(R.id.pur_name);
        TextView pur_maxpay = (TextView) mDialog.findViewById(R.id.pur_maxpay);
        TextView pur_zk_wholesale = (TextView) mDialog.findViewById(R.id.pur_zk_wholesale);
        TextView pur_wholesale = (TextView) mDialog.findViewById(R.id.pur_wholesale);
        TextView pur_zk_price = (TextView) mDialog.findViewById(R.id.pur_zk_price);
        TextView pur_price = (TextView) mDialog.findViewById(R.id.pur_price);
        TextView pur_stock = (TextView) mDialog.findViewById(R.id.pur_stock);
        final TextView pnum = (TextView) mDialog.findViewById(R.id.pnum);

        final TextView pur_all_price = (TextView) mDialog.findViewById(R.id.pur_all_price);
        final TextView pur_all_num = (TextView) mDialog.findViewById(R.id.pur_all_num);
        Button pur_confirm = (Button) mDialog.findViewById(R.id.pur_confirm);


        final ImageButton jian = (ImageButton) mDialog.findViewById(R.id.jian);
        final ImageButton jia = (ImageButton) mDialog.findViewById(R.id.jia);
        final EditText count = (EditText) mDialog.findViewById(R.id.count);
        ImageView close_dialog = (ImageView) mDialog.findViewById(R.id.close);

        // One-element arrays let the anonymous listeners below share and replace these strings.
        // beforeTextChanged holds the last accepted quantity and starts at the wholesale value.
        // afterTextChanged holds the latest field text and stays null until the watcher or Done
        // action first runs, which the jian and jia checks treat like non-empty text.
        final String[] beforeTextChanged = new String[1];
        final String[] afterTextChanged = new String[1];
        beforeTextChanged[0] = String.valueOf(produceDetail.getWholesale());
        // The total starts at SimpPrice for the wholesale quantity, matching the initial field
        // text set below.
        pur_all_price.setText(BigDecimalUtil.convertString(CalculateMoneyUtil.SimpPrice(produceDetail, produceDetail.getWholesale())));


        /**
         * 绑定产品图片
         */
        if (produceDetail.getHeadImgs() != null && produceDetail.getHeadImgs().size() != 0)
            BindProductInfoUtil.bindImage(context, pur_icon, produceDetail.getHeadImgs().get(0));
        /**
         * 绑定产品编号
         */
        BindProductInfoUtil.bindPNum(pnum, produceDetail.getPNum());


        /**
         * 绑定产品名称
         */
        BindProductInfoUtil.bindName(pur_name, produceDetail.getPName());

        /**
         * 购买数量
         */
        count.setText(String.valueOf(produceDetail.getWholesale()));
        // The caret is moved to the end after each programmatic setText in this dialog, so further
        // typing appends.
        count.setSelection(count.getText().length());
        pur_all_num.setText(count.getText().toString() + "");


        /**
         * 绑定产品库存
         */
        BindProductInfoUtil.bindStock(context, pur_stock, produceDetail.getStock());

        /**
         * 绑定产品最大购买量
         */
        BindProductInfoUtil.bindMaxPay(pur_maxpay, produceDetail.getMaxPay());

        /**
         * 绑定批发价
         */
        BindProductInfoUtil.bindWholesale(pur_wholesale, pur_zk_wholesale, produceDetail.getWholesale(), produceDetail.getZKWholesale());


        /**
         * 绑定销售价
         */
        BindProductInfoUtil.bindPrice(pur_price, pur_zk_price, produceDetail.getPrice(), produceDetail.getZKPrice());


        /**
         * 减号
         */
        jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decrementing is skipped when the field was last seen empty. Each setText here
                // also fires the text watcher, which re-checks the new value with completeEditText
                // and may restore the previous accepted quantity.
                if (!"".equals(afterTextChanged[0])) {
                    // For direct purchase the current value must be at least getWholesale; for
                    // other states it only has to be above zero. With wholesale 5 in state 3, a
                    // field of 7 becomes 6 and the total is recomputed for 6.
                    if (state == 3) {
                        if (Integer.valueOf(count.getText().toString()) >= produceDetail.getWholesale()) {
                            count.setText("" + (Integer.parseInt(count.getText().toString()) - 1));
                            count.setSelection(count.getText().length());

                            pur_all_price.setText(BigDecimalUtil.convertString(CalculateMoneyUtil.SimpPrice(produceDetail, Integer.parseInt(count.getText().toString()))));

                            pur_all_num.setText(count.getText().toString() + "");
                        } else {
                            ToastUtil.showToast(context, "");
                        }
                    }else{
                        if (Integer.valueOf(count.getText().toString()) > 0) {
                            count.setText("" + (Integer.parseInt(count.getText().toString()) - 1));
                            count.setSelection(count.getText().length());

                            pur_all_price.setText(BigDecimalUtil.convertString(CalculateMoneyUtil.SimpPrice(produceDetail, Integer.parseInt(count.getText().toString()))));
                            pur_all_num.setText(count.getText().toString() + "");
                        } else {
                            ToastUtil.showToast(context, "");
                        }
                    }

                }
            }
        });

        /**
         * 加号
         */
        jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // num becomes 1 for an empty field, otherwise the field value plus one. It may not
                // exceed getStock, and a getMaxPay of 0 means no cap: with stock 10 and maxPay 0,
                // 9 goes to 10, while 10 shows the stock toast.
                int num = 0;
                if ("".equals(afterTextChanged[0])) {
                    num = 1;
                } else {
                    num = Integer.parseInt(count.getText().toString()) + 1;
                }
                if (num <= produceDetail.getStock()) {
                    if (num > produceDetail.getMaxPay() && produceDetail.getMaxPay() != 0) {
                        ToastUtil.showToast(context, "已超出最大购买量!");
                    } else {
                        count.setText(String.valueOf(num));
                        count.setSelection(count.getText().length());

                        pur_all_price.setText(BigDecimalUtil.convertString(CalculateMoneyUtil.SimpPrice(produceDetail, num)));
                        pur_all_num.setText(count.getText().toString() + "");
                    }
                } else {
                    ToastUtil.showToast(context, "");
                }

            }
        });

        /**
         * 统计数量
         */
        count.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action validates here; the value is kept if completeEditText
                // accepts it, and the keyboard closes either way. Returning true marks every
                // editor action as handled.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    afterTextChanged[0] = count.getText().toString().trim();
                    if (completeEditText(beforeTextChanged[0], afterTextChanged[0], count, produceDetail, context)) {
                        beforeTextChanged[0] = count.getText().toString().trim();

                        // Totals use the accepted value in beforeTextChanged, not the raw text.
                        pur_all_price.setText(BigDecimalUtil.convertString(CalculateMoneyUtil.SimpPrice(produceDetail, Integer.parseInt(beforeTextChanged[0]))));
                        pur_all_num.setText(Integer.parseInt(beforeTextChanged[0]) + "");
                    }
                    KeyBoardUtils.closeKeybord(count, context);
                }
                return true;
            }
        });

        /**
         * 统计数量
         */
        count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A rejected value is replaced with the last accepted one inside completeEditText,
                // and that setText re-enters this watcher, so the restored value is checked again.
                afterTextChanged[0] = count.getText().toString().trim();

                if (!"".equals(afterTextChanged[0])) {
                    // "0" is accepted without the range check
                    if ("0".equals(afterTextChanged[0])
                            || completeEditText(beforeTextChanged[0], afterTextChanged[0], count, produceDetail, context)) {
                        beforeTextChanged[0] = count.getText().toString().trim();

                        pur_all_price.setText(BigDecimalUtil.convertString(CalculateMoneyUtil.SimpPrice(produceDetail, Integer.parseInt(beforeTextChanged[0]))));
                        pur_all_num.setText(Integer.parseInt(beforeTextChanged[0]) + "");
                    }
                }
            }
        });

        /**
         * 确认按钮
         */
        pur_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count.clearFocus();
                final String c = count.getText().toString().trim();
                // An empty or 0 quantity is refused before any branch parses the field.
                if ("".equals(c) || "0".equals(c)) {
                    ToastUtil.showToast(context, "");
                    return;
                }

                switch (state)
                {
                    case 3://直接购买
                        //购买数量
                        int ct = Integer.parseInt(count.getText().toString());
                        Intent intentPurchase=new Intent(context,ConfirmOrderActivity.class);
                        intentPurchase.putExtra("ProduceDetail", produceDetail);
                        intentPurchase.putExtra("count",ct);
                        //传入订单总金额
                        intentPurchase.putExtra("MoneyX", CalculateMoneyUtil.SimpPrice(produceDetail,ct));
                        IntentUtil.startActivitySafely(context, intentPurchase);
                        mDialog.dismiss();
                        break;
                    case 4: //快速购买
                        // Fast order passes the product and quantity but no total amount.
                        Intent intentSpeed=new Intent(context,FastOrderActivity.class);
                        intentSpeed.putExtra("ProduceDetail", produceDetail);
                        intentSpeed.putExtra("count",Integer.parseInt(count.getText().toString()));
                        IntentUtil.startActivitySafely(context, intentSpeed);
                        mDialog.dismiss();
                        break;
                    case 1: //添加进货单
                    case 2: //添加进货单
                        // One AddShopCarRParameter with no remark is sent from a new thread
                        // because requestAddShopCar waits for the web call and returns its result.
                        final List<AddShopCarRParameter> listShopCarAdd = new ArrayList<>();
                        listShopCarAdd.add(new AddShopCarRParameter(produceDetail.getId(), Integer.parseInt(c), null));
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                boolean b = DialogUtil.requestAddShopCar(context, listShopCarAdd);
                                if (b) {
                                    // The follow-up prompt is posted through handler and skipped
                                    // if the activity is finishing, since this dialog is dismissed
                                    // right after the thread starts and the request may end later.
                                    DialogUtil.handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!context.isFinishing()) DialogUtil.showDialog(context);
                                        }
                                    });
                                }
                            }
                        }).start();
                        mDialog.dismiss();
                        break;

                }

            }
        });

        /**
         * 关闭弹窗
         */
        close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

    }

    /**
     * 完善edit text
     *
     * @param beforeTextChanged 用户输入前
     * @param afterTextChanged  用户输入后
     * @param count
     * @param produceDetail
     * @param context
     */
    private static boolean completeEditText(String beforeTextChanged, String afterTextChanged, EditText count, ProduceDetail produceDetail, Activity context) {
        boolean complete = false;
        // Checks run in order: above getStock, below getWholesale, then above a nonzero getMaxPay.
        // The first that fails restores beforeTextChanged into the field, shows a toast and
        // returns false. With stock 50, wholesale 5 and maxPay 20, 30 passes the first two checks
        // and fails the cap, while 12 returns true.
        if (Integer.parseInt(afterTextChanged) > produceDetail.getStock()) {
            count.setText(beforeTextChanged);
            count.setSelection(count.getText().length());
            ToastUtil.showToast(context, "");
            complete = false;
        } else if (Integer.parseInt(afterTextChanged) < produceDetail.getWholesale()) {
            count.setText(beforeTextChanged);
            count.setSelection(count.getText().length());
            ToastUtil.showToast(context, "");
            complete = false;
        } else if (Integer.parseInt(afterTextChanged) > produceDetail.getMaxPay() && produceDetail.getMaxPay() != 0) {
            count.setText(beforeTextChanged);
            count.setSelection(count.getText().length());
            ToastUtil.showToast(context, "已超出最大购买量!");
            complete = false;
        } else
            complete = true;
        return complete;
    }

    /**
     * 询问是否进入进货单
     */
    private static void showDialog(final Activity context) {
        final CustomDialog dialog = new CustomDialog(context);
        dialog.show();
        dialog.setHintText("是否进入进货单？");
        dialog.setLeftButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Only the right button navigates; both buttons dismiss the prompt.
        dialog.setRightButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.startActivitySafely(context, new Intent(context, PurchaseOrderActivity.class));
                dialog.dismiss();
            }
        });
    }

    public static boolean requestAddShopCar(Context context, List<AddShopCarRParameter> listShopCarAdd) {

        Gson gson = new Gson();
        JSONObject object = new JSONObject();
        JSONArray array = new JSONArray();
        try {

            // Request body is Token plus a listShopCarAdd array of objects with ProductId, Count
            // and, only when non-null, Remark.
            for (int i = 0; i < listShopCarAdd.size(); i++) {
                JSONObject objectParameter = new JSONObject();
                objectParameter.put("ProductId", listShopCarAdd.get(i).getProductId());
                objectParameter.put("Count", listShopCarAdd.get(i).getCount());
                if (listShopCarAdd.get(i).getRemark() != null)
                    objectParameter.put("Remark", listShopCarAdd.get(i).getRemark());
                array.put(objectParameter);
            }

            object.put("Token", TokenUtil.getToken(context));
            object.put("listShopCarAdd", array);


            WebServiceUtils webConn = new WebServiceUtils("AddShopCar", context);
            String json = webConn.conn(object.toString(), "APP/WSOrder.asmx");

            // The response is read twice: first as ResultBoolean for the success flag and result,
            // and on failure as ResultString to show and log its message.
            ResultBoolean resultBoolean = gson.fromJson(json, ResultBoolean.class);
            // On success Result is returned as is, so a successful call whose Result is false also
            // yields false.
            if (resultBoolean.isSuccess())
                return resultBoolean.isResult();
            else {
                ResultString resultString = gson.fromJson(json, ResultString.class);
                // handler is passed along because purchaseOrderDialog runs this method on a
                // background thread.
                ToastUtil.showToast(context, resultString.getResult(), handler);
                Log.e("TAG", "Exception:----AddShopCar:" + resultString.getResult());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any JSON, Gson or other exception, including a null response that leaves resultBoolean
        // null, ends here with false.
        return false;
    }
}
