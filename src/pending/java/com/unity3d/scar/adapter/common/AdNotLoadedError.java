/*
 * Error subtype for an ad that cannot be shown; getDomain always returns "GMA".
 */
package com.unity3d.scar.adapter.common;

import adinfo.RewardLoadCallback;

public final class AdNotLoadedError extends LocationUpdateCallback {
    @Override
    public final String getDomain() {
        return "GMA";
    }

    public static AdNotLoadedError notLoadedFor(RewardLoadCallback rewardLoadCallback) {
        String message = androidx.compose.foundation.a_2.A("Cannot show ad that is not loaded for placement ", rewardLoadCallback.placementId);
        // Uses RewardedInterLoadCallback.AD_NOT_LOADED_ERROR as the type and passes the placement
        // id, the request id and the message as error arguments, in that order.
        return new AdNotLoadedError(RewardedInterLoadCallback.AD_NOT_LOADED_ERROR, message, new Object[]{rewardLoadCallback.placementId, rewardLoadCallback.requestId, message});
    }

    public AdNotLoadedError(Enum errorType, String message, Object[] errorArgs) {
        super(errorType, message, errorArgs);
    }
}
