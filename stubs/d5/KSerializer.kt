// Stand-in for kotlinx.serialization's KSerializer (shrunk to d5; the library isn't served): only
// the descriptor the app's descriptor classes read.
package d5

import e5.SerialDescriptor

interface KSerializer<T> {
    val descriptor: SerialDescriptor
}
