/*
 * Sequence view that skips or keeps a fixed count of source elements. Chained take and drop calls
 * fold into a single slice or count where possible.
 */
package app.sequence

// kind 0 skips the first [count] elements, kind 1 keeps only the first [count] elements
internal class CountedSequence<T>(
    val source: Sequence<T>,
    val count: Int,
    private val kind: Int
) : Sequence<T>, SizedSequence<T> {
    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    override fun take(n: Int): Sequence<T> = when (kind) {
        0 -> {
            val end = count + n
            // If count plus n overflows Int, the view is wrapped instead. Otherwise skip 3 then
            // take 5 becomes the slice from 3 to 8.
            if (end < 0) CountedSequence(this, n, 1) else SliceSequence(source, count, end)
        }
        else -> if (n >= count) this else CountedSequence(source, n, 1)
    }

    override fun drop(n: Int): Sequence<T> = when (kind) {
        0 -> {
            val total = count + n
            // Two drops add up, so dropping 2 then 4 becomes one drop of 6. On overflow, the drops
            // are nested instead.
            if (total < 0) CountedSequence(this, n, 0) else CountedSequence(source, total, 0)
        }
        else -> if (n >= count) emptySequence() else SliceSequence(source, n, count)
    }

    override fun iterator(): Iterator<T> = when (kind) {
        0 -> CountedSequenceIterator(this)
        else -> CountedSequenceIterator(this, 0)
    }
}
