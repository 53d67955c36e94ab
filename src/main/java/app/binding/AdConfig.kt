/*
 * All four entries share the same numbers: one rewarded video to unlock, three tries, and a
 * seven-day cycle.
 */
package app.binding

/**
 * A feature behind the unlock gate: its tag in the "easyAd" store, the rewarded videos that unlock
 * it, and the tries allowed per cycle of days.
 */
enum class AdConfig(val tag: String, val unlockGrade: Int, val tryValue: Int, val tryCycle: Int) {
    SKIN("00001", 1, 3, 7),
    AUTO_SPEED("00002", 1, 3, 7),
    VOICE("00003", 1, 3, 7),
    BEAT("00004", 1, 3, 7),
}
