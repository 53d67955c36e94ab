/*
 * Runs two no-argument actions in order, first then second, as one action.
 */
package app.dialog

private class ChainedAction(private val first : ()->Unit, private val second : ()->Unit, private val mode: Int) : ()->Unit {
    override fun invoke() {
        first()
        second()
    }
}
