// Iterator of CountedSequence: the one-argument form skips the first count elements, the two-argument form stops after count.
package app.sequence

/**
 * passed counts elements skipped when dropping or returned when taking, and the taking constructor
 * lets a caller start it at taken.
 */
internal class CountedSequenceIterator<T> private constructor(
    seq: CountedSequence<T>,
    private val dropping: Boolean,
    private var passed: Int
) : Iterator<T> {
    constructor(seq: CountedSequence<T>) : this(seq, true, 0)
    constructor(seq: CountedSequence<T>, taken: Int) : this(seq, false, taken)

    private val iterator = seq.source.iterator()
    private val count = seq.count

    /**
     * Dropping happens lazily on the first hasNext or next. Afterwards passed has reached count or
     * the source is spent, so the loop does nothing.
     */
    private fun skip() {
        while (dropping && passed < count && iterator.hasNext()) {
            iterator.next()
            passed++
        }
    }

    override fun hasNext(): Boolean {
        skip()
        return (dropping || passed < count) && iterator.hasNext()
    }

    override fun next(): T {
        skip()
        if (!dropping) {
            if (passed >= count) throw NoSuchElementException()
            passed++
        }
        return iterator.next()
    }
}
