/*
 * Qualifier marking which injected binding is the application coroutine scope.
 */
package tap.mobile.common.coroutines

import javax.inject.Qualifier

@Qualifier
annotation class ApplicationScope
