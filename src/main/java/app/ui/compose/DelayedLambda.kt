/*
 * Function object whose invocation only suspends the caller for one second.
 */
package app.ui.compose

import kotlinx.coroutines.delay

class DelayedLambda : suspend () -> Unit {
    override suspend fun invoke() {
        delay(1000L)
    }
}
