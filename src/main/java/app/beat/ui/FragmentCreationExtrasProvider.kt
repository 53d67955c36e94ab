/*
 * Supplies the host activity's default ViewModel creation extras. invoke delegates to
 * invokeCreationExtras, which reads them through requireActivity, so the fragment must be
 * attached.
 */
package app.beat.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentCreationExtrasProvider(private val fragment: Fragment, private val index: Int) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return when (index) {
            0 -> invokeCreationExtras()
            else -> invokeCreationExtras()
        }
    }

    fun invokeCreationExtras(): CreationExtras {
        return when (index) {
            0 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
