package cropdialog;

import collagesettings.CollageSettings;

/**
 * onStyleChanged receives the whole settings object, not only the field that changed.
 */
public interface CollageEditorCallback {
    void onReset();

    void onStyleChanged(CollageSettings settings);
}
