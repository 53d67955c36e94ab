package app.sequence

// kind 0 filters [source] with a predicate, kind 1 maps [source] with a transformer,
// kind 2 generates values starting from the initial value supplied by [source]
class MappedSequence<T, R> private constructor(
    val kind: Int,
    val source: Any?,
    val transform: (T) -> Any?
) : Sequence<R> {
    /**
     * The kind is given by the caller. mapLazy passes 1.
     */
    constructor(source: Sequence<T>, transform: (T) -> Any?, kind: Int) : this(kind, source, transform)

    /**
     * A supplier fixes kind 2. Generation stops at the first null.
     */
    constructor(source: () -> T?, transform: (T) -> R) : this(2, source, transform)

    override fun iterator(): Iterator<R> = when (kind) {
        0 -> FilteringIterator(this)
        1 -> TransformingIterator(this)
        else -> SequenceIterator(this)
    }
}
