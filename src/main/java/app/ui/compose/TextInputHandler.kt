/*
 * Wraps a one-argument callback: kind 0 trims text and forwards it only when it has fewer than 10
 * characters, so " abc " passes on as "abc"; other kinds map a throwable through the callback.
 */
package app.ui.compose

class TextInputHandler(
    private val callback: (Any?) -> Any?,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // 处理文本输入，只转发少于10个字符的内容
            val text = (p1 as String).trim()
            if (text.length < 10) {
                callback(text)
            }
            Unit
        }
        else -> {
            // 处理错误
            val e = p1 as Throwable
            try {
                val result = callback(e) as Throwable
                // The mapped error is kept only if its message matches the original's message or
                // its string form; otherwise, or on any throw, the result is null.
                if (e.message != result.message && result.message != e.toString()) {
                    null
                } else {
                    result
                }
            } catch (t: Throwable) {
                null
            }
        }
    }
}
