/*
 * Supplies platform objects through four shared instances chosen by kind. Kind 0 gives the
 * CameraManager, 1 the fixed list of skins, 2 alarm-usage audio attributes and any other kind the
 * Vibrator. Every invocation builds or looks up its value anew, since nothing is cached here, so
 * FlashlightCamera wraps it in lazy.
 */
package app.device

import android.content.Context
import android.hardware.camera2.CameraManager
import android.media.AudioAttributes
import android.os.Vibrator
import app.binding.AdConfig
import com.callato.beat.R
import com.callato.beat.ui.model.SkinItem
import app.util.application

class SystemServiceFactory(private val kind: Int) : () -> Any {
    companion object {
        val camera = SystemServiceFactory(0)
        val skinItems = SystemServiceFactory(1)
        val audioAttributes = SystemServiceFactory(2)
        val vibrator = SystemServiceFactory(3)
    }

    override fun invoke(): Any {
        when (kind) {
            0 -> return application.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            // The list orders the skins 0, 2, 1, 3 by first argument. Skins 1 and 3 carry
            // AdConfig.SKIN, and skin 3 also sets the color #000000.
            1 -> return listOf(
                SkinItem(0, R.mipmap.icon_bpm_skin_1, R.mipmap.icon_bpm_1, R.mipmap.icon_bpm_bg_1),
                SkinItem(2, R.mipmap.icon_bpm_skin_3, R.mipmap.icon_bpm_3, R.mipmap.icon_bpm_bg_3),
                SkinItem(
                    1, R.mipmap.icon_bpm_skin_2,
                    R.mipmap.icon_bpm_2, R.mipmap.icon_bpm_bg_2, adConfig = AdConfig.SKIN
                ),

                SkinItem(3, R.mipmap.icon_bpm_skin_4, R.mipmap.icon_bpm_4, R.mipmap.icon_bpm_bg_4, color = "#000000", adConfig = AdConfig.SKIN)
            )
            // Marks the sound as sonification content with alarm usage.
            2 -> return AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_ALARM).build()
            else -> return application.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }
}
