/*
 * Declares an empty public class with no fields or methods.
 */
package com.taltaria.jxs.hwb.utls;

public class LightStatusBarUtils {
}
