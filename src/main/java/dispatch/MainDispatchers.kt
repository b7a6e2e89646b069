/*
 * Builds a main-thread dispatcher on an asynchronous Handler, or null if building it throws.
 * createHandler tries the API 28 factory, then the hidden three-argument constructor, then a plain
 * Handler. Messages from async handlers are not held back by the looper's synchronization
 * barriers.
 */
package dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

@JvmField
val dispatcher: MainDispatcher? = kotlin.runCatching {
  HandlerDispatcher(createHandler(Looper.getMainLooper(), true))
}.getOrNull()

@Volatile
private var choreographer: Choreographer? = null

fun createHandler(looper: Looper, async: Boolean): Handler {
  if (async) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
          .invoke(null, looper) as Handler
    } else {
      return try {
        // Only a missing constructor falls back to a plain Handler, and other reflection errors
        // reach the caller.
        Handler::class.java.getDeclaredConstructor(
            Looper::class.java,
            Handler.Callback::class.java,
            Boolean::class.javaPrimitiveType
        ).newInstance(looper, null, true)
      } catch (_: NoSuchMethodException) {
        Handler(looper)
      }
    }
  }
  return Handler(looper)
}
