/*
 * Keeps a lazy, per-class cache of dependency components that all hang off one root component.
 * init() must run first: it clears the cache, builds the root from the Application and registers
 * activity callbacks that attach fragment callbacks to each FragmentActivity. getComponent()
 * returns a cached entry or builds it in createComponent, which stores it through createAndCache.
 * Builders can call back into getComponent, so asking for the main component first builds and
 * caches the factory component it needs.
 */
package app.di5

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.inject.AppComponent
import app.inject.DaggerAppComponent
import app.di2.AppComponent as AppComponent2
import app.di2.AppComponent2 as DaggerAppComponent2
import app.di4.AppComponent as AppComponentFactory
import app.di4.AppComponentFactory as DaggerAppComponentFactory
import di.RecordComponent
import helper.DaggerHelperComponent
import helper.HelperComponent

object SubscriptionService {
	/**
	 * Keyed by the requested class and holds each component built since the last init().
	 */
	private val componentCache: MutableMap<Class<*>, Any> = mutableMapOf()

	/**
	 * Reading this before init() throws UninitializedPropertyAccessException, so every builder
	 * depends on init() having run.
	 */
	lateinit var rootComponent: AppComponent

	private fun registerFragmentCallbacks(activity: Activity) {
		if (activity is FragmentActivity) {
			// Passing true makes the callbacks recursive, so nested child fragments are reported
			// too.
			activity.supportFragmentManager.registerFragmentLifecycleCallbacks(FragmentCallbacks(), true)
		}
	}

	class FragmentCallbacks : FragmentManager.FragmentLifecycleCallbacks() {
		override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
			super.onFragmentAttached(fm, f, context)
		}
	}

	class ActivityCallbacks : Application.ActivityLifecycleCallbacks {
		override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
			registerFragmentCallbacks(activity)
		}

		override fun onActivityPaused(activity: Activity) {

		}

		override fun onActivityStarted(activity: Activity) {

		}

		override fun onActivityDestroyed(activity: Activity) {

		}

		override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

		}

		override fun onActivityStopped(activity: Activity) {

		}

		override fun onActivityResumed(activity: Activity) {

		}

	}

	/**
	 * Stores the result before returning it, so later getComponent calls for the same class reuse
	 * that instance.
	 */
	private fun createAndCache(c: Class<*>, factory: () -> Any) = factory().also {
		componentCache[c] = it
	}

	private fun createComponent(component: Class<*>): Any =
		when (component) {
		  AppComponent2::class.java ->
				createAndCache(component) {
					// The factory component is fetched through getComponent, which builds and
					// caches it if absent, and is passed in together with the root.
					DaggerAppComponent2.builder()
						.setModule(rootComponent)
						.setRepository(getComponent(AppComponentFactory::class.java) as AppComponentFactory)
						.build()
				}

			AppComponentFactory::class.java ->
				createAndCache(component) {
					DaggerAppComponentFactory.builder()
						.appComponent(rootComponent)
						.build()
				}

			// nothing is built for this component, Unit is cached in its place
			RecordComponent::class.java ->
				createAndCache(component) {
					Unit
				}

			HelperComponent::class.java ->
				createAndCache(component) {
					HelperComponent.initAndGet(
						DaggerHelperComponent.builder()
							.setAppComponent(getMainComponent())
							.setSharedComponent(getMainComponent())
							.setParentComponent(getMainComponent())
							.build()
					)
				}

			else -> error("Unknown component: $component")
		}

	fun getMainComponent(): AppComponent2 =
		getComponent(AppComponent2::class.java) as AppComponent2

	fun getComponent(componentClass: Class<*>): Any =
		if (componentClass in componentCache) {
			componentCache[componentClass]!!
		} else {
			createComponent(componentClass)
		}

	fun init(app: Application): SubscriptionService {
		// Components built from an earlier root (an earlier Application) are not reused.
		componentCache.clear()
		rootComponent = DaggerAppComponent.builder()
			.setContext(app)
			.build()
		// Each init() call registers one more callbacks instance on the given Application.
		app.registerActivityLifecycleCallbacks(ActivityCallbacks())
		return this
	}

}
