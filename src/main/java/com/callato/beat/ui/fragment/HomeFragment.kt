/*
 * Drives the metronome home screen. It data-binds fragment_home to the activity-scoped MainModel
 * and its own HomeModel, embeds Compose content in previewView, and shows the saved tempo with its
 * name. Each button goes to HomeClickListener or HomeMenuClickListener, chosen by index. Six
 * metronome observers bound to the view lifecycle feed HomeFragmentCallback instances with indexes
 * 2 to 6 and the Compose content. onResume refreshes the action button, so changes made elsewhere
 * show on return.
 */
package com.callato.beat.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.callato.beat.R
import com.callato.beat.databinding.FragmentHomeBinding
import com.callato.beat.ext.FragmentViewDataBinding
import com.callato.beat.metronome.observer.MetronomeObserverTool
import com.callato.beat.ui.model.HomeModel
import com.callato.beat.ui.model.MainModel
import delegates.DataBindingDelegate
import app.beat.ui.HomeClickListener
import app.beat.ui.HomeComposeContent
import app.beat.ui.HomeFragmentCallback
import app.beat.ui.HomeTabLambda
import handlers.HomeMenuClickListener
import app.beat.ui.MetronomeSettings
import observers.BeatUiUpdater
import observers.TimerRunningObserver
import observers.TimeSignatureObserver
import observers.PlayObserver
import observers.AutoSpeedObserver
import observers.TickObserver
import app.util.AppHelper

class HomeFragment : Fragment(R.layout.fragment_home) {

    private val bindingHolder = DataBindingDelegate()

    /**
     * Shared with the hosting activity and its other fragments, unlike homeModel, which is scoped
     * to this fragment.
     */
    private val mainModel: MainModel by activityViewModels()

    val homeModel: HomeModel by viewModels()

    /**
     * Created on first access through HomeTabLambda index 0 and cast to BeatUIFragment, so a
     * different result throws ClassCastException at that point.
     */
    val lazyState = lazy { HomeTabLambda(this, 0)() as BeatUIFragment }

    /**
     * HomeTabLambda with index 1 is itself the lazy initializer and runs on first use.
     */
    private val players by lazy(HomeTabLambda(this, 1))

    // Binds the view on first access and clears the binding once the view is destroyed.
    val binding: FragmentHomeBinding
        get() {
            if (view == null) {
                throw IllegalArgumentException("The fragment view is empty or has been destroyed")
            }
            var dataBinding: ViewDataBinding? = bindingHolder.binding
            if (dataBinding == null) {
                // DataBindingUtil.bind returns null when the root view was not inflated from a
                // data-binding layout.
                dataBinding = DataBindingUtil.bind<ViewDataBinding>(requireView())
                if (dataBinding != null) {
                    // With the view lifecycle owner set, LiveData in the bound models updates the
                    // layout only while this view is alive.
                    dataBinding.lifecycleOwner = viewLifecycleOwner
                    // The clear callback and the cached binding are set only after a successful
                    // bind, so a failed bind leaves nothing cached.
                    parentFragmentManager.registerFragmentLifecycleCallbacks(
                        FragmentViewDataBinding.Clear(bindingHolder, this),
                        false
                    )
                    bindingHolder.binding = dataBinding
                }
                // Turns a failed bind into an explicit error instead of a later null cast.
                if (dataBinding == null) {
                    throw IllegalArgumentException("DataBindingUtil.bind<V>(fragment.requireView()) == null")
                }
            }
            return dataBinding as FragmentHomeBinding
        }

    override fun onResume() {
        super.onResume()

        // Shows the note count and the beat id. For example, four saved notes with beat id 2 read
        // "4 / 2".
        binding.actionButton.text =
            "${MetronomeSettings.loadNotes().size} / ${MetronomeSettings.loadBeat().id}"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The models must be bound before the observers and clicks below start pushing changes
        // through the layout.
        binding.setMainModel(mainModel)
        binding.setHomeModel(homeModel)

        binding.previewView.setContent {
            HomeComposeContent(this@HomeFragment)()
        }

        binding.titleText.text = MetronomeSettings.loadBpm().toString()
        // The subtitle is the tempo name AppHelper derives from the same stored bpm as the title.
        binding.subtitleText.text = AppHelper.getTempoName(MetronomeSettings.loadBpm())

        // The time-signature observer redraws through a fresh HomeComposeContent, while the others
        // call HomeFragmentCallback with indexes 2 to 6.
        MetronomeObserverTool.observe(
            viewLifecycleOwner,
            PlayObserver(HomeFragmentCallback(this, 2)),
            TimeSignatureObserver(HomeComposeContent(this)::invoke),
            TimerRunningObserver(HomeFragmentCallback(this, 3)),
            TickObserver(HomeFragmentCallback(this, 4)),
            AutoSpeedObserver(HomeFragmentCallback(this, 5)),
            BeatUiUpdater(HomeFragmentCallback(this, 6))
        )

        // Each click listener takes an index that picks its action; saving uses 1 and timing 8.
        binding.leftIcon.setOnClickListener(HomeClickListener(this, 0))

        binding.filesText.setOnClickListener(HomeClickListener(this, 2))

        binding.voiceText.setOnClickListener(HomeClickListener(this, 3))

        binding.timbreText.setOnClickListener(HomeClickListener(this, 4))

        binding.actionButton.setOnClickListener(HomeClickListener(this, 5))

        binding.panelLayout.setOnClickListener(HomeClickListener(this, 6))

        binding.autoSpeedButton.setOnClickListener(HomeClickListener(this, 7))

        // The right icon and the timing-off icon use HomeMenuClickListener, which takes no
        // fragment, with indexes 0 and 1.
        binding.rightIcon.setOnClickListener(HomeMenuClickListener(0))

        binding.timingButton.setOnClickListener(HomeClickListener(this, 8))

        binding.timingOffIcon.setOnClickListener(HomeMenuClickListener(1))

        binding.saveBeatButton.setOnClickListener(HomeClickListener(this, 1))
    }


}
