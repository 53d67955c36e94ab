/*
 * Subclasses implement yield; yieldAllFrom passes each element of a sequence through it.
 */
package app.sequence

internal abstract class SequenceScope<in T> {
    abstract suspend fun yield(value: T)
    suspend fun yieldAllFrom(elements: Sequence<T>) {
        for (e in elements) yield(e)
    }
}
