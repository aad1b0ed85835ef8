/*
 * Stand-in for the banner view of Google's Mobile Ads SDK, which is not served here. Ad services
 * are not rebuilt: this view shows no ad. It only keeps the last request, so that a run can tell
 * that the banner was asked for one.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private AdRequest adRequest;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        this.adRequest = adRequest;
    }

    public AdRequest getAdRequest() {
        return adRequest;
    }
}
