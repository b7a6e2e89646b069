/*
 * Synchronizes local call recordings with a Dropbox folder and uses a Dropbox file-property
 * template to carry each call's number, times, direction and file name. signIn either sends the
 * user to authenticate or, when a token exists, builds the client and runs startSync. A sync lists
 * the cloud folder filtered to the template and zips that listing with the local call rows.
 * compareLists then splits the differences into a DropboxPatch of updates, downloads, uploads and
 * deletions. runPatch carries these out concurrently and merges the resulting rows for the
 * database update. dbxClient must be built before any sync step runs.
 */
package il.co.dorvinor.callrecorder.sync.cloud.data;

import android.content.Context;
import android.util.Pair;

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
import com.dropbox.core.v2.files.ListFolderErrorException;
import com.dropbox.core.v2.files.ListFolderResult;
import com.dropbox.core.v2.files.Metadata;
import com.dropbox.core.v2.files.WriteMode;

import il.co.dorvinor.callrecorder.sync.cloud.db.CallsDatabase;
import il.co.dorvinor.callrecorder.sync.cloud.model.DropboxPatch;
import il.co.dorvinor.callrecorder.sync.cloud.model.Patch;
import il.co.dorvinor.callrecorder.sync.cloud.model.properties.DropboxProperties;
import il.co.dorvinor.callrecorder.sync.cloud.model.properties.RecordDb;
import il.co.dorvinor.callrecorder.sync.cloud.navigation.AppRouter;
import il.co.dorvinor.callrecorder.sync.cloud.navigation.Screens;
import il.co.dorvinor.callrecorder.utils.AppCrashlytics;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import timber.log.Timber;

public class DropboxStorage extends SynchronizedCloud {
    /**
     * When searching, this value is matched against each template's name, not its id, together
     * with the description. It also becomes the name of the template this class creates.
     */
    public static final String TEMPLATE_ID = "acr";
    public static final String TEMPLATE_DESCRIPTION = "acr metainfo";
    /**
     * Sentinel that findProperty returns when no template matches; handleResult replaces it with
     * the id of a newly created template.
     */
    public static final String NOT_FOUND = "not_found";
    private final DropboxProperties dbxProperties;
    private final DbxSettingsStorage dbxStorage;
    /**
     * Set when signIn opens the Dropbox sign-in screen, so that the next signIn reads the OAuth
     * token from Auth instead of opening the screen again.
     */
    boolean waitResult;
    /**
     * Stays null until initializeClient runs. Single.just rejects null, so a sync chain built
     * before this field is set fails immediately.
     */
    private DbxClientV2 dbxClient;

    public DropboxStorage(Context context, AppRouter appRouter, CallsDatabase database, DbxSettingsStorage dbxStorage, CloudStorageListener listener, DropboxProperties dbxProperties) {
        super(context, appRouter, database, listener);
        this.dbxStorage = dbxStorage;
        this.dbxProperties = dbxProperties;

    }

    /**
     * Fetches each user template in turn and returns the first one whose name, description and
     * fields all match. This costs one request per template on the account.
     */
    private String findProperty(DbxUserFilePropertiesRequests fileProperties) throws DbxException {
        for (String templateId : fileProperties.templatesListForUser().getTemplateIds()) {
            GetTemplateResult template = fileProperties.templatesGetForUser(templateId);
            boolean found = template.getName().equals(TEMPLATE_ID) && template.getDescription().equals(TEMPLATE_DESCRIPTION) && hasProperties(template.getFields());
            if (found) return templateId;
        }
        return NOT_FOUND;
    }

    /**
     * Requires the number and path field templates to be among the template's fields, with
     * PropertyFieldTemplate equality deciding each match.
     */
    private boolean hasProperties(List<PropertyFieldTemplate> fields) {
        return fields.contains(dbxProperties.getNumberProperty()) && fields.contains(dbxProperties.getPathProperty()) && fields.contains(dbxProperties.getNumberProperty()) && fields.contains(dbxProperties.getNumberProperty()) && fields.contains(dbxProperties.getNumberProperty()) && fields.contains(dbxProperties.getNumberProperty()) && fields.contains(dbxProperties.getPathProperty());
    }

