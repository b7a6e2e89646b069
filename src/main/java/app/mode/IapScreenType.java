/*
 * Enumerates three screen types: FALLBACK, OLD and MULTI.
 */
package app.mode;

public enum IapScreenType {
  FALLBACK,
  OLD,
  MULTI,
}
