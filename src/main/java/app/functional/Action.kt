package app.functional

/** A callback without arguments. */
typealias Action = () -> Unit
