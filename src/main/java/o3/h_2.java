package o3;

/**
 * Available color spaces.
 */
public enum h_2 {
  /**
   * Declaration order fixes ordinal(), so inserting constants shifts it.
   */
  SRGB,
  DISPLAY_P3,
}
