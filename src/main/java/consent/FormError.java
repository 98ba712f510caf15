/*
 * Immutable pair of a numeric error code and a message describing a consent failure.
 */
package consent;

public final class FormError {
   public final int errorCode;
   public final String errorMessage;

   public FormError(int code, String message) {
      this.errorCode = code;
      this.errorMessage = message;
   }
}
