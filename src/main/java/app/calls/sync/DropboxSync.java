package app.calls.sync;

import actions.ActionDispatcher;
import actions.DropboxLoginAction;

import android.content.Context;
import android.util.Pair;

import calls.Record2;
import calls.RecordFields;

import com.dropbox.core.DbxException;
import com.dropbox.core.InvalidAccessTokenException;
import com.dropbox.core.RetryException;
import com.dropbox.core.v2.files.ListFolderErrorException;

import de.m_2;
import de.q_2;
import de.r_2;

import i5.c_2;
import i5.e_2;
import i5.j_2;
import i5.k_2;
import i5.l_2;
import i5.p_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import k5.d0_2;
import k5.g_2;
import k5.h0_2;
import k5.t_2;
import k5.u0_2;

import app.model.FileEntry;
import app.model.ItemGroups;
import app.model.ListPair;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import app.records.RecordSyncDao;

import reporting.ErrorReporter;

/**
 * Syncs call recordings with a Dropbox folder, matching files to local records through a property
 * template whose id is carried through the chain as the first element of each pair.
 */
public class DropboxSync extends CloudSync {
    private b5.a_2 client;
    private final RecordFields recordFields;
    boolean loginPending;
    private final TokenStore tokenStore;

    public DropboxSync(Context context, ActionDispatcher authConfig, RecordSyncDao dao, TokenStore tokenStore, PreferenceWriter preferences, RecordFields fields) {
        super(context, authConfig, dao, preferences);
        this.tokenStore = tokenStore;
        this.recordFields = fields;
    }

    private void initClient() {
        HttpLoggingInterceptor logger = new HttpLoggingInterceptor();
        logger.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        // The bearer token travels in this header, so it is kept out of the logged request
        // headers.
        logger.redactHeader("Authorization");
        OkHttpClient okClient = x4.b_2.f().addInterceptor(logger).build();
        u4.e_2 config = u4.e_2.e("AcrAndroid").d(new x4.b_2(okClient)).b().a();
        // The client is built with the token held at this moment, so it must be rebuilt after
        // every token change.
        this.client = new b5.a_2(config, tokenStore.getToken());
    }

    private void startSync(String token) {
        // The token is stored before initClient, which reads it back from the store.
        tokenStore.setToken(token);
        initClient();
        // A second start while a chain runs only logs, but the token and client are still
        // replaced.
        if (running) {
            lh.a_2.f("CLOUD/ DROPBOX/ SYNC ALREADY RUNNING");
        } else {
            running = true;
            startSyncChain();
        }
    }

    private void startSyncChain() {
        // Resets the visible status to in-progress before remote and local state are loaded in
        // parallel.
        preferences.clear();
        subscription = q_2.F(loadRemoteState(), recordDao.loadRecords(), (given0, given1) -> buildSyncPlan((Pair) given0, (List) given1))
                .m(given0 -> syncPlan((ListPair) given0)).n(given0 -> saveRecords((List) given0))
                .v(this::onSyncCompleted, given0 -> onError((Throwable) given0));
    }

    public void onSyncCompleted() {
        super.finishSync(true);
        lh.a_2.f("CLOUD/ DROPBOX/ Completed");
    }

    /**
     * Lists every entry of the remote folder together with the property group of templateId, and
     * returns that id paired with the full list.
     */
    private Pair<String, List<h0_2>> listFolderEntries(k5.e_2 client, String templateId) throws DbxException {
        String folder = getRemoteFolder();
        List<h0_2> childList = new ArrayList<>();
        Pair<String, List<h0_2>> result = new Pair<>(templateId, childList);
        List<String> fields = new ArrayList<>();
        fields.add(templateId);
        p_2 request = p_2.b(fields);
        d0_2 listFolderBuilder;
        try {
            listFolderBuilder = client.h(folder).b(request).a();
        } catch (ListFolderErrorException listFolderErrorException) {
            // The folder does not exist yet: create it and list again
            client.a(folder);
            listFolderBuilder = client.h(folder).b(request).a();
            lh.a_2.e(listFolderErrorException, "CLOUD/ DROPBOX/ Folder created");
        }
        // Results arrive in pages; the cursor is followed until the server reports no more
        // entries.
        while (true) {
            childList.addAll(listFolderBuilder.b());
            if (listFolderBuilder.c()) {
                listFolderBuilder = client.i(listFolderBuilder.a());
            } else {
                return result;
            }
        }
    }

