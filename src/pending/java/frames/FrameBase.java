/*
 * Abstract frame base whose compatibility and suspendability both depend only on being a
 * SuspendedFrame; its other hooks do nothing by default.
 */
package frames;

import handlers.SuspendedFrame;
import handlers.Request;
import handlers.Event;
import descriptors.Descriptor;
import handlers.Handler2;

public abstract class FrameBase {
   public abstract Handler2 createChild(Request r);

   public abstract Descriptor getDescriptor();

   public void appendText(CharSequence sb) {
   }

   public void handleEvent(Event event) {
   }

   /**
    * The descriptor argument is ignored, so the result depends only on this frame's runtime type.
    */
   public boolean isCompatible(Descriptor descriptor) {
      return this instanceof SuspendedFrame;
   }

   public boolean isSuspendable() {
      return this instanceof SuspendedFrame;
   }

   public void reset() {
   }
}
