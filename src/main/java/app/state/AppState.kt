/*
 * refresh and start are synchronized on the object, while play runs on its own thread, and they
 * share noteSounds under its lock. refresh rebuilds one sound per note from the settings, and play
 * copies the list every beat. beatBuffer and mix build a 16-bit buffer one beat long, which is
 * written to a streaming AudioTrack once the beat is due. Observers learn of beats and of the
 * playing state through posts to the main looper.
 */
package app.state

import android.content.Context
import android.media.AudioFormat
import android.media.AudioTrack
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.media.AudioAttributes
import app.beat.ui.MetronomeSettings
import app.coroutines.AppGlobals
import app.device.AssetLoader
import app.device.SystemServiceFactory
import app.device.TorchPulse
import com.callato.beat.metronome.observer.MetronomeObserverTool
import com.callato.beat.metronome.tool.TimingTool
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import observers.PlayingObserver
import observers.PlayObserver

/**
 * The metronome engine: it keeps the bar's sounds and plays them on an AudioTrack, one beat at a
 * time at the stored tempo, and tells the observers which beat sounds.
 */
object AppState {
    const val SAMPLE_RATE = 44100

    /** The playback thread runs. */
    @JvmField
    @Volatile
    var ready = false

    /** Keeps the playback thread running; clearing it stops playback after the current beat. */
    @JvmField
    @Volatile
    var active = false

    @JvmField
    var audioTrack: AudioTrack? = null

    @JvmField
    val metronomeSettings = MetronomeSettings

    /** The sound of each note of the bar (PCM 16-bit mono), one entry per note of the beat board. */
    @JvmField
    val noteSounds: MutableList<ByteArray> = java.util.Collections.synchronizedList(mutableListOf())

    /** The timbre's sounds for the levels 1, 2 and 3. */
    private var levelSounds: List<ByteArray> = emptyList()
    private var voiceSound: ByteArray? = null
    private var pattern: Array<Int> = arrayOf(1)
    private var bpm = 60
    private val main = Handler(Looper.getMainLooper())

    /** The sound of one note level: 0 is silent, 1 to 3 take the timbre's sounds. */
    fun noteSound(level: Int): ByteArray = if (level <= 0) ByteArray(0) else levelSounds[level - 1]

    /** Reads the settings again: timbre, voice, notes, beat pattern and tempo. */
    @JvmStatic
    @Synchronized
    fun refresh() {
        val context = AppGlobals.appContext ?: return
        levelSounds = AppGlobals.getCurrentTimbre().sounds.map { load(context, it) }
        voiceSound = MetronomeSettings.loadVoice()?.let { load(context, it.path) }
        pattern = MetronomeSettings.loadBeat().data
        bpm = MetronomeSettings.loadBpm()
        val notes = MetronomeSettings.loadNotes()
        // Clearing and refilling under the list's own lock keeps play's per-beat copy from
        // catching a half-built list.
        synchronized(noteSounds) {
            noteSounds.clear()
            notes.forEach { noteSounds.add(noteSound(it)) }
        }
    }

    /**
     * Drops a trailing odd byte so the data holds whole 16-bit samples, since mix reads byte
     * pairs.
     */
    private fun load(context: Context, path: String): ByteArray =
        AssetLoader.loadAsset(context, path).let { if (it.size % 2 == 1) it.copyOf(it.size - 1) else it }

    @JvmStatic
    fun notifyBpmChanged() = refresh()

    /** Starts playback on its own thread, unless it runs already, and a timer that waits for it. */
    @JvmStatic
    @Synchronized
    fun start() {
        // active is set before the ready check, so a start while the thread is still looping keeps
        // it going rather than starting a second one.
        active = true
        if (ready) return
        ready = true
        refresh()
        Thread(::play, "metronome").start()
        TimingTool.INSTANCE.startTimer()
    }

