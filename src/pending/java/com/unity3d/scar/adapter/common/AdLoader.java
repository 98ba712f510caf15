/*
 * Declares loading for three ad formats: banner, interstitial and rewarded. Each method takes a
 * Context, a RewardLoadCallback and a handler class specific to its format.
 */
package com.unity3d.scar.adapter.common;

import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;
import com.unity3d.services.banners.BannerView;

import adinfo.RewardLoadCallback;

public interface AdLoader {
    /**
     * Only the banner call also takes a BannerView and an int width and height.
     */
    void loadBanner(Context context, BannerView bannerView, RewardLoadCallback rewardLoadCallback, int width, int height, ScarBannerAdHandler scarBannerAdHandler);

    void loadInterstitial(Context context, RewardLoadCallback rewardLoadCallback, ScarInterstitialAdHandler scarInterstitialAdHandler);

    void loadRewarded(Context context, RewardLoadCallback rewardLoadCallback, ScarRewardedAdHandler scarRewardedAdHandler);
}
