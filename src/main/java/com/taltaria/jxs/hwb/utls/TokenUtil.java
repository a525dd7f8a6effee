package com.taltaria.jxs.hwb.utls;

import android.content.Context;

/**
 * The login token sent with every request. It is kept under the key "Token" in the same
 * preferences file as SPUtils.
 */
public class TokenUtil {
    private static final String KEY_TOKEN = "Token";

    /**
     * @return the saved token, or "" before the first login
     */
    public static String getToken(Context context) {
        return SPUtils.getPreferences(context).getString(KEY_TOKEN, "");
    }

    /**
     * Writes the token synchronously.
     *
     * @return true when it was written
     */
    public static boolean saveToken(Context context, String token) {
        return SPUtils.getPreferences(context).edit().putString(KEY_TOKEN, token).commit();
    }
}
