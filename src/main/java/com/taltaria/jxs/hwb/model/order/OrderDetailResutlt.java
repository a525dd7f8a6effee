/*
 * Extends BaseResult with a Result field holding one OrderDetail, which stays null until setResult
 * is called.
 */
package com.taltaria.jxs.hwb.model.order;

import com.taltaria.jxs.hwb.model.BaseResult;

public class OrderDetailResutlt extends BaseResult {
  private OrderDetail Result;

  public OrderDetail getResult() {
    return Result;
  }

  public void setResult(OrderDetail result) {
    Result = result;
  }
}
