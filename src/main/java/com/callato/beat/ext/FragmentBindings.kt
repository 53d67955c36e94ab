/*
 * Lifecycle callbacks that clear a fragment's binding delegate when that fragment's view is
 * destroyed, so the delegate stops referring to the dead views. Each callback acts once, for its
 * own fragment, and then unregisters itself.
 */
package com.callato.beat.ext

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import delegates.DataBindingDelegate
import delegates.ViewBindingDelegate

object FragmentViewBinding {
    /** Drops the fragment's view binding when its view is destroyed. */
    class Clear(private val delegate: ViewBindingDelegate, private val fragment: Fragment) :
        FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
            // The FragmentManager reports other fragments too, so the callback compares by
            // identity and ignores them.
            if (f !== fragment) return
            delegate.binding = null
            // Removing itself makes the callback one-shot; a later view needs a new registration.
            fm.unregisterFragmentLifecycleCallbacks(this)
        }
    }
}

object FragmentViewDataBinding {
    /** Unbinds and drops the fragment's data binding when its view is destroyed. */
    class Clear(private val delegate: DataBindingDelegate, private val fragment: Fragment) :
        FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
            if (f !== fragment) return
            // unbind runs before the reference is dropped, detaching the binding from its views
            // and observed data.
            delegate.binding?.unbind()
            delegate.binding = null
            fm.unregisterFragmentLifecycleCallbacks(this)
        }
    }
}
