package app.frame

/**
 * Holds up to ten int values keyed by id 0..9. A value counts as present only while its bit in
 * flags is set.
 */
class SparseValues {
    /** Bit set of the ids that currently hold a value. */
    private var flags: Int = 0
    private val values = IntArray(10)

    fun getValue(id: Int): Int = values[id]

    companion object

    fun getHeaderTableSize(): Int {
        return if (flags and (1 shl 1) != 0) values[1] else -1
    }

    fun getMaxFrameSize(): Int {
        // Falls back to 65535 when id 7 has never been set.
        return if (flags and (1 shl 7) != 0) values[7] else 65535
    }

    fun getMaxConcurrentStreams(): Int {
        return if (flags and (1 shl 4) != 0) values[4] else Integer.MAX_VALUE
    }

    fun getInitialWindowSize(defaultValue: Int): Int {
        return if (flags and (1 shl 5) != 0) values[5] else defaultValue
    }

    /**
     * Returns true if this includes a value for `id`.
     */
    fun isSet(id: Int): Boolean {
        return flags and (1 shl id) != 0
    }

    /** Returns the number of values in this. */
    fun size(): Int {
        return Integer.bitCount(this.flags)
    }

    /**
     * Sets `id` to `value`, overwriting any previous value. Ids outside the
     * reserved range are ignored.
     */
    fun set(id: Int, value: Int): SparseValues {
        // Only ids 0..9 are stored, so every flag bit stays below bit 10.
        if (id >= 0 && id < values.size) {
            flags = flags or (1 shl id)
            values[id] = value
        }
        return this
    }

    fun mergeFrom(other: SparseValues) {
        // Copies only the ids set in other, overwriting ours; ids other lacks keep their current
        // values.
        for (i in 0 until 10) {
            if (other.isSet(i)) {
                set(i, other.getValue(i))
            }
        }
    }
}
