/*
 * Helpers for waiting on and combining Play services Tasks. awaitResult blocks on a latch that a
 * continuation, run on a shared background executor, counts down, and then inspects the task;
 * awaitLatch waits until a fixed deadline while absorbing interrupts. callOnExecutor and the two
 * whenBoth methods relay outcomes into a TaskCompletionSource and return its task at once.
 */
package tasks;

import android.os.Looper;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class TaskUtils {
  /**
   * One executor serves every awaitResult call; running the continuation there lets the latch be
   * released even when the waiting thread is the main thread.
   */
  private static final ExecutorService continuationExecutor =
      ExecutorUtils.buildExecutorService("awaitEvenIfOnMainThread task continuation executor");

  public static Object awaitResult(Task task) throws InterruptedException, TimeoutException {
    CountDownLatch latch = new CountDownLatch(1);
    task.i(continuationExecutor, result -> {
      latch.countDown();
      return null;
    });
    // The main thread gets a shorter wait than background threads.
    if (Looper.getMainLooper() == Looper.myLooper()) {
      // The result of await is ignored, so after a timeout the task is still inspected, and
      // TimeoutException is thrown only when p(), n() and o() all return false.
      latch.await(3, TimeUnit.SECONDS);
    } else {
      latch.await(4, TimeUnit.SECONDS);
    }

    // The checks run in order p, n, o, and the first that returns true decides the outcome: m()
    // supplies the value, and l() is the cause wrapped in IllegalStateException.
    if (task.p()) {
      return task.m();
    } else if (task.n()) {
      throw new CancellationException("Task is already canceled");
    } else if (task.o()) {
      throw new IllegalStateException(task.l());
    } else {
      throw new TimeoutException();
    }
  }

  public static boolean awaitLatch(CountDownLatch latch, long timeout, TimeUnit unit) {
    boolean interrupted = false;
    try {
      long remainingNanos = unit.toNanos(timeout);
      // The deadline is fixed once, so interrupts do not stretch the total wait. Example: with a 5
      // s timeout and an interrupt at 2 s, the next await gets about 3 s.
      long end = System.nanoTime() + remainingNanos;

      while (true) {
        try {
          // CountDownLatch treats negative timeouts just like zero.
          return latch.await(remainingNanos, TimeUnit.NANOSECONDS);
        } catch (InterruptedException e) {
          interrupted = true;
          remainingNanos = end - System.nanoTime();
        }
      }
    } finally {
      // The interrupt was swallowed so that waiting could continue; it is set again here so
      // callers still see the thread's interrupted status.
      if (interrupted) {
        Thread.currentThread().interrupt();
      }
    }
  }

  /**
   * Returns source.a() before the callable runs. call() must return a Task: a null or non-Task
   * result throws inside the try and is passed to source.b, like any exception from call().
   */
  public static Task callOnExecutor(Executor executor, Callable callable) {
    TaskCompletionSource source = new TaskCompletionSource<>();
    executor.execute(() -> {
      try {
        ((Task) callable.call()).i(executor, result -> {
          if (result.p()) {
            source.c(result.m());
          } else if (result.l() != null) {
            source.b(result.l());
          }
          return null;
        });
      } catch (Exception e) {
        source.b(e);
      }
    });
    return source.a();
  }

  public static Task whenBoth(Task first, Task second) {
    TaskCompletionSource source = new TaskCompletionSource<>();
    // Despite its parameter name, one continuation is attached to both tasks and runs once for
    // each, in the order they finish; both runs feed the same source, through e when p() is true
    // and d when l() is non-null.
    Continuation continuation = secondResult -> {
      if (secondResult.p()) {
        source.e(secondResult.m());
      } else if (secondResult.l() != null) {
        source.d(secondResult.l());
      }
      return null;
    };
    first.h(continuation);
    second.h(continuation);
    return source.a();
  }

  /**
   * Same as whenBoth, except both continuations are registered through i with the given executor
   * rather than through h.
   */
  public static Task whenBothOn(Executor executor, Task first, Task second) {
    TaskCompletionSource source = new TaskCompletionSource<>();
    Continuation continuation = secondResult -> {
      if (secondResult.p()) {
        source.e(secondResult.m());
      } else if (secondResult.l() != null) {
        source.d(secondResult.l());
      }
      return null;
    };
    first.i(executor, continuation);
    second.i(executor, continuation);
    return source.a();
  }
}
