package com.taltaria.jxs.hwb.utls;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Starts activities without crashing when nothing can handle the intent.
 */
public class IntentUtil {
    private static final String TAG = "IntentUtil";

    /**
     * Starts the intent; a context that is not an Activity gets FLAG_ACTIVITY_NEW_TASK added.
     * Failures are only logged, so it may be called from any thread.
     *
     * @return true when the activity was started
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "no activity for " + intent, e);
        } catch (SecurityException e) {
            Log.e(TAG, "not allowed to start " + intent, e);
        }
        return false;
    }
}