    /**
     * Field definitions sent when the template is created, with the path field first.
     */
    private List<PropertyFieldTemplate> getPropertyFieldTemplates() {
        List<PropertyFieldTemplate> fields = new ArrayList<>();
        fields.add(dbxProperties.getPathProperty());
        fields.add(dbxProperties.getNumberProperty());
        fields.add(dbxProperties.getStartProperty());
        fields.add(dbxProperties.getEndProperty());
        fields.add(dbxProperties.getOutgoingProperty());
        return fields;
    }

    private String handleResult(String result) throws DbxException {
        if (result.equals(NOT_FOUND)) {
            result = createTemplate();
        }
        return result;
    }

    /**
     * Concatenates the four lists in the order update, download, upload, delete into the single
     * list used for the database update; rows appearing in more than one list are kept.
     */
    private List<RecordDb> mergeLists(List<RecordDb> update, List<RecordDb> download, List<RecordDb> upload, List<RecordDb> delete) {
        List<RecordDb> mergedList = new ArrayList<>();
        mergedList.addAll(update);
        mergedList.addAll(download);
        mergedList.addAll(upload);
        mergedList.addAll(delete);
        Timber.i("CLOUD/ DROPBOX/ merged list %s : %s", mergedList.size(), Arrays.toString(mergedList.toArray()));
        return mergedList;
    }

    /**
     * Turns a downloaded file into a local row. For the "path error" sentinel, the row returned
     * holds only that path. Otherwise the values are read from the file's property group for the
     * template, the record time is left empty, and the row is marked synced because the file
     * already exists in the cloud.
     */
    private RecordDb createDatabaseRow(String path, FileMetadata file, String templateId) {
        RecordDb db = new RecordDb();
        db.setPath(path);
        if (path.equals("path error")) {
            return db;
        }
        PropertyGroup group = getAppProperties(file, templateId);

        String number = dbxProperties.getValue(group, "sync_number", "Private number");
        long start = dbxProperties.getValue(group, "sync_start_record", 0L);
        long end = dbxProperties.getValue(group, "sync_end_record", 0L);
        int outgoing = dbxProperties.getValue(group, "sync_outgoing", 0);
        db.setPhoneNumber(number);
        db.setRecordTime("");
        db.setStartRecord(start);
        db.setEndRecord(end);
        db.setOutgoingCall(outgoing);
        db.setSyncedDropbox(true);
        Timber.i("CLOUD/ DROPBOX/ created call %s", db);
        return db;
    }

    /**
     * Returns the file's group for the template, or an empty group under a placeholder id rather
     * than null. Files arriving here have passed clearFiles, which already rejected null property
     * lists.
     */
    private PropertyGroup getAppProperties(FileMetadata fileMetadata, String templateID) {
        List<PropertyGroup> groups = fileMetadata.getPropertyGroups();
        for (PropertyGroup group : groups) {
            if (group.getTemplateId().equals(templateID)) {
                return group;
            }
        }
        return new PropertyGroup("ptid:default", new ArrayList<>());

    }

    private String createTemplate() throws DbxException {

        List<PropertyFieldTemplate> fields = getPropertyFieldTemplates();
        // Registers the template on the user's account and returns the id that Dropbox assigns to
        // it.
        String catId = dbxClient.fileProperties().templatesAddForUser(TEMPLATE_ID, TEMPLATE_DESCRIPTION, fields).getTemplateId();
        Timber.i("CLOUD/ DROPBOX/ ID CREATED %s", catId);
        return catId;
    }

    /**
     * Resolves the template id on the io scheduler by finding a match or, failing that, creating
     * one, so that a sync on a fresh account still gets an id.
     */
    private Single<String> getPropertyTemplate() {
        return Single.just(dbxClient)
                .subscribeOn(Schedulers.io())
                .map(DbxClientV2::fileProperties)
                .map(this::findProperty)
                .map(this::handleResult);

    }

    /**
     * Runs one full sync: the cloud listing and local rows are fetched together, compared into a
     * patch, applied, and written back. Any error along the chain goes to syncFailed, and the
     * subscription is kept in syncProcess.
     */
    private void startSync() {
        listener.syncStarted();
        syncProcess = Single.zip(getDbxInfo(), database.getCalls(),
                (files, calls) -> compareLists(files, calls))
                .flatMap(this::runPatch)
                .flatMapCompletable(this::updateDatabase)
                .subscribe(
                        this::completeSync,
                        this::syncFailed
                );
    }

    /**
     * Fixed Dropbox folder used for listing, for creating the folder when it is absent, and as the
     * prefix for uploads.
     */
    private String getPath() {
        return "/CallRecords";
    }

