/*
 * Checked exception with no message or fields of its own; callers can tell only its type.
 */
package il.co.dorvinor.callrecorder.yoni.features.callerId;

public class LimitException extends Exception {
}
