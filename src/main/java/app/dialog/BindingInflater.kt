/*
 * Inflates one of two view bindings for a VideoPromptDialog, picked by type.
 */
package app.dialog

import androidx.viewbinding.ViewBinding
import com.callato.beat.databinding.DialogShowVideoBinding
import com.callato.beat.databinding.DialogTryShowVideoBinding

class BindingInflater(
    val dialog: VideoPromptDialog,
    val type: Int
) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        // Type 0 gives the show-video layout; any other value falls back to the try-show-video
        // layout.
        return when (type) {
            0 -> {
                DialogShowVideoBinding.inflate(dialog.layoutInflater)
            }

            else -> {
                DialogTryShowVideoBinding.inflate(dialog.layoutInflater)
            }
        }
    }
}
