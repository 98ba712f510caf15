/*
 * A leaf descriptor identified by serial name and primitive kind, with no elements. Asking for an
 * element's descriptor or optional flag throws IllegalStateException through error. Two instances
 * are equal exactly when name and kind both match, and hashCode combines those same two values.
 */
package raldenor

import e5.PrimitiveKind
import e5.SerialDescriptor

internal class PrimitiveDescriptor(
    override val serialName: String,
    override val kind: PrimitiveKind
) : SerialDescriptor {
    override val elementsCount: Int
        get() = 0

    override fun getElementDescriptor(index: Int): SerialDescriptor {
        error("Primitive descriptor does not have elements")
    }

    override fun isElementOptional(index: Int): Boolean {
        error("Primitive descriptor does not have elements")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrimitiveDescriptor) return false
        if (serialName == other.serialName && kind == other.kind) return true
        return false
    }

    override fun hashCode(): Int = serialName.hashCode() + 31 * kind.hashCode()

    override fun toString(): String = "PrimitiveDescriptor($serialName)"
}
