/*
 * Runtime-retained injection qualifier that tells apart bindings of the same type.
 */
package il.co.dorvinor.callrecorder.di.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface DatabaseName {
}
