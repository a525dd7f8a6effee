package com.taltaria.jxs.hwb.utls;

import com.taltaria.jxs.hwb.model.order.ShoppingCar;
import com.taltaria.jxs.hwb.model.product.ProduceDetail;

import java.math.BigDecimal;
import java.util.List;

/**
 * Prices of order lines. A line is priced at ZKPrice once its count reaches ZKWholesale, when
 * ZKWholesale is not 0; otherwise at Price. E.g. ZKWholesale 5, ZKPrice 2.5, Price 3: 6 pieces
 * cost 15.0, 4 pieces cost 12.0.
 */
public class CalculateMoneyUtil {

    /**
     * @return the price of count pieces of the product
     */
    public static double SimpPrice(ProduceDetail produceDetail, int count) {
        return linePrice(produceDetail.getPrice(), produceDetail.getZKPrice(), produceDetail.getZKWholesale(), count)
                .doubleValue();
    }

    /**
     * @return the price of the car line at its count, e.g. "15.00"
     */
    public static String SimpPrice(ShoppingCar shoppingCar) {
        return BigDecimalUtil.convertString(linePrice(shoppingCar.getPrice(), shoppingCar.getZKPrice(),
                shoppingCar.getZKWholesale(), shoppingCar.getCount()).doubleValue());
    }

    /**
     * Totals of the checked car lines.
     *
     * @param checked checked.get(i) tells whether shoppingCars.get(i) is chosen
     * @return {money, e.g. "27.00"; number of pieces; number of kinds (lines)}
     */
    public static String[] TotallMoney(List<ShoppingCar> shoppingCars, List<Boolean> checked) {
        BigDecimal money = BigDecimal.ZERO;
        int pieces = 0;
        int kinds = 0;
        if (shoppingCars != null && checked != null) {
            for (int i = 0; i < shoppingCars.size() && i < checked.size(); i++) {
                if (Boolean.TRUE.equals(checked.get(i))) {
                    ShoppingCar car = shoppingCars.get(i);
                    money = money.add(linePrice(car.getPrice(), car.getZKPrice(), car.getZKWholesale(), car.getCount()));
                    pieces += car.getCount();
                    kinds++;
                }
            }
        }
        return new String[]{BigDecimalUtil.convertString(money.doubleValue()), String.valueOf(pieces),
                String.valueOf(kinds)};
    }

    /**
     * @return v1 + v2 as a decimal text, e.g. "27.5"
     */
    public static String addPrice(double v1, double v2) {
        return new BigDecimal(String.valueOf(v1)).add(new BigDecimal(String.valueOf(v2))).toPlainString();
    }

    private static BigDecimal linePrice(double price, double zkPrice, int zkWholesale, int count) {
        double unit = zkWholesale != 0 && count >= zkWholesale ? zkPrice : price;
        return new BigDecimal(String.valueOf(unit)).multiply(new BigDecimal(count));
    }
}
