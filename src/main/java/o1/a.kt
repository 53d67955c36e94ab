// Stand-in for kotlin's internal AbstractPlatformRandom: a kotlin Random that draws from the java.util.Random that d() gives.
package o1

abstract class a : kotlin.random.Random() {
    /** A number from [origin] (inclusive) to [bound] (exclusive). */
    abstract fun c(origin: Int, bound: Int): Int

    /** The java.util.Random to draw from. */
    abstract fun d(): java.util.Random

    override fun nextBits(bitCount: Int): Int = if (bitCount == 0) 0 else d().nextInt() ushr (32 - bitCount)

    override fun nextInt(from: Int, until: Int): Int = c(from, until)
}
