// Stand-in for the com.youth.banner 1.4 library, which no registry here serves; only the members
// the app calls.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads one image path into the view of each banner page.
 */
public abstract class ImageLoader {

    /**
     * Loads the image at path (one element of the banner's list) into imageView.
     */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
