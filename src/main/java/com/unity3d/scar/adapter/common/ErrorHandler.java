/*
 * Declares one method, handleError, which receives a UnityRewardShowCallback.
 */
package com.unity3d.scar.adapter.common;

public interface ErrorHandler {
    void handleError(UnityRewardShowCallback unityRewardShowCallback);
}
