/*
 * Supplies BlockListRepository objects for Dagger: create returns one shared stateless factory,
 * and get, provideInstance and newBlockListRepository each build a new repository with the
 * no-argument constructor.
 */
package il.co.dorvinor.callrecorder.call_handler.data;

import dagger.internal.Factory;

public final class BlockListRepository_Factory implements Factory<BlockListRepository> {
  private static final BlockListRepository_Factory INSTANCE = new BlockListRepository_Factory();

  @Override
  public BlockListRepository get() {
    return provideInstance();
  }

  public static BlockListRepository provideInstance() {
    return new BlockListRepository();
  }

  public static BlockListRepository_Factory create() {
    return INSTANCE;
  }

  public static BlockListRepository newBlockListRepository() {
    return new BlockListRepository();
  }
}
