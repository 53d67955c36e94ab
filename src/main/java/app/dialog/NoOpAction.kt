/*
 * An action that does nothing when invoked, usable where a callback is required.
 */
package app.dialog

private class NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