    private boolean containsRecord(t_2 entry, String id) {
        List<l_2> props = entry.c();
        if (props != null && props.size() != 0) {
            for (l_2 info : props) {
                if (info.b().equals(id)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    // Remote files without a local record are downloaded, local records without a remote file are uploaded
    private ItemGroups buildSyncPlan(Pair<String, List<t_2>> cloudState, List<Record2> local) {
        lh.a_2.f("CLOUD/ DROPBOX/ cloud: %s local %s", Integer.valueOf(cloudState.second.size()), Integer.valueOf(local.size()));
        String templateId = cloudState.first;
        List<FileEntry> updatePlane = new ArrayList<>();
        List<FileEntry> uploadPlane = new ArrayList<>();
        List<t_2> downloadPlane = new ArrayList<>();
        List<Pair<t_2, FileEntry>> deletePlane = new ArrayList<>();
        List<t_2> cloud = cloudState.second;
        for (t_2 remoteEntry : cloud) {
            FileEntry localItem = findLocal(local, getSyncPath(remoteEntry, templateId));
            if (localItem == null) {
                downloadPlane.add(remoteEntry);
            } else if (!localItem.isReadOnly()) {
                localItem.setReadOnly(true);
                updatePlane.add(localItem);
            }
        }
        for (Record2 localItem2 : local) {
            // Read-only records that are not pinned are taken as already synced and skipped.
            if (!localItem2.isReadOnly() || localItem2.isPinned()) {
                t_2 remoteItem = findRemoteCall(cloud, templateId, localItem2.getDisplayPath());
                // An upload also needs the local file on disk, so records whose file is gone stay
                // where they are.
                if (remoteItem == null && !localItem2.isPinned() && fileExists(localItem2.getPath())) {
                    uploadPlane.add(localItem2);
                } else if (remoteItem != null && localItem2.isPinned()) {
                    deletePlane.add(new Pair<>(remoteItem, localItem2));
                } else if (localItem2.isPinned() && remoteItem == null) {
                    localItem2.setPinned(false);
                    updatePlane.add(localItem2);
                }
            }
        }
        lh.a_2.f("CLOUD/ DROPBOX/ compare: update %s upload %s, download %s templateId %s", Integer.valueOf(updatePlane.size()), Integer.valueOf(uploadPlane.size()), Integer.valueOf(downloadPlane.size()), templateId);
        return new ItemGroups(uploadPlane, updatePlane, downloadPlane, deletePlane, templateId);
    }

    private t_2 findRemoteCall(List<t_2> list, String id, String remotePath) {
        for (t_2 call : list) {
            String path = getSyncPath(call, id);
            if (path.equals(remotePath)) {
                return call;
            }
        }
        return null;
    }

    private String getSyncPath(t_2 entry, String id) {
        l_2 propertyGroup = findCallEntry(entry, id);
        // An entry without a sync_path property yields "not_found", which then matches no local
        // display path.
        String customProperty = recordFields.getString(propertyGroup, "sync_path", "not_found");
        return customProperty;
    }

    private String getLocalPath(t_2 entry, String id) {
        l_2 propertyGroup = findCallEntry(entry, id);
        String customProperty = recordFields.getString(propertyGroup, "sync_path", "not_found");
        File dir = CallRecordStorage.getStorageDir(context);
        // Example: sync_path "a.amr" becomes "<storage dir>/a.amr". A value containing ".." can
        // point outside the dir, so downloadFile checks this path first.
        return dir.getPath() + "/" + customProperty;
    }

    private l_2 findCallEntry(t_2 entry, String id) {
        List<l_2> propertyGroups = entry.c();
        for (l_2 propertyGroup : propertyGroups) {
            if (propertyGroup.b().equals(id)) {
                return propertyGroup;
            }
        }
        // When no group matches, an empty group is returned so property reads fall back to their
        // defaults instead of failing.
        return new l_2("ptid:default", new ArrayList());
    }

    private Record2 createCallRecord(String path, t_2 entry, String id) {
        Record2 call = new Record2();
        call.setPath(path);
        // "path error" marks a failed or refused download; such a record carries only that path
        // and none of the call fields.
        if (path.equals("path error")) {
            return call;
        }
        l_2 propertyGroup = findCallEntry(entry, id);
        String remoteNumber = recordFields.getString(propertyGroup, "sync_number", "Private number");
        long startDate = recordFields.getLong(propertyGroup, "sync_start_record", 0L);
        long endDate = recordFields.getLong(propertyGroup, "sync_end_record", 0L);
        int outgoing = recordFields.getInt(propertyGroup, "sync_outgoing", 0);
        call.setNumber(remoteNumber);
        call.setName("");
        call.setStartTime(startDate);
        call.setEndTime(endDate);
        call.setOutgoing(outgoing);
        call.setReadOnly(true);
        lh.a_2.f("CLOUD/ DROPBOX/ created call %s", call);
        return call;
    }

    private boolean hasMetaFields(List<k_2> fields) {
        k_2 numberField = recordFields.numberField();
        k_2 numberField2 = recordFields.numberField();
        k_2 numberField3 = recordFields.numberField();
        k_2 numberField4 = recordFields.numberField();
        k_2 numberField5 = recordFields.numberField();
        k_2 pathField = recordFields.pathField();
        // Every field must be present in the template; order and extra fields do not matter.
        return fields.contains(numberField) && fields.contains(pathField) && fields.contains(numberField2) && fields.contains(numberField3) && fields.contains(numberField4) && fields.contains(numberField5) && fields.contains(pathField);
    }

    private String createTemplateId() throws DbxException {
        List<k_2> fields = getFieldKeys();
        String result = client.a().b("acr", "acr metainfo", fields).a();
        lh.a_2.f("CLOUD/ DROPBOX/ ID CREATED %s", result);
        return result;
    }

    private String findTemplateId(c_2 account) throws DbxException {
        for (String templateId : (List<String>) account.e().a()) {
            e_2 infoGroup = account.d(templateId);
            boolean correctFields = infoGroup.c().equals("acr");
            boolean correctName = infoGroup.a().equals("acr metainfo");
            if (correctFields && correctName && hasMetaFields(infoGroup.b())) {
                return templateId;
            }
        }
        // Sentinel read by resolveTemplateId, which then creates a new template.
        return "not_found";
    }

    private List<k_2> getFieldKeys() {
        List<k_2> fields = new ArrayList<>();
        fields.add(recordFields.pathField());
        fields.add(recordFields.numberField());
        fields.add(recordFields.startField());
        fields.add(recordFields.endField());
        fields.add(recordFields.outgoingField());
        return fields;
    }

    private String getRemoteFolder() {
        return "/CallRecords";
    }

    private q_2 loadAccountInfo() {
        b5.a_2 v2client = client;
        // The template is found or created on its own scheduler, in parallel with the folder
        // listing.
        return q_2.r(v2client).A(ze.a_2.b()).s(given0 -> ((b5.b_2) given0).a())
                .s(given0 -> findTemplateId((c_2) given0)).s(given0 -> resolveTemplateId((String) given0));
    }

    private String resolveTemplateId(String templateId) throws DbxException {
        if (templateId.equals("not_found")) {
            return createTemplateId();
        }
        return templateId;
    }

    private q_2 loadRemoteState() {
        b5.a_2 v2client = client;
        return q_2.r(v2client).A(ze.a_2.a()).s(given0 -> ((b5.b_2) given0).b())
                .I(loadAccountInfo(), (given0, given1) -> listFolderEntries((k5.e_2) given0, (String) given1))
                .s(given0 -> matchCalls((Pair) given0));
    }

    protected final q_2 syncPlan(ListPair listPair) {
        final ItemGroups groups = (ItemGroups) listPair;
        // Updates, downloads, uploads and deletions all run, and their results are joined into one
        // list for saving.
        return q_2.E(q_2.r(groups.getUpdates()), downloadCalls(groups.getItems(), groups.getTitle()), uploadCalls(groups.getUploads(), groups.getTitle()), deleteCalls(groups.getExtras()),
                (given0, given1, given2, given3) -> mergeLists((List) given0, (List) given1, (List) given2, (List) given3));
    }

    private List mergeLists(List updated, List downloaded, List uploaded, List deleted) {
        List merged = new ArrayList<>();
        merged.addAll(updated);
        merged.addAll(downloaded);
        merged.addAll(uploaded);
        merged.addAll(deleted);
        lh.a_2.f("CLOUD/ DROPBOX/ merged list %s : %s", merged.size(), Arrays.toString(merged.toArray()));
        return merged;
    }

    private q_2 downloadCalls(List list, String templateId) {
        lh.a_2.f("CLOUD/ DROPBOX/ Download with %s", list.size());
        return m_2.E(list).B(given0 -> downloadCall((t_2) given0, templateId)).Z().s(given0 -> storeDownloaded((List) given0))
                .t(ze.a_2.b());
    }

    private q_2 downloadCall(t_2 entry, String templateId) {
        return q_2.r(entry).A(ze.a_2.b()).m(given0 -> q_2.f(emitter -> downloadFile(entry, templateId, (r_2) emitter)))
                .t(ze.a_2.a()).s(given0 -> createCallRecord((String) given0, entry, templateId));
    }

    private void downloadFile(t_2 entry, String id, r_2 emitter) throws FileNotFoundException {
        File file = new File(getLocalPath(entry, id));
        // Remote metadata decides the local file name, so any path that resolves outside the
        // storage dir is refused before anything is written.
        if (!isInsideDir(CallRecordStorage.getStorageDir(context), file)) {
            emitter.onSuccess("path error");
            return;
        }
        // An existing local file is reused and not downloaded again.
        if (!file.exists()) {
            FileOutputStream stream = new FileOutputStream(file);
            try {
                client.b().e(entry.b(), entry.d()).b(stream);
                onFileDownloaded(file);
                emitter.onSuccess(file.getPath());
            } catch (IOException | DbxException e) {
                ErrorReporter.report(e);
                try {
                    // A partial file is removed so that the next sync does not take it for a
                    // finished download.
                    file.delete();
                } catch (Throwable ignored) {
                }
                // Failures still emit success, so one bad file does not fail the whole sync.
                emitter.onSuccess("path error");
            } finally {
                closeQuietly(stream);
            }
        } else {
            emitter.onSuccess(file.getPath());
        }
    }

    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String target = file.getCanonicalPath();
            // A trailing separator is added so that a sibling such as "callRecordsApp2" does not
            // pass a prefix test against "callRecordsApp".
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private q_2 uploadCalls(List list, String templateId) {
        lh.a_2.f("CLOUD/ Upload with %s", Arrays.toString(list.toArray()));
        return m_2.E(list).T(ze.a_2.b()).B(given0 -> uploadCall((Record2) given0, templateId)).Z().t(ze.a_2.b());
    }

    private q_2 uploadCall(Record2 call, String templateId) {
        return q_2.f(emitter -> uploadFile(call, templateId, (r_2) emitter));
    }

    private void uploadFile(Record2 call, String id, r_2 emitter) {
        FileInputStream stream = null;
        try {
            stream = new FileInputStream(new File(call.getPath()));
            String syncPath = call.getDisplayPath();
            List properties = new ArrayList<>();
            properties.add(new j_2("sync_path", syncPath));
            properties.add(new j_2("sync_number", call.getNumber()));
            properties.add(new j_2("sync_start_record", String.valueOf(call.getStartTime())));
            properties.add(new j_2("sync_end_record", String.valueOf(call.getEndTime())));
            properties.add(new j_2("sync_outgoing", String.valueOf(call.getOutgoing())));
            l_2 propertyGroup = new l_2(id, properties);
            List propertyGroups = new ArrayList<>();
            propertyGroups.add(propertyGroup);
            String remotePath = getRemoteFolder() + "/" + syncPath;
            // The file is uploaded with its call metadata as a property group under the template
            // id, so other devices can rebuild the record.
            t_2 uploaded = (t_2) client.b().l(remotePath).e(propertyGroups).d(u0_2.d).b(stream);
            closeQuietly(stream);
            if (uploaded != null) {
                lh.a_2.f("CLOUD/ DROPBOX/ Uploaded %s", uploaded.toString());
                // The record is marked read-only only when the upload returned an entry; otherwise
                // it stays queued for the next sync.
                call.setReadOnly(true);
            }
            emitter.onSuccess(call);
        } catch (DbxException | IOException e) {
            closeQuietly(stream);
            lh.a_2.e(e, e instanceof RetryException ? "" + ((RetryException) e).a() : "");
            emitter.onSuccess(call);
        }
    }

    private q_2 deleteCalls(List list) {
        lh.a_2.f("CLOUD/ Delete with %s", Arrays.toString(list.toArray()));
        // All remote files are deleted in one batch. On success the pinned flags are cleared; if
        // the batch fails the flags are kept, so deletion is retried next time.
        return m_2.E(list).T(ze.a_2.a()).H(given0 -> (t_2) ((Pair) given0).first).H(given0 -> ((t_2) given0).b())
                .H(given0 -> new g_2((String) given0)).Z().j(given0 -> client.b().c((List) given0))
                .m(given0 -> markPinned(list, false))
                .u(given0 -> markPinned(list, true)).t(ze.a_2.b());
    }

    // Sets the pinned flag on the local records of the given (remote, local) pairs
    private q_2 markPinned(List list, boolean pinned) {
        return m_2.E(list).T(ze.a_2.a()).H(given0 -> (Record2) ((Pair) given0).second)
                .q(given0 -> ((Record2) given0).setPinned(pinned)).Z();
    }

    @Override
    public void onStopRequested() {
        runSync(false);
    }

    @Override
    protected void onError(Throwable t) {
        // A rejected token is dropped and the mode set to 0, so no further sync runs with it.
        if (t instanceof InvalidAccessTokenException) {
            tokenStore.setToken(null);
            preferences.setCount(0);
        }
        super.onError(t);
    }

    @Override
    public void onStartRequested() {
        runSync(true);
    }

    /**
     * checkAuth true starts a sync when a token exists, and sets the mode to 0 when none exists.
     * checkAuth false activates mode 2 with a token, and without one alternately starts login and
     * clears the pending flag.
     */
    protected final void runSync(boolean checkAuth) {
        String token = tokenStore.getToken();
        if (token == null && loginPending) {
            // Right after a login flow the token is read from the login result instead of the
            // store.
            token = v4.a_2.a();
        }
        if (token != null) {
            if (!checkAuth) {
                preferences.setCount(2);
            } else {
                startSync(token);
            }
        } else if (!checkAuth) {
            if (!loginPending) {
                loginPending = true;
                dispatcher.dispatch(new DropboxLoginAction());
            } else {
                loginPending = false;
            }
        } else {
            preferences.setCount(0);
        }
    }

    /**
     * Only file entries that carry a property group for this template count as call recordings;
     * folders and foreign files are dropped.
     */
    private Pair<String, List<t_2>> matchCalls(Pair<String, List<h0_2>> cloudState) {
        List<t_2> callList = new ArrayList<>();
        Pair<String, List<t_2>> matched = new Pair<>(cloudState.first, callList);
        for (h0_2 entry : cloudState.second) {
            if (entry instanceof t_2) {
                t_2 file = (t_2) entry;
                if (containsRecord(file, cloudState.first)) {
                    callList.add(file);
                }
            }
        }
        return matched;
    }
}
