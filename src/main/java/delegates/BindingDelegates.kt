/*
 * ViewBindingDelegate.bind returns a new binding from binder, which is FragmentBpmBinder unless
 * another is passed, and does not store it. binding holds only what a caller assigns;
 * DataBindingDelegate is the same slot for a ViewDataBinding.
 */
package delegates

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import app.beat.ui.FragmentBpmBinder

/** Holds a fragment's view binding while its view lives; bind makes one for the view. */
class ViewBindingDelegate(private val binder: (View) -> ViewBinding = FragmentBpmBinder) {
    var binding: ViewBinding? = null

    fun bind(view: View): ViewBinding = binder(view)
}

/** Holds a fragment's data binding while its view lives. */
class DataBindingDelegate {
    var binding: ViewDataBinding? = null
}
