/*
 * Adds a job to the list held by the reference; every kind value takes the same path.
 */
package app.dialog

import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

class ListAppender(
    @JvmField val kind: Int,
    @JvmField val list: Ref.ObjectRef<MutableList<Job>>,
) {
    fun append(it: Job) {
        when (kind) {
            0 -> list.element.add(it)
            1 -> list.element.add(it)
            2 -> list.element.add(it)
            else -> list.element.add(it)
        }
    }
}
