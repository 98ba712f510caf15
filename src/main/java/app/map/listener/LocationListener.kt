package app.map.listener

/** Marks the host of the saved-places list, which opens a chosen place for editing. */
interface LocationListener
