// Insertion-ordered keys behind PersistentSet (a plain stand-in for kotlin's internal MapBuilder, keys only).
package app.collections

/**
 * Keys sit in an ArrayList in insertion order, so lookups scan linearly and indexes shift down
 * after a removal; when readOnly is set, every mutator throws UnsupportedOperationException.
 */
internal class OrderedHashMap<K> private constructor(private val keys: ArrayList<K>, private val readOnly: Boolean) {
    constructor() : this(ArrayList(), false)

    val size: Int get() = keys.size

    /** True while the keys may still change; false for a read-only map such as EMPTY_MAP. */
    val isBuilding: Boolean get() = !readOnly

    fun isEmpty(): Boolean = keys.isEmpty()

    fun containsKey(key: K): Boolean = key in keys

    /** Index of [key], or -1 when absent. */
    fun findKey(key: K): Int = keys.indexOf(key)

    fun keyAt(index: Int): K = keys[index]

    /** Index of the added key, or -(index + 1) when the key was already there. */
    fun addKey(key: K): Int {
        checkIsMutable()
        val index = keys.indexOf(key)
        // Example: with keys [a, b], adding b returns -2 and adding c returns 2.
        if (index >= 0) return -(index + 1)
        keys.add(key)
        return keys.size - 1
    }

    fun removeKeyAt(index: Int) {
        checkIsMutable()
        keys.removeAt(index)
    }

    fun clear() {
        checkIsMutable()
        keys.clear()
    }

    fun checkIsMutable() {
        if (readOnly) throw UnsupportedOperationException()
    }

    companion object {
        /**
         * EMPTY_MAP is shared and read-only, so only the read methods work on it.
         */
        val EMPTY_MAP = OrderedHashMap<Nothing>(ArrayList(), true)
    }
}
