// The elements of source from startIndex (inclusive) to endIndex (exclusive); a copy of kotlin's internal SubSequence.
package app.sequence

internal class SliceSequence<T>(val source: Sequence<T>, val startIndex: Int, val endIndex: Int) : Sequence<T> {
    /**
     * SequenceIterator receives the whole slice and so reads source and both indices from it.
     */
    override fun iterator(): Iterator<T> = SequenceIterator(this)
}
