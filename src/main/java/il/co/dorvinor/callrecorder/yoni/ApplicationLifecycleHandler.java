/*
 * Declares an empty public class whose only member is a public no-argument constructor.
 */
package il.co.dorvinor.callrecorder.yoni;

public class ApplicationLifecycleHandler { public ApplicationLifecycleHandler() {}}