    /**
     * Returns the template id paired with every entry in the folder, and asks Dropbox to include
     * only the property groups of that template.
     */
    private Pair<String, List<Metadata>> getMetadata(DbxUserFilesRequests files, String categoryId) throws DbxException {
        ListFolderResult result;
        List<Metadata> metadata = new ArrayList<>();
        Pair<String, List<Metadata>> list = new Pair<>(categoryId, metadata);
        List<String> categoryIds = new ArrayList<>();
        categoryIds.add(categoryId);
        TemplateFilterBase filter = TemplateFilterBase.filterSome(categoryIds);
        try {
            result = files.listFolderBuilder(getPath())
                    .withIncludePropertyGroups(filter)
                    .start();

        } catch (ListFolderErrorException e) {
            // A listing error is taken to mean the folder is absent, so the folder is created and
            // listed once more. An error on that second listing propagates and fails the sync.
            files.createFolderV2(getPath());
            result = files.listFolderBuilder(getPath())
                    .withIncludePropertyGroups(filter)
                    .start();
            Timber.e(e, "CLOUD/ DROPBOX/ Folder created");
        }
        // Follows the cursor page by page until hasMore is false, so a folder larger than one page
        // is read completely.
        while (true) {
            metadata.addAll(result.getEntries());
            if (!result.getHasMore()) {
                break;
            }
            result = files.listFolderContinue(result.getCursor());
        }
        return list;
    }

    /**
     * The files requests are zipped with the template id, so the listing starts only after the
     * template has been resolved.
     */
    private Single<Pair<String, List<FileMetadata>>> getDbxInfo() {
        return Single
                .just(dbxClient)
                .subscribeOn(Schedulers.computation())
                .map(DbxClientV2Base::files)
                .zipWith(getPropertyTemplate(), this::getMetadata)
                .map(this::clearFiles);
    }

    /**
     * Drops every entry that is not FileMetadata, such as folders, and every file with no property
     * group for the template, so untagged files in the folder are ignored.
     */
    private Pair<String, List<FileMetadata>> clearFiles(Pair<String, List<Metadata>> allFiles) {
        List<FileMetadata> metadata = new ArrayList<>();
        Pair<String, List<FileMetadata>> fileMetadataPair = new Pair<>(allFiles.first, metadata);
        for (Metadata file : allFiles.second) {
            if (file instanceof FileMetadata) {
                FileMetadata fileMetadata = (FileMetadata) file;
                if (hasProperties(fileMetadata, allFiles.first)) {
                    metadata.add(fileMetadata);
                }
            }
        }
        return fileMetadataPair;
    }

    private boolean hasProperties(FileMetadata fileMetadata, String categoryId) {
        List<PropertyGroup> propertyGroups = fileMetadata.getPropertyGroups();
        // A null or empty property list counts as untagged.
        if (propertyGroups == null || propertyGroups.size() == 0) return false;
        for (PropertyGroup group : propertyGroups) {
            if (group.getTemplateId().equals(categoryId)) return true;
        }
        return false;
    }

    /**
     * Builds the patch in two passes. The first pass walks the cloud files: a file whose mapped
     * path has no local row is queued for download, and a matching row not yet marked synced is
     * marked and queued as an update. The second pass walks local rows that are unsynced or
     * flagged for deletion from the cloud. Each lookup scans the other list, so the cost grows
     * with cloud size times local size.
     */
    private DropboxPatch compareLists(Pair<String, List<FileMetadata>> resultPair, List<RecordDb> localList) {
        String category = resultPair.first;
        List<FileMetadata> result = resultPair.second;
        Timber.i("CLOUD/ DROPBOX/ cloud: %s local %s", result.size(), localList.size());
        List<RecordDb> upload = new ArrayList<>();
        List<RecordDb> update = new ArrayList<>();
        List<FileMetadata> download = new ArrayList<>();
        List<Pair<FileMetadata, RecordDb>> delete = new ArrayList<>();
        for (FileMetadata fileMetadata : result) {
            RecordDb recordDb = containsInLocal(localList, getLocalPath(fileMetadata, category));
            if (recordDb == null) {
                download.add(fileMetadata);
            } else {
                if (!recordDb.isSyncedDropbox()) {
                    recordDb.setSyncedDropbox(true);
                    update.add(recordDb);
                }
            }
        }

        for (RecordDb record : localList) {
            if (!record.isSyncedDropbox() || record.isDeleteFromCloud()) {
                FileMetadata metadata = containsCloud(result, category, record.getPath());
                // Example outcomes: an unsynced, unflagged row whose file exists on disk and has
                // no cloud match is uploaded. A flagged row with a cloud match is deleted. A
                // flagged row with no cloud match has its flag cleared and goes to update. An
                // unsynced row whose disk file is gone and has no cloud match gets no entry.
                if (metadata == null && !record.isDeleteFromCloud() && isFileExists(record.getPath())) {
                    upload.add(record);
                } else {
                    if (metadata != null && record.isDeleteFromCloud()) {
                        delete.add(new Pair<>(metadata, record));
                    } else if (record.isDeleteFromCloud() && metadata == null) {
                        record.setDeleteFromCloud(false);
                        update.add(record);
                    }
                }
            }

        }
        Timber.i("CLOUD/ DROPBOX/ compare: update %s upload %s, download %s templateId %s", update.size(), upload.size(), download.size(), category);
        return new DropboxPatch(upload, update, download, delete, category);
    }

