/*
 * Declares a javax.inject scope annotation that is kept at runtime.
 */
package com.library.iap.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class IapFeatureScope
