/*
 * Describes a CLASS-kind structure. Element names are filled in one at a time through addElement,
 * while element descriptors and type parameters come lazily from the optional GeneratedSerializer.
 * Equality and hashCode use the same inputs: serial name, type-parameter descriptors, and each
 * element descriptor's serial name and kind. Equal descriptors therefore hash alike. Element names
 * and optional flags are not compared.
 */
package raldenor

import d5.KSerializer
import e5.SerialDescriptor
import e5.StructureKind

internal open class GeneratedDescriptor(
    final override val serialName: String,
    private val generatedSerializer: GeneratedSerializer<*>?,
    final override val elementsCount: Int
) : SerialDescriptor {
    /**
     * Stays empty until the last element is added, then maps each name to its position.
     */
    internal var elementIndices: Map<String, Int> = emptyMap()

    /**
     * Without a serializer this array is empty, so getElementDescriptor throws for every index.
     */
    private val childSerializers: Array<KSerializer<*>> by lazy(LazyThreadSafetyMode.PUBLICATION) {
        generatedSerializer?.childSerializers() ?: EMPTY_SERIALIZERS
    }

    private val typeParameterDescriptors: Array<SerialDescriptor> by lazy(LazyThreadSafetyMode.PUBLICATION) {
        listToDescriptors(generatedSerializer?.typeParametersSerializers()?.map { it.descriptor })
    }

    /**
     * This is lazy because the hash reads every element descriptor, and those come from the
     * serializer.
     */
    private val hashCodeValue: Int by lazy(LazyThreadSafetyMode.PUBLICATION) {
        computeHashCode(this, typeParameterDescriptors)
    }

    /**
     * Holds the position of the last added element, or -1 before the first addElement.
     */
    private var index = -1

    private val elementNames = Array(elementsCount) { "[UNINITIALIZED]" }

    private val elementAnnotations = Array<MutableList<Annotation>?>(elementsCount) { null }

    private val elementOptional = BooleanArray(elementsCount) { false }

    override fun getElementDescriptor(index: Int): SerialDescriptor = childSerializers[index].descriptor

    fun addElement(name: String, isOptional: Boolean) {
        // Calling this more than elementsCount times runs past the arrays and throws
        // ArrayIndexOutOfBoundsException.
        val i = ++index
        elementNames[i] = name
        elementOptional[i] = isOptional
        elementAnnotations[i] = null
        // With elementsCount 2, adding "a" and then "b" builds {a=0, b=1} on the second call. A
        // duplicate name keeps the later index.
        if (i == elementsCount - 1) {
            elementIndices = elementNames.indices.associateByTo(HashMap()) { elementNames[it] }
        }
    }

    final override fun isElementOptional(index: Int): Boolean = elementOptional[index]

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeneratedDescriptor) return false
        if (serialName != other.serialName) return false
        if (!typeParameterDescriptors.contentEquals(other.typeParameterDescriptors)) return false
        if (elementsCount != other.elementsCount) return false
        for (elementIndex in 0 until elementsCount) {
            if (getElementDescriptor(elementIndex).serialName != other.getElementDescriptor(elementIndex).serialName) return false
            if (getElementDescriptor(elementIndex).kind != other.getElementDescriptor(elementIndex).kind) return false
        }
        return true
    }

    override val kind: StructureKind
        get() = StructureKind.CLASS

    override fun hashCode(): Int = hashCodeValue

    override fun toString(): String =
        (0 until elementsCount).joinToString(", ", serialName + "(", ")") {
            elementNames[it] + ": " + getElementDescriptor(it).serialName
        }
}
