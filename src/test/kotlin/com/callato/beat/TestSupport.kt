/*
 * Shared helpers for the Robolectric tests: they run the main looper, collect the Compose
 * semantics nodes of an activity's window and shown dialogs, find nodes by text or action, and
 * invoke them. semantics and dialogSemantics walk the view tree to each Compose root, lay it out
 * and list its unmerged nodes parent before child, so indexes such as "the second clickable"
 * follow that order. Looper time moves only when idle runs, so waitUntil mixes real sleeps with
 * idle to give work on other threads time. The Screens rule records every activity it opens and
 * destroys them newest first at the end of a test.
 */
package com.callato.beat

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import com.callato.beat.ui.activity.MainActivity
import com.callato.beat.ui.fragment.HomeFragment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper for the given time, so posted work and animations go on. */
fun idle(millis: Long = 300) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** Every Compose root under the view. */
fun composeRoots(view: View): List<RootForTest> = when (view) {
    is RootForTest -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
    else -> emptyList()
}

/**
 * Pre-order walk: each node comes before its children, and children keep their own order. Unmerged
 * nodes keep a text and the click that owns it on separate nodes, which is why clickText climbs to
 * parents.
 */
private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

/** The semantics nodes of every Compose root of the activity's window and of its dialogs. */
fun semantics(activity: Activity): List<SemanticsNode> =
    (composeRoots(activity.window.decorView) + org.robolectric.shadows.ShadowDialog.getShownDialogs()
        .filter { it.isShowing }.flatMap { composeRoots(it.window!!.decorView) })
        .flatMap { it.measureAndLayoutForTest(); nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

/**
 * Flattens each node's Text list, so a node with several texts adds several strings and a node
 * with none adds nothing. The order follows semantics: the window first, then shown dialogs.
 */
fun texts(activity: Activity): List<String> =
    semantics(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList() }

/** Clicks the clickable node that holds, or whose subtree holds, the text. */
fun clickText(activity: Activity, text: String) {
    // Waits up to 5 s for the text. If it never shows, first below throws NoSuchElementException.
    // The match is exact, and the first match in window-then-dialog order wins.
    waitUntil { text in texts(activity) }
    val node = semantics(activity).first { n ->
        n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
    }
    // Climbs from the text node to the nearest ancestor with OnClick. If none has one, target ends
    // null and the !! below throws.
    var target: SemanticsNode? = node
    while (target != null && target.config.getOrNull(androidx.compose.ui.semantics.SemanticsActions.OnClick) == null) {
        target = target.parent
    }
    target!!.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
    idle()
}

/** The Home tab's fragment of the main screen. */
fun home(activity: MainActivity): HomeFragment =
    (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment as HomeFragment

/** Performs the semantics action of the node that matches. */
fun <T : Function<Boolean>> action(node: SemanticsNode, key: androidx.compose.ui.semantics.SemanticsPropertyKey<androidx.compose.ui.semantics.AccessibilityAction<T>>): T =
    node.config[key].action!!

/** The clickable semantics nodes shown, in layout order. */
fun clickables(activity: Activity): List<SemanticsNode> =
    semantics(activity).filter { it.config.contains(androidx.compose.ui.semantics.SemanticsActions.OnClick) }

/**
 * Throws IllegalStateException from the config lookup when the node has no OnClick. After the
 * click, 300 ms of looper time lets the result compose.
 */
fun click(node: SemanticsNode) {
    node.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
    idle()
}

/** The semantics nodes of the dialog shown last. */
fun dialogSemantics(): List<SemanticsNode> =
    composeRoots(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView)
        .flatMap { it.measureAndLayoutForTest(); nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

/** Runs the main looper, with real time for background threads, until the condition holds. */
fun waitUntil(condition: () -> Boolean) {
    // The 5 s deadline is wall-clock time, and the loop returns quietly when it passes, so callers
    // assert afterwards. The condition is checked first, so one that already holds costs nothing.
    // Each round sleeps 20 ms of real time and advances the looper 50 ms, so looper time runs
    // ahead: 100 rounds give 5 s of looper time in little over 2 s of real time.
    val until = System.currentTimeMillis() + 5000
    while (!condition() && System.currentTimeMillis() < until) {
        Thread.sleep(20)
        idle(50)
    }
}

/**
 * Opens activities for a test and, after it, stops playback and closes them, so that no Compose
 * frame is left pending into the next test.
 */
class Screens : org.junit.rules.ExternalResource() {
    /**
     * Every controller opened by open, kept in opening order so that after can destroy them in
     * reverse.
     */
    private val controllers = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    override fun before() {
        // Runs before each test, because Compose's dispatcher may still hold work from the
        // previous test's looper.
        resetComposeDispatcher()
        // AdTool keeps the "easyAd" store of the first test's application: start each test empty
        app.ads.AdTool.getStorage()?.prefs?.edit()?.clear()?.commit()
    }

    /**
     * setup() takes the activity through create, start and resume. The controller is recorded
     * before idling, so it is torn down even if the idle or the test fails.
     */
    fun <A : Activity> open(cls: Class<A>, intent: android.content.Intent? = null): A {
        val controller = org.robolectric.Robolectric.buildActivity(cls, intent).setup()
        controllers += controller
        idle()
        return controller.get()
    }

    /** Brings an opened activity back to the front, as after another screen closes. */
    fun resume(activity: Activity) {
        // Matches by identity, so only an activity opened through open can be resumed; any other
        // makes first throw. Pausing and then resuming runs the same callbacks as returning to the
        // activity.
        controllers.first { it.get() === activity }.pause().resume()
        idle()
    }

    override fun after() {
        app.state.AppState.active = false
        // The loop only sleeps and never runs the looper, so it ends only if AppState.ready is
        // cleared off the main looper.
        while (app.state.AppState.ready) Thread.sleep(20)
        // Newest first. runCatching keeps one failing teardown from leaving the older activities
        // open, and the 2 s idle lets their destroy work and pending frames run out.
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        idle(2000)
    }
}

/**
 * Robolectric empties the main looper between tests; a Compose dispatch still scheduled there at
 * the end of the last test would leave Compose's UI dispatcher waiting forever. Drops that state.
 */
fun resetComposeDispatcher() {
    // Reads the dispatcher from AndroidUiDispatcher.Main's coroutine context by the
    // ContinuationInterceptor key.
    val dispatcher = androidx.compose.ui.platform.AndroidUiDispatcher.Main[kotlin.coroutines.ContinuationInterceptor]!!
    val cls = androidx.compose.ui.platform.AndroidUiDispatcher::class.java
    // The private fields are reached by reflection, by name. If the fields are named otherwise,
    // getDeclaredField throws NoSuchFieldException and every test fails in before.
    for (name in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
        cls.getDeclaredField(name).apply { isAccessible = true }.setBoolean(dispatcher, false)
    }
    (cls.getDeclaredField("toRunTrampolined").apply { isAccessible = true }.get(dispatcher) as MutableCollection<*>).clear()
    (cls.getDeclaredField("toRunOnFrame").apply { isAccessible = true }.get(dispatcher) as MutableCollection<*>).clear()
}
