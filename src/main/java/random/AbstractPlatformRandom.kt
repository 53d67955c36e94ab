// Stand-in for kotlin's internal AbstractPlatformRandom: a kotlin Random that draws from the java.util.Random that javaRandom() gives.
package random

abstract class AbstractPlatformRandom : kotlin.random.Random() {
    /** A number from [origin] (inclusive) to [bound] (exclusive). */
    abstract fun nextIntInRange(origin: Int, bound: Int): Int

    /** The java.util.Random to draw from. */
    abstract fun javaRandom(): java.util.Random

    /**
     * Keeps the top bitCount of 32 random bits: bitCount 8 shifts right by 24, giving 0 to 255.
     * Zero is handled apart because a 32-bit shift acts as no shift.
     */
    override fun nextBits(bitCount: Int): Int = if (bitCount == 0) 0 else javaRandom().nextInt() ushr (32 - bitCount)

    override fun nextInt(from: Int, until: Int): Int = nextIntInRange(from, until)
}
