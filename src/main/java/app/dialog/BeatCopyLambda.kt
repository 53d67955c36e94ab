/*
 * For kind 1, returns a copy of MetronomeSettings.loadBeat(); any other kind returns Unit.
 */
package app.dialog

import app.beat.ui.MetronomeSettings

class BeatCopyLambda(
    @JvmField val kind: Int,
) {
    operator fun invoke(): Any {
        return when (kind) {
            1 -> MetronomeSettings.loadBeat().copy()
            else -> Unit
        }
    }
}
