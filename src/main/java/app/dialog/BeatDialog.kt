/*
 * A bottom-anchored dialog for choosing a beat count from 1 to 16 and a note value from 1, 2, 4, 8
 * or 16, shown on two wheels above a five-column grid. The beat object is loaded once from
 * MetronomeSettings and passed to the grid adapter, and it also sets the note wheel's starting
 * position. Picking a note value writes the new id into that same object, saves it and redraws the
 * grid. When the dialog is shown, show() stretches the window to full width and pins it to the
 * bottom.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.callato.beat.R
import com.callato.beat.databinding.DialogBeatBinding
import com.callato.beat.ui.dialog.DialogBeat.BeatAdapter
import app.beat.ui.MetronomeSettings
import app.ads.AdTool
import app.binding.AdConfig

/**
 * 节拍选择弹窗
 */
class BeatDialog(activity: FragmentActivity) : Dialog(activity, R.style.Dialog) {
    val activity: Activity = activity
    val binding by lazy {
        DialogBeatBinding.inflate(layoutInflater)
    }
    val dismissCallback: () -> Unit = {}
    /**
     * The object is loaded lazily on first use in onCreate and handed to BeatAdapter by reference,
     * so a change to its id here is what the adapter reads after notifyDataSetChanged.
     */
    val xbeat by lazy {
        MetronomeSettings.loadBeat()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        //矩阵列表
        val rv = binding.recyclerView
        // Five cells per row.
        rv.layoutManager = GridLayoutManager(rv.context, 5)
        val mAdapter = BeatAdapter(activity, xbeat)
        binding.recyclerView.adapter = mAdapter

        //节拍选择器
        val beatRange = (1..16).map { it.toString() }
        binding.wheelBeat.setData(beatRange)
        binding.wheelBeat.apply {
            setmMaxTextSize(this@BeatDialog.context.run { 15f.rDp })
            setmMinTextSize(this@BeatDialog.context.run { 17f.rDp })
            setmMaxColorText(Color.parseColor("#6FF3CB"))
            setmMinColorText(Color.parseColor("#5F676A"))
            // The start position comes from the saved notes count as text. For example, 4 saved
            // notes selects "4" at index 3, and a count outside 1–16 gives -1.
            setSelected(beatRange.indexOf(MetronomeSettings.loadNotes().size.toString()))
        }
        //节奏选择器
        val jieRange = mutableListOf("1", "2", "4", "8", "16")
        binding.wheelJie.setData(jieRange)
        binding.wheelJie.apply {
            setmMaxTextSize(this@BeatDialog.context.run { 15f.rDp })
            setmMinTextSize(this@BeatDialog.context.run { 17f.rDp })
            setmMaxColorText(Color.parseColor("#6FF3CB"))
            setmMinColorText(Color.parseColor("#5F676A"))
            // The stored id is matched as text, so id 8 selects index 3.
            setSelected(jieRange.indexOf(xbeat.id.toString()))
        }
        binding.wheelJie.setOnSelectListener {
            // getOrNull and toIntOrNull skip an index out of range or a non-numeric entry, so only
            // a parsed id is stored and saved. The grid is refreshed in either case.
            jieRange.getOrNull(it)?.toIntOrNull()?.let { id ->
                xbeat.id = id
                MetronomeSettings.saveJie(id)
            }
            mAdapter.notifyDataSetChanged()
        }
        binding.imgDelete.setOnClickListener(DialogClickListener(this, 0))
        binding.imgPlay.setOnClickListener(DialogClickListener(this, 1))
        // The vad view is made visible only when AdTool reports the BEAT config's unlock grade and
        // tag as not bypassed. Otherwise it keeps its inflated visibility.
        if (!AdTool.isAdBypassed(AdConfig.BEAT.unlockGrade, AdConfig.BEAT.tag)) {
            binding.vad.visibility = View.VISIBLE
        }
    }

    override fun show() {
        // The size and gravity changes take effect only once the edited params are written back
        // through win.attributes.
        super.show()
        // 调整弹窗位置和大小
        val window = window
        window?.let { win ->
            val params = win.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT // 铺满宽度

            params.height = WindowManager.LayoutParams.WRAP_CONTENT // 自适应高度
            // 定位到底部居中
            params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            win.attributes = params
        }
    }
}
