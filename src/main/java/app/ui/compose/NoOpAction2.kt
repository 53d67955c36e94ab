package app.ui.compose

// 空操作
class NoOpAction2(type: Int) : () -> Unit {

    override fun invoke() {}

    /**
     * Shared instances that do nothing when invoked, whatever type they were built with.
     */
    companion object {
        @JvmField
        val noOp0 = NoOpAction2(0)
        @JvmField
        val noOp1 = NoOpAction2(1)
        @JvmField
        val noOp2 = NoOpAction2(2)
        @JvmField
        val noOp3 = NoOpAction2(3)
    }
}
