/*
 * Provides a context element that serves as its own key, so a lookup by NonCancellable finds it;
 * each override keeps single-element behaviour.
 */
package app.coroutines

import kotlin.coroutines.CoroutineContext

/**
 * 描述：以自身为键的协程上下文元素
 */
object NonCancellable : CoroutineContext.Element, CoroutineContext.Key<NonCancellable> {
    /**
     * Returning this makes the object both the key and the element.
     */
    override val key: CoroutineContext.Key<*>
        get() = this

    /**
     * Only this one element is folded into the accumulator.
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = operation(initial, this)

    @Suppress("UNCHECKED_CAST")
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        super.get(key)

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = super.minusKey(key)
    override fun plus(context: CoroutineContext) = super.plus(context)
}
