/*
 * Iterates two sources, chosen by kind. Kind 0 generates from a MappedSequence: the first value
 * comes from its supplier, each later value is transform of the previous one, and null ends the
 * sequence. Kind 1 walks a SliceSequence: nextValue holds the source iterator, and state counts
 * the elements consumed so far.
 */
package app.sequence

internal class SequenceIterator<T> private constructor(
    val kind :Int,
    private val source: Any,
) : Iterator<T> {
    /**
     * The source iterator is stored once, so every call to hasNext or next advances the same
     * iterator.
     */
    constructor(source : SliceSequence<T>) : this(1, source) {
        nextValue = source.source.iterator()
    }
    constructor(source: MappedSequence<*,T>) : this(0,source) {
        state = -2
    }

    private var nextValue: Any? = null

    // kind 0: -2 = initial value not fetched, -1 = need computeNext, 0 = done, 1 = has value
    // kind 1: number of elements consumed from the source iterator
    private var state = 0

    private fun computeNext() {
        when(kind){
            0 ->{
                val mapped = source as MappedSequence<Any?, *>
                // A state of -2 means the supplier hasn't run yet; after that, each value feeds
                // transform to produce the next one.
                nextValue = if (state == -2) (mapped.source as () -> Any?)() else mapped.transform(nextValue!!)
                state = if (nextValue == null) 0 else 1
            }
            else ->{
                val slice = source as SliceSequence<*>
                while (state < slice.startIndex && (nextValue as Iterator<*>).hasNext()) {
                    (nextValue as Iterator<*>).next()
                    state++
                }
            }
        }
    }

    override fun hasNext(): Boolean {
        when(kind){
            0 ->{
                if (state < 0) {
                    computeNext()
                }
                return state == 1
            }
            else ->{
                val slice = source as SliceSequence<*>
                while (state < slice.startIndex && (nextValue as Iterator<*>).hasNext()) {
                    (nextValue as Iterator<*>).next()
                    state++
                }
                // Example: slicing 2 to 4 over a,b,c,d,e skips a and b, yields c and d, then
                // reports no more elements.
                return state < slice.endIndex && (nextValue as Iterator<*>).hasNext()
            }
        }
    }

    override fun next(): T {
        when(kind){
            0 ->{
                if (state < 0) {
                    computeNext()
                }
                if (state == 0) {
                    throw NoSuchElementException()
                }
                val result = nextValue as T
                // Setting state to -1 defers transform until hasNext or next asks for the
                // following value.
                state = -1 // Do not compute yet
                return result
            }
            else ->{
                computeNext()
                val slice = source as SliceSequence<*>
                if (state >= slice.endIndex) {
                    throw NoSuchElementException()
                }
                state++
                return (nextValue as Iterator<T>).next()
            }
        }
    }
}
