/*
 * Subclass of HomePageProduct that adds no fields or methods of its own.
 */
package com.taltaria.jxs.hwb.model.index;

public class NewHomeProduct extends HomePageProduct {
}
