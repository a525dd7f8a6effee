/*
 * Wraps short Toast display: one overload shows it directly on the calling thread, and the other
 * posts it through a Handler.
 */
package com.taltaria.jxs.hwb.utls;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.UiThread;
import android.support.annotation.WorkerThread;
import android.widget.Toast;

/**进行Toast的统一封装
 *
 */

public class ToastUtil {
    @UiThread
    public static void showToast(Context context,String text){
        Toast.makeText(context,text,Toast.LENGTH_SHORT).show();
    }
    @WorkerThread
    public static void showToast(final Context context, final String text,Handler handler){
        // The Toast is created inside the posted Runnable, on the Handler's thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context,text,Toast.LENGTH_SHORT).show();
            }
        });
    }
}
