package androidx.room

/**
 * Marks a class as a Data Access Object.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class Dao
