/*
 * A mutable set that stores its elements as the keys of an OrderedHashMap, so size, membership,
 * adding and removal all delegate to that map. Iteration uses an OrderedHashMapIterator in key
 * mode. The bulk operations check the map's mutability first and then fall through to
 * AbstractMutableSet's element-by-element versions. Serialization substitutes a SetSerialForm and
 * is refused while the map reports it is building.
 */
package app.collections

import java.io.NotSerializableException
import java.io.Serializable

internal class PersistentSet<E>(private val backing: OrderedHashMap<E>) : AbstractMutableSet<E>(),
    Serializable {

    constructor() : this(OrderedHashMap<E>())

    override val size: Int get() = backing.size

    override fun isEmpty(): Boolean = backing.isEmpty()

    // mode 1 walks the keys of the backing map
    @Suppress("UNCHECKED_CAST")
    override
    fun iterator(): MutableIterator<E> = OrderedHashMapIterator(backing, 1) as MutableIterator<E>

    override fun contains(element: E): Boolean = backing.containsKey(element)

    /**
     * A non-negative index from addKey is reported as a successful add, and a negative one as
     * false.
     */
    override fun add(element: E): Boolean = (backing.addKey(element) >= 0)

    override fun remove(element: E): Boolean {
        backing.checkIsMutable()
        // A negative index means the element is absent, so the set stays unchanged and reports
        // false.
        val removeKeyIndex = backing.findKey(element)
        if (removeKeyIndex < 0) return false
        backing.removeKeyAt(removeKeyIndex)
        return true
    }

    override fun clear() {
        backing.clear()
    }

    override
    fun retainAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        // The mutability check runs even when no element would end up removed, because the
        // superclass may never touch the map in that case.
        return super.retainAll(elements)
    }

    override
    fun removeAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override
    fun addAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.addAll(elements)
    }

    companion object {
        /**
         * A shared empty instance wrapping the map's own EMPTY_MAP.
         */
        private val EMPTY: PersistentSet<*> = PersistentSet(OrderedHashMap.EMPTY_MAP)
    }

    @Throws(NotSerializableException::class)
    private fun writeReplace(): Any {
        // Serialization goes through SetSerialForm, and is refused while the set is being built.
        if (backing.isBuilding) throw NotSerializableException("The set cannot be serialized while it is being built.")
        return SetSerialForm(this, 1)
    }
}
