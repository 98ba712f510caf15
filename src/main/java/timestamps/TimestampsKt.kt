/*
 * Suspends once, so that work already queued on the caller's dispatcher runs first.
 */
package timestamps

import kotlinx.coroutines.yield

/**
 * Lets the work a preference change queued on the main thread (the stamp's own listeners) run
 * before the caller reads the result.
 */
suspend fun updateTimestamp() {
    yield()
}
