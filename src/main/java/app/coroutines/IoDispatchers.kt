/*
 * Exposes Dispatchers.IO under one app-owned name.
 */
package app.coroutines

import kotlinx.coroutines.Dispatchers

/** The dispatcher for blocking work, such as reading assets. */
object IoDispatchers {
    val io = Dispatchers.IO
}
