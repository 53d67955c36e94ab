/*
 * Shared singleton for places that need a () -> Unit callback.
 */
package app.dialog

// 空回调，什么也不做。
object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
