package observers

/**
 * The observers that MetronomeObserverTool and TrainObserverTool hold, one class for each kind of
 * news; each keeps the callback that the notifier calls.
 */
abstract class TrainObserver

/** The notes of the beat board changed: an Array<Int> of levels. */
class BeatIndexObserver(@JvmField val callback: (Any?) -> Any?) : TrainObserver()

/** Playback started or stopped: a Boolean. */
class PlayingObserver(@JvmField val callback: (Any?) -> Any?) : TrainObserver()

/** The beat colour switch changed: a Boolean. */
class ItemColorUpdater(@JvmField val callback: (Any?) -> Any?) : TrainObserver()

/** The tempo changed (an Int), or, in training, the score started or stopped playing (a Boolean). */
class BeatUiUpdater(@JvmField val callback: (Any?) -> Any?) : TrainObserver()

/** A beat sounds: its index in the bar. */
class PlayObserver(@JvmField val callback: (Any?) -> Any?) : TrainObserver()

/** The beat changed: the note count and the note value. */
class TimeSignatureObserver(@JvmField val callback: (Int, Int) -> Unit) : TrainObserver()

/** The timer started or stopped: a Boolean. */
class TimerRunningObserver(@JvmField val callback: (Any?) -> Any?) : TrainObserver()

/** The timer's time left in milliseconds: a Long. */
class TickObserver(@JvmField val callback: (Any?) -> Any?) : TrainObserver()

/** Auto speed started or stopped: a Boolean. */
class AutoSpeedObserver(@JvmField val callback: (Any?) -> Any?) : TrainObserver()

/** The training score reached a step: its index. */
class TrainStepObserver(@JvmField val callback: (Any?) -> Any?) : TrainObserver()
