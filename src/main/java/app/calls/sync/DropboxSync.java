/*
 * Synchronises local call records with the Dropbox folder /CallRecords, where each recording
 * carries a property group holding its sync path, number, start, end and outgoing flag. start()
 * goes through runSync to startSync, which stores the token and rebuilds the client. Unless a run
 * is active, it then combines the remote listing (template found or created, folder listed,
 * untagged files dropped) with all local records. buildSyncPlan splits the work into update,
 * upload, download and delete lists, and syncPlan runs them together. The merged records go to
 * deleteAsync and then finish(true), while any error goes to handleError.
 */
package app.calls.sync;

import android.content.Context;
import android.util.Pair;

import app.entity.Record2;

import com.dropbox.core.DbxException;
import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.InvalidAccessTokenException;
import com.dropbox.core.RetryException;
import com.dropbox.core.android.Auth;
import com.dropbox.core.http.OkHttp3Requestor;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.DbxClientV2Base;
import com.dropbox.core.v2.fileproperties.DbxUserFilePropertiesRequests;
import com.dropbox.core.v2.fileproperties.GetTemplateResult;
import com.dropbox.core.v2.fileproperties.PropertyField;
import com.dropbox.core.v2.fileproperties.PropertyFieldTemplate;
import com.dropbox.core.v2.fileproperties.PropertyGroup;
import com.dropbox.core.v2.fileproperties.TemplateFilterBase;
import com.dropbox.core.v2.files.DbxUserFilesRequests;
import com.dropbox.core.v2.files.DeleteArg;
import com.dropbox.core.v2.files.DeleteBatchLaunch;
import com.dropbox.core.v2.files.DeleteBatchResultEntry;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.ListFolderResult;
import com.dropbox.core.v2.files.Metadata;
import com.dropbox.core.v2.files.WriteMode;
import com.dropbox.core.v2.files.ListFolderErrorException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.model.FileEntry;
import app.model.ItemGroups;
import app.model.ListPair;

import il.co.dorvinor.callrecorder.sync.cloud.model.properties.DropboxProperties;
import il.co.dorvinor.callrecorder.sync.cloud.navigation.AppRouter;
import il.co.dorvinor.callrecorder.sync.cloud.navigation.Screens;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.schedulers.Schedulers;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import app.records.RecordSyncDao;

import reporting.ErrorReporter;

import timber.log.Timber;

public class DropboxSync extends BasePresenter {
    /**
     * Rebuilt by initClient from the token in tokenStore; remote calls read this field when they
     * run, so startSync sets it before the chain starts.
     */
    private DbxClientV2 client;
    /**
     * Supplies the five property-field templates and reads typed values out of a property group,
     * given a default for each.
     */
    private final DropboxProperties recordFields;
    /**
     * Set when runSync opens the sign-in screen; while it is set, a missing stored token is looked
     * up through Auth.getOAuth2Token, and a later load() that still finds no token clears it.
     */
    boolean loginPending;
    private final TokenStore tokenStore;

    public DropboxSync(Context context, AppRouter authConfig, RecordSyncDao dao, TokenStore tokenStore, PreferenceWriter preferences, DropboxProperties fields) {
        super(context, authConfig, dao, preferences);
        this.tokenStore = tokenStore;
        this.recordFields = fields;
    }

