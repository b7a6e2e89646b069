/*
 * Builds view models from a class-to-provider map that holds only SubscriptionViewModel; any other
 * class finds no entry, and the non-null assertion then throws a NullPointerException.
 */
package app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import il.co.dorvinor.callrecorder.yoni.features.subscription.screens.SubscriptionViewModel
import javax.inject.Provider

class MultiPlanPremiumViewModelFactory(private val multiPlanProvider: Provider<SubscriptionViewModel>) : ViewModelProvider.Factory {
    private val providers: Map<Class<*>, Provider<*>> = mapOf(SubscriptionViewModel::class.java to multiPlanProvider)

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return providers[modelClass]!!.get() as T
    }
}
