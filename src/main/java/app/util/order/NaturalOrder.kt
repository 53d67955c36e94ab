/*
 * Orders comparables by their own compareTo. Reversing returns the ReverseNaturalOrder singleton
 * rather than a wrapper.
 */
package app.util.order

internal object NaturalOrder : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int {
        return a.compareTo(b)
    }

    override fun reversed(): Comparator<Comparable<Any?>> {
        return ReverseNaturalOrder
    }
}
