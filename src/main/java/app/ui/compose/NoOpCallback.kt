/*
 * Supplies callbacks whose invoke does nothing; the type argument only reaches the constructor and
 * is never stored.
 */
package app.ui.compose

// 空操作
class NoOpCallback(type: Int) : () -> Unit {

    override fun invoke() {}

    /**
     * Shared instances that do nothing when invoked, whatever type they were built with.
     */
    companion object {
        @JvmField
        val noOp0 = NoOpCallback(0)
        @JvmField
        val noOp1 = NoOpCallback(1)
        @JvmField
        val noOp2 = NoOpCallback(2)
        @JvmField
        val noOp3 = NoOpCallback(3)
    }
}