    private fun play() {
        val track = audioTrack ?: AudioTrack.Builder()
            .setAudioAttributes(SystemServiceFactory.audioAttributes() as AudioAttributes)
            .setAudioFormat(
                AudioFormat.Builder().setSampleRate(SAMPLE_RATE).setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                    .setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build()
            )
            .setBufferSizeInBytes(AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT))
            .setTransferMode(AudioTrack.MODE_STREAM).build().also { audioTrack = it }
        playing(true)
        try {
            track.play()
            // next is the wall-clock time the coming beat is due, and adding a fixed step to it
            // rather than to the time the sleep ended keeps lateness from adding up.
            var next = System.currentTimeMillis()
            var beat = 0
            while (active) {
                // Copying once per beat lets refresh change the sounds mid-bar, and an empty list
                // ends playback.
                val sounds = synchronized(noteSounds) { noteSounds.toList() }
                if (sounds.isEmpty()) break
                if (beat >= sounds.size) beat = 0
                val buffer = beatBuffer(sounds[beat], beat == 0)
                val wait = next - System.currentTimeMillis()
                if (wait > 0) Thread.sleep(wait)
                onBeat(beat)
                if (sounds[beat].isNotEmpty()) pulse()
                track.write(buffer, 0, buffer.size)
                next += 60000L / bpm
                beat++
            }
        } finally {
            // Runs also when the loop breaks or sleep is interrupted, so ready is cleared and
            // observers hear false in every case.
            track.pause()
            track.flush()
            ready = false
            playing(false)
        }
    }

    /** One beat: the note's sound, the pattern's further clicks, and the voice on the bar's first beat. */
    private fun beatBuffer(sound: ByteArray, first: Boolean): ByteArray {
        // Beat length in bytes, two per sample: at 120 bpm, 44100 * 60 / 120 = 22050 samples,
        // which is 44100 bytes.
        val buffer = ByteArray(SAMPLE_RATE * 60 / bpm * 2)
        // Byte distance between clicks, kept even so each click starts on a sample: 44100 bytes
        // over 4 entries gives 11025, rounded down to 11024.
        val step = buffer.size / pattern.size / 2 * 2
        // The first click is the note's own sound and later ones are the level-1 sound; a silent
        // note mutes all of them.
        pattern.forEachIndexed { i, on ->
            if (on == 1 && sound.isNotEmpty()) mix(buffer, if (i == 0) sound else levelSounds[0], i * step)
        }
        if (first) voiceSound?.let { mix(buffer, it, 0) }
        return buffer
    }

    private fun mix(buffer: ByteArray, sound: ByteArray, at: Int) {
        var i = 0
        // Stops at whichever ends first, cutting off a sound longer than the rest of the beat.
        while (i + 1 < sound.size && at + i + 1 < buffer.size) {
            val sum = (buffer[at + i].toInt() and 0xFF or (buffer[at + i + 1].toInt() shl 8)) +
                (sound[i].toInt() and 0xFF or (sound[i + 1].toInt() shl 8))
            // Clamps rather than wraps: 30000 + 10000 = 40000 becomes 32767.
            val sample = sum.coerceIn(Short.MIN_VALUE.toInt(), Short.MAX_VALUE.toInt())
            buffer[at + i] = sample.toByte()
            buffer[at + i + 1] = (sample shr 8).toByte()
            i += 2
        }
    }

    /** Vibrates and flashes on a sounding beat, as the user's switches say. */
    private fun pulse() {
        val store = AppGlobals.preferenceStore ?: return
        if (store.getBoolean("vibrate", false)) {
            (SystemServiceFactory.vibrator() as Vibrator).vibrate(VibrationEffect.createOneShot(30, VibrationEffect.DEFAULT_AMPLITUDE))
        }
        if (store.getBoolean("flash", false)) {
            CoroutineScope(Dispatchers.IO).launch { TorchPulse() }
        }
    }

    private fun onBeat(index: Int) = main.post {
        MetronomeObserverTool.getObservers(PlayObserver::class.java).forEach { it.callback(index) }
    }

    private fun playing(on: Boolean) = main.post {
        MetronomeObserverTool.getObservers(PlayingObserver::class.java).forEach { it.callback(on) }
    }
}
