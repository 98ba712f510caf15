package app.sequences

/** A sequence of elements of any type. */
typealias ElementSequence = Sequence<Any?>
