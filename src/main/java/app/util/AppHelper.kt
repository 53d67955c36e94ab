/*
 * Provides app-wide helpers: an instance whose mode field chooses between two log switches and two
 * toast slots, and companion utilities for recursive file deletion, tempo names from a BPM value,
 * system dimension lookup, navigation bar detection and an ad gate. getInstance returns one shared
 * AppHelper built with mode 0, while the other constructors set mode from an argument or from the
 * status bar height. The navigation bar check reads vendor-specific system settings first and then
 * compares the real display size with the usable size. The ad gate reads per-tag counters and a
 * date from AdTool storage, updates them, and then runs the action or one of several callbacks,
 * unless it throws first.
 */
package app.util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.Toast
import app.binding.ActionInvoker
import app.binding.AdConfig
import app.binding.UnlockCallback
import app.callbacks.Action0
import app.coroutines.AppGlobals
import app.device.AppLog
import app.device.ToastUtil
import app.ads.AdTool
import app.prefs.LogWriter
import app.toast.ToastCache
import com.gyf.immersionbar.OSUtils
import com.gyf.immersionbar.R
import com.callato.ads.AdNative
import com.callato.beat.MyApplication
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * mode defaults to 0. logMsg and logTagged treat only 2 as a special case and makeToast treats
 * only 10 as one; every other value takes the else branch.
 */
class AppHelper(var mode:Int = 0) {

    // 第二个参数不使用；mode 不在 2..29 之间时取 1
    constructor(mode: Int, extra: Int) : this(if (mode in 2..29) mode else 1)

    /**
     * Chains to the primary constructor with mode 0, then reads display, action bar and navigation
     * bar measurements into locals. Of these, only mode keeps a value after construction.
     */
    constructor(activity: Activity):this(){
        val orientation: Int =  activity.getResources().getConfiguration().orientation
        val localDisplayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getRealMetrics(localDisplayMetrics)
        var widthPixels= localDisplayMetrics.widthPixels
        val density = localDisplayMetrics.density
        Math.min(widthPixels/density, localDisplayMetrics.heightPixels/density)

        // mode takes the status bar height in pixels, or 0 if the dimen cannot be found, and the
        // logging and toast methods then branch on that number.
        mode=getDimensionByName(activity,"status_bar_height")

        val view: View? = activity.window.findViewById(R.id.action_bar_container)
        if (view == null || view.measuredHeight == 0) {
            val tv = TypedValue();
            activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
            var actionbarHeight = TypedValue.complexToDimensionPixelSize(tv.data,activity.getResources().displayMetrics);
        }

        if (hasNavigationBar(activity)) {
            if (activity.getResources().getConfiguration().orientation  == Configuration.ORIENTATION_PORTRAIT) {
                val navigationBarHeight =getDimensionByName(activity,"navigation_bar_height")
            } else {
                val navigationBarHeightLandscape = getDimensionByName(activity,"navigation_bar_height_landscape")
            }
        }
        if (hasNavigationBar(activity)) {
            val navigationBarWidth =getDimensionByName(activity,"navigation_bar_width");
        }

    }

    /**
     * In mode 2, output is gated by LogWriter.enabled and uses LogWriter.tag. In any other mode it
     * is gated by AppLog.enabled and uses a fixed tag.
     */
    fun logMsg(msg:String){
        when(mode){
            2->{
                if(LogWriter.enabled)Log.i(LogWriter.tag,msg)
            }
            else->{
                if(AppLog.enabled)Log.i("---LogUtils",msg)
            }
        }
    }

    /**
     * Uses the same mode switch as logMsg, but the caller supplies the tag in both branches.
     */
    fun logTagged(tag:String,msg:String){
        when(mode){
            2->{
                if(LogWriter.enabled)Log.i(tag,msg)
            }
            else->{
                if(AppLog.enabled)Log.i(tag,msg)
            }
        }
    }

    /**
     * Delegates to makeToast in every mode, so the choice of toast slot is made there.
     */
    fun showToast(context: Context, s: String) {
        when(mode){
            10-> makeToast(context,s)
            else-> makeToast(context,s)
        }
    }

    /**
     * Cancels the toast held in the slot before showing the new one, so rapid calls replace each
     * other instead of queuing. Mode 10 uses the ToastUtil slot and every other mode uses
     * ToastCache, so a toast in one slot is never cancelled by a call that uses the other.
     */
    fun makeToast(context: Context, s: String){
        when(mode){
            10->{
                ToastUtil.toast?.cancel()
                Toast.makeText(context,s,Toast.LENGTH_LONG).apply {
                    ToastUtil.toast = this
                    show()
                }
            }

            else->{
                ToastCache.toast?.cancel()
                Toast.makeText(context,s,Toast.LENGTH_LONG).apply {
                    ToastCache.toast = this
                    show()
                }
            }
        }
    }

