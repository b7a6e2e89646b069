package app.timing;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

/**
 * Remote-config fetch as an Rx job: fetch, then activate, on the given dispatcher, giving up
 * after intervalMillis.
 */
public final class TimedFetchKt {
    private TimedFetchKt() {
    }

    public static Completable createTimedJob(FirebaseFetcher fetcher, long intervalMillis, CoroutineDispatcher dispatcher) {
        return Completable.fromAction(() -> {
                    // Each block makes one suspending call; runBlocking waits until it resumes.
                    BuildersKt.runBlocking(dispatcher, (scope, continuation) ->
                            fetcher.fetchRemote(TimeUnit.MILLISECONDS.toSeconds(intervalMillis), continuation));
                    BuildersKt.runBlocking(dispatcher, (scope, continuation) -> fetcher.activate(continuation));
                })
                .subscribeOn(Schedulers.from(ExecutorsKt.asExecutor(dispatcher)))
                .timeout(intervalMillis, TimeUnit.MILLISECONDS);
    }
}
