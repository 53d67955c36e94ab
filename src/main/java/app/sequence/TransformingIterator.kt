// Iterator of a mapping MappedSequence (kind 1): yields the transform of each source element.
package app.sequence

@Suppress("UNCHECKED_CAST")
internal class TransformingIterator<T, R>(seq: MappedSequence<T, R>) : Iterator<R> {
    private val iterator = (seq.source as Sequence<T>).iterator()
    private val transform = seq.transform

    override fun hasNext(): Boolean = iterator.hasNext()

    /**
     * transform runs once per next call and never in hasNext, which asks the source directly.
     */
    override fun next(): R = transform(iterator.next()) as R
}
