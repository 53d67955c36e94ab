package app.ui.compose

import io.reactivex.functions.Consumer

class RxConsumer(
    val callback: (Any?) -> Unit,
    // Selects the variant; every variant behaves the same
    val kind: Int
) : Consumer<Any?> {
    /**
     * Each emitted value goes straight to the callback, unchanged.
     */
    override fun accept(value: Any?) {
        callback(value)
    }
}
