// Iterator over the keys of an OrderedHashMap (mode 1, the only mode PersistentSet uses).
package app.collections

/**
 * Walks the keys of the live map by index; mode is ignored.
 */
internal class OrderedHashMapIterator<K>(
    private val map: OrderedHashMap<K>,
    @Suppress("UNUSED_PARAMETER") mode: Int
) : MutableIterator<K> {
    private var index = 0
    private var lastIndex = -1

    override fun hasNext(): Boolean = index < map.size

    override fun next(): K {
        if (index >= map.size) throw NoSuchElementException()
        lastIndex = index
        return map.keyAt(index++)
    }

    override fun remove() {
        check(lastIndex >= 0) { "Call next() before removing an element." }
        map.removeKeyAt(lastIndex)
        // Stepping back to lastIndex makes the key that shifted into the removed slot come next:
        // with [a, b, c], next() gives a, remove() leaves [b, c], and next() then gives b.
        index = lastIndex
        lastIndex = -1
    }
}
