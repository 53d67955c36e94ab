package scope

import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.InternalCoroutinesApi
import kotlin.coroutines.CoroutineContext

/** A coroutine that only scopes its children, as coroutineScope makes. */
@OptIn(InternalCoroutinesApi::class)
abstract class ScopeCoroutine<in T>(context: CoroutineContext) : AbstractCoroutine<T>(context, true, true)
