/*
 * Process-wide state and shared helpers. appContext, preferenceStore and info must be assigned
 * before use, because most helpers dereference appContext with !! and throw when it is null. The
 * chosen timbre lives under the preference key timbreId, and AppState.refresh follows every
 * change. The auto speed flag is pushed to the AutoSpeedObserver instances that
 * MetronomeObserverTool holds. The two composables wrap Dialog around the shared dialog surfaces.
 */
package app.coroutines

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.device.PreferenceStore
import app.dialog.DialogContent
import app.dialog.HintDialogSurface
import app.enums.EnumEntriesList
import app.metronome.preset.TimbreRepository
import app.state.AppState
import app.state.AutoTempoTimer
import com.callato.beat.R
import com.callato.beat.metronome.bean.Timbre
import com.callato.beat.metronome.observer.MetronomeObserverTool
import com.callato.beat.train.bean.Level
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import observers.AutoSpeedObserver

/** The app's own details, which the general screens show. */
class AppInfo(
    @JvmField val appNameResId: Int,
    @JvmField val iconRes: Int,
    @JvmField val mail: String,
    @JvmField val contact: String,
) {
    /**
     * Read from resources on every access, so it follows the current configuration; throws when
     * appContext is null.
     */
    val appName: String get() = AppGlobals.appContext!!.getString(appNameResId)
}

/**
 * The app's globals, set up by MyApplication, and the helpers that the screens share.
 */
object AppGlobals {
    @JvmField
    var appContext: Context? = null

    /** The app's one preference store. */
    @JvmField
    var preferenceStore: PreferenceStore? = null

    @JvmField
    var info: AppInfo? = null

    /** Whether auto speed runs; autoSpeedTimer raises the tempo while it does. */
    @JvmField
    var autoSpeedEnabled = false

    var autoSpeedTimer: AutoTempoTimer? = null

    /** Sets the auto speed flag and tells its observers. */
    fun setAutoTempoActive(active: Boolean) {
        autoSpeedEnabled = active
        // The flag is stored before observers run, so a callback that reads autoSpeedEnabled sees
        // the new value; observers are called synchronously, one after another.
        for (observer in MetronomeObserverTool.getObservers(AutoSpeedObserver::class.java)) {
            observer.callback(active)
        }
    }

    fun <T> listOfItems(vararg items: T): List<T> = items.toList()

    /**
     * Returns an immutable one-element list; add and set throw.
     */
    fun <T> singletonList(item: T): List<T> = java.util.Collections.singletonList(item)

    @JvmStatic
    fun <E : Enum<E>> entriesOf(values: Array<E>): EnumEntriesList<E> = EnumEntriesList(values)

    fun enumEntries(values: Array<out Enum<*>>): List<Enum<*>> = values.toList()

    /** Name of a training type, from the trainName array. */
    fun typeName(type: Int): String =
        appContext!!.resources.getStringArray(R.array.trainName).getOrElse(type) { "" }

    /** The levels of a training type, read from assets/levels.json. */
    fun levelsOfType(type: Int): List<Level> {
        // The whole file is read and parsed on every call. The anonymous TypeToken keeps
        // List<Level> for Gson, and a type with no levels gives an empty list.
        val json = appContext!!.assets.open("levels.json").use { String(it.readBytes(), Charsets.UTF_8) }
        val levels: List<Level> = Gson().fromJson(json, object : TypeToken<List<Level>>() {}.type)
        return levels.filter { it.typeId == type }
    }

    /** The chosen timbre; the first one until another is stored. */
    fun getCurrentTimbre(): Timbre {
        val timbres = TimbreRepository.getTimbreList().value
        val id = preferenceStore?.getString("timbreId") ?: ""
        // An id that matches no timbre falls back to the first one; an empty timbre list makes
        // timbres[0] throw IndexOutOfBoundsException.
        return timbres.firstOrNull { it.uId == id } ?: timbres[0]
    }

    fun setCurrentTimbre(uId: String) {
        (preferenceStore ?: throw Exception("not init")).putString("timbreId", uId)
        // Runs after the store is written, so the refresh reads the new id.
        AppState.refresh()
    }

    /** Dialog with a title and two buttons; each button runs its action, then onDismiss. */
    @Composable
    fun ConfirmDialog(
        title: String,
        cancelText: String,
        onCancel: () -> Any?,
        confirmText: String,
        onConfirm: () -> Any?,
        onDismiss: (() -> Any?)?,
    ) {
        // Turns the nullable onDismiss into the non-null function that Dialog needs; when
        // onDismiss is null, dismissing does nothing else.
        val dismiss = { onDismiss?.invoke(); Unit }
        Dialog(onDismissRequest = dismiss) {
            HintDialogSurface(title, { onCancel() }, dismiss, { onConfirm() }, cancelText, confirmText)
        }
    }

    /** Dialog that shows a title and a text, such as the contact mail. */
    @Composable
    fun showItem(title: String, content: String, onDismiss: () -> Unit) {
        // usePlatformDefaultWidth = false lets DialogContent set its own width instead of the
        // platform dialog width.
        Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
            DialogContent(onDismiss, title, content)
        }
    }
}
