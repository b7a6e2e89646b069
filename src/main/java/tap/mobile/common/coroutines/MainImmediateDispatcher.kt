/*
 * Qualifier marking which injected binding is the immediate main coroutine dispatcher.
 */
package tap.mobile.common.coroutines

import javax.inject.Qualifier

@Qualifier
annotation class MainImmediateDispatcher
