package kotlinx.coroutines.a

/**
 * Circular buffer whose capacity is always a power of two, so masking with size minus one wraps
 * indices.
 */
open class a_2<T : Any> {
    private var b = 0 // index of the first non-null element
    private var c = 0 // index of the first null element
    private var a = arrayOfNulls<Any>(16)

    fun a() = b == c

    fun a(element: T) {
        a[c] = element
        c = (c + 1) and a.size - 1
        // Head meeting tail after an insert means the buffer is full, so it doubles before the
        // next insert.
        if (c == b) c()
    }

    @Suppress("UNCHECKED_CAST")
    fun b(): T? {
        val h = b
        if (h == c) return null
        val element = a[h]
        a[h] = null
        b = (h + 1) and a.size - 1
        return element as T
    }

    // Grows to the double of capacity
    private fun c() {
        // copy elements from [head, size) to the new buffer
        val n = a.size
        val new = arrayOfNulls<Any>(n shl 1)
        a.copyInto(new, 0, b, n)
        // Moves the wrapped part after the tail segment; with size 16 and b at 5, slots 0 to 4
        // land at 11 to 15.
        a.copyInto(new, a.size - b, 0, b)
        a = new
        b = 0
        c = n
    }

}
