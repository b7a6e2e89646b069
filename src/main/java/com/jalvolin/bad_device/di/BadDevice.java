package com.jalvolin.bad_device.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope of the bad-device library's component: one repository, storage and text helper per component.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface BadDevice {
}
