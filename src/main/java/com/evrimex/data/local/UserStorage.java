/*
 * Stores the single flag that marks a user without the upgrade; with nothing stored, it reads
 * true.
 */
package com.evrimex.data.local;

import static com.evrimex.data.local.IAPKeys.SIMPLE_USER;

public class UserStorage {
  private final IAPKeyStorage storage;

  public UserStorage(IAPKeyStorage storage) {
    this.storage = storage;
  }

  public void setSimpleUser(boolean isSimpleUser) {
    storage.saveBoolean(SIMPLE_USER, isSimpleUser);
  }

  public boolean isSimpleUser() {
    return storage.getBoolean(SIMPLE_USER);
  }
}
