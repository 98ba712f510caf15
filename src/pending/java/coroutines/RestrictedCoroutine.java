/*
 * Base continuation whose context is always the empty context; the constructor rejects any
 * completion that carries a different context.
 */
package coroutines;

import context.Continuation;
import context.CoroutineContext;
import context.EmptyContext;

public abstract class RestrictedCoroutine extends BaseContinuation {
   public RestrictedCoroutine(Continuation completion) {
      super(completion);
      // A null completion skips this check and is accepted.
      if (completion != null && completion.getContext() != EmptyContext.INSTANCE) {
         throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
      }
   }

   @Override
   public final CoroutineContext getContext() {
      return EmptyContext.INSTANCE;
   }
}
