// Iterator of a filtering MappedSequence (kind 0): yields the source elements whose transform returns true.
package app.sequence

@Suppress("UNCHECKED_CAST")
internal class FilteringIterator<T, R>(seq: MappedSequence<T, R>) : Iterator<R> {
    private val iterator = (seq.source as Sequence<T>).iterator()
    private val predicate = seq.transform
    private var nextState = -1 // -1 = unknown, 0 = done, 1 = nextItem holds the next element
    private var nextItem: T? = null

    /**
     * Scans forward to the next element whose transform is exactly true; anything else, null
     * included, is skipped, and a spent source sets state 0.
     */
    private fun calcNext() {
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (predicate(item) == true) {
                nextItem = item
                nextState = 1
                return
            }
        }
        nextState = 0
    }

    override fun hasNext(): Boolean {
        if (nextState == -1) calcNext()
        return nextState == 1
    }

    override fun next(): R {
        if (nextState == -1) calcNext()
        if (nextState == 0) throw NoSuchElementException()
        val result = nextItem
        // Clearing nextItem drops the iterator's hold on the returned element, and -1 makes the
        // next call search again; repeated hasNext calls in between never advance the source.
        nextItem = null
        nextState = -1
        return result as R
    }
}
