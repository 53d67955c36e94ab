/*
 * Exposes createSegment as a module-visible JVM field named CREATOR.
 */
package app.sync

internal object SegmentFactoryBackup {
    @JvmField
    val CREATOR = ::createSegment
}
