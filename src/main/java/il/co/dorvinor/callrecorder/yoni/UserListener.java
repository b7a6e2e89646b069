/*
 * Reports whether the user is premium through its one boolean method.
 */
package il.co.dorvinor.callrecorder.yoni;

public interface UserListener {
    boolean isPremium();
}
