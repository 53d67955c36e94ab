/*
 * Supplies CreationExtras on demand by resolving the lazy store owner and returning its default
 * extras, or CreationExtras.Empty when it has none.
 */
package app.beat.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 返回 ViewModelStoreOwner 的默认 CreationExtras，没有时返回 CreationExtras.Empty
 *
 * @param viewModelLazy 延迟获取的 ViewModelStoreOwner
 */
class ViewModelExtrasLambda(val viewModelLazy: Lazy<ViewModelStoreOwner>): () -> CreationExtras {
    override  fun invoke(): CreationExtras {
        val viewModelStoreOwner = viewModelLazy.value
        // The `is` check smart-casts the owner, so its defaultViewModelCreationExtras can be read
        // without an explicit cast.
        return if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
            viewModelStoreOwner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
