/*
 * Shows the tempo control from fragment_bpm and reapplies the current skin's button images each
 * time it resumes. Tempo changes from the control go to MetronomeSettings, which is wired once the
 * view is created. The view binding is created lazily through ViewBindingDelegate and can only be
 * read while the fragment has a view.
 */
package com.callato.beat.ui.fragment

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.callato.beat.R
import com.callato.beat.databinding.FragmentBpmBinding
import com.callato.beat.ext.FragmentViewBinding
import delegates.ViewBindingDelegate
import app.beat.ui.MetronomeSettings
import settings.SkinChoice

class BpmFragment : Fragment((R.layout.fragment_bpm)) {

    private val bindingDelegate = ViewBindingDelegate()

    // Binds the view on first access and clears the binding once the view is destroyed.
    val binding: FragmentBpmBinding
        get() {
            // Reading binding before the view is created or after it is destroyed throws instead
            // of returning a stale binding.
            if (view == null) {
                throw IllegalArgumentException("The fragment view is empty or has been destroyed")
            }
            var viewBinding: ViewBinding? = bindingDelegate.binding
            if (viewBinding == null) {
                viewBinding = bindingDelegate.bind(requireView())
                bindingDelegate.binding = viewBinding
                // One clear callback is registered per newly bound view. Passing false leaves
                // callbacks from nested child fragments out.
                parentFragmentManager.registerFragmentLifecycleCallbacks(
                    FragmentViewBinding.Clear(bindingDelegate, this),
                    false
                )
            }
            // The cast assumes the delegate bound a FragmentBpmBinding, and any other type throws
            // ClassCastException.
            return viewBinding as FragmentBpmBinding
        }

    /**
     * Images are read again on every resume, so the current skin choice applies on return.
     */
    override fun onResume() {
        super.onResume()
        // Decodes fresh bitmaps from the skin's resource ids on every resume, so a skin changed
        // elsewhere applies when the user returns.
        binding.bpmView.setButtonImage(
            BitmapFactory.decodeResource(
                getResources(),
                SkinChoice.getImages().buttonImageId
            )
        )
        binding.bpmView.setButtonImageShadow(
            BitmapFactory.decodeResource(
                resources, SkinChoice.getImages().buttonShadowId
            )
        )
        // Requests a redraw so the new bitmaps show at once.
        binding.bpmView.invalidate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // MetronomeSettings handles the tempo changes.
        binding.bpmView.setOnTempChangeListener(MetronomeSettings)
    }

}