    /**
     * Maps a cloud file to a local path by joining the records dir, "/" and the file's sync_path
     * value. For example, a records dir of /sdcard/rec and a sync_path of a.amr give
     * /sdcard/rec/a.amr.
     */
    private String getLocalPath(FileMetadata metadata, String category) {
        return FileStorageUtils.getRecordsDir().getPath() + "/" + dbxProperties.getValue(getAppProperties(metadata, category), "sync_path", "not_found");
    }

    /**
     * Compares canonical paths, so ".." segments and symlinks in the joined path are resolved
     * before the check. The appended separator stops a sibling such as /sdcard/rec2/x from passing
     * as inside /sdcard/rec, and the records dir itself also fails because its canonical path
     * lacks the trailing separator. An IOException from canonicalization propagates to the caller.
     */
    private boolean isInsideRecordsDir(File file) throws IOException {
        String base = FileStorageUtils.getRecordsDir().getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * Linear search by mapped local path; returns null when no cloud file maps to the given path.
     */
    private FileMetadata containsCloud(List<FileMetadata> cloud, String category, String path) {
        for (FileMetadata file : cloud) {
            if (getLocalPath(file, category).equals(path)) {
                return file;
            }
        }
        return null;
    }

    private void initializeDropbox(String token) {
        // The token is saved first because initializeClient reads it back from storage.
        dbxStorage.setToken(token);
        initializeClient();
        // syncRunning keeps a second call from starting an overlapping sync while one is active.
        if (!syncRunning) {
            syncRunning = true;
            startSync();
        } else {
            Timber.i("CLOUD/ DROPBOX/ SYNC ALREADY RUNNING");
        }
    }

    private void initializeClient() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BASIC keeps the Authorization header (access token) out of the log
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient client = OkHttp3Requestor.defaultOkHttpClientBuilder()
                .addInterceptor(interceptor)
                .build();
        DbxRequestConfig config = DbxRequestConfig.newBuilder("AcrAndroid")
                .withHttpRequestor(new OkHttp3Requestor(client))
                .withAutoRetryEnabled()
                .build();
        // Uses the token just stored by initializeDropbox; storage returns null if that token was
        // empty.
        dbxClient = new DbxClientV2(config, dbxStorage.getToken());

    }

    /**
     * An invalid token is dropped, and code 0 is reported before the shared failure handling runs.
     * This is the same code signIn sends when no token is stored.
     */
    @Override
    protected void syncFailed(Throwable e) {
        if (e instanceof InvalidAccessTokenException) {
            dbxStorage.setToken(null);
            listener.cloudIsAuthenticated(0);
        }
        super.syncFailed(e);
    }

    /**
     * Expects a DropboxPatch, and any other Patch fails the cast. The four branches run
     * concurrently, and zip emits only after all of them succeed. An error that a branch does not
     * handle itself fails the whole sync.
     */
    @Override
    protected final Single<List<RecordDb>> runPatch(Patch patch) {
        DropboxPatch dropboxPatch = (DropboxPatch) patch;
        return Single.zip(
                Single.just(dropboxPatch.getUpdateList()),
                downloadFiles(dropboxPatch.getDownloadList(), dropboxPatch.getTemplateId()),
                uploadFiles(dropboxPatch.getUploadList(), dropboxPatch.getTemplateId()),
                deleteFiles(dropboxPatch.getDeleteList()),
                (dbList1, dbList2, dbList3, dbList4) ->
                        mergeLists(dbList1, dbList2, dbList3, dbList4)
        );
    }

