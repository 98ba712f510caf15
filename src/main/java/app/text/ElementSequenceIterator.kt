package app.text

import app.sequences.ElementSequence

/** Iterates the elements of [sequence] once, in order. */
class ElementSequenceIterator(sequence: ElementSequence) : Iterator<Any?> by sequence.iterator()
