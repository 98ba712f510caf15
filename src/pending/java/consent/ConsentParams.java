package consent;

import consentconfig.ConsentSettings;

/**
 * Immutable holder: requiresConsent is final and set once at construction.
 */
public final class ConsentParams {
   public final boolean requiresConsent;

   public ConsentParams(boolean requiresConsent, ConsentSettings settings) {
      this.requiresConsent = requiresConsent;
   }
}
