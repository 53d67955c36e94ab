/*
 * Turns a (Boolean) callback into a no-argument action: kind 0 passes false, and any other kind
 * passes true.
 */
package app.dialog

class BooleanCallback(val callback: (Boolean) -> Unit, val kind: Int) : () -> Unit {
    override fun invoke() {
        when(kind){
            0 -> callback.invoke(false)
            else -> callback.invoke(true)
        }
    }
}
