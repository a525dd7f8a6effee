/*
 * Extends BaseResult with a Result field holding the cart entries as a list of ShoppingCar, null
 * until setResult is called.
 */
package com.taltaria.jxs.hwb.model.order;

import com.taltaria.jxs.hwb.model.BaseResult;

import java.util.List;

/**
 * 购物车列表
 */
public class ShoppingCarResult extends BaseResult {
  private List<ShoppingCar> Result;

  public List<ShoppingCar> getResult() {
    return Result;
  }

  public void setResult(List<ShoppingCar> result) {
    Result = result;
  }
}
