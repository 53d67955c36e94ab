/*
 * Keeps one SoundPool of up to four streams and loads each key sound lazily, once, on first read
 * of its id.
 */
package sound

import android.media.AudioAttributes
import android.media.SoundPool
import app.coroutines.AppGlobals
import app.device.SystemServiceFactory
import java.io.File

/** The training's two key sounds: key 0 the tick and key 1 the accent of the first timbre. */
object SoundPlayer {
    val soundPool: SoundPool = SoundPool.Builder().setMaxStreams(4)
        .setAudioAttributes(SystemServiceFactory.audioAttributes() as AudioAttributes).build()

    val tickSoundId: Int? by lazy { load("m/y/yyx") }
    val accentSoundId: Int? by lazy { load("m/y/yyz") }

    /** SoundPool reads files, so the asset is copied to the cache first. */
    private fun load(path: String): Int? {
        // Without an app context the id is null, and lazy keeps that null for every later read.
        val context = AppGlobals.appContext ?: return null
        // Slashes become underscores, so a/b is cached as a_b.wav; an existing copy is reused.
        val file = File(context.cacheDir, path.replace('/', '_') + ".wav")
        if (!file.exists()) {
            context.cacheDir.mkdirs()
            context.assets.open(path).use { input -> file.outputStream().use { input.copyTo(it) } }
        }
        return soundPool.load(file.path, 1)
    }
}
