/*
 * Three shared no-argument factories: kinds 0 and 1 return Unit, and any other kind returns a
 * PrefsStore over AdTool.application, or null when that is not set.
 */
package app.ads

import kotlin.jvm.internal.Lambda
import app.prefs.PrefsStore

class AdFactory: Lambda<Any?>, () -> Any? {
    companion object{
        val Primary = AdFactory(0)
        val Secondary = AdFactory(1)
        val Tertiary = AdFactory(2)
    }
    val kind:Int
    constructor(kind:Int):super(0){
        this.kind = kind
    }
    override fun invoke(): Any? {
        return when(kind){
            0,1-> Unit
            else->
                AdTool.application?.let {
                    PrefsStore(it)
                }
        }
    }
}
