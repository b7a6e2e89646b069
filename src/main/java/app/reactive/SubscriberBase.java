/*
 * Empty abstract class combining de.h_2 with the ah.b_2 and de.k_2 interfaces.
 */
package app.reactive;

public abstract class SubscriberBase extends de.h_2 implements ah.b_2, de.k_2 {
}
