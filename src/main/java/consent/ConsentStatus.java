/*
 * Three consent states: not yet known, not required, or required.
 */
package consent;

public enum ConsentStatus {
   UNKNOWN, NOT_REQUIRED, REQUIRED;
}
