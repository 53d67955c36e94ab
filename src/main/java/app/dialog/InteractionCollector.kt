package app.dialog

import androidx.compose.foundation.interaction.MutableInteractionSource
import app.coroutines.ListItem
import kotlin.jvm.internal.Ref

class InteractionCollector(
    private val source: MutableInteractionSource,
    private val target: Ref.ObjectRef<MutableList<ListItem>>,
) {
    /**
     * Suspends until the calling coroutine is cancelled, because the interactions flow never
     * completes on its own.
     */
    suspend fun collectInteractions() {
        val collector = PressInteractionCollector(target.element)
        source.interactions.collect(collector)
    }
}