    companion object {

        /**
         * Volatile, so the double-checked read in getInstance sees a fully published instance from
         * another thread.
         */
        @Volatile
        private var instance: AppHelper? = null

        /**
         * Checks once without the lock and again inside it, so at most one AppHelper is created
         * even when threads race. That instance keeps mode 0 unless a caller changes it.
         */
        fun getInstance(): AppHelper {
            if (instance == null) {
                synchronized(AppHelper::class.java) {
                    if (instance == null) {
                        instance = AppHelper()
                    }
                }
            }
            return instance!!
        }

        /**
         * Deletes depth-first, because java.io.File cannot delete a non-empty directory. The first
         * child that fails makes the whole call return false at once and leaves the remaining
         * entries in place.
         */
        fun deleteRecursively(file: File?): Boolean {
            if (file != null && file!!.isDirectory()) {
                val children = file.list()
                if (children != null) {
                    for (i in children.indices) {
                        val success = deleteRecursively(File(file, children[i]))
                        if (!success) {
                            return false
                        }
                    }
                }
            }

            // A null file returns false. A plain file, or a directory whose children are gone, is
            // deleted here.
            return file?.delete()?:false
        }

        fun getApplication(): Application {
            return MyApplication.application
        }

        /**
         * 根据 BPM 获取对应的意大利音乐速度名称。
         */
        fun getTempoName(bpm: Int): String = when {
            // Bounds are exclusive and are checked from fastest to slowest, so the first match
            // wins. For example, 120 gives Allegro, exactly 110 falls through to Allegreto, and 40
            // or lower, including negatives, gives Grave.
            bpm > 177 -> "Prestissimo"
            bpm > 168 -> "Presto"
            bpm > 150 -> "Allegrissimo"
            bpm > 140 -> "Vivacissimo"
            bpm > 133 -> "Vivace"
            bpm > 110 -> "Allegro"
            bpm > 98 -> "Allegreto"
            bpm > 84 -> "Moderato"
            bpm > 78 -> "Andantino"
            bpm > 70 -> "Andante"
            bpm > 65 -> "Adagietto"
            bpm > 55 -> "Adagio"
            bpm > 50 -> "Larghetto"
            bpm > 40 -> "Largo"
            else -> "Grave"
        }


        /**
         * Looks up a named dimen in the android package. If it is not found, or a
         * NotFoundException is raised, the result is 0.
         */
        fun getDimensionByName(context: Context, str: String): Int {
            try {
                val identifier: Int = Resources.getSystem().getIdentifier(str, "dimen", "android")
                if (identifier > 0) {
                    val dimensionPixelSize: Int = context.getResources().getDimensionPixelSize(identifier)
                    val dimensionPixelSize2: Int = Resources.getSystem().getDimensionPixelSize(identifier)
                    // The system value is used only when it is at least the app's value and the
                    // device is below Android Q. The status bar height is the one exception and
                    // always qualifies.
                    if (dimensionPixelSize2 >= dimensionPixelSize
                        && (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || str == "status_bar_height")) {
                        return dimensionPixelSize2
                    }
                    // Rescales the app's pixel size by the ratio of system density to app density.
                    // For example, 72 px with a system density of 3.0 and an app density of 2.75
                    // gives 78.545.
                    val f: Float = (dimensionPixelSize.toFloat() * Resources.getSystem()
                        .getDisplayMetrics().density) / context.getResources().getDisplayMetrics().density
                    // Rounds half away from zero, so 78.545 becomes 79.045 and truncates to 79.
                    val i: Float = (if (f >= 0.0f) 0.5f else -0.5f) + f
                    return i.toInt()
                }
            } catch (e: Resources.NotFoundException) {
            }
            return 0
        }

        /**
         * 检查虚拟键是否开启
         *
         * @param activity activity
         * @return true 开启, false 关闭
         */
        fun hasNavigationBar(activity: Activity?): Boolean {
            // navigationBarIsMin holds the last vendor setting read, where -1 means the key is
            // absent. navigation means a gesture hint line stays visible, and navigationGesture
            // means gesture navigation is on.
            var navigationBarIsMin = -1
            // 手势导航下是否仍显示导航条（手势提示线）
            var navigation = false
            var navigationGesture = false
            if (activity != null && activity.contentResolver != null) {
                val contentResolver = activity.contentResolver
                // Huawei/EMUI reads the key from System settings on EMUI 3.x and from Global
                // settings otherwise. Only a value of 1 counts as gesture mode.
                if (OSUtils.isHuaWei() || OSUtils.isEMUI()) {
                    navigationBarIsMin = if (OSUtils.isEMUI3_x()) {
                        Settings.System.getInt(contentResolver, "navigationbar_is_min", -1)
                    } else {
                        Settings.Global.getInt(contentResolver, "navigationbar_is_min", -1)
                    }
                    navigationGesture = navigationBarIsMin == 1
                } else if (OSUtils.isXiaoMi() || OSUtils.isMIUI()) {
                    // On Xiaomi/MIUI, a value of 1 means gestures are on. The hint counts as
                    // visible unless hide_gesture_line is exactly 1.
                    navigationBarIsMin = Settings.Global.getInt(contentResolver, "force_fsg_nav_bar", -1)
                    if (navigationBarIsMin == 1) {
                        navigation = Settings.Global.getInt(contentResolver, "hide_gesture_line", -1) != 1
                        navigationGesture = true
                    }
                } else if (OSUtils.isVivo() || OSUtils.isFuntouchOrOriginOs()) {
                    navigationBarIsMin = Settings.Secure.getInt(contentResolver, "navigation_gesture_on", -1)
                    // On vivo, values 1 and 2 both count as gesture mode.
                    navigationGesture = navigationBarIsMin == 1 || navigationBarIsMin == 2
                } else if (OSUtils.isOppo() || OSUtils.isColorOs()) {
                    navigationBarIsMin = Settings.Secure.getInt(contentResolver, "hide_navigationbar_enable", -1)
                    // On OPPO/ColorOS, values 1, 2 and 3 count as gesture mode.
                    navigationGesture = navigationBarIsMin == 1 || navigationBarIsMin == 2 || navigationBarIsMin == 3
                } else if (OSUtils.isSamsung()) {
                    navigationBarIsMin = Settings.Global.getInt(
                        contentResolver,
                        "navigation_bar_gesture_while_hidden",
                        -1
                    )
                    // On Samsung, if the first key is absent the older key is tried. If both are
                    // absent, the generic navigation_mode check below still runs.
                    if (navigationBarIsMin == -1) {
                        navigationBarIsMin = Settings.Global.getInt(
                            contentResolver,
                            "navigationbar_hide_bar_enabled",
                            -1
                        )
                        navigationGesture = navigationBarIsMin == 1
                    } else if (navigationBarIsMin == 1) {
                        Settings.Global.getInt(contentResolver, "navigation_bar_gesture_detail_type", 1)
                        // If the hint key is missing, its default of 1 makes the hint count as
                        // shown.
                        navigation = Settings.Global.getInt(contentResolver, "navigation_bar_gesture_hint", 1) == 1
                        navigationGesture = true
                    }
                }
                // 通过设置获取是否存在导航栏  -1表示该设备没有此属性
                if (navigationBarIsMin == -1) {
                    // Runs for any vendor whose key was absent, as well as for devices that match
                    // no vendor branch.
                    val navigationMode = Settings.Secure.getInt(
                        contentResolver,
                        "navigation_mode", -1
                    )
                    // Modes 0 and 1 clear gesture mode. Mode 2 sets both flags, so the method goes
                    // on to the display comparison instead of returning false. Any other value
                    // leaves the flags unchanged.
                    if (navigationMode == 0 || navigationMode == 1) {
                        navigationGesture = false
                    } else if (navigationMode == 2) {
                        navigation = true
                        navigationGesture = true
                    }
                }
            }
            // 手势导航且不显示导航条时视为没有导航栏
            if (!navigation && navigationGesture) {
                return false
            }
            // Callers must pass a non-null activity. A null one skips the settings checks and then
            // fails at this !!.
            val windowManager = activity!!.windowManager
            val display = windowManager.defaultDisplay
            val realDisplayMetrics = DisplayMetrics()
            display.getRealMetrics(realDisplayMetrics)
            val realHeight = realDisplayMetrics.heightPixels
            val realWidth = realDisplayMetrics.widthPixels
            val displayMetrics = DisplayMetrics()
            display.getMetrics(displayMetrics)
            val displayHeight = displayMetrics.heightPixels
            val displayWidth = displayMetrics.widthPixels
            // Any difference means system bars take space. For example, a real height of 2400
            // against a usable height of 2280 returns true, and identical sizes return false.
            return realWidth - displayWidth > 0 || realHeight - displayHeight > 0
        }

        /**
         * Runs action directly for early installs and bypassed grades. Otherwise it hands control
         * to exactly one callback, chosen from per-tag try and unlock counters kept in AdTool
         * storage.
         */
        fun showAdIfUnlocked(
            config: AdConfig,
            activity: Activity,
            adNative: AdNative,
            action: Action0
        ) {
            // The label lets a never-updated install leave only this block and continue to the ad
            // logic, while the return inside it leaves the whole function.
            run block@{
                val context = AppGlobals.appContext
                if (context != null) {
                    val packageInfo = context.packageManager.getPackageInfo(context.packageName,0)
                    // 新用户直接进入解锁判断
                    if (packageInfo != null && packageInfo.lastUpdateTime <= packageInfo.firstInstallTime) {
                        // lastUpdateTime not later than firstInstallTime means the app has not
                        // been updated since install, so the version check is skipped.
                        return@block
                    }
                }
                // The preference store must be set up before this call, or this throws. This also
                // applies when appContext is null.
                val prefsHolder = AppGlobals.preferenceStore ?: throw Exception("not init")
                // A missing key reads as 0, so it also counts as an early install, and the action
                // runs without any ad step.
                if (prefsHolder.prefs.getLong("FirstInstallVersionCode",0) <= 5) {
                    action.invoke()
                    return
                }
            }
            val initTime = AdTool.initStarted
            val tag = config.tag
            val unlockGrade = config.unlockGrade
            // A bypassed grade and tag skip all counters and run the action directly.
            if (AdTool.isAdBypassed(unlockGrade,tag)) {
                action.invoke()
                return
            }
            // All four callbacks are built before storage is checked, and each receives the
            // integer code shown.
            val unlock = UnlockCallback(config, activity, action, adNative, 0)
            val notUnlock = ActionInvoker(action, 1)
            val tryAd = UnlockCallback(config, activity, action, adNative, 1)
            val notTryAd = ActionInvoker(action, 3)

            // run returns null when storage is unavailable, which sends control to notTryAd below.
            AdTool.getStorage()?.run {

                val formatter = SimpleDateFormat("yyyyMMdd")
                var todayStr = formatter.format(Date())
                val key = "${tag}_tryCycle"
                // With no stored date, today is used, so the first call starts a new cycle.
                var lastTryCycle = prefs.getString(key,todayStr)?:todayStr
                val lastTryValue = readInt("${tag}_tryValue")

                val lastUnlockGrade = readInt("${tag}_unlockGrade")
                LogWriter.logger.logTagged("--->>>AdTool","tag:$tag unlockGrade:$unlockGrade tryValue:${config.tryValue} " +
                        "tryCycle:${config.tryCycle}")
                LogWriter.logger.logTagged("--->>>AdTool","todayStr:$todayStr lastUnlockGrade:$lastUnlockGrade " +
                        "lastTryValue:$lastTryValue " +
                        " lastTryCycle:$lastTryCycle")

                // Only the stored value changes here. lastTryCycle keeps the earlier date for the
                // day count below.
                if(lastTryCycle!=todayStr) writeString("${tag}_tryCycle",todayStr)

                if(config.tryCycle>0&&config.tryValue>0) {
                    val calendar = Calendar.getInstance()
                    val lastDate = formatter.parse(lastTryCycle)
                    val calendar1 = Calendar.getInstance()
                    calendar1.setTime(lastDate)
                    val calendar2 = calendar1.clone() as Calendar
                    var difference = 0
                    // Counts one-day steps from midnight of the stored date until the date is no
                    // longer before now. A stored date of today gives 1, and one two days back
                    // gives 3.
                    while (calendar2.before(calendar)) {
                        calendar2.add(Calendar.DATE,1)
                        difference++
                    }
                    if (difference>=config.tryCycle) {
                        LogWriter.logger.logTagged("--->>>AdTool","超过周期，重置尝试")
                        writeString("${tag}_tryCycle",todayStr)
                        // writeInt takes the value first and the key second.
                        writeInt(1,"${tag}_tryValue")
                        tryAd.invoke(1)
                        return
                    }
                }
                // While tries remain, the stored count goes up by one and tryAd receives the old
                // count. Otherwise the grade decides: if the stored grade already meets the config
                // grade, notUnlock runs; if not, unlock receives the shortfall, so 3 against 1
                // passes 2.
                if(lastTryValue<config.tryValue) {
                    LogWriter.logger.logTagged("--->>>AdTool","lastTryValue < tryValue -> lastTryValue+1")
                    writeInt(lastTryValue+1,"${tag}_tryValue")
                    tryAd.invoke(lastTryValue)
                }else if(lastUnlockGrade>=unlockGrade) notUnlock.invoke()
                else unlock.invoke(unlockGrade-lastUnlockGrade)
                return
            }
            // Reached only when getStorage returned null.
            notTryAd.invoke()
            return
        }
    }
}

/** The application, which MyApplication sets at start-up. */
val application: Application
    get() = AppHelper.getApplication()
