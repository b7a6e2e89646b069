/*
 * Implements the ignore-list check by reporting every phone number as not blocked; the injectable
 * singleton keeps no state.
 */
package il.co.dorvinor.callrecorder.call_handler.data;

import com.eltaria.handler.core.api.IgnoreDbClient;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BlockListRepository implements IgnoreDbClient {

    @Inject
    public BlockListRepository() {
    }

    @Override
    public boolean isBlocked(String phone) {
        return false; // no number is blocked
    }
}
