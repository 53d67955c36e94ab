/*
 * Calls ThreadLocalRandom.current() on every use instead of caching it, since the generator
 * returned belongs to whichever thread calls.
 */
package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * Both methods draw from the calling thread's own generator, so no random state is shared between
 * threads.
 */
class PlatformThreadLocalRandom : AbstractPlatformRandom() {
    override fun nextIntInRange(origin: Int, bound: Int): Int {
        // The bound is exclusive, and origin >= bound throws IllegalArgumentException.
        return ThreadLocalRandom.current().nextInt(origin, bound)
    }
    override fun javaRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
