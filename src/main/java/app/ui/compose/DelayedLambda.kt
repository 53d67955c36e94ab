package app.ui.compose

import app.coroutines.AppGlobals

class DelayedLambda : suspend () -> Unit {
    /**
     * Suspends for one second, then completes with no result.
     */
    override suspend fun invoke() {
        AppGlobals.delay(1000L)
    }
}
