package com.taltaria.jxs.hwb.utls;

import com.taltaria.jxs.hwb.model.agency.CashVolume;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money arithmetic in decimal, so that e.g. 0.1 + 0.2 gives 0.30 and not 0.30000000000000004.
 * Every result is a plain decimal text with two places, e.g. "12.50", without a currency sign,
 * so callers can parse it back with Double.parseDouble.
 */
public class BigDecimalUtil {

    /**
     * @return the amount with two decimal places, rounded half up, e.g. 3.456 → "3.46"
     */
    public static String convertString(double money) {
        return toText(decimal(money));
    }

    /**
     * The amount still to pay once the voucher has paid what it can; never below 0.
     *
     * @param cashVolume the voucher, or null for none (then the result equals convertString(money))
     */
    public static String payMoney(double money, CashVolume cashVolume) {
        return toText(decimal(money).subtract(voucherPays(money, cashVolume)));
    }

    /**
     * The label of the voucher for an order of this amount: what the voucher pays of it.
     */
    public static String getCashVolume(double money, CashVolume cashVolume) {
        if (cashVolume == null) {
            return "无可用现金券";
        }
        return "可抵扣¥" + toText(voucherPays(money, cashVolume));
    }

    /**
     * @return v1 + v2; both are decimal texts such as "12.5"
     */
    public static String add(String v1, String v2) {
        return toText(new BigDecimal(v1.trim()).add(new BigDecimal(v2.trim())));
    }

    /**
     * @return v1 × v2, e.g. a unit price times a count
     */
    public static String mul(double v1, double v2) {
        return toText(decimal(v1).multiply(decimal(v2)));
    }

    /**
     * @return v1 × v2; both are decimal texts such as "12.50" and "3"
     */
    public static String mul(String v1, String v2) {
        return toText(new BigDecimal(v1.trim()).multiply(new BigDecimal(v2.trim())));
    }

    /**
     * What the voucher pays of the amount: its balance, at most the amount, never below 0.
     */
    private static BigDecimal voucherPays(double money, CashVolume cashVolume) {
        if (cashVolume == null) {
            return BigDecimal.ZERO;
        }
        BigDecimal amount = decimal(money).max(BigDecimal.ZERO);
        BigDecimal balance = decimal(cashVolume.getMoney()).max(BigDecimal.ZERO);
        return balance.min(amount);
    }

    /**
     * Through the shortest text of the double, so 0.1 is 0.1 and not 0.1000000000000000055…
     */
    private static BigDecimal decimal(double value) {
        return new BigDecimal(String.valueOf(value));
    }

    private static String toText(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
