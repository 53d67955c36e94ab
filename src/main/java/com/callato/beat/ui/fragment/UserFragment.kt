package com.callato.beat.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.beat.ui.ScreenLambda
import app.coroutines.AppGlobals
import com.callato.beat.ui.model.MainModel

class UserFragment : Fragment() {

    /**
     * activityViewModels shares one MainModel with the host activity, so other screens in that
     * activity observe the same userName.
     */
    val viewModel by activityViewModels<MainModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            ScreenLambda(1, composeView, this)()
        }
        return composeView
    }

    override fun onResume() {
        super.onResume()
        // Reload the stored user name each time the screen comes back
        val holder = AppGlobals.preferenceStore ?: throw Exception("not init")
        // Throws if AppGlobals.preferenceStore was not set before this fragment resumes. A missing
        // "user" key yields "".
        val name = holder.prefs.getString("user","")
        viewModel.userName.postValue(name ?: "")
    }
}
