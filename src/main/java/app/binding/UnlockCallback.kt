/*
 * Connects the unlock gate to the ad SDK. UnlockCallback is invoked with the number of tries used
 * and shows VideoPromptDialog. After a rewarded video it records the reward through AdTool and
 * runs the gated action once AdTool.isAdBypassed reports the feature unlocked. ActionInvoker wraps
 * an action as a function that returns nothing.
 */
package app.binding

import android.app.Activity
import app.ads.AdTool
import app.device.ToastUtil
import app.dialog.VideoPromptDialog
import com.callato.ads.AdNative
import com.callato.ads.bean.AdType

/** Runs the action; kind only tells the shared uses apart. */
class ActionInvoker(private val action: () -> Any?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        action()
    }
}

/**
 * The unlock gate's prompts. Kind 0 is for a locked feature: the prompt offers the rewarded video,
 * and each reward raises the unlock grade until the feature is unlocked. Kind 1 is for a trial: the
 * prompt shows the tries left and offers a try or the video.
 */
class UnlockCallback(
    private val config: AdConfig,
    private val activity: Activity,
    private val action: () -> Any?,
    private val adNative: AdNative,
    private val kind: Int,
) : (Int) -> Unit {
    override fun invoke(count: Int) {
        when (kind) {
            // Kind 0 passes zero tries and an empty try action, so only the video path can run the
            // action.
            0 -> VideoPromptDialog(activity, 0, 0, {}, ::watchVideo).show()
            else -> VideoPromptDialog(activity, config.tryValue - count, config.tryValue, { action() }, ::watchVideo).show()
        }
    }

    private fun watchVideo() {
        // The first callback only shows a toast; the trailing one records the reward and may run
        // the action.
        adNative.loadAd(null, AdType.video, config.tag, {
            ToastUtil.show(activity, "暂无视频，请稍后再试")
        }) {
            AdTool.incrementUnlockGrade(config.tag)
            if (AdTool.isAdBypassed(config.unlockGrade, config.tag)) action()
        }
    }
}
