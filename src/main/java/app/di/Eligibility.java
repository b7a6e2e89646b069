/*
 * Single-method contract returning a yes-or-no eligibility answer, with the test left to each
 * implementation.
 */
package app.di;

public interface Eligibility {

  boolean isEligible();
}
