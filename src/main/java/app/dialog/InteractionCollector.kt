/*
 * Collects every interaction from the source through a PressInteractionCollector built over the
 * reference's job list.
 */
package app.dialog

import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

class InteractionCollector(
    private val source: MutableInteractionSource,
    private val target: Ref.ObjectRef<MutableList<Job>>,
) {
    suspend fun collectInteractions() {
        // The list is read once here, so a later replacement of target.element is not seen.
        val collector = PressInteractionCollector(target.element)
        source.interactions.collect(collector)
    }
}
