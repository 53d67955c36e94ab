/*
 * A shared no-argument function that does nothing, usable as an empty callback.
 */
package app.ui.compose

object UnitProvider : () -> Unit {
    override fun invoke() {

    }

}
