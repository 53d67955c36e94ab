/*
 * Marks a suspending lambda as taking two arguments. With no completion attached, toString prints
 * it in the lambda's own text form rather than the continuation's.
 */
package coroutine

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class BinaryLambda(completion: Continuation<Any?>?) :
    InterceptedContinuation(completion),
    FunctionBase<Any?> {
    override val arity: Int
        get() = 2

    override fun toString(): String {
        return if (completion == null)
            Reflection.renderLambdaToString(this) else
            super.toString()
    }
}
