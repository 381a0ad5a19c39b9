/*
 * Declares the contract for writing a structure one element at a time. Each method writes a single
 * value at an element index of the described structure, and endStructure closes that structure.
 */
package qualalor

import descriptors.StructureEncoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder

interface ElementEncoder {
    fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean)
    fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String)
    /**
     * The default of true makes implementations that do not override this write elements even when
     * they hold default values. StringBuildersEquiv.delegateEncodeDefault forwards to this method.
     */
    fun shouldEncodeDefault(descriptor: SerialDescriptor): Boolean {
        return true
    }
    /**
     * The value comes first and the descriptor last here, the reverse of the other primitive
     * writers, so callers must keep this order.
     */
    fun encodeIntElement(value: Int, index: Int, elementDescriptor: SerialDescriptor)
    fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long)
    fun encodeFloatElement(descriptor: SerialDescriptor, index: Int, value: Float)
    fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double)
    /**
     * The byte, char and short writers take a StructureEncoder where the others take a
     * SerialDescriptor.
     */
    fun encodeByteElement(descriptor: StructureEncoder, index: Int, value: Byte)
    fun endStructure(descriptor: SerialDescriptor)

    fun encodeNullableSerializableElement(descriptor: SerialDescriptor, index: Int, serializer: KSerializer<Any?>, value: Any?)
    /**
     * Returns an Encoder to which the inline element at the given index is written.
     */
    fun encodeInlineElement(structure: StructureEncoder, index: Int): Encoder

    fun encodeSerializableElement(descriptor: SerialDescriptor, index: Int, serializer: KSerializer<Any?>, value: Any?)
    fun encodeCharElement(descriptor: StructureEncoder, index: Int, value: Char)
    fun encodeShortElement(descriptor: StructureEncoder, index: Int, value: Short)

}
