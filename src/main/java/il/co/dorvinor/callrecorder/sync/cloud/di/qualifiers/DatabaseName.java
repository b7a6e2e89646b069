package il.co.dorvinor.callrecorder.sync.cloud.di.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifier that marks an injected value as the database name, keeping it apart from other
 * injected strings.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface DatabaseName {
}
