/*
 * Callback that receives a success flag together with a Kotlin no-argument function.
 */
package app.contract;

import kotlin.jvm.functions.Function0;

public interface ResultListener {

  void onResult(boolean successStatus, Function0 listener);

}