    /**
     * With an empty list, the result is an empty list whether the batch call succeeds or fails.
     */
    private Single<List<RecordDb>> deleteFiles(List<Pair<FileMetadata, RecordDb>> deleteList) {
        Timber.i("CLOUD/ Delete with %s", Arrays.toString(deleteList.toArray()));
        // All deletions are sent as one batch; when it completes at once with every entry deleted
        // rows get their delete flag cleared, otherwise it stays set for the next sync.
        return Observable
                .fromIterable(deleteList)
                .subscribeOn(Schedulers.computation())
                .map(stringFileMetadataPair -> stringFileMetadataPair.first)
                .map(FileMetadata::getPathLower)
                .map(DeleteArg::new)
                .toList()
                .map(deleteArgs -> dbxClient.files().deleteBatch(deleteArgs))
                .flatMap(result -> getCallsList(deleteList, !isBatchDone(result)))
                .onErrorResumeNext(throwable -> getCallsList(deleteList, true))
                .observeOn(Schedulers.io());

    }

    /**
     * Returns false while the launch is still an async job or when any entry failed, so a partial
     * success leaves every row in the batch flagged.
     */
    private boolean isBatchDone(DeleteBatchLaunch launch) {
        if (!launch.isComplete()) return false;
        for (DeleteBatchResultEntry entry : launch.getCompleteValue().getEntries()) {
            if (!entry.isSuccess()) return false;
        }
        return true;
    }

    /**
     * Downloads run concurrently through flatMapSingle, so the result order need not match
     * downloadList. Rows built from the "path error" sentinel are part of the list passed to
     * excludeErrors.
     */
    private Single<List<RecordDb>> downloadFiles(List<FileMetadata> downloadList, String categoryId) {
        Timber.i("CLOUD/ DROPBOX/ Download with %s", downloadList.size());
        return Observable.fromIterable(downloadList)
                .flatMapSingle(metadata -> retrieveContents(metadata, categoryId))
                .toList()
                .map(this::excludeErrors)
                .observeOn(Schedulers.io());
    }

    /**
     * Each upload emits its row even when it fails, so one bad file never fails the zip in
     * runPatch; a failed row simply stays unsynced.
     */
    private Single<List<RecordDb>> uploadFiles(List<RecordDb> uploadList, String categoryId) {
        Timber.i("CLOUD/ Upload with %s", Arrays.toString(uploadList.toArray()));
        return Observable
                .fromIterable(uploadList)
                .subscribeOn(Schedulers.io())
                .flatMapSingle(recordDb -> sendContents(recordDb, categoryId))
                .toList()
                .observeOn(Schedulers.io());
    }

    /**
     * Sets the delete flag of every row to result and returns the rows. A value of true keeps them
     * selected for deletion by compareLists on a later sync.
     */
    private Single<List<RecordDb>> getCallsList(List<Pair<FileMetadata, RecordDb>> deleteList, boolean result) {
        return Observable
                .fromIterable(deleteList)
                .subscribeOn(Schedulers.computation())
                .map(pair2 -> pair2.second)
                .doOnNext(recordDb -> recordDb.setDeleteFromCloud(result))
                .toList();
    }

    /**
     * Downloads one file to its mapped local path and emits that path. It emits "path error"
     * instead when the target lies outside the records dir, cannot be opened, or the download
     * fails. Errors are never signalled, so one bad file does not fail the batch.
     */
    private Single<RecordDb> retrieveContents(FileMetadata file, String categoryID) {
        return Single.just(file)
                .subscribeOn(Schedulers.io())
                .flatMap(fileMetadata -> Single.create(emitter -> {
                    String localName = getLocalPath(file, categoryID);
                    File currentFile = new File(localName);
                    FileOutputStream outputStream;
                    try {
                        // The target is checked before the stream is opened, so no file is created
                        // outside the records dir.
                        if (!isInsideRecordsDir(currentFile)) {
                            emitter.onSuccess("path error");
                            return;
                        }
                        outputStream = new FileOutputStream(currentFile);
                    } catch (IOException e) {
                        Timber.e(e);
                        emitter.onSuccess("path error");
                        return;
                    }
                    try {
                        // Requests the exact revision from the listing and streams it into the
                        // open file.
                        dbxClient.files().download(file.getPathLower(), file.getRev())
                                .download(outputStream);
                        notifyDevice(currentFile);
                        emitter.onSuccess(currentFile.getPath());
                    } catch (IOException | DbxException e) {
                        Timber.e(e);
                        AppCrashlytics.logException(e);
                        // Removes the partly written file before reporting the sentinel.
                        currentFile.delete();
                        emitter.onSuccess("path error");
                    } finally {
                        close(outputStream);
                    }
                })).observeOn(Schedulers.computation())
                .map(o -> {
                    String path = (String) o;
                    return createDatabaseRow(path, file, categoryID);
                });
    }

