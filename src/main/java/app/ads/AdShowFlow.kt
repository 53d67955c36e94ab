/*
 * Decides whether an ad of a given type and tag may be shown now and, if so, hands one matching
 * config entry to AdDisplayLauncher. The checks run in order: a live activity, an installed
 * versionCode no higher than AdTool.showVersionCode, a loaded config with show true, and then the
 * entries that match type and tag and have show true. Each entry is also limited by a per-day
 * count kept in storage under the type id. Every rejection either calls onNoAd directly or goes
 * through an ActionHandler of kind 0, which logs the error and then calls onNoAd.
 */
package app.ads

import android.view.ViewGroup
import com.callato.ads.AdNative
import com.callato.ads.bean.AdType
import com.callato.ads.bean.Config
import kotlin.jvm.internal.Lambda
import app.prefs.AppLogger
import java.text.SimpleDateFormat
import java.util.Date

class AdShowFlow(
    val viewGroup:ViewGroup?,
    val adNative:AdNative,
    val adType:AdType,
    val tag:String,
    val onNoAd:() -> Any?,
    val onCallback: () -> Any?
): Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        val activity = adNative.activity
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            AppLogger.log(adNative.logTag,"activity 无效")
            onNoAd.invoke()
            return Unit
        }
        val info = activity.packageManager.getPackageInfo(activity.packageName, 0)
        AppLogger.log(adNative.logTag,("versionCode:${info.versionCode} showVersionCode${AdTool.showVersionCode}"))
        // Only builds at or below showVersionCode show ads; for example, versionCode 12 with
        // showVersionCode 10 goes straight to onNoAd.
        if(info.versionCode> AdTool.showVersionCode){
            AppLogger.log(adNative.logTag,"不是目标版本")
            onNoAd.invoke()
            return Unit
        }

        val showAction = AdDisplayLauncher(
            viewGroup,adNative,adType,tag,onNoAd,onCallback)
        val errorCB:ActionHandler = ActionHandler(0,adNative,onNoAd)
        val show = AdTool.config?.show
        if(show != null){
            if(show){
                val dataList = AdTool.config?.data
                if(dataList != null){
                    val lstData = mutableListOf<Config.Data?>()
                    var countRecord: String? = null
                    for(data in dataList){
                        if(adType.id==(data?.type?:"")){
                            if(tag == (data?.tag?:"") && data != null){
                                if(data.show == true){
                                    val id = adType.id
                                    // A missing showCount becomes -1, which skips the daily limit
                                    // entirely.
                                    val showCount = data.showCount ?: -1
                                    if(showCount >= 0){
                                        // 按日期记录当天展示次数，格式为 MMdd%1%1...
                                        val store = AdTool.getStorage()
                                        if(store != null){
                                            val saved = store.prefs.getString(id, "") ?: ""
                                            // The saved value is the day as MMdd followed by one
                                            // %1 per show, so the show count today is parts.size -
                                            // 1.
                                            val parts = saved.split("%")
                                            val today = SimpleDateFormat("MMdd").format(Date())
                                            val record: String
                                            if(saved.isNotEmpty() && parts[0] == today){
                                                // With T as today's MMdd, a saved T%1%1 splits into
                                                // three parts, giving 2 shows; with showCount 2 the
                                                // entry is skipped, and with 3 the record becomes
                                                // T%1%1%1. A saved value from another day restarts
                                                // at T%1.
                                                if(parts.size - 1 >= showCount){
                                                    AppLogger.log("--->>>AdTool","toDayOnTrial:false")
                                                    continue
                                                }
                                                record = saved + "%1"
                                            }else {
                                                record = today + "%1"
                                            }
                                            AppLogger.log("--->>>AdTool","toDayOnTrial:true")
                                            // The count is written once, after the random pick, so
                                            // several matching entries add one show for one call.
                                            countRecord = record
                                        }else {
                                            // Without storage the entry is allowed and no count is
                                            // kept.
                                            AppLogger.log("--->>>AdTool","toDayOnTrial:true")
                                        }
                                    }
                                    lstData.add(data)
                                }
                            }
                        }
                    }
                    if(lstData.isNotEmpty()){
                        // Picks one qualifying entry uniformly at random.
                        val picked = lstData[(0..(lstData.size-1)).random()]
                        if(picked != null){
                            // The count is stored only when an entry is actually shown.
                            countRecord?.let { AdTool.getStorage()?.writeString(adType.id, it) }
                            AppLogger.logMessage("合法数据："+picked)
                            showAction(picked)
                        }else {
                            errorCB((Error("AdTool.config.Data == null")))
                        }
                    }else {
                        errorCB((Error("无匹配数据")))
                    }
                }else {
                    errorCB((Error("无匹配数据")))
                }
            } else {
                errorCB((Error("AdTool.config.show == false;"+
                                "adType:${adType.id} " +
                                "tag:$tag ")))
            }
        }else {
            // A null config.show means no config is loaded, and it is reported separately from
            // show == false.
            errorCB((Error("AdTool.config == null;"+
                    "adType:${adType.id} " +
                    "tag:$tag ")))
        }
        return Unit
    }
}
