/*
 * Applies a list of migrations inside one host data update, passing each step the data the
 * previous step returned. A step is skipped when its shouldMigrate returns false. Clean-ups are
 * queued only for steps that ran, and they run in migration order after updateData returns.
 */
package migrations

class MigrationRunner {

  companion object {

    private suspend fun <T> runMigrations(migrations: List<Migration<T>>, host: MigrationHost<T>) {
      val cleanUps = mutableListOf<suspend () -> Unit>()
      host.updateData { startingData ->
        migrations.fold(startingData) { data, migration ->
          if (migration.shouldMigrate(data)) {
            cleanUps.add { migration.cleanUp() }
            migration.migrate(data)
          } else {
            data
          }
        }
      }
      // Every clean-up runs; later failures are attached to the first one as suppressed.
      var combined: Throwable? = null
      cleanUps.forEach { cleanUp ->
        try {
          cleanUp()
        } catch (e: Throwable) {
          if (combined == null) combined = e
          else combined!!.addSuppressed(e)
        }
      }
      combined?.let { throw it }
    }

    /**
     * Returns a receiver lambda that runs these migrations against whichever host invokes it.
     */
    fun <T> toMigrationBlock(migrations: List<Migration<T>>): suspend MigrationHost<T>.() -> Unit =
        { runMigrations(migrations, this) }
  }
}
