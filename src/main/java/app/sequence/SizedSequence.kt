// A sequence that makes its own take and drop (a copy of kotlin's internal DropTakeSequence).
package app.sequence

internal interface SizedSequence<T> : Sequence<T> {
    /**
     * n counts elements from the start of this sequence.
     */
    fun take(n: Int): Sequence<T>
    fun drop(n: Int): Sequence<T>
}
