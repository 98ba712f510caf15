// Stand-in for the Unity Ads SDK's AdMob adapter (scar, not served by the registry): what a banner
// holder reports to, with the members the app calls. The app never creates one.
package app.adunits;

public interface BannerListener {
    void onAdClicked();

    void onAdClosed();

    void onAdFailedToLoad(int code, String message);

    void onAdImpression();

    void onAdLoaded();

    void onAdOpened();
}
