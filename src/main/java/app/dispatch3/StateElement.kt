package app.dispatch3

import kotlinx.coroutines.ThreadContextElement

/** A context element that sets thread state while its coroutine runs. */
typealias StateElement = ThreadContextElement<*>