    /**
     * Logs request headers with Authorization redacted, turns on the SDK's auto-retry and replaces
     * any earlier client with one built from the current stored token.
     */
    private void initClient() {
        HttpLoggingInterceptor logger = new HttpLoggingInterceptor();
        logger.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        logger.redactHeader("Authorization");
        OkHttpClient.Builder okBuilder = OkHttp3Requestor.defaultOkHttpClientBuilder().addInterceptor(logger);
        // The Dropbox hosts can be pointed at another server (System property callrecorder.dropbox.url):
        // every request then goes there, with that URL's scheme, host and port.
        HttpUrl server = HttpUrl.parse(System.getProperty("callrecorder.dropbox.url", "https://api.dropboxapi.com"));
        if (!server.host().endsWith("dropboxapi.com")) {
            okBuilder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .url(chain.request().url().newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build()).build()));
        }
        OkHttpClient okClient = okBuilder.build();
        DbxRequestConfig config = DbxRequestConfig.newBuilder("AcrAndroid").withHttpRequestor(new OkHttp3Requestor(okClient)).withAutoRetryEnabled().build();
        this.client = new DbxClientV2(config, tokenStore.getToken());
    }

    /**
     * The token is saved and the client rebuilt even when a run is already active; only the
     * running flag keeps a second chain from starting.
     */
    private void startSync(String token) {
        tokenStore.setToken(token);
        initClient();
        if (running) {
            Timber.i("CLOUD/ DROPBOX/ SYNC ALREADY RUNNING");
        } else {
            running = true;
            startSyncChain();
        }
    }

    /**
     * view.clear() runs first. Remote state and local records must both succeed before a plan is
     * built, and a failure at any later stage, deleteAsync included, reaches handleError instead
     * of onSyncCompleted.
     */
    private void startSyncChain() {
        view.clear();
        disposable = Single.zip(loadRemoteState(), cache.getAllFlowable(), (remoteState, localCalls) -> buildSyncPlan((Pair) remoteState, (List) localCalls))
                .flatMap(plan -> syncPlan((ListPair) plan)).flatMapCompletable(calls -> deleteAsync((List) calls))
                .subscribe(this::onSyncCompleted, error -> handleError((Throwable) error));
    }

    public void onSyncCompleted() {
        super.finish(true);
        Timber.i("CLOUD/ DROPBOX/ Completed");
    }

    /**
     * Asks only for the property groups of templateId and follows the cursor until getHasMore is
     * false. It returns the id paired with every entry, folders included.
     */
    private Pair<String, List<Metadata>> listFolderEntries(DbxUserFilesRequests client, String templateId) throws DbxException {
        String folder = getRemoteFolder();
        List<Metadata> childList = new ArrayList<>();
        Pair<String, List<Metadata>> result = new Pair<>(templateId, childList);
        List<String> fields = new ArrayList<>();
        fields.add(templateId);
        TemplateFilterBase request = TemplateFilterBase.filterSome(fields);
        ListFolderResult listFolderBuilder;
        try {
            listFolderBuilder = client.listFolderBuilder(folder).withIncludePropertyGroups(request).start();
        } catch (ListFolderErrorException listFolderErrorException) {
            // The folder does not exist yet: create it and list again
            client.createFolderV2(folder);
            listFolderBuilder = client.listFolderBuilder(folder).withIncludePropertyGroups(request).start();
            Timber.e(listFolderErrorException, "CLOUD/ DROPBOX/ Folder created");
        }
        while (true) {
            childList.addAll(listFolderBuilder.getEntries());
            if (listFolderBuilder.getHasMore()) {
                listFolderBuilder = client.listFolderContinue(listFolderBuilder.getCursor());
            } else {
                return result;
            }
        }
    }

    /**
     * True only when the file has a property group with exactly this template id; a null or empty
     * group list gives false.
     */
    private boolean containsRecord(FileMetadata entry, String id) {
        List<PropertyGroup> props = entry.getPropertyGroups();
        if (props != null && props.size() != 0) {
            for (PropertyGroup info : props) {
                if (info.getTemplateId().equals(id)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    // Remote files without a local record are downloaded, local records without a remote file are uploaded
    private ItemGroups buildSyncPlan(Pair<String, List<FileMetadata>> cloudState, List<Record2> local) {
        Timber.i("CLOUD/ DROPBOX/ cloud: %s local %s", Integer.valueOf(cloudState.second.size()), Integer.valueOf(local.size()));
        String templateId = cloudState.first;
        List<FileEntry> updatePlane = new ArrayList<>();
        List<FileEntry> uploadPlane = new ArrayList<>();
        List<FileMetadata> downloadPlane = new ArrayList<>();
        List<Pair<FileMetadata, FileEntry>> deletePlane = new ArrayList<>();
        List<FileMetadata> cloud = cloudState.second;
        // First pass: a remote file whose sync_path matches no local record goes to download, and
        // a matching local record that is still writable is marked read-only and queued as an
        // update. Example: remote a.mp3 and b.mp3 with writable local b.mp3 and c.mp3 gives
        // download a and update b.
        for (FileMetadata remoteEntry : cloud) {
            FileEntry localItem = findByPath(local, getSyncPath(remoteEntry, templateId));
            if (localItem == null) {
                downloadPlane.add(remoteEntry);
            } else if (!localItem.isReadOnly()) {
                localItem.setReadOnly(true);
                updatePlane.add(localItem);
            }
        }
        // Second pass, over writable or pinned records only. A record that is unpinned, has no
        // remote match and has its file present is uploaded. A pinned record with a remote match
        // is queued for deletion, and a pinned one without a match is unpinned as an update.
        // Continuing the example, c.mp3 is uploaded.
        for (Record2 localItem2 : local) {
            if (!localItem2.isReadOnly() || localItem2.isPinned()) {
                FileMetadata remoteItem = findRemoteCall(cloud, templateId, localItem2.getDisplayPath());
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
        Timber.i("CLOUD/ DROPBOX/ compare: update %s upload %s, download %s templateId %s", Integer.valueOf(updatePlane.size()), Integer.valueOf(uploadPlane.size()), Integer.valueOf(downloadPlane.size()), templateId);
        // syncPlan reads this back with getLeft for uploads, getRight for updates, getItems for
        // downloads, getExtras for deletes and getTitle for the template id, so the argument order
        // must match those getters.
        return new ItemGroups(uploadPlane, updatePlane, downloadPlane, deletePlane, templateId);
    }

    /**
     * Returns the first remote file whose sync_path equals remotePath, or null, with a linear scan
     * on each call.
     */
    private FileMetadata findRemoteCall(List<FileMetadata> list, String id, String remotePath) {
        for (FileMetadata call : list) {
            String path = getSyncPath(call, id);
            if (path.equals(remotePath)) {
                return call;
            }
        }
        return null;
    }

    /**
     * Passes "not_found" as the default when reading sync_path.
     */
    private String getSyncPath(FileMetadata entry, String id) {
        PropertyGroup propertyGroup = findCallEntry(entry, id);
        String customProperty = recordFields.getValue(propertyGroup, "sync_path", "not_found");
        return customProperty;
    }

    /**
     * Joins the storage folder and the remote sync_path, e.g. "sub/x.mp3" gives
     * "<storage>/sub/x.mp3". downloadFile checks the result because sync_path comes from remote
     * metadata.
     */
    private String getLocalPath(FileMetadata entry, String id) {
        PropertyGroup propertyGroup = findCallEntry(entry, id);
        String customProperty = recordFields.getValue(propertyGroup, "sync_path", "not_found");
        File dir = CallRecordStorage.getStorageDir(context);
        return dir.getPath() + "/" + customProperty;
    }

    /**
     * Falls back to an empty group with id ptid:default so callers get their defaults instead of
     * null. It reads getPropertyGroups without a null check, which holds for the files matchCalls
     * keeps, since containsRecord needs a non-empty list.
     */
    private PropertyGroup findCallEntry(FileMetadata entry, String id) {
        List<PropertyGroup> propertyGroups = entry.getPropertyGroups();
        for (PropertyGroup propertyGroup : propertyGroups) {
            if (propertyGroup.getTemplateId().equals(id)) {
                return propertyGroup;
            }
        }
        return new PropertyGroup("ptid:default", new ArrayList());
    }

    /**
     * A "path error" from downloadFile yields a record holding only that path, for filterValid in
     * downloadCalls. Otherwise fields fall back to "Private number" and zeros, and the record is
     * read-only because its file already exists remotely.
     */
    private Record2 createCallRecord(String path, FileMetadata entry, String id) {
        Record2 call = new Record2();
        call.setPath(path);
        if (path.equals("path error")) {
            return call;
        }
        PropertyGroup propertyGroup = findCallEntry(entry, id);
        String remoteNumber = recordFields.getValue(propertyGroup, "sync_number", "Private number");
        long startDate = recordFields.getValue(propertyGroup, "sync_start_record", 0L);
        long endDate = recordFields.getValue(propertyGroup, "sync_end_record", 0L);
        int outgoing = recordFields.getValue(propertyGroup, "sync_outgoing", 0);
        call.setNumber(remoteNumber);
        call.setName("");
        call.setStartTime(startDate);
        call.setEndTime(endDate);
        call.setOutgoing(outgoing);
        call.setReadOnly(true);
        Timber.i("CLOUD/ DROPBOX/ created call %s", call);
        return call;
    }

    /**
     * A template qualifies only if it contains all five field templates, judged by
     * PropertyFieldTemplate equality; extra fields do not disqualify it.
     */
    private boolean hasMetaFields(List<PropertyFieldTemplate> fields) {
        PropertyFieldTemplate pathField = recordFields.getPathProperty();
        PropertyFieldTemplate numberField = recordFields.getNumberProperty();
        PropertyFieldTemplate startField = recordFields.getStartProperty();
        PropertyFieldTemplate endField = recordFields.getEndProperty();
        PropertyFieldTemplate outgoingField = recordFields.getOutgoingProperty();
        return fields.contains(pathField) && fields.contains(numberField) && fields.contains(startField) && fields.contains(endField) && fields.contains(outgoingField);
    }

    /**
     * Registers a user template named acr with the description and fields that findTemplateId
     * looks for, so later runs find it instead of creating another.
     */
    private String createTemplateId() throws DbxException {
        List<PropertyFieldTemplate> fields = getFieldKeys();
        String result = client.fileProperties().templatesAddForUser("acr", "acr metainfo", fields).getTemplateId();
        Timber.i("CLOUD/ DROPBOX/ ID CREATED %s", result);
        return result;
    }

    /**
     * Fetches the templates one request at a time and returns the first whose name and description
     * match and that holds all five fields. "not_found" is the sentinel that resolveTemplateId
     * turns into a new template.
     */
    private String findTemplateId(DbxUserFilePropertiesRequests account) throws DbxException {
        for (String templateId : account.templatesListForUser().getTemplateIds()) {
            GetTemplateResult infoGroup = account.templatesGetForUser(templateId);
            boolean correctFields = infoGroup.getName().equals("acr");
            boolean correctName = infoGroup.getDescription().equals("acr metainfo");
            if (correctFields && correctName && hasMetaFields(infoGroup.getFields())) {
                return templateId;
            }
        }
        return "not_found";
    }

    private List<PropertyFieldTemplate> getFieldKeys() {
        List<PropertyFieldTemplate> fields = new ArrayList<>();
        fields.add(recordFields.getPathProperty());
        fields.add(recordFields.getNumberProperty());
        fields.add(recordFields.getStartProperty());
        fields.add(recordFields.getEndProperty());
        fields.add(recordFields.getOutgoingProperty());
        return fields;
    }

    private String getRemoteFolder() {
        return "/CallRecords";
    }

    /**
     * On the io scheduler, looks up the acr template and creates it when it is absent, emitting
     * its id.
     */
    private Single loadAccountInfo() {
        DbxClientV2 v2client = client;
        return Single.just(v2client).subscribeOn(Schedulers.io()).map(dbxClient -> ((DbxClientV2Base) dbxClient).fileProperties())
                .map(properties -> findTemplateId((DbxUserFilePropertiesRequests) properties)).map(foundId -> resolveTemplateId((String) foundId));
    }

    private String resolveTemplateId(String templateId) throws DbxException {
        if (templateId.equals("not_found")) {
            return createTemplateId();
        }
        return templateId;
    }

    /**
     * The folder is listed only after the template id is known, since the listing asks for that
     * template's groups; matchCalls then keeps only the files tagged with it.
     */
    private Single loadRemoteState() {
        DbxClientV2 v2client = client;
        return Single.just(v2client).subscribeOn(Schedulers.computation()).map(dbxClient -> ((DbxClientV2Base) dbxClient).files())
                .zipWith(loadAccountInfo(), (files, templateId) -> listFolderEntries((DbxUserFilesRequests) files, (String) templateId))
                .map(entries -> matchCalls((Pair) entries));
    }

    /**
     * Runs downloads, uploads and deletions concurrently and waits for all of them, while the
     * update list passes through unchanged. uploadFile and downloadFile turn Dropbox and I/O
     * errors into normal results and deleteCalls resumes after errors, so one failed transfer does
     * not end the run.
     */
    protected final Single syncPlan(ListPair listPair) {
        final ItemGroups groups = (ItemGroups) listPair;
        return Single.zip(Single.just(groups.getRight()), downloadCalls(groups.getItems(), groups.getTitle()), uploadCalls(groups.getLeft(), groups.getTitle()), deleteCalls(groups.getExtras()),
                (updated, downloaded, uploaded, deleted) -> mergeLists((List) updated, (List) downloaded, (List) uploaded, (List) deleted));
    }

    /**
     * Concatenates in the order update, download, upload, delete.
     */
    private List mergeLists(List updated, List downloaded, List uploaded, List deleted) {
        List merged = new ArrayList<>();
        merged.addAll(updated);
        merged.addAll(downloaded);
        merged.addAll(uploaded);
        merged.addAll(deleted);
        Timber.i("CLOUD/ DROPBOX/ merged list %s : %s", merged.size(), Arrays.toString(merged.toArray()));
        return merged;
    }

    /**
     * flatMapSingle starts the downloads concurrently, so the collected records need not follow
     * the input order; filterValid runs on the whole list.
     */
    private Single downloadCalls(List list, String templateId) {
        Timber.i("CLOUD/ DROPBOX/ Download with %s", list.size());
        return Observable.fromIterable(list).flatMapSingle(remote -> downloadCall((FileMetadata) remote, templateId)).toList().map(calls -> filterValid((List) calls))
                .observeOn(Schedulers.io());
    }

    /**
     * The blocking download runs on io, and building the record moves to computation.
     */
    private Single downloadCall(FileMetadata entry, String templateId) {
        return Single.just(entry).subscribeOn(Schedulers.io()).flatMap(ignored -> Single.create(emitter -> downloadFile(entry, templateId, (SingleEmitter) emitter)))
                .observeOn(Schedulers.computation()).map(path -> createCallRecord((String) path, entry, templateId));
    }

    /**
     * Dropbox and I/O failures still complete the emitter successfully, with "path error". An
     * existing local file is reused as is, without comparing its contents or revision.
     */
    private void downloadFile(FileMetadata entry, String id, SingleEmitter emitter) {
        File file = new File(getLocalPath(entry, id));
        // The target must resolve inside the storage folder; a sync_path such as "../x" would
        // otherwise write outside it.
        if (!isInsideDir(CallRecordStorage.getStorageDir(context), file)) {
            emitter.onSuccess("path error");
            return;
        }
        if (!file.exists()) {
            FileOutputStream stream = null;
            try {
                stream = new FileOutputStream(file);
                client.files().download(entry.getPathLower(), entry.getRev()).download(stream);
                scanMediaFile(file);
                emitter.onSuccess(file.getPath());
            } catch (IOException | DbxException e) {
                ErrorReporter.report(e);
                try {
                    // Removing the partial file keeps the exists check from reusing it on the next
                    // run.
                    file.delete();
                } catch (Throwable ignored) {
                }
                emitter.onSuccess("path error");
            } finally {
                closeQuietly(stream);
            }
        } else {
            emitter.onSuccess(file.getPath());
        }
    }

    /**
     * Compares canonical paths, so "." and ".." are resolved first. The trailing separator keeps a
     * sibling like callRecordsAppX from passing as inside callRecordsApp, the folder itself counts
     * as outside, and so does a failure to resolve.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Uploads run concurrently through flatMapSingle, and each one yields its record whether or
     * not it was uploaded.
     */
    private Single uploadCalls(List list, String templateId) {
        Timber.i("CLOUD/ Upload with %s", Arrays.toString(list.toArray()));
        return Observable.fromIterable(list).subscribeOn(Schedulers.io()).flatMapSingle(call -> uploadCall((Record2) call, templateId)).toList().observeOn(Schedulers.io());
    }

    private Single uploadCall(Record2 call, String templateId) {
        return Single.create(emitter -> uploadFile(call, templateId, (SingleEmitter) emitter));
    }

    /**
     * Writes to /CallRecords/<display path>, overwriting any file there, with a group under the
     * template id holding the fields createCallRecord reads back; numbers are stored as decimal
     * strings, so outgoing 1 becomes "1". Only a returned metadata object marks the record
     * read-only. On errors the record stays writable, so buildSyncPlan can offer it again on a
     * later run.
     */
    private void uploadFile(Record2 call, String id, SingleEmitter emitter) {
        FileInputStream stream = null;
        try {
            stream = new FileInputStream(new File(call.getPath()));
            String syncPath = call.getDisplayPath();
            List properties = new ArrayList<>();
            properties.add(new PropertyField("sync_path", syncPath));
            properties.add(new PropertyField("sync_number", call.getNumber()));
            properties.add(new PropertyField("sync_start_record", String.valueOf(call.getStartTime())));
            properties.add(new PropertyField("sync_end_record", String.valueOf(call.getEndTime())));
            properties.add(new PropertyField("sync_outgoing", String.valueOf(call.getOutgoing())));
            PropertyGroup propertyGroup = new PropertyGroup(id, properties);
            List propertyGroups = new ArrayList<>();
            propertyGroups.add(propertyGroup);
            String remotePath = getRemoteFolder() + "/" + syncPath;
            FileMetadata uploaded = client.files().uploadBuilder(remotePath).withPropertyGroups(propertyGroups).withMode(WriteMode.OVERWRITE).uploadAndFinish(stream);
            closeQuietly(stream);
            if (uploaded != null) {
                Timber.i("CLOUD/ DROPBOX/ Uploaded %s", uploaded.toString());
                call.setReadOnly(true);
            }
            emitter.onSuccess(call);
        } catch (DbxException | IOException e) {
            closeQuietly(stream);
            // A RetryException's back-off in milliseconds becomes the log message; other errors
            // log an empty message.
            Timber.e(e, e instanceof RetryException ? "" + ((RetryException) e).getBackoffMillis() : "");
            emitter.onSuccess(call);
        }
    }

    /**
     * An empty list still reaches deleteBatch, with no arguments.
     */
    private Single deleteCalls(List list) {
        Timber.i("CLOUD/ Delete with %s", Arrays.toString(list.toArray()));
        // All remote files are deleted in one batch. When it completes at once with every entry
        // deleted the pinned flags are cleared; otherwise they are kept, so deletion is retried next
        // time.
        return Observable.fromIterable(list).subscribeOn(Schedulers.computation()).map(pair -> (FileMetadata) ((Pair) pair).first).map(remote -> ((FileMetadata) remote).getPathLower())
                .map(path -> new DeleteArg((String) path)).toList().map(args -> client.files().deleteBatch((List) args))
                .flatMap(launch -> markPinned(list, !isBatchDone((DeleteBatchLaunch) launch)))
                .onErrorResumeNext(error -> markPinned(list, true)).observeOn(Schedulers.io());
    }

    /**
     * True only when the batch finished at once and every entry succeeded; a launch that returns
     * an async job id counts as not done.
     */
    private boolean isBatchDone(DeleteBatchLaunch launch) {
        if (!launch.isComplete()) return false;
        for (DeleteBatchResultEntry entry : launch.getCompleteValue().getEntries()) {
            if (!entry.isSuccess()) return false;
        }
        return true;
    }

    // Sets the pinned flag on the local records of the given (remote, local) pairs
    private Single markPinned(List list, boolean pinned) {
        // Changes the records in place and emits them, so they join the merged list passed on to
        // deleteAsync.
        return Observable.fromIterable(list).subscribeOn(Schedulers.computation()).map(pair -> (Record2) ((Pair) pair).second)
                .doOnNext(call -> ((Record2) call).setPinned(pinned)).toList();
    }

    @Override
    public void load() {
        runSync(false);
    }

    @Override
    protected void handleError(Throwable t) {
        if (t instanceof InvalidAccessTokenException) {
            tokenStore.setToken(null);
            view.setCount(0);
        }
        super.handleError(t);
    }

    @Override
    public void start() {
        runSync(true);
    }

    /**
     * load() passes false and only reports a found token through view.setCount(2), while start()
     * passes true and begins the sync. Example: load() with no token opens sign-in and sets
     * loginPending. A later start() then takes the token from Auth.getOAuth2Token, and startSync
     * stores it.
     */
    protected final void runSync(boolean checkAuth) {
        String token = tokenStore.getToken();
        if (token == null && loginPending) {
            token = Auth.getOAuth2Token();
        }
        if (token != null) {
            if (!checkAuth) {
                view.setCount(2);
            } else {
                startSync(token);
            }
        } else if (!checkAuth) {
            if (!loginPending) {
                loginPending = true;
                settings.navigateTo(new Screens.ScreenDropboxIn());
            } else {
                loginPending = false;
            }
        } else {
            view.setCount(0);
        }
    }

    /**
     * Keeps only file entries tagged with the template id, together with that id. Folders and
     * other non-file entries are dropped.
     */
    private Pair<String, List<FileMetadata>> matchCalls(Pair<String, List<Metadata>> cloudState) {
        List<FileMetadata> callList = new ArrayList<>();
        Pair<String, List<FileMetadata>> matched = new Pair<>(cloudState.first, callList);
        for (Metadata entry : cloudState.second) {
            if (entry instanceof FileMetadata) {
                FileMetadata file = (FileMetadata) entry;
                if (containsRecord(file, cloudState.first)) {
                    callList.add(file);
                }
            }
        }
        return matched;
    }
}
