package app.sequence

import app.coroutines.AppGlobals

/**
 * The separator goes only between items. For example, 1, 2, 3 with ", " gives "1, 2, 3". Empty
 * input gives "".
 */
fun <T> joinToString(seq: Sequence<T>, separator: String): String {
    val sb = StringBuilder()
    sb.append("")
    var count = 0
    for (item in seq) {
        count++
        if (count > 1) sb.append(separator)
        sb.append(item)
    }
    sb.append("")
    return sb.toString()
}

/** Maps lazily – transform applied only when the result is iterated. */
fun <T, R> mapLazy(seq: Sequence<T>, transform: (T) -> R): MappedSequence<T, R> =
    MappedSequence<T, R>(seq, transform, 1)

/** Maps and returns a ConstrainedSequence (wraps mapLazy). */
fun <T, R> mapToSequence(seq: Sequence<T>, transform: (T) -> R): ConstrainedSequence<R> =
    ConstrainedSequence(mapLazy(seq, transform))

/** Convenience: returns the first element or null. */
fun <T> firstOrNull(seq: ConstrainedSequence<T>): T? {
    // Pulls at most one element from the sequence.
    val it = seq.iterator()
    return if (it.hasNext()) it.next() else null
}

/**
 * Converts [seq] to a [List]. Returns:
 * - [emptyList] for empty sequences
 * - a singleton list for sequences with exactly one element
 * - an [ArrayList] for larger sequences
 */
fun <T> toList(seq: Sequence<T>): List<T> {
    val it = seq.iterator()
    if (!it.hasNext()) {
        return emptyList()
    }
    // Looks one element ahead to pick the result type before building an ArrayList.
    val first = it.next()
    if (!it.hasNext()) {
        return AppGlobals.singletonList(first)
    }
    val result = ArrayList<T>()
    result.add(first)
    while (it.hasNext()) {
        result.add(it.next())
    }
    return result
}

/**
 * Comparable-bounded maxOrNull overload for [MappedSequence].
 */
@Suppress("UNCHECKED_CAST")
fun <T : Comparable<T>> maxOrNull(seq: MappedSequence<*, T>): T? {
    val it = seq.iterator()
    if (!it.hasNext()) return null
    var max = it.next() as T
    while (it.hasNext()) {
        val next = it.next() as T
        // Replaced only when strictly greater, so among equal maxima the first one is kept. Empty
        // input gives null.
        if (max < next) max = next
    }
    return max
}
