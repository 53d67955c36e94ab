/*
 * Presents an enum's constants array as a read-only List that serializes as an
 * EnumEntriesSerializer; lookups use the ordinal as the array index and compare by identity.
 */
package app.enums

import java.io.Serializable

class EnumEntriesList<T : Enum<T>>(private val entries: Array<T>) :
    AbstractList<T>(),
        Serializable {

    private fun writeReplace(): Any = EnumEntriesSerializer(entries)

    override val size: Int get() = entries.size

    override fun get(index: Int): T = entries[index]

    override operator fun contains(element: T): Boolean {
        // Check by identity
        val ordinal = element.ordinal
        // A constant of another enum with the same ordinal fails the identity check, so it is not
        // found.
        return ordinal in entries.indices && entries[ordinal] === element
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (ordinal in entries.indices && entries[ordinal] === element) ordinal else -1
    }

    override fun lastIndexOf(element: T): Int = indexOf(element)
}
