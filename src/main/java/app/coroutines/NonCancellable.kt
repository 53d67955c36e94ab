package app.coroutines

import kotlin.coroutines.CoroutineContext

/**
 * 描述：以自身为键的协程上下文元素
 */
object NonCancellable : CoroutineContext.Element, CoroutineContext.Key<NonCancellable> {
    /**
     * Acts as its own key, so looking up NonCancellable in a context returns this object.
     */
    override val key: CoroutineContext.Key<*>
        get() = this

    /**
     * Visits only this single element.
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = operation(initial, this)

    @Suppress("UNCHECKED_CAST")
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        kotlin.jvm.internal.l.t(this, key) as E?

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = kotlin.jvm.internal.l.A(this, key)
    override fun plus(context: CoroutineContext) = combineContexts(this, context)
}
