/*
 * Single-method callback that signals the cloud account is authenticated.
 */
package il.co.dorvinor.callrecorder.sync.cloud.data;

public interface CloudActivationListener {
    void cloudIsAuthenticated();

}
