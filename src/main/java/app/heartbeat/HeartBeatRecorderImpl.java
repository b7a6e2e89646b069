/*
 * Records heartbeats and later turns the stored ones into a compressed, Base64-encoded JSON
 * payload. Both public entry points first check that the device user is unlocked. They then run
 * storeHeartBeat or buildPayload on the injected executor. The two workers lock on this instance,
 * so a write never lands between a payload's read and its flush.
 */
package app.heartbeat;

import android.content.Context;
import android.util.Base64OutputStream;

import androidx.core.os.UserManagerCompat;

import b8.a0_2;
import b8.c_2;
import b8.d_2;
import b8.q_2;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.annotations.concurrent.Background;
import com.google.firebase.e_2;

import e9.i_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callback.b_2;

public class HeartBeatRecorderImpl implements HeartBeatRecorder, HeartBeatPublisher {
    private final Context context;
    private final Executor executor;
    private final b_2 clockProvider;
    private final Set userAgentPublishers;
    private final b_2 storageProvider;

    private HeartBeatRecorderImpl(Context context, String storageKey, Set userAgentPublishers, b_2 clockProvider, Executor executor) {
        // Each run of this lambda builds a new HeartBeatStorage for the given context and key.
        this(() -> createStorage(context, storageKey), userAgentPublishers, executor, clockProvider, context);
    }

    HeartBeatRecorderImpl(b_2 storageProvider, Set userAgentPublishers, Executor executor, b_2 clockProvider, Context context) {
        this.storageProvider = storageProvider;
        this.userAgentPublishers = userAgentPublishers;
        this.executor = executor;
        this.clockProvider = clockProvider;
        this.context = context;
    }

    public static c_2 component() {
        // This key pairs the Background qualifier with Executor. It is used both to declare the
        // dependency and to fetch the executor in create().
        a0_2 qualified = a0_2.a(Background.class, Executor.class);
        return c_2.f(HeartBeatRecorderImpl.class, HeartBeatRecorder.class, HeartBeatPublisher.class)
                .b(q_2.j(Context.class))
                .b(q_2.j(e_2.class))
                .b(q_2.m(UserAgentPublisher.class))
                .b(q_2.l(i_2.class))
                .b(q_2.i(qualified))
                .e((container) -> create(qualified, container))
                .c();
    }

    private static HeartBeatRecorderImpl create(a0_2 qualified, d_2 container) {
        // The argument order must match the private constructor: context, storage key from o(),
        // publishers, clock provider, executor.
        return new HeartBeatRecorderImpl((Context) container.a(Context.class),
                ((e_2) container.a(e_2.class)).o(),
                container.e(UserAgentPublisher.class),
                container.c(i_2.class),
                (Executor) container.f(qualified));
    }

    private String buildPayload() throws IOException, JSONException {
        synchronized (this) {
            HeartBeatStorage storage = (HeartBeatStorage) this.storageProvider.get();
            List<HeartBeatResult> listOfHeartBeatResult = storage.getHeartBeats();
            // The flush happens right after the read and inside the lock, so a concurrent record
            // cannot fall between them.
            storage.flush();
            JSONArray heartBeatArray = new JSONArray();
            for (int i = 0; i < listOfHeartBeatResult.size(); i++) {
                HeartBeatResult item = listOfHeartBeatResult.get(i);
                JSONObject entry = new JSONObject();
                entry.put("agent", item.getUserAgent());
                entry.put("dates", new JSONArray(item.getUsedDates()));
                heartBeatArray.put(entry);
            }
            JSONObject payload = new JSONObject();
            payload.put("heartbeats", heartBeatArray);
            payload.put("version", "2");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // URL_SAFE | NO_WRAP | NO_PADDING
            Base64OutputStream base64OutputStream = new Base64OutputStream(out, 11);
            try {
                // Gzip writes into the Base64 stream, which writes into out, so bytes are
                // compressed first and encoded second.
                GZIPOutputStream gzipStream = new GZIPOutputStream(base64OutputStream);
                try {
                    gzipStream.write(payload.toString().getBytes("UTF-8"));
                } catch (Throwable error) {
                    try {
                        gzipStream.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                    throw error;
                }
                // Closing gzip writes its trailer, and closing Base64 emits the last partial
                // group. Both must happen before out is read, or the string is cut short.
                gzipStream.close();
            } catch (Throwable error) {
                try {
                    base64OutputStream.close();
                } catch (Throwable closeError) {
                    error.addSuppressed(closeError);
                }
                throw error;
            }
            base64OutputStream.close();
            return out.toString("UTF-8");
        }
    }

    private static HeartBeatStorage createStorage(Context context, String storageKey) {
        return new HeartBeatStorage(context, storageKey);
    }

    private Void storeHeartBeat() {
        // Stores the current wall-clock time together with a() from the clock provider's object,
        // under the same lock as buildPayload.
        synchronized (this) {
            ((HeartBeatStorage) this.storageProvider.get()).add(System.currentTimeMillis(), ((i_2) this.clockProvider.get()).a());
        }
        // Returns null only so the method fits the Callable that Tasks.call expects.
        return null;
    }

    @Override
    public Task getHeartBeatPayload() {
        if (!UserManagerCompat.isUserUnlocked(this.context)) {
            // A locked user gets an empty-string payload at once, without storage being touched.
            return Tasks.forResult("");
        }
        return Tasks.call(this.executor, this::buildPayload);
    }

    public Task recordHeartBeat() {
        // Nothing is recorded when no UserAgentPublisher was injected or while the user is locked.
        // Both cases return a completed task holding null.
        if (this.userAgentPublishers.size() <= 0) {
            return Tasks.forResult(null);
        }
        if (!UserManagerCompat.isUserUnlocked(this.context)) {
            return Tasks.forResult(null);
        }
        return Tasks.call(this.executor, this::storeHeartBeat);
    }
}
