/*
 * Logs one debug line under the customProcess tag on each call, whatever kind holds; kind appears
 * only inside the message text.
 */
package actions

import app.log.LogHolder

/**
 * A no-argument action picked by kind. Kind 11 is the fail step of Home's custom process: the
 * chosen place is not among the saved ones, so the stamp keeps what it shows and the miss is
 * logged.
 */
class ActionCallback(private val kind: Int) : () -> Unit {
    override fun invoke() {
        LogHolder.logger.tag("customProcess")
        LogHolder.logger.debug("custom process form HomeScreen (kind $kind): chosen place not found")
    }
}
