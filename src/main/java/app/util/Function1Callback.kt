package app.util

/** A one-argument result callback, as the dialogs hand their result on. */
typealias Function1Callback = (Any?) -> Any?
