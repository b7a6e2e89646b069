/*
 * Qualifier marking which injected binding is the main coroutine dispatcher.
 */
package tap.mobile.common.coroutines

import javax.inject.Qualifier

@Qualifier
annotation class MainDispatcher
