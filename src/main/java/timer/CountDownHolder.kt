/*
 * Process-wide state: timer starts null and isActive false until set.
 */
package timer

import android.os.CountDownTimer

/** The training score's playback: its timer, and whether it plays. */
object CountDownHolder {
    var timer: CountDownTimer? = null
    var isActive = false
}
