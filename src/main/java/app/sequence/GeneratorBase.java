/*
 * Empty package-private link in the SequenceBuilders inheritance chain, adding no members.
 */
package app.sequence;

abstract class GeneratorBase extends SequenceBuilders {
}
