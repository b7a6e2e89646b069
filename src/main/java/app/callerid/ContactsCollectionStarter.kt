/*
 * Launches one job on the given scope and dispatcher that calls config.sync(), then starts the
 * caller-ID resolver only when config enables collection and contacts consent is stored; each
 * other case only logs why nothing started.
 */
package app.callerid

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.purchase.ConsentPreferences
import app.timing.SettingsRepository
import logging.Logger

class ContactsCollectionStarter constructor (
  private val appScope: CoroutineScope,
  private val ioDispatcher: CoroutineDispatcher,
  private val config: SettingsRepository,
  private val contactsCollector: CallerIdResolver,
  private val storage: ConsentPreferences
)
{

  fun start() {
    appScope.launch(ioDispatcher) {
      Logger.info("wait config")
      // The collection flag is read only after sync() returns.
      config.sync()
      if(config.isCollectionEnabled) {
        if (storage.isContactsConsent) {
          Logger.debug("contacts collection is enabled")
          contactsCollector.start()
        } else {
          Logger.debug("contacts collection is enabled but user didn't give consent")
        }
      } else {
        Logger.debug("contacts collection is disabled in config")
      }
    }
  }

}
