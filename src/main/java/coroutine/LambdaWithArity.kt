/*
 * Base for suspending lambdas whose arity is given to the constructor. With no completion
 * attached, toString shows the lambda form.
 */
package coroutine

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class LambdaWithArity(override val arity: Int, completion: Continuation<Any?>?) :
    InterceptedContinuation(completion),
    FunctionBase<Any?> {

    override fun toString(): String {
        return if (completion == null)
            Reflection.renderLambdaToString(this) else
            super.toString()
    }
}
