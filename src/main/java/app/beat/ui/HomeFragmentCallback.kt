/*
 * Handles home-screen callbacks chosen by the kind given at construction. The untyped invoke casts
 * its argument and handles kinds 0, 1 and 4 itself. Kinds 2, 3, 5 and 6 go to the Boolean or Int
 * overload. Any other kind shows a save-failed toast. The overloads branch on kind again, so kind
 * 3 toggles the footer, 5 sets the auto-speed flag, 2 moves the beat cursor and 6 updates the
 * title.
 */
package app.beat.ui

import android.view.View
import app.beat.ui.MetronomeSettings.saveBpm
import app.beat.ui.MetronomeSettings.saveVoice
import app.binding.AdConfig
import app.device.logMsg
import app.device.logTagged
import app.device.showToast
import app.state.AppState
import app.ui.compose.ClickActions
import app.util.AppHelper.Companion.getTempoName
import app.util.AppHelper.Companion.showAdIfUnlocked
import com.callato.beat.metronome.bean.Voice
import com.callato.beat.ui.activity.MainActivity
import com.callato.beat.ui.fragment.HomeFragment

class HomeFragmentCallback(
    private val fragment: HomeFragment,
    private val kind: Int
) : (Any?) -> Any {

    fun invoke(value: Boolean) {
        when (kind) {
            3 -> {
                // INVISIBLE hides the footer but keeps its layout space.
                if (value) fragment.binding.footerLayout.visibility = View.VISIBLE
                else fragment.binding.footerLayout.visibility = View.INVISIBLE
            }
            else -> {
                fragment.homeModel.autoSpeedOn.postValue(value)
                val context = fragment.context
                // Toasts are shown only while the fragment has a context.
                if (context != null) {
                    if (value) showToast(context, "自动调速已开启")
                    else showToast(context, "自动调速已关闭")
                }
            }
        }
    }

    fun invoke(value: Int) {
        when (kind) {
            2 -> {
                logTagged("cursor", "当前游标位置：$value")
                val parent = fragment.lazyState.value
                // Tapping the beat that is already selected toggles isLoading instead of selecting
                // it again. The cast assumes isLoading holds a Boolean.
                if (parent.selectedBeat.value == value) parent.isLoading.value = !(parent.isLoading.value as Boolean)
                else parent.selectedBeat.value = value
            }
            else -> {
                // The title shows the BPM number and the subtitle shows the name getTempoName
                // gives it.
                fragment.binding.titleText.text = value.toString()
                fragment.binding.subtitleText.text = getTempoName(value)
            }
        }
    }

    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val content = p1 as String
                if (content.isNotEmpty()) {
                    val count = content.toIntOrNull()
                    // The range 20..350 is inclusive. "abc" and "400" both get the range toast,
                    // and the BPM is saved and the panel closed only on success.
                    if (count != null && count in 20..350) {
                        saveBpm(count, true)
                        fragment.homeModel.firstPanelVisible.postValue(false)
                    } else {
                        val context = fragment.context
                        if (context != null) showToast(context, "BPM只能是20-350之间")
                    }
                } else {
                    val context = fragment.context
                    if (context != null) showToast(context, "内容不能为空")
                }
            }
            1 -> {
                // A null voice clears the saved voice directly. A non-null voice goes through
                // showAdIfUnlocked with ClickActions(4, voice, fragment).
                p1 as Voice?
                if (p1 != null) {
                    // Fails if the hosting activity is not a MainActivity.
                    val activity = fragment.activity as MainActivity
                    showAdIfUnlocked(
                        AdConfig.VOICE, activity, activity.adNative,
                        ClickActions(4, p1, fragment)
                    )
                } else {
                    saveVoice(null)
                    AppState.refresh()
                    fragment.homeModel.thirdPanelVisible.postValue(false)
                }
            }
            2 -> invoke((p1 as Number).toInt())
            3 -> invoke(p1 as Boolean)
            4 -> {
                val playTimeMillis = (p1 as Number).toLong()
                // Example: 125000 ms gives 2 minutes and 5 seconds, shown as "2:5" because seconds
                // are not zero-padded.
                val minutes = playTimeMillis / (1000 * 60)
                val seconds = (playTimeMillis % (1000 * 60)) / 1000

                fragment.binding.labelText.text = minutes.toString() + ":" + seconds
            }
            5 -> invoke(p1 as Boolean)
            6 -> invoke((p1 as Number).toInt())
            else -> {
                logMsg("保存失败")
                val context = fragment.context
                if (context != null) {
                    showToast(context, "保存失败")
                }
            }
        }
        return Unit
    }
}
