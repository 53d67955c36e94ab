/*
 * A reusable predicate, shared through IS_NULL, that tests a value for null.
 */
package app.sequence

internal class NullCheckPredicate : (Any?) -> Boolean {
    override fun invoke(value: Any?) = value == null

    companion object {
        val IS_NULL = NullCheckPredicate()
    }
}
