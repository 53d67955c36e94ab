/*
 * Supplies the ViewModel factory on demand: it resolves the lazy store owner and uses that owner's
 * default factory when it has one, otherwise the fragment's default factory.
 */
package app.beat.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 返回 ViewModelStoreOwner 的默认 ViewModel 工厂，没有时使用 Fragment 的默认工厂
 *
 * @param fragment 所属 Fragment
 * @param viewModelLazy 延迟获取的 ViewModelStoreOwner
 */
class FragmentViewModelFactoryLambda(val fragment: Fragment,
                                  val viewModelLazy: Lazy<ViewModelStoreOwner>): () -> ViewModelProvider.Factory {
    override  fun invoke(): ViewModelProvider.Factory {
        val viewModelStoreOwner = viewModelLazy.value
        // A safe cast yields null for an owner without a default factory, which sends control to
        // the fragment fallback.
        val vmFactory = (viewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        return  vmFactory ?: fragment.defaultViewModelProviderFactory
    }
}
