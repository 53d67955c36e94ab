/*
 * Looks up list[index] and returns whatever callback gives for that item; an index outside the
 * list throws.
 */
package app.ui.compose

/** 按索引取出列表元素，交给回调处理并返回其结果 */
class IndexedListLambda(
    private val callback: Any,
    private val list: List<Any>,
    private val kind: Int,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val item = list[index]
        return when (kind) {
            0 -> called.invoke(item)
            1 -> called.invoke(item)
            2 -> called.invoke(item)
            else -> called.invoke(item)
        }
    }

    /**
     * The cast is unchecked, so a callback that is not a function throws ClassCastException when
     * invoked.
     */
    private val called
        get() = callback as (Any) -> Any
}
