@file:JvmName("f_2")

package qf

private val a = arrayOfNulls<Any>(0)

/**
 * Copies the elements into a new array. The collection's size is only the starting capacity,
 * because the iterator may yield more or fewer elements than it reports.
 */
fun a(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    // Empty input returns one shared zero-length array instead of allocating a new one.
    if (size == 0) return a
    val it = collection.iterator()
    if (!it.hasNext()) return a
    var result = arrayOfNulls<Any?>(size)
    var i = 0
    while (true) {
        result[i++] = it.next()
        if (i >= result.size) {
            // check if there are more elements in the collection
            if (!it.hasNext()) {
                return result
            } else {
                // some elements do not fit into the array of initial size, so the array grows

                // new capacity: rough approximation for number of elements remaining in iterator
                var newCapacity = (i * 3 + 1).ushr(1)
                // Capacity grows by about 1.5x: for i = 10 it becomes (31 >>> 1) = 15. If i * 3 +
                // 1 overflows, the result is not above i.
                if (newCapacity <= i) {
                    // the growth overflowed, fall back to the largest array size
                    newCapacity = 2147483645
                    if (i >= 2147483645) throw OutOfMemoryError()
                }
                result = result.copyOf(newCapacity)
            }
        } else if (!it.hasNext()) {
            // The iterator ran out early, so the array is trimmed to the i elements actually read.
            return result.copyOf(i)
        }
    }
}

/**
 * Fills the given array when it is large enough, otherwise allocates one of its component type.
 * When fewer elements arrive, the slot after the last one is set to null.
 */
@Suppress("UNCHECKED_CAST")
fun <T> b(collection: Collection<*>, array: Array<T>): Array<T> {
    val size = collection.size
    if (size == 0) {
        // An empty collection still clears the first slot of a non-empty array.
        if (array.size > 0) array[0] = null as T
        return array
    }
    val it = collection.iterator()
    if (!it.hasNext()) {
        if (array.size > 0) array[0] = null as T
        return array
    }
    var i = 0
    var result: Array<T> = if (size <= array.size)
        array
    else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<T>
    while (true) {
        result[i++] = it.next() as T
        if (i >= result.size) {
            // check if there are more elements in the collection
            if (!it.hasNext()) {
                return result
            } else {
                // some elements do not fit into the array of initial size, so the array grows

                // new capacity: rough approximation for number of elements remaining in iterator
                var newCapacity = (i * 3 + 1).ushr(1)
                if (newCapacity <= i) {
                    // the growth overflowed, fall back to the largest array size
                    newCapacity = 2147483645
                    if (i >= 2147483645) throw OutOfMemoryError()
                }
                result = result.copyOf(newCapacity) as Array<T>
            }
        } else if (!it.hasNext()) {
            // Here i is below result.size, so array[i] exists and marks the end.
            return if (result === array) {
                array[i] = null as T // null-terminate
                array
            } else {
                result.copyOf(i) as Array<T>
            }
        }
    }
}
