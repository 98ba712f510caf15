/*
 * Holds one shared empty record and a mutable current record, initially null.
 */
package coroutines;

import records.Record;

public abstract class Sentinels {
   public static Record currentFrame;
   public static final Record emptyFrame;

   static {
      emptyFrame = new Record(null, null, null);
   }
}
