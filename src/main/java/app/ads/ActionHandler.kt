/*
 * Packs several unrelated one-argument callbacks into one class and picks the behaviour by kind.
 * It casts target, extra and the argument to the types that kind expects, so a mismatch throws
 * ClassCastException. Kind 0 reports a show error and falls back, and kind 1 runs the ready or
 * not-initialised callback depending on AdState.enableAd. Kind 2 fills a lazy list from a State of
 * strings, kind 3 removes a Runnable from a Handler, and any other kind calls target with extra;
 * invoke always returns Unit.
 */
package app.ads

import android.app.Activity
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import com.callato.ads.AdNative
import kotlin.jvm.internal.Lambda
import pangolin.AdState
import app.ui.compose.ComposeCallbacks
import app.ui.compose.IndexedListLambda
import app.ui.compose.ItemsContentLambda
import app.prefs.AppLogger

class ActionHandler:Lambda<Any?>, (Any?) -> Any? {
    val kind:Int
    val target:Any?
    val extra:Any?
    constructor(onNotInit:() -> Any?,onReady:() -> Any?):super(1){
        // The two-callback form is always kind 1, with onNotInit stored in extra and onReady in
        // target.
        kind = 1
        this.extra = onNotInit
        this.target = onReady
    }
    constructor(kind:Int,target:Any?,extra:Any?):super(1){
        this.kind = kind
        this.target =  target
        this.extra =  extra
    }
    override fun invoke(param: Any?): Any? {
        when(kind){
            0->{(target as AdNative).apply {
                // param must be an Error; its message is logged under the AdNative's logTag before
                // the fallback in extra runs.
                AppLogger.log(logTag,("showAd Error:${(param as Error).message}"))
            }
                (extra as () -> Any?).invoke()
            }
            1->{
                (param as Unit).apply {
                    if(AdState.enableAd){
                        (target as () -> Any?).invoke()
                    }else {
                        AppLogger.log(">>>PangolinAdTool","showSplashAd not init")
                        (extra as () -> Any?).invoke()
                    }
                }
            }
            2->{
                (param as LazyListScope).also {
                    val textsList = (target as State<*>).value as List<String>
                    val activity = extra as Activity
                    // Each string becomes one row, and with a null key the rows are keyed by
                    // position.
                    it.items(
                        count = textsList.size,
                        key = null,
                        contentType = IndexedListLambda(ComposeCallbacks.NullCallback, textsList, 0),
                        itemContent = composableLambdaInstance(
                            -632812321, true, IndexedListLambda(activity, textsList, 0)
                        ) as @Composable LazyItemScope.(Int) -> Unit,
                    )
                }
            }
            3->{(param as Throwable?).also {
                (target as android.os.Handler).removeCallbacks((extra as Runnable))
            }}
            else->{(param as Throwable?).also {
                (target as (Any?) -> Any?)(extra)
            }}
        }
        return Unit
    }
}
