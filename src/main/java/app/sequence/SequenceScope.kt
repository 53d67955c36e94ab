package app.sequence

import kotlin.sequences.Sequence as LazySequence

internal abstract class SequenceScope<in T> {
    /**
     * Suspends until the consumer asks for the next element.
     */
    abstract suspend fun yield(value: T)
    /**
     * Yields each element in iteration order, suspending once per element.
     */
    suspend fun yieldAllFrom(elements: LazySequence<T>) {
        for (e in elements) yield(e)
    }
}
