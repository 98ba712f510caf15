// Stand-in for kotlinx.serialization.descriptors (shrunk to e5; the library isn't served):
// SerialDescriptor with the members the app's descriptor classes implement, and the kinds they name.
package e5

interface SerialDescriptor {
    val serialName: String
    val kind: SerialKind
    val elementsCount: Int
    fun getElementDescriptor(index: Int): SerialDescriptor
    fun isElementOptional(index: Int): Boolean
}

sealed class SerialKind {
    override fun toString(): String = javaClass.simpleName
}

sealed class PrimitiveKind : SerialKind() {
    object BOOLEAN : PrimitiveKind()
    object INT : PrimitiveKind()
    object LONG : PrimitiveKind()
    object DOUBLE : PrimitiveKind()
    object STRING : PrimitiveKind()
}

sealed class StructureKind : SerialKind() {
    object CLASS : StructureKind()
    object LIST : StructureKind()
    object MAP : StructureKind()
}
