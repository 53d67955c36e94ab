package app.beat.ui

import androidx.fragment.app.Fragment

// Kinds 0 and 2 produce the fragment itself, the others its activity's view model store
class FragmentStoreLambda(private val fragment: Fragment, private val kind: Int) : () -> Any {
    /**
     * requireActivity throws while the fragment is detached from an activity.
     */
    override fun invoke(): Any = when (kind) {
        0 -> fragment
        1 -> fragment.requireActivity().viewModelStore
        2 -> fragment
        else -> fragment.requireActivity().viewModelStore
    }

}
