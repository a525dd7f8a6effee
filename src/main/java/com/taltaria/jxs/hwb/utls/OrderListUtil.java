/*
 * Flattens a list of orders into one mixed list of row objects for a single scrolling list: for
 * each order, a header row with number, status and id, then up to two product rows, then a payment
 * row. The three nested classes are plain holders, and the runtime type of each holder is what
 * tells one row kind from another. ProductsOrderInfo repeats the order id so a product row can be
 * tied back to its order. getStatus separately maps a numeric status code string to a Chinese
 * display label. Nothing is kept between calls.
 */
package com.taltaria.jxs.hwb.utls;

import com.taltaria.jxs.hwb.model.order.OrderList;
import com.taltaria.jxs.hwb.model.order.OrderProduct;

import java.util.ArrayList;
import java.util.List;

public class OrderListUtil {
    /**
     * Header row of one order, filled by getDataAfterHandle from the order's number, status and
     * id.
     */
    public static class GoodsOrderInfo{
        private int orderId;
        private String status;
        private String orderNum;

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }
    }
    /**
     * One product row, pairing the product object with the id of the order it came from.
     */
    public static class ProductsOrderInfo{
        private OrderProduct orderProduct;
        private int orderId;

        public ProductsOrderInfo(){

        }

        public ProductsOrderInfo(int orderId,OrderProduct orderProduct){
            this.orderId=orderId;
            this.orderProduct=orderProduct;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public OrderProduct getOrderProduct() {
            return orderProduct;
        }

        public void setOrderProduct(OrderProduct orderProduct) {
            this.orderProduct = orderProduct;
        }
    }

    /**
     * Footer row of one order; each field is copied from the matching OrderList getter, except
     * dateEnd, which takes getODateEnd, and oRecDateEnd, which takes getORecDateEnd. productCount
     * is the order's own value, not the number of product rows shown.
     */
    public static class OrderPayInfo {
        private int productCount;
        private double money;
        private double moneyX;
        private String date;
        private String orderStatus;
        private int orderId;
        private String orderNum;
        private String logisticCompany;
        private String logisticNum;
        private String logisticPhone;
        private double cashUsedMoney;
        private String dateEnd;
        private String oRecDateEnd;
        private String refundStatus;
        private double refundMoney;

        public double getRefundMoney() {
            return refundMoney;
        }

        public void setRefundMoney(double refundMoney) {
            this.refundMoney = refundMoney;
        }

        public String getRefundStatus() {
            return refundStatus;
        }

        public void setRefundStatus(String refundStatus) {
            this.refundStatus = refundStatus;
        }

        public String getoRecDateEnd() {
            return oRecDateEnd;
        }

        public void setoRecDateEnd(String oRecDateEnd) {
            this.oRecDateEnd = oRecDateEnd;
        }

        public String getDateEnd() {
            return dateEnd;
        }

        public void setDateEnd(String dateEnd) {
            this.dateEnd = dateEnd;
        }

        public double getCashUsedMoney() {
            return cashUsedMoney;
        }

        public void setCashUsedMoney(double cashUsedMoney) {
            this.cashUsedMoney = cashUsedMoney;
        }

        public String getLogisticCompany() {
            return logisticCompany;
        }

        public void setLogisticCompany(String logisticCompany) {
            this.logisticCompany = logisticCompany;
        }

        public String getLogisticNum() {
            return logisticNum;
        }

        public void setLogisticNum(String logisticNum) {
            this.logisticNum = logisticNum;
        }

        public String getLogisticPhone() {
            return logisticPhone;
        }

        public void setLogisticPhone(String logisticPhone) {
            this.logisticPhone = logisticPhone;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String status) {
            this.orderStatus = status;
        }

        public int getProductCount() {
            return productCount;
        }

        public void setProductCount(int productCount) {
            this.productCount = productCount;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public double getMoneyX() {
            return moneyX;
        }

        public void setMoneyX(double moneyX) {
            this.moneyX = moneyX;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }

    /**
     * 将订单列表整理为列表要显示的数据
     * @param resultList 初次获取的，未排列的原始数据，注意：其中每个订单必须含有 products，否则会出现错误。
     * @return 最终 recyclerview 想要显示的 list：含有样式title：订单编号显示所在的 GoodsOrderInfo，商品信息所在的 ProductsOrderInfo,订单支付信息所在的 OrderPayInfo
     */
    public static List<Object> getDataAfterHandle(List<OrderList> resultList ){
        // A null input yields an empty list rather than null, so callers can iterate the result
        // without a check.
        List<Object> dataList = new ArrayList<>();
        if (resultList != null) {
            // Orders are handled in input order, and each one contributes between 2 and 4 rows.
            for (int i = 0;i<resultList.size();i++){
                // The payment row is built first but added last, after the header and product
                // rows, so each order's rows stay in header, products, payment order.
                OrderPayInfo orderPayInfo =new OrderPayInfo();
                //在这里获取到这个订单的状态、订单价格、订单日期：
                orderPayInfo.setMoney(resultList.get(i).getMoney());
                orderPayInfo.setOrderStatus(resultList.get(i).getOrderStatus());
                orderPayInfo.setRefundStatus(resultList.get(i).getRefundStatus());
                orderPayInfo.setRefundMoney(resultList.get(i).getRefundMoney());
                orderPayInfo.setMoneyX(resultList.get(i).getMoneyX());
                orderPayInfo.setProductCount(resultList.get(i).getProductCount());
                orderPayInfo.setOrderId(resultList.get(i).getOrderId());
                orderPayInfo.setOrderNum(resultList.get(i).getOrderNum());
                orderPayInfo.setLogisticCompany(resultList.get(i).getLogisticCompany());
                orderPayInfo.setLogisticNum(resultList.get(i).getLogisticNum());
                orderPayInfo.setLogisticPhone(resultList.get(i).getLogisticPhone());
                orderPayInfo.setCashUsedMoney(resultList.get(i).getCashUsedMoney());
                orderPayInfo.setDateEnd(resultList.get(i).getODateEnd());
                orderPayInfo.setoRecDateEnd(resultList.get(i).getORecDateEnd());

                // All products are wrapped here even though at most two are added below; each
                // wrapper takes the order id from the order, not from the product.
                List<ProductsOrderInfo> productsOrderInfos = new ArrayList<>();
                for (int j=0;j<resultList.get(i).getProducts().size();j++){
                    ProductsOrderInfo productsOrderInfo = new ProductsOrderInfo(resultList.get(i).getOrderId(),resultList.get(i).getProducts().get(j));
                    productsOrderInfos.add(productsOrderInfo);
                }

                //product信息：3件以下（不包括3件）：都在goods 的界面展示，goods为一条数据
                //3件及以上：最多只显示2件商品
                //一条数据为index0的三个holder区分界限：
                // ①标题：orderNumber + status
                // ②商品
                // ③订单信息

                GoodsOrderInfo orderInfo = new GoodsOrderInfo();
                orderInfo.setOrderNum(resultList.get(i).getOrderNum());
                orderInfo.setStatus(resultList.get(i).getOrderStatus());
                orderInfo.setOrderId(resultList.get(i).getOrderId());
                // The header goes first, so every order's group starts with a GoodsOrderInfo.
                dataList.add(orderInfo);
                // Worked example: an order with 2 products adds the header, both products and the
                // payment row (4 rows). One with 5 products adds the header, products 0 and 1, and
                // the payment row (also 4 rows). One with no products adds just the header and the
                // payment row. The else-if condition is the complement of the if, so exactly one
                // branch runs.
                if ( productsOrderInfos.size() < 3 ){
                    dataList.addAll(productsOrderInfos);
                } else if (productsOrderInfos.size() >= 3){
                    dataList.add(productsOrderInfos.get(0));
                    dataList.add(productsOrderInfos.get(1));
                }
                // The payment row closes the order's group; its money and productCount still
                // describe the whole order even when the products were cut to two.
                dataList.add(orderPayInfo);
            }
        }
        return dataList;
    }

    /**
     * Maps a status code string to its display label: codes 1001 through 1009 each have a label,
     * and any other code returns null. status must not be null, because switching on a null String
     * throws NullPointerException. For example, "1004" yields 等待收货.
     */
    public static String getStatus(String status){
        String strStatus = null;
        switch (status) {
            case "1001":
                strStatus = "待付款";
                break;
            case "1002":
                strStatus = "已付款";
                break;
            case "1003":
                strStatus = "备货中";
                break;
            case "1004":
                strStatus = "等待收货";
                break;
            case "1005":
                strStatus = "交易成功";
                break;
            case "1006":
                strStatus = "交易关闭";
                break;
            case "1007":
                strStatus = "超时";
                break;
            case "1008":
                strStatus = "退款中";
                break;
            case "1009":
                strStatus = "已退款";
                break;
        }
        return strStatus;
    }
}
