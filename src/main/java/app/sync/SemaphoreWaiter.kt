// A coroutine waiting for a permit of a SemaphoreCore.
package app.sync

import kotlinx.coroutines.CancellableContinuation

/**
 * Holds only the continuation, as a plain public field.
 */
internal class SemaphoreWaiter(@JvmField val cont: CancellableContinuation<Unit>)
