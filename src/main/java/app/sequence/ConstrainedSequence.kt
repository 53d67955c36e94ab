// A sequence that can be iterated only once (a copy of kotlin's internal ConstrainedOnceSequence).
package app.sequence

import java.util.concurrent.atomic.AtomicReference

class ConstrainedSequence<T>(sequence: Sequence<T>) : Sequence<T> {
    private val sequenceRef = AtomicReference(sequence)

    override fun iterator(): Iterator<T> {
        // getAndSet swaps in null atomically, so even concurrent callers get the source iterator
        // at most once between them, and every later call throws.
        val sequence = sequenceRef.getAndSet(null) ?: throw IllegalStateException("This sequence can be consumed only once.")
        return sequence.iterator()
    }
}
