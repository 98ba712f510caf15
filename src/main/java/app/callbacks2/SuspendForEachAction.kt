package app.callbacks2

import app.sequences.ElementSequence

// Emits initialValue, then the running result of transform after each element of source.
suspend fun forEachSuspending(
    scope: PermissionManager,
    initialValue: Pair<*,*>?,
    source: ElementSequence,
    transform: (Any?, Any?) -> Any?,
) {
    var lastValue: Any? = initialValue
    // The initial value is emitted first, so an empty source emits exactly once.
    scope.emit(initialValue)
    val iterator = source.iterator()
    while (iterator.hasNext()) {
        val value = iterator.next()
        // With a summing transform, initial 0 and elements 1 and 2 emit 0, 1 and 3.
        lastValue = transform.invoke(lastValue, value)
        scope.emit(lastValue)
    }
}
