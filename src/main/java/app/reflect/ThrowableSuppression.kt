package app.reflect

import java.lang.reflect.Method

object ThrowableSuppression {
    /**
     * Null when Throwable has no public addSuppressed(Throwable), so callers must check it before
     * invoking.
     */
    val addSuppressedMethod: Method? =
        Throwable::class.java.methods
            .firstOrNull { method ->
                method.name == "addSuppressed" &&
                    method.parameterTypes.size == 1 &&
                    method.parameterTypes[0] == Throwable::class.java
            }

    init {
        // getSuppressed is looked up as well, but the result is not kept.
        Throwable::class.java.methods.firstOrNull { it.name == "getSuppressed" }
    }
}
