// Stand-in for the Unity Ads SDK's AdMob adapter (scar, not served by the registry): where a banner
// holder's ad view sits. The app never creates one.
package app.adunits;

import android.view.View;
import android.view.ViewGroup;

public class BannerState {
    public ViewGroup container;
    public View adView;
}
