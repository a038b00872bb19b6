// Stand-in for the ad service's rewarded video ad: no ad is ever served, so it never loads.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public final class RewardedVideoAd {

    public void loadAd(String adUnitId, AdRequest request) {
    }

    /**
     * This always returns false here, unlike a real, loaded ad.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