    /**
     * Uploads a recording into the cloud folder under its file name, with the five template fields
     * attached, and overwrites any existing file of that name. Property values must be strings, so
     * the numbers go through String.valueOf. sync_path holds the same name as the server file, and
     * getLocalPath later joins that name back onto the records dir. This Single has no scheduler
     * of its own; uploadFiles subscribes it on io.
     */
    private Single<RecordDb> sendContents(RecordDb db, String categoryId) {

        return Single.create(emitter -> {
            FileInputStream fileInputStream = null;

            try {
                String path = db.getPath();
                fileInputStream = new FileInputStream(new File(path));

                String localName = FileStorageUtils.getFileExtensionName(path);
                List<PropertyField> propertyFields = new ArrayList<>();
                propertyFields.add(new PropertyField("sync_path", localName));
                propertyFields.add(new PropertyField("sync_number", db.getPhoneNumber()));
                propertyFields.add(new PropertyField("sync_start_record", String.valueOf(db.getStartRecord())));
                propertyFields.add(new PropertyField("sync_end_record", String.valueOf(db.getEndRecord())));
                propertyFields.add(new PropertyField("sync_outgoing", String.valueOf(db.getOutgoingCall())));
                PropertyGroup group = new PropertyGroup(categoryId, propertyFields);
                List<PropertyGroup> allGroups = new ArrayList<>();
                allGroups.add(group);
                String serverName = getPath() + "/" + localName;
                FileMetadata metadata = dbxClient.files().uploadBuilder(serverName)
                        .withPropertyGroups(allGroups)
                        .withMode(WriteMode.OVERWRITE)
                        .uploadAndFinish(fileInputStream);
                close(fileInputStream);
                // A null result leaves the row unsynced but still emits it.
                if (metadata != null) {
                    Timber.i("CLOUD/ DROPBOX/ Uploaded %s", metadata.toString());
                    db.setSyncedDropbox(true);
                }
                emitter.onSuccess(db);
            } catch (DbxException | IOException e) {
                close(fileInputStream);
                // For a RetryException, the log message carries the suggested backoff in
                // milliseconds.
                Timber.e(e, e instanceof RetryException ? "" + ((RetryException) e).getBackoffMillis() : "");
                // On failure, the unchanged row is still emitted so that the zip in runPatch can
                // complete.
                emitter.onSuccess(db);
            }
        });
    }

    /**
     * check is true when called from synchronizeStorage and false from activateStorage. With a
     * token, activation reports code 2, while a sync call initializes the client and starts
     * syncing. Without a token, activation opens the sign-in screen and sets waitResult, and a
     * second activation that still finds no token clears it; a sync call reports code 0.
     */
    @Override
    protected final void signIn(boolean check) {
        String token = dbxStorage.getToken();
        if (token == null && waitResult) {
            // After the sign-in screen, the token comes from Auth. It is saved only when the sync
            // path reaches initializeDropbox; activation alone does not save it.
            token = Auth.getOAuth2Token();
        }
        if (token != null) {
            if (!check) {
                listener.cloudIsAuthenticated(2);
            } else {
                initializeDropbox(token);
            }
        } else {
            if (!check) {
                if (!waitResult) {
                    waitResult = true;
                    appRouter.navigateTo(new Screens.ScreenDropboxIn());
                } else {
                    waitResult = false;
                }
            } else {
                listener.cloudIsAuthenticated(0);
            }
        }
    }

    @Override
    public void synchronizeStorage() {
        signIn(true);
    }

    @Override
    public void activateStorage() {
        signIn(false);
    }

    @Override
    public void completeSync() {
        super.syncCompleted(true);
        Timber.i("CLOUD/ DROPBOX/ Completed");
    }
}
