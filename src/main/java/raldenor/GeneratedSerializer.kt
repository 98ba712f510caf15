/*
 * Adds two lists to KSerializer; type parameters default to none, so a serializer that isn't
 * generic overrides only childSerializers.
 */
package raldenor

import d5.KSerializer

/** A serializer that lists the serializers of its elements and of its type parameters. */
interface GeneratedSerializer<T> : KSerializer<T> {
    fun childSerializers(): Array<KSerializer<*>>
    fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
