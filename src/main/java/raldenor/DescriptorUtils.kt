/*
 * Helpers shared by the descriptor classes. Empty arrays are reused when there are no type
 * parameters or child serializers. A hash is built from the serial name, the type parameters and
 * each element's name and kind.
 */
package raldenor

import d5.KSerializer
import e5.SerialDescriptor

@JvmField
internal val EMPTY_DESCRIPTORS: Array<SerialDescriptor> = arrayOf()

@JvmField
internal val EMPTY_SERIALIZERS: Array<KSerializer<*>> = arrayOf()

internal fun listToDescriptors(list: List<SerialDescriptor>?): Array<SerialDescriptor> {
    // A null list and an empty list both map to the one shared empty array.
    return list?.takeIf { it.isNotEmpty() }?.toTypedArray() ?: EMPTY_DESCRIPTORS
}

internal fun computeHashCode(descriptor: SerialDescriptor, typeParams: Array<out SerialDescriptor>): Int {
    var hashCode = descriptor.serialName.hashCode() * 31 + typeParams.contentHashCode()
    // Names and kinds are folded separately, each starting at 1. For two elements with name hashes
    // a and b the result is (31 + a) * 31 + b.
    val namesHash = (0 until descriptor.elementsCount).fold(1) { hash, index ->
        hash * 31 + (descriptor.getElementDescriptor(index).serialName?.hashCode() ?: 0)
    }
    val kindsHash = (0 until descriptor.elementsCount).fold(1) { hash, index ->
        hash * 31 + (descriptor.getElementDescriptor(index).kind?.hashCode() ?: 0)
    }
    hashCode = hashCode * 31 + namesHash
    return hashCode * 31 + kindsHash
}
