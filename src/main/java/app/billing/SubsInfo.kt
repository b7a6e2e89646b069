/*
 * Keeps subscription entries in a set, finds one by product id with a linear scan, and bases
 * equality, hashing and text form on that set alone.
 */
package app.billing

import java.util.HashSet

/**
 * Collects subscription infos and finds them by product id.
 */
class SubsInfo {
    private val infos = HashSet<Info>()

    /**
     * Returns false when an equal entry is already held, meaning the same product id and the same
     * renewal flag.
     */
    fun addInfo(info: Info): Boolean = infos.add(info)

    /**
     * Two entries can share a product id if their renewal flags differ; the first one met in set
     * iteration order is returned.
     */
    fun findInfo(productId: String): Info? {
        return infos.firstOrNull { it.productId == productId }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }

        other as SubsInfo

        if (infos != other.infos) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        return infos.hashCode()
    }

    override fun toString(): String {
        return infos.joinToString(",", "SubInfo:[", "]")
    }

    data class Info(val productId: String, val autoRenewing: Boolean)
}
