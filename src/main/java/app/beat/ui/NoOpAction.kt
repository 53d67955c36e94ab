/*
 * A callback whose invoke does nothing; the companion holds two shared instances.
 */
package app.beat.ui

class NoOpAction(index: Int) : () -> Unit {
    override fun invoke() {
    }

    companion object {
        val NO_OP_ACTION: NoOpAction = NoOpAction(0)
        val NO_OP_ACTION2: NoOpAction = NoOpAction(1)
    }
}
