/*
 * A consent form that can be shown over an activity, reporting any error to a listener.
 */
package consent;

import android.app.Activity;

public interface ConsentForm {
   void show(Activity activity, ConsentErrorListener listener);
}
