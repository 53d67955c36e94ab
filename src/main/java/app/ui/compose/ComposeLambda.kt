/*
 * Supplies the Compose screen bodies of several activities and a fragment, picked by caseIndex,
 * and reuses the same two-argument function shape for a coroutine context check. A call to the
 * two-argument invoke with a Composer and a flags number, for caseIndex 0 to 6, goes to render.
 * Render runs the content lambda, which calls the composable invoke, where the same caseIndex
 * picks the screen. Any other caseIndex treats the arguments as a running count and a context
 * element. It compares that element with the matching one in the receiver context, and a Job
 * mismatch throws.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.livedata.observeAsState
import app.beat.ui.BeatUiComposables
import app.coroutines.AppGlobals
import kotlinx.coroutines.Job
import kotlinx.coroutines.Job.Key as JobKey
import app.ads.BindingFactory
import com.callato.beat.train.bean.Level
import com.callato.beat.train.bean.MusicScore
import com.callato.beat.ui.activity.AboutActivity
import com.callato.beat.ui.activity.LevelActivity
import com.callato.beat.ui.activity.MainActivity
import com.callato.beat.ui.activity.SkinSetActivity
import com.callato.beat.ui.activity.TrainActivity
import com.callato.beat.ui.activity.TrainingRecordsActivity
import com.callato.beat.ui.fragment.BeatUIFragment
import com.callato.beat.ui.model.LevelModel
import com.callato.beat.ui.model.TrainingRecordsModel
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element as CoroutineContextElement
import kotlin.jvm.internal.Lambda
import scope.ScopeCoroutine

// 按 caseIndex 分派的各界面 Compose 内容；其余编号用于校验 Flow 发射所在的协程上下文
class ComposeLambda(
    val receiver: Any,
    val caseIndex: Int // 对应具体函数的 `when` 参数
) : Lambda<Any?>(2),
    Function2<Any?, Any?, Any?> {
    /**
     * Cases 0 to 6 unpack their arguments the same way and differ only in caseIndex, which the
     * composable invoke reads again. A param1 that is not a Composer, or a param2 that is not a
     * Number, throws ClassCastException.
     */
    override fun invoke(param1: Any?, param2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                invoke(param1 as Composer, (param2 as Number).toInt())
                return Unit
            }
            1 -> {
                invoke(param1 as Composer, (param2 as Number).toInt())
                return Unit
            }
            2 -> {
                invoke(param1 as Composer, (param2 as Number).toInt())
                return Unit
            }
            3 -> {
                invoke(param1 as Composer, (param2 as Number).toInt())
                return Unit
            }
            4 -> {
                invoke(param1 as Composer, (param2 as Number).toInt())
                return Unit
            }
            5 -> {
                invoke(param1 as Composer, (param2 as Number).toInt())
                return Unit
            }
            6 -> {
                invoke(param1 as Composer, (param2 as Number).toInt())
                return Unit
            }
            else -> {
                // Any other caseIndex, negative ones included, treats param1 as a running count
                // and param2 as one element of the emitting context; receiver must then be a
                // CoroutineContext.
                val intValue = (param1 as Number).toInt()
                val element = param2 as CoroutineContextElement
                val key = element.key
                val collectElement = (receiver as CoroutineContext).get(key) // 采集上下文中同 key 的元素
                // Jobs are compared through their ancestry rather than by identity alone, since
                // the emitter may run inside scope coroutines nested under the collector's Job.
                if (key === JobKey) {
                    val collectJob = collectElement as Job?
                    var emissionJob = element as Job?
                    // 跳过作用域协程，向上找到发射所在的 Job
                    while (true) {
                        if (emissionJob == null) {
                            emissionJob = null
                            break
                        }
                        // Example: the emitting Job is a ScopeCoroutine whose parent is the
                        // collector's Job; the first pass moves to that parent, and the second
                        // finds it identical and stops. A plain Job that differs stops at once and
                        // later fails the identity check.
                        if (emissionJob === collectJob || emissionJob !is ScopeCoroutine<*>) {
                            break
                        }
                        emissionJob = emissionJob.parent
                    }
                    // Both null also passes: an emission with no Job is accepted only when the
                    // collecting context has none either.
                    if (emissionJob !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $emissionJob, expected child of $collectJob.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // The count grows by one only when the collector has a Job; e.g. 2 with a
                    // collector Job gives 3, and 2 without one gives 2.
                    return if (collectJob != null) intValue + 1 else intValue
                }
                // Other elements must be the very same instance; e.g. count 2 with a matching
                // element gives 3, and a different or absent one gives Int.MIN_VALUE.
                return if (element !== collectElement) Int.MIN_VALUE else intValue + 1
            }
        }
    }

    /** The screen body as Compose calls it, with the composer and the changed flags. */
    private val content: @Composable () -> Unit = { invoke() }

    /**
     * Cases 0 to 6 of the two-argument invoke arrive here; the cast lets content be called
     * directly with the composer and flags that Compose would pass.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmName("render")
    operator fun invoke(composer: Composer, key: Int) = (content as Any as (Composer, Int) -> Unit)(composer, key)

    /**
     * Each case casts receiver to its own activity or fragment type, so a receiver of another type
     * throws ClassCastException when that case runs.
     */
    @Composable
    operator fun invoke() {
        val composer = currentComposer
        // key holds the changed flags at a fixed 0: 0 and 0b1011 is 0, not 2, so each case below
        // takes its else path and draws its screen.
        val key = 0
        when (caseIndex) {
            0 -> {
                if ((key and 0b1011) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Trace events are written only while a trace is running, and each
                    // traceEventStart is matched by traceEventEnd at the end of the same branch.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -2114100029, key, -1,
                            "com.callato.beat.ui.activity.AboutActivity.onCreate.<anonymous>.<anonymous> (AboutActivity.kt:59)"
                        )
                    }
                    val activity = receiver as AboutActivity
                    // The replaceable group bounds the remembered slot and must be ended before
                    // AboutUI runs, so slot positions stay aligned across recompositions.
                    composer.startReplaceableGroup(1157296644)
                    val changed = composer.changed(activity)
                    var callback = composer.rememberedValue()
                    // A new BindingFactory is made on the first composition or when a different
                    // activity instance comes in; otherwise the stored one is reused, so AboutUI
                    // keeps getting a callback over the same object.
                    if (changed || callback === Composer.Empty) {
                        callback = BindingFactory(activity, 1)
                        composer.updateRememberedValue(callback)
                    }
                    composer.endReplaceableGroup()
                    AboutUI({ (callback as BindingFactory)() })
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            1 -> {
                if ((key and 0b1011) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1833458787, key, -1,
                            "com.callato.beat.ui.activity.LevelActivity.onCreate.<anonymous>.<anonymous> (LevelActivity.kt:65)"
                        )
                    }
                    val activity = receiver as LevelActivity

                    // Unlike case 0, nothing is remembered here; the label is rebuilt from
                    // activity.getType() on each composition.
                    LevelUI(
                        activity, AppGlobals.typeName(
                            activity.getType()
                        ),
                        activity.viewModel.value
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            2 -> {
                // 11 equals 0b1011, the mask used in the other cases.
                if ((key and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1156681977,
                            key,
                            -1,
                            "com.callato.beat.ui.activity.MainActivity.onCreate.<anonymous> (MainActivity.kt:62)"
                        )
                    }
                    val mainActivity = receiver as MainActivity
                    // observeAsState subscribes to playing while this composition is active; its
                    // value is null until the LiveData holds one, and null counts as false.
                    val showPrompt = mainActivity.model.playing
                        .observeAsState().value
                    if (showPrompt != null && showPrompt) {
                        // Actions 2 and 3 go with the 取消 and 确认 buttons, in that order; action 4
                        // is the extra handler passed last.
                        AppGlobals.ConfirmDialog(
                            "是否进行后台播放？",
                            "取消",
                            MainActivityAction(mainActivity, 2),
                            "确认",
                            MainActivityAction(mainActivity, 3),
                            MainActivityAction(mainActivity, 4)
                        )
                    }

                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            3 -> {
                if ((key and 0b1011) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            133286334, key, -1,
                            "com.callato.beat.ui.activity.SkinSetActivity.onCreate.<anonymous> (SkinSetActivity.kt:53)"
                        )
                    }
                    // A new SkinSetActivityAction is built and run on each call of this lambda,
                    // rather than remembered as in case 0.
                    SkinSetActivityUI(
                        { SkinSetActivityAction(receiver as SkinSetActivity, 1)() }
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            4 -> {
                if ((key and 0b1011) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            96059875, key, -1,
                            "com.callato.beat.ui.activity.TrainActivity.onCreate.<anonymous>.<anonymous> (TrainActivity.kt:80)"
                        )
                    }
                    val activity = receiver as TrainActivity
                    TrainUI(
                        activity.model, { TrainNavigation(activity, 1)() },
                        TrainActionHandler(activity, 0)
                    )
                    // Defaulting to false keeps the result dialog hidden until finished first
                    // emits.
                    val showResult = activity.model.finished
                        .observeAsState(false).value
                    if (showResult) {
                        val builder = StringBuilder()
                        val levels = activity.itemsLazy
                        // activity.levelId indexes the level list, so it must lie in 0 until its
                        // size or get throws; itemsLazy.value must also be a non-null List.
                        val titleBuilder = builder.append(
                            ((levels.value as List<*>)[activity.levelId] as Level).name
                        ).append(" 得分:")
                        val musicScore = activity.model.trainingResult.value
                        AppGlobals.ConfirmDialog(
                            titleBuilder.append(musicScore?.getScore())
                                .append(' ')
                                .append(
                                    if (activity.levelId < (levels.value as List<*>).size - 1)
                                        "" else " 已经是最后一关"
                                ).toString(),
                            "重玩本关", TrainNavigation(activity, 2),
                            if (activity.levelId < (levels.value as List<*>).size - 1)
                                "下一关"
                            else "退出",
                            TrainNavigation(activity, 3), null
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            5 -> {
                if ((key and 0b1011) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1707821091, key, -1,
                            "com.callato.beat.ui.activity.TrainingRecordsActivity.onCreate.<anonymous>.<anonymous> (TrainingRecordsActivity.kt:62)"
                        )
                    }
                    val activity = (receiver as TrainingRecordsActivity)
                    TrainingRecordsScreen(
                        activity.viewModel.value,
                        TrainingRecordsCountAction(activity, 0),
                        TrainingRecordsCountAction(activity, 1)
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            else -> {
                // Reached for caseIndex 6, the last one the two-argument invoke forwards, and for
                // any other value when render is called directly.
                if ((key and 0b1011) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -2113260563, key, -1,
                            "com.callato.beat.ui.fragment.BeatUIFragment.onCreateView.<anonymous>.<anonymous> " +
                                    "(BeatUIFragment.kt:64)"
                        )
                    }
                    // Each of the six state values must be set and of the cast type; a null
                    // Boolean or Array, or a value that is not a Number, throws before BeatUI is
                    // reached.
                    val beatUIFragment = receiver as BeatUIFragment
                    BeatUiComposables.BeatUI(
                        (beatUIFragment.selectedBeat.value as Number).toInt(),
                        beatUIFragment.beatColor.value as Boolean,
                        beatUIFragment.beatPattern.value as Array<Int>,
                        beatUIFragment.showItemColor.value as Boolean,
                        (beatUIFragment.bpm.value as Number).toInt(),
                        beatUIFragment.isLoading.value as Boolean
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    }
}
