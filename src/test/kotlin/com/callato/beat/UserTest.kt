/*
 * Checks the user tab and the screens it leads to: the settings switches, the about pages and
 * their ad switch, contact, feedback, the privacy and agreement texts, cache clearing, login and
 * logout, and skin choice. Activities are opened through the Screens rule so that they are
 * destroyed after each test. Activities the app starts are taken from Robolectric's
 * started-activity queue and opened with that intent. Results are checked in stored preferences,
 * toasts, the ad SDK's recorded config and a local FeedbackServer.
 */
package com.callato.beat

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import app.coroutines.AppGlobals
import app.dialog.VideoPromptDialog
import com.callato.beat.ui.activity.AboutActivity
import com.callato.beat.ui.activity.LoginActivity
import com.callato.beat.ui.activity.MainActivity
import com.callato.beat.ui.activity.SkinSetActivity
import com.callato.general.ui.activity.ConnectActivity
import com.callato.general.ui.activity.FeedbackActivity
import com.callato.general.ui.activity.PrivacyPolicyActivity
import com.callato.general.ui.activity.UserAgreementActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.FeedbackServer
import settings.SkinChoice
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UserTest {
    @get:Rule
    val screens = Screens()

    /**
     * Setting selectedItemId switches fragments as a tap would. Waiting for one of the tab's texts
     * makes sure the user tab has composed before its nodes are counted.
     */
    private fun userTab(): MainActivity = screens.open(MainActivity::class.java).also {
        it.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.userFragment
        waitUntil { "关于我们" in texts(it) }
    }

    /**
     * Pops the next Intent the app started. Each call consumes one, and the result is null when
     * none is queued.
     */
    private fun started(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun switchesAreStoredAndTakeEffect() {
        val activity = userTab()
        val store = AppGlobals.preferenceStore!!
        // the four switches, without text, in the order vibrate, flash, beat colour, keep screen on
        val switches = clickables(activity).filter { n -> n.config.getOrNull(SemanticsProperties.Text) == null && n.children.isEmpty() }
        assertEquals(4, switches.size)
        switches.forEach { click(it) }
        // Each default passed to getBoolean is the opposite of the expected value, so a key that
        // was never written fails the check.
        assertTrue(store.getBoolean("vibrate", false))
        assertTrue(store.getBoolean("flash", false))
        assertFalse(store.getBoolean("BeatColor", true))
        assertFalse(store.getBoolean("KeepScreen", true))
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON == 0)
        // Back on the home tab, the fragment's lazy state shows that the beat colour switch took
        // effect there too.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.homeFragment
        idle()
        assertFalse(home(activity).lazyState.value.beatColor.value)
    }

    @Test
    fun aboutScreensShowTheAdSwitchItsHelpAndTheApp() {
        val about = screens.open(AboutActivity::class.java)
        assertTrue(texts(about).containsAll(listOf("程序化广告", "隐私政策", "用户协议", "版本号")))
        // Only textless clickables are candidates. The third is the ad switch, as the
        // PersonalAdOpen store value and the SDK config now holding "0" show.
        click(clickables(about).filter { it.config.getOrNull(SemanticsProperties.Text) == null }[2])
        assertFalse(app.ads.AdTool.getStorage()!!.prefs.getBoolean("PersonalAdOpen", true))
        assertTrue("0" in com.bytedance.sdk.openadsdk.TTAdSdk.config!!.data!!)
        // a restart hands the stored choice to the SDK
        (RuntimeEnvironment.getApplication() as MyApplication).onCreate()
        // The exact string pins both the name personal_ads_type and the value "0", where the
        // earlier check only found some "0".
        assertEquals("[{\"name\":\"personal_ads_type\",\"value\":\"0\"}]", com.bytedance.sdk.openadsdk.TTAdSdk.config!!.data)
        // The second textless clickable opens a layer that a text button closes. clickText waits
        // for that text before clicking it.
        click(clickables(about).filter { it.config.getOrNull(SemanticsProperties.Text) == null }[1])
        clickText(about, "关闭")
        // The general library's AboutActivity is a different class with the same simple name,
        // checked for the app name and version name.
        val general = screens.open(com.callato.general.ui.activity.AboutActivity::class.java)
        assertEquals("节拍器", general.findViewById<TextView>(R.id.app_nme).text.toString())
        assertEquals("1.0", general.findViewById<TextView>(R.id.version_name).text.toString())
    }

    @Test
    fun contactShowsTheMail() {
        val activity = userTab()
        // Clicking the contact row shows the mail on the same screen, and ConnectActivity shows
        // the same address in its mail view.
        clickText(activity, "联系我们")
        assertTrue("feedback@example.com" in texts(activity))
        val connect = screens.open(ConnectActivity::class.java)
        assertEquals("feedback@example.com", connect.findViewById<TextView>(R.id.mail).text.toString())
    }

    @Test
    fun feedbackNeedsBothFieldsAndReachesTheServer() {
        // Started before the activity, so the post has a listener on PORT. finally stops it, so
        // the port is free for the next test.
        val server = FeedbackServer(FeedbackServer.PORT)
        try {
            val activity = screens.open(FeedbackActivity::class.java)
            // The checks run in order: empty feedback first, then empty contact. Only with both
            // fields filled does the thanks toast show and the activity finish.
            activity.binding.submit.performClick()
            assertEquals("意见不能为空", ShadowToast.getTextOfLatestToast())
            activity.binding.feedbackInput.setText("节拍很准")
            activity.binding.submit.performClick()
            assertEquals("联系方式不能为空", ShadowToast.getTextOfLatestToast())
            activity.findViewById<EditText>(R.id.contact_input).setText("me@example.org")
            activity.binding.submit.performClick()
            assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast())
            assertTrue(activity.isFinishing)
            // The post may arrive after the toast, so the test waits up to 5 s. The body must be
            // the exact JSON with the keys value and user.
            waitUntil { server.feedback.isNotEmpty() }
            assertEquals(listOf("{\"value\":\"节拍很准\",\"user\":\"me@example.org\"}"), server.feedback)
        } finally {
            server.stop()
        }
    }

    @Test
    fun privacyAndAgreementShowTheirTextsFilledIn() {
        // Both activities use the content_text view id and get the same check.
        for (cls in listOf(PrivacyPolicyActivity::class.java, UserAgreementActivity::class.java)) {
            val activity = screens.open(cls)
            val text = activity.findViewById<TextView>(R.id.content_text)
            // The text is filled after start, so the test waits for it.
            waitUntil { text.text.isNotEmpty() }
            // A remaining % would mean a format placeholder was left unfilled. The assertion
            // message shows the whole text on failure.
            assertTrue(text.text.toString(), "节拍器" in text.text && "feedback@example.com" in text.text && "%" !in text.text)
        }
    }

    @Test
    fun clearCacheEmptiesTheCache() {
        val activity = userTab()
        // A file written before clearing must be gone. The toast is checked at once, but deletion
        // may lag, hence the wait.
        val file = File(activity.cacheDir, "old.tmp").apply { writeText("x") }
        clickText(activity, "清除缓存")
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast())
        waitUntil { !file.exists() }
        assertFalse(file.exists())
    }

    @Test
    fun logInStoresTheNameAndLogOutClearsIt() {
        val activity = userTab()
        clickText(activity, "登录")
        // started() takes the LoginActivity intent that the login click queued. Opening it through
        // screens ties its teardown to the rule.
        val login = screens.open(LoginActivity::class.java, started())
        // An empty form gives the username toast before anything is stored.
        clickText(login, "登录")
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast())
        // In semantics order, the first field takes the name and the second the password.
        val fields = semantics(login).filter { it.config.contains(androidx.compose.ui.semantics.SemanticsActions.SetText) }
        fields[0].config[androidx.compose.ui.semantics.SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString("lin"))
        fields[1].config[androidx.compose.ui.semantics.SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString("pw"))
        idle()
        clickText(login, "登录")
        assertTrue(login.isFinishing)
        assertEquals("lin", AppGlobals.preferenceStore!!.getString("user"))
        // Pausing and resuming the main activity returns to the user tab as it would after login
        // closes, so the logout row can be found.
        screens.resume(activity)
        clickText(activity, "注销账户")
        clickText(activity, "确认")
        assertEquals("", AppGlobals.preferenceStore!!.getString("user"))
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aChosenSkinShowsOnTheKnob() {
        val main = screens.open(MainActivity::class.java)
        // The skin button starts SkinSetActivity, and started() hands its intent to screens.open.
        main.findViewById<android.view.View>(R.id.skin).performClick()
        val skins = screens.open(SkinSetActivity::class.java, started())
        // the tiles, in list order: skins 0 and 2 are free, 1 and 3 locked
        val tiles = clickables(skins).filter { it.size.width > 100 }
        // The second tile in list order is a free skin and selects index 2 at once.
        click(tiles[1])
        assertEquals(2, SkinChoice.getImages().index)
        // The third tile is locked, so it opens the video prompt. Confirming the prompt ends with
        // index 1 chosen.
        click(tiles[2])
        assertTrue(ShadowDialog.getLatestDialog() is VideoPromptDialog)
        (ShadowDialog.getLatestDialog() as VideoPromptDialog).getTryShowVideoBinding().tvSure.performClick()
        assertEquals(1, SkinChoice.getImages().index)
        screens.resume(main)
        val knob = main.findViewById<com.callato.beat.view.BpmView>(R.id.beatBoardUI)
        // Compares the pixel at (80, 80) of the knob's image with the same pixel of icon_bpm_2, a
        // quick check that the knob now draws that image. Both bitmaps must be at least 81 pixels
        // wide and high.
        assertEquals(android.graphics.BitmapFactory.decodeResource(main.resources, R.mipmap.icon_bpm_2).getPixel(80, 80), knob.buttonImage.getPixel(80, 80))
    }
}
