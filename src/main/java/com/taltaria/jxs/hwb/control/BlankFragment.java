package com.taltaria.jxs.hwb.control;

import android.support.v4.app.Fragment;

/**
 * Base of the pages held by the screens' pagers. The host activity implements
 * OnFragmentInteractionListener, and a page calls it to report a change to its host.
 */
public class BlankFragment extends Fragment {

    public BlankFragment() {
        // Required empty public constructor
    }

    /**
     * Implemented by the activities that host these fragments.
     */
    public interface OnFragmentInteractionListener {
        /**
         * @param refresh what the page reports, e.g. that the member center must reload
         */
        void onFragmentInteraction(boolean refresh);
    }
}
