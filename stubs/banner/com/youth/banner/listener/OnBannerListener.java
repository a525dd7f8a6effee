// Stand-in for the com.youth.banner 1.4 library, which no registry here serves; only the members
// the app calls.
package com.youth.banner.listener;

/**
 * Told which page of a Banner was tapped.
 */
public interface OnBannerListener {
    /**
     * @param position the 0-based index of the tapped image in the list given to the banner
     */
    void OnBannerClick(int position);
}
