/*
 * Bundles small no-argument actions selected by kind. These are creating a TTAdNative for an
 * AdNative's activity, reading a LevelActivity's type extra with -1 as the default, finishing an
 * activity, or inflating the view binding of a beat, timbre or timing dialog from its
 * layoutInflater. Kinds 1, 3 and 7 run perform and return Unit; any kind outside 0 to 7 returns
 * target unchanged.
 */
package app.ads

import android.app.Activity
import android.view.View
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.callato.ads.AdNative
import com.callato.beat.databinding.DialogBeatBinding
import com.callato.beat.databinding.DialogTimbreBinding
import com.callato.beat.databinding.DialogTimingBinding
import com.callato.beat.ui.activity.AboutActivity
import com.callato.beat.ui.activity.LevelActivity
import app.dialog.BeatDialog
import app.dialog.TimbreDialog
import app.dialog.TimingDialog
import kotlin.jvm.internal.Lambda

/**
 * Behaviour depends only on kind, and each kind expects a specific type of target. A
 * mismatched target throws ClassCastException when invoked.
 */
class BindingFactory : Lambda<Any?>, () -> Any? {
    val kind: Int
    val target: Any?

    constructor(target: Any?, kind: Int) : super(0) {
        this.target = target
        this.kind = kind
    }

    fun perform() {
        when (kind) {
            3 -> {
                (target as Activity?)?.finish()
            }

            1 -> {
                (target as AboutActivity).finish()
            }

            else -> {
                "保存成功:" + target?.let { it as View }
            }
        }
    }

    override fun invoke(): Any? = when (kind) {
        0 -> {
            // The activity is taken from the AdNative target, so kind 0 needs an AdNative rather
            // than an Activity.
            TTAdSdk.getAdManager().createAdNative((target as AdNative).activity)
        }

        2 -> {
            (target as LevelActivity).intent.getIntExtra("type", -1)
        }

        3, 1 -> {
            perform()
        }

        4 -> {
            DialogBeatBinding.inflate((target as BeatDialog).layoutInflater);
        }

        5 -> {
            DialogTimbreBinding.inflate((target as TimbreDialog).layoutInflater);
        }

        6 -> {
            DialogTimingBinding.inflate((target as TimingDialog).layoutInflater);
        }

        7 -> {
            perform()
        }

        else -> target
    }
}
