/*
 * Empty package-private class extending SequenceUtils, adding no members.
 */
package app.sequence;

abstract class TransformBase extends SequenceUtils {
}
