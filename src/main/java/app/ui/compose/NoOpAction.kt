/*
 * A callback that does nothing and returns Unit.
 */
package app.ui.compose

object NoOpAction : () -> Any? {
    override fun invoke(): Any? = Unit
}
