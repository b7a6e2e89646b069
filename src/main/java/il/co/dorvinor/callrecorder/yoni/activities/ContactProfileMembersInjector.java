/*
 * A single static setter that assigns a RecordStore to ContactProfileActivity's recordStore field,
 * which is visible from this package.
 */
package il.co.dorvinor.callrecorder.yoni.activities;

import dagger.MembersInjector;

import storage.RecordStore;

public abstract class ContactProfileMembersInjector implements MembersInjector<ContactProfileActivity> {

    public static void injectDependency(ContactProfileActivity instance, RecordStore dependency) {
        instance.recordStore = dependency;
    }
}
