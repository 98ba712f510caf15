package app.ui.callbacks

/** Hears which save folder (a String) was picked in the folder list. */
typealias FolderSelectionCallback = (Any?) -> Any?
