/*
 * Robolectric tests for the consent dialog on first start, the unlock gate that guards features
 * with daily free tries and rewarded videos, the banner's install delay and daily cap, and the
 * rate dialog. Each test opens screens through the Screens rule, finds dialogs with ShadowDialog,
 * and runs posted work with idle() or waitUntil. TTAdSdk.deliverAds decides whether the ad SDK
 * returns ads in tests; it starts off, and noAds turns it off again after every test. started()
 * pops the next started activity's intent, so successive calls return successive intents.
 */
package com.callato.beat

import android.content.Intent
import android.view.View
import android.widget.Button
import app.ads.AdTool
import app.binding.AdConfig
import app.coroutines.AppGlobals
import app.dialog.BeatDialog
import app.dialog.VideoPromptDialog
import app.dialog.PrivacyDialog
import app.dialog.RateDialog
import app.util.AppHelper
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.callato.ads.AdNative
import com.callato.ads.bean.AdType
import com.callato.beat.ui.activity.MainActivity
import com.callato.beat.ui.activity.OpenActivity
import com.callato.general.ui.activity.PrivacyPolicyActivity
import com.callato.general.ui.activity.UserAgreementActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    @get:Rule
    val screens = Screens()

    @After
    fun noAds() {
        // Resets the ad switch so a test that turned ads on cannot change the next test's result.
        TTAdSdk.deliverAds = false
    }

    private fun started(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun firstStartAsksForConsentAndRemembersIt() {
        val open = screens.open(OpenActivity::class.java)
        val dialog = ShadowDialog.getLatestDialog() as PrivacyDialog
        val text = dialog.findViewById<android.widget.TextView>(R.id.pr).text as android.text.Spanned
        val links = text.getSpans(0, text.length, android.text.style.ClickableSpan::class.java)
        // Clicking every link span in the privacy text must open both agreement pages; the order
        // of the spans is not fixed, so the two popped intents are compared as a set.
        links.forEach { it.onClick(dialog.findViewById(R.id.pr)) }
        assertEquals(setOf(UserAgreementActivity::class.java.name, PrivacyPolicyActivity::class.java.name),
            setOf(started()!!.component!!.className, started()!!.component!!.className))
        // but2 accepts: consent is stored under agreePrivacy.
        dialog.findViewById<Button>(R.id.but2).performClick()
        assertTrue(AppGlobals.preferenceStore!!.getBoolean("agreePrivacy", false))
        // no splash ad comes, so the main screen opens
        waitUntil { open.isFinishing }
        assertEquals(MainActivity::class.java.name, started()!!.component!!.className)
        screens.open(OpenActivity::class.java)
        // A second start after consenting must not show the privacy dialog again.
        assertFalse(ShadowDialog.getLatestDialog() is PrivacyDialog && ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun refusingTwiceQuits() {
        val open = screens.open(OpenActivity::class.java)
        val dialog = ShadowDialog.getLatestDialog() as PrivacyDialog
        // The first refusal keeps the dialog open and shows the type1 notice; the second refusal
        // finishes the screen without storing consent.
        dialog.findViewById<Button>(R.id.but1).performClick()
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.type1).visibility)
        assertTrue(dialog.isShowing)
        dialog.findViewById<Button>(R.id.but1).performClick()
        assertTrue(open.isFinishing)
        assertFalse(AppGlobals.preferenceStore!!.getBoolean("agreePrivacy", false))
    }

    private fun gate(activity: MainActivity, config: AdConfig): () -> Int {
        var runs = 0
        activity.observeAds(config) { runs++ }
        idle()
        return { runs }
    }

    @Test
    fun lockedFeatureOffersTriesThenStaysLockedUntilAReward() {
        val activity = screens.open(MainActivity::class.java)
        var runs = 0
        // three tries a day, each shown with the tries left
        for (left in 3 downTo 1) {
            activity.observeAds(AdConfig.BEAT) { runs++ }
            idle()
            val prompt = ShadowDialog.getLatestDialog() as VideoPromptDialog
            assertEquals(left.toString(), prompt.getTryShowVideoBinding().tvTitle.text.toString())
            // Taking a try runs the guarded action at once, so runs reaches 3 after the loop.
            prompt.getTryShowVideoBinding().tvSure.performClick()
        }
        assertEquals(3, runs)
        // then only the video: without an ad there is no reward, and the feature stays locked
        activity.observeAds(AdConfig.BEAT) { runs++ }
        idle()
        var prompt = ShadowDialog.getLatestDialog() as VideoPromptDialog
        // next asks for the video; with deliverAds off no ad loads, a toast shows, and the action
        // does not run.
        prompt.findViewById<View>(R.id.next).performClick()
        idle()
        assertEquals("暂无视频，请稍后再试", ShadowToast.getTextOfLatestToast())
        assertEquals(3, runs)
        assertFalse(AdTool.isAdBypassed(AdConfig.BEAT.unlockGrade, AdConfig.BEAT.tag))
        // a reward, which only the test makes the stand-in give, unlocks it
        TTAdSdk.deliverAds = true
        activity.observeAds(AdConfig.BEAT) { runs++ }
        idle()
        prompt = ShadowDialog.getLatestDialog() as VideoPromptDialog
        prompt.findViewById<View>(R.id.next).performClick()
        idle()
        assertEquals(4, runs)
        assertTrue(AdTool.isAdBypassed(AdConfig.BEAT.unlockGrade, AdConfig.BEAT.tag))
        // Once bypassed, observeAds runs the action straight away with no dialog, so no idle is
        // needed before the check.
        activity.observeAds(AdConfig.BEAT) { runs++ }
        assertEquals(5, runs)
    }

    @Test
    fun anUpdatedInstallOfThisBuildStillMeetsTheGate() {
        val app = RuntimeEnvironment.getApplication()
        // lastUpdateTime set to now makes the install look freshly updated; the gate must behave
        // as for any install.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).lastUpdateTime = System.currentTimeMillis()
        val activity = screens.open(MainActivity::class.java)
        var runs = 0
        // is each prompt a try? three are, then only the video is offered; nothing runs for free
        val tries = (1..4).map {
            activity.observeAds(AdConfig.VOICE) { runs++ }
            idle()
            val prompt = ShadowDialog.getLatestDialog() as VideoPromptDialog
            prompt.dismiss()
            prompt.duration > 0
        }
        // Four prompts in a row: the first three offer a try, the fourth only the video.
        assertEquals(listOf(true, true, true, false), tries)
        assertEquals(0, runs)
    }

    @Test
    fun lockedBeatPatternsShowTheBadgeAndGoThroughTheGate() {
        val activity = screens.open(MainActivity::class.java)
        activity.findViewById<Button>(R.id.beat).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as BeatDialog
        assertEquals(View.VISIBLE, dialog.binding.vad.visibility)
        val grid = dialog.binding.recyclerView
        // The grid is measured and laid out by hand so that view holders exist for
        // findViewHolderForAdapterPosition.
        grid.measure(0, 0); grid.layout(0, 0, 1000, 1000)
        // Position 3 holds a locked pattern, so tapping it opens the gate prompt.
        grid.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<View>(R.id.image).performClick()
        idle()
        assertTrue(ShadowDialog.getLatestDialog() is VideoPromptDialog)
        (ShadowDialog.getLatestDialog() as VideoPromptDialog).getTryShowVideoBinding().tvSure.performClick()
        // After the try, the pattern at position 3, uid "04", becomes the selected one.
        assertEquals("04", dialog.xbeat.dataUid)
    }

    @Test
    fun bannerLoadsFiveMinutesAfterInstallUpToTheDailyCap() {
        val app = RuntimeEnvironment.getApplication()
        // Installed one minute ago: still inside the five-minute wait, so no banner loads.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).firstInstallTime = System.currentTimeMillis() - 60_000
        TTAdSdk.deliverAds = true
        var activity = screens.open(MainActivity::class.java)
        idle(500)
        assertTrue(activity.adNative.expressAds.isEmpty())
        // An install time of 0 is long past, so the reopened screen loads banner "1" and renders
        // it.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).firstInstallTime = 0
        activity = screens.open(MainActivity::class.java)
        idle(500)
        assertNotNull(activity.adNative.expressAds["1"])
        assertTrue(activity.adNative.expressAds["1"]!!.rendered)
        // five banners a day: four more load, the sixth does not
        val adNative = AdNative(activity, null)
        var errors = 0
        repeat(5) { adNative.loadAd(activity.binding.fragmentContainer, AdType.banner, "1", { errors++ }) }
        idle(500)
        assertEquals(1, errors)
        // The daily record is a "%"-joined string in AdTool's preferences; after these loads it
        // splits into six pieces.
        assertEquals(6, AdTool.getStorage()!!.prefs.getString("banner", "")!!.split("%").size)
    }

    @Test
    fun rateDialogOpensTheStorePage() {
        val activity = screens.open(MainActivity::class.java)
        RateDialog(activity).apply { show() }
        val dialog = ShadowDialog.getLatestDialog() as RateDialog
        // v opens the store page for this package through a market URI and closes the dialog.
        dialog.findViewById<View>(R.id.v).performClick()
        val intent = started()!!
        assertEquals("market://details?id=com.callato.beat", intent.data.toString())
        assertFalse(dialog.isShowing)
    }
}
