/*
 * Returns the view model store of a lazily resolved owner, which is resolved on the first call.
 * Both kind branches return the same store.
 */
package app.beat.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelLazyLambda(private val owner: Lazy<ViewModelStoreOwner>, private val kind: Int) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = when (kind) {
        0 -> owner.value.viewModelStore
        else -> owner.value.viewModelStore
    }

}
