/*
 * Immutable holder of the consent-required flag; the constructor also takes debug settings from
 * the consent library.
 */
package consent;

import com.google.android.ump.ConsentDebugSettings;

public final class ConsentParams {
   public final boolean requiresConsent;

   public ConsentParams(boolean requiresConsent, ConsentDebugSettings settings) {
      this.requiresConsent = requiresConsent;
   }
}
