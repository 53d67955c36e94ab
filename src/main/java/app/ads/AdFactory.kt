package app.ads

import kotlin.jvm.internal.Lambda
import app.prefs.PrefsStore

/**
 * The arity of 0 matches the no-argument invoke.
 */
class AdFactory: Lambda<Any?>, () -> Any? {
    companion object{
        val Primary = AdFactory(0)
        val Secondary = AdFactory(1)
        val Tertiary = AdFactory(2)
    }
    val debounceTag:Int
    constructor(debounceTag:Int):super(0){
        this.debounceTag = debounceTag
    }
    override fun invoke(): Any? {
        // Tags 0 and 1 do nothing. Any other tag builds a PrefsStore, or returns null while
        // AdTool.application is null.
        return when(debounceTag){
            0,1-> Unit
            else->
                AdTool.application?.let {
                    PrefsStore(it)
                }
        }
    }
}
