/*
 * Maps an installer package name to one of four install sources, each carrying an integer code
 * that toString returns.
 */
package tasks;

public enum InstallSource {

  DEVELOPER(1),
  USER_SIDELOAD(2),
  TEST_DISTRIBUTION(3),
  APP_STORE(4);

  private final int code;

  InstallSource(int value) {
    code = value;
  }

  public static InstallSource fromInstallerPackage(String installerPackageName) {
    // Any non-null name yields APP_STORE and null yields DEVELOPER, so USER_SIDELOAD and
    // TEST_DISTRIBUTION never come from this method.
    return installerPackageName != null ? APP_STORE : DEVELOPER;
  }

  public int getCode() {
    return code;
  }

  @Override
  public String toString() {
    // Example: APP_STORE.toString() gives "4", while name() still gives "APP_STORE".
    return Integer.toString(code);
  }
}
