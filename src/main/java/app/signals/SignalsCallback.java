package app.signals;

/**
 * Each collection reports through exactly one of the two methods.
 */
public interface SignalsCallback {
    /**
     * Called when the signals have been collected successfully.
     */
    void onSignalsCollected(String signals);

    /**
     * Called when collecting signals fails.
     */
    void onSignalsCollectionFailed(String error);
}
