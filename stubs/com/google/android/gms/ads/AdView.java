// Stand-in for the ad service's banner view (com.google.android.gms.ads), which this build cannot
// have: it takes its place in the layout and loads no ad, so, like a banner with no ad loaded, it
// holds nothing and takes no room.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads nothing: the stand-in has no ad service to ask.
     */
    public void loadAd(AdRequest request) {
    }
}
