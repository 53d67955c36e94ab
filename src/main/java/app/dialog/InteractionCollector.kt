package app.dialog

import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlin.jvm.internal.Ref

class InteractionCollector(
    private val source: MutableInteractionSource,
    private val target: Ref.ObjectRef<MutableList<Any>>,
) {
    /**
     * Suspends until the calling coroutine is cancelled, because the interactions flow never
     * completes on its own.
     */
    suspend fun collectInteractions() {
        val collector = PressInteractionCollector(target)
        source.interactions.collect(collector)
    }
}
