/*
 * Extends BaseResult with a Result field holding a list of OrderList entries, stored and returned
 * as given and null until setResult is called.
 */
package com.taltaria.jxs.hwb.model.order;

import com.taltaria.jxs.hwb.model.BaseResult;

import java.util.List;

public class OrderListResutlt extends BaseResult {
  private List<OrderList> Result;

  public List<OrderList> getResult() {
    return Result;
  }

  public void setResult(List<OrderList> result) {
    Result = result;
  }
}
