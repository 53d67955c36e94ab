// Serialized form of a PersistentSet (a plain stand-in for kotlin's internal SerializedCollection).
package app.collections

import java.io.Serializable

/**
 * Copies the elements into a list when created; on deserialization, readResolve replaces this
 * object with that content.
 */
internal class SetSerialForm(elements: Collection<*>, private val tag: Int) : Serializable {
    /**
     * The ArrayList copy keeps the elements' order.
     */
    private val elements: List<Any?> = ArrayList(elements)

    /** Tag 1 reads back a set; any other tag, a list. */
    private fun readResolve(): Any = if (tag == 1) elements.toSet() else elements
}
