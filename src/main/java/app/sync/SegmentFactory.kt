/*
 * Exposes a reference to createSegment as a JVM field named CREATOR.
 */
package app.sync

private object SegmentFactory {
    @JvmField
    val CREATOR = ::createSegment
}
