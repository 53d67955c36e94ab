// A segment of a semaphore's waiter queue, and createSegment, to which SegmentFactory refers (a stand-in for kotlinx's internal SemaphoreSegment).
package app.sync

/**
 * prev points to the preceding segment, or is null where there is none; id is fixed at creation.
 */
internal class SemaphoreSegment(@JvmField val id: Long, @JvmField val prev: SemaphoreSegment?)

internal fun createSegment(id: Long, prev: SemaphoreSegment?): SemaphoreSegment = SemaphoreSegment(id, prev)
