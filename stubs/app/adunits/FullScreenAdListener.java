// Stand-in for the Unity Ads SDK's AdMob adapter (scar, not served by the registry): the listener its
// full-screen ad holders forward events to, with the members the app calls.
package app.adunits;

public interface FullScreenAdListener {
    void onAdClicked();

    void onAdClosed();

    void onAdFailedToShow(int errorCode, String errorMessage);

    void onAdImpression();

    void onAdOpened();
}
