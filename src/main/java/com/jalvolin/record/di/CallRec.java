package com.jalvolin.record.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope of the call-recorder component.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface CallRec {
}
