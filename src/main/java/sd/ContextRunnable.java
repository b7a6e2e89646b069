/*
 * Abstract Runnable base that declares no members of its own.
 */
package sd;

abstract class ContextRunnable implements Runnable {

}
