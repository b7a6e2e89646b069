package com.eltaria.handler.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope of the call-handling component.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface CallHandling {
}
