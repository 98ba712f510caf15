// Stand-in for the unity-ads SCAR adapter type that its ErrorHandler receives (unity-ads isn't
// served); the app calls none of its members.
package com.unity3d.scar.adapter.common;

public final class UnityRewardShowCallback {
}
