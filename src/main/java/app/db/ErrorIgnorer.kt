/*
 * Defines a function object that accepts any error and does nothing with it, whatever its mode.
 */
package app.db

/**
 * 描述：通用错误处理器，收到的异常一律忽略
 */
class ErrorIgnorer(@JvmField val mode: Int) : (Any?) -> Unit {

    companion object {
        @JvmField
        val DEFAULT_HANDLER = ErrorIgnorer(0)

        @JvmField
        val ALT_HANDLER = ErrorIgnorer(1)
    }

    override fun invoke(error: Any?) {
        // both modes ignore the error
        when (mode) {
            0 -> { }
            else -> { }
        }
    }
}
