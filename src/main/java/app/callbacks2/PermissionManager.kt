package app.callbacks2

import kotlinx.coroutines.flow.FlowCollector

/** Receives the values a flow emits. */
typealias PermissionManager = FlowCollector<Any?>
