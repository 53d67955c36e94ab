/*
 * Watches a stream of interactions and, when a press or drag is released, stopped or cancelled,
 * cancels every job in the shared list. Press and drag starts, and any other interaction, leave
 * the jobs running.
 */
package app.dialog

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector

internal class PressInteractionCollector(private val jobs: MutableList<Job> ) : FlowCollector<Interaction> {
    override suspend fun emit(value: Interaction) {
        when (value) {
            is PressInteraction.Press -> Unit
            is DragInteraction.Start -> Unit
            is PressInteraction.Release, 
            is PressInteraction.Cancel,
            is DragInteraction.Stop, 
            is DragInteraction.Cancel -> {
                // Clearing after cancelling leaves the list empty, so jobs added for the next
                // press start from a clean list.
                jobs.forEach { it.cancel() }
                jobs.clear()
            }
            
        }
    }
}
