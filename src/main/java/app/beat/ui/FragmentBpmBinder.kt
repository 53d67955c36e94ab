/*
 * Turns an inflated root view into a FragmentBpmBinding by finding its BpmView child beatBoardUI.
 * A missing child throws NullPointerException naming the resource.
 */
package app.beat.ui

import android.view.View
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBindings
import com.callato.beat.R
import com.callato.beat.databinding.FragmentBpmBinding
import com.callato.beat.view.BpmView

object FragmentBpmBinder: (View) -> FragmentBpmBinding{

    override fun invoke(v: View): FragmentBpmBinding {
        val bpmview =
            ViewBindings.findChildViewById<BpmView>(v, R.id.beatBoardUI) ?: throw NullPointerException(
                "Missing required view with ID: ${v.resources.getResourceName(R.id.beatBoardUI)}"
            )
        // A root that is not a RelativeLayout fails this cast.
        return FragmentBpmBinding(v as RelativeLayout, bpmview)
    }
}
