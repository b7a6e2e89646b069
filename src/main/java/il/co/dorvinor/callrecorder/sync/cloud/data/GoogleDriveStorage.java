/*
 * Synchronizes call recordings between the device and a "CallRecords" folder in Google Drive. A
 * sync starts with sign-in, then runs makeSync, checkFolder and startSync, then the Rx chain in
 * synchronize. That chain compares the audio files in the folder with the database rows, then
 * downloads, uploads and deletes files in parallel. The merged rows are handed to enqueueDatabase.
 * driveResourceClient and appFolder are shared state: they must be set before any query, which is
 * why sync only starts after the folder is found or created.
 */
package il.co.dorvinor.callrecorder.sync.cloud.data;

import android.content.Context;
import android.support.v4.util.Pair;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveClient;
import com.google.android.gms.drive.DriveContents;
import com.google.android.gms.drive.DriveFile;
import com.google.android.gms.drive.DriveFolder;
import com.google.android.gms.drive.DriveResource;
import com.google.android.gms.drive.DriveResourceClient;
import com.google.android.gms.drive.Metadata;
import com.google.android.gms.drive.MetadataBuffer;
import com.google.android.gms.drive.MetadataChangeSet;
import com.google.android.gms.drive.events.OpenFileCallback;
import com.google.android.gms.drive.metadata.CustomPropertyKey;
import com.google.android.gms.drive.query.Filters;
import com.google.android.gms.drive.query.Query;
import com.google.android.gms.drive.query.SearchableField;
import com.google.android.gms.tasks.Task;

import il.co.dorvinor.callrecorder.sync.cloud.db.CallsDatabase;
import il.co.dorvinor.callrecorder.sync.cloud.model.GooglePatch;
import il.co.dorvinor.callrecorder.sync.cloud.model.Patch;
import il.co.dorvinor.callrecorder.sync.cloud.model.properties.GoogleDriveProperties;
import il.co.dorvinor.callrecorder.sync.cloud.model.properties.RecordDb;
import il.co.dorvinor.callrecorder.sync.cloud.navigation.AppRouter;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

/**
 * Drive-backed SynchronizedCloud: sign-in, folder lookup and the four patch operations are
 * implemented here, while sync state, database access and routing come from the superclass.
 */
public class GoogleDriveStorage extends SynchronizedCloud {

    /**
     * Supplies the custom-property keys that tag each uploaded recording with its path, number,
     * start, end and direction, and reads them back on download.
     */
    private final GoogleDriveProperties googleProperties;

    private DriveClient driveClient;

    private DriveResourceClient driveResourceClient;

    /**
     * Stays null until checkFolder or folderCreated sets it; every query, upload and create call
     * depends on it.
     */
    private DriveFolder appFolder;

    public GoogleDriveStorage(Context context, AppRouter router, CallsDatabase database, CloudStorageListener listener, GoogleDriveProperties googleProperties) {
        super(context, router, database, listener);
        this.googleProperties = googleProperties;

    }

    /**
     * With synchronize false this only reports authentication or opens the sign-in screen; with
     * synchronize true it starts a sync only when a suitable account already exists, and otherwise
     * does nothing.
     */
    @Override
    protected final void signIn(boolean synchronize) {
        Set<Scope> requiredScopes = new HashSet<>(2);
        requiredScopes.add(Drive.SCOPE_FILE);
        requiredScopes.add(Drive.SCOPE_APPFOLDER);

        GoogleSignInAccount signInAccount = GoogleSignIn.getLastSignedInAccount(context);
        // The account counts only if it was granted both the file and app-folder scopes; an
        // account missing either is treated as not signed in.
        if (signInAccount != null && signInAccount.getGrantedScopes().containsAll(requiredScopes)) {
            if (!synchronize) {
                listener.cloudIsAuthenticated(1);
            } else {
                initializeDriveClient(signInAccount);
            }
        } else {
            // A background sync request never navigates, so a sync without a signed-in account
            // ends silently.
            if (!synchronize)
                appRouter.navigateTo("google_sign_in", true);
        }
    }

    /**
     * Builds both Drive clients for the given account and then starts a sync, unless syncRunning
     * shows one is already in progress.
     */
    private void initializeDriveClient(GoogleSignInAccount signInAccount) {
        Timber.i("CLOUD/ GOOGLE/ SIGNED IN %s", signInAccount.getEmail());
        driveClient = Drive.getDriveClient(context, signInAccount);
        driveResourceClient = Drive.getDriveResourceClient(context, signInAccount);
        // Cleared so that makeSync looks up the folder for this account rather than reusing one
        // found earlier.
        appFolder = null;
        if (!syncRunning) {
            syncRunning = true;
            makeSync();
        } else Timber.i("CLOUD/ GOOGLE/ SYNC ALREADY RUNNING");
    }

    /**
     * Requires appFolder to be set; a failed query is routed to signInError, the same handler used
     * for folder failures.
     */
    private void startSync() {
        listener.syncStarted();
        getDriveResourceClient()
                .queryChildren(getAppFolder(), getAudioQuery())
                .addOnSuccessListener(this::synchronize)
                .addOnFailureListener(this::signInError);
    }

    private Query getAudioQuery() {
        return new Query.Builder()
                .addFilter(Filters.eq(SearchableField.MIME_TYPE,"audio/*"))
                .build();
    }

    /**
     * Runs the comparison on the computation scheduler and zips the filtered cloud list with the
     * database rows. It then executes the resulting patch and writes the returned rows. The Drive
     * buffer is released when the chain terminates, either way, since the Metadata objects are
     * read until then.
     */
    private void synchronize(MetadataBuffer buffer) {
        syncProcess = Single.just(buffer)
                .subscribeOn(Schedulers.computation())
                .map(this::clearList)
                .zipWith(database.getCalls(), this::compareLists)
                .flatMap(this::runPatch)
                .flatMapCompletable(this::enqueueDatabase)
                .doOnTerminate(buffer::release)
                .subscribe(this::completeSync,this::syncCompleted);
    }

    /**
     * Keeps only files carrying all five custom properties, so Drive files without this app's tags
     * are never downloaded or matched.
     */
    private List<Metadata> clearList(MetadataBuffer buffer) {
        List<Metadata> list = new ArrayList<>();
        for (Metadata metadata : buffer) {
            if (hasProperties(metadata.getCustomProperties()))
                list.add(metadata);
        }
        return list;
    }

    private boolean hasProperties(Map<CustomPropertyKey, String> properties) {
        return properties != null
                && properties.containsKey(googleProperties.getPathProperty())
                && properties.containsKey(googleProperties.getStartRecordProperty())
                && properties.containsKey(googleProperties.getEndRecordProperty())
                && properties.containsKey(googleProperties.getOutgoingProperty())
                && properties.containsKey(googleProperties.getNumberProperty());
    }

    /**
     * Cloud files are matched to rows by full local path. Unmatched files are downloaded, and
     * matched rows not yet flagged are marked synced and queued for update. Rows are then matched
     * to cloud files by name. Example: an unsynced row whose file exists and has no cloud match is
     * uploaded; a row marked for deletion with a match is deleted remotely; a marked row with no
     * match has its mark cleared and is updated.
     */
    private GooglePatch compareLists(List<Metadata> cloudList, List<RecordDb> localList) {
        Timber.i("CLOUD/ GOOGLE/ cloud: %s local %s", cloudList.size(), localList.size());
        List<RecordDb> upload = new ArrayList<>();
        List<RecordDb> update = new ArrayList<>();
        List<Metadata> download = new ArrayList<>();
        List<Pair<DriveResource,RecordDb>> delete = new ArrayList<>();

        for (Metadata meta : cloudList) {
            RecordDb record = containsInLocal(localList, getLocalPath(meta));
            if (record == null)
                download.add(meta);
            else {
                // Flagging the row here also makes the second loop skip it unless it is marked for
                // deletion.
                if (!record.isSyncedGoogle()) {
                    record.setSyncedGoogle(true);
                    update.add(record);
                }
            }
        }

        for (RecordDb record : localList) {
            // Only rows that are unsynced or marked for cloud deletion reach the matching below.
            if (record.isSyncedGoogle() && !record.isDeleteFromCloud()) //skip records already synced and not marked for deletion
                continue;

            // The name compared is getFileExtensionName of the row path, the same value
            // sendContents stores as title and path property.
            Metadata meta = containsCloud(cloudList, FileStorageUtils.getFileExtensionName(record.getPath()));
            // The existence check keeps rows whose recording file is gone from being uploaded.
            if (meta == null && !record.isDeleteFromCloud() && isFileExists(record.getPath())) //records not synced, but not deleted - upload these
                upload.add(record);
            else if (meta != null && record.isDeleteFromCloud()){ //records marked for deletion and still in cloud - delete from cloud
                delete.add(new Pair<>(meta.getDriveId().asDriveResource(),record));
            } else if (record.isDeleteFromCloud() && meta == null){
                record.setDeleteFromCloud(false);
                update.add(record);
            }
        }
        Timber.i("CLOUD/ GOOGLE/ compare: update %s upload %s, download %s deleted %s", update.size(), upload.size(),download.size(),delete.size());
        return new GooglePatch(upload,update,download,delete);
    }

    /**
     * Builds the path a downloaded file would have, so it can be compared with the paths stored in
     * the database.
     */
    private String getLocalPath(Metadata meta) {
        return FileStorageUtils.getRecordsDir().getPath() + "/" + getNameFromMeta(meta);
    }

    private String getNameFromMeta(Metadata meta) {
        // The original file name is offered as the fallback only when the path property is
        // missing; when the key is present the fallback is an empty string.
        String defaultName = meta.getCustomProperties().containsKey(googleProperties.getPathProperty()) ? "" : meta.getOriginalFilename();
        return googleProperties.getProperty(meta.getCustomProperties(), googleProperties.getPathProperty(), defaultName);
    }

    /**
     * Returns the first cloud entry whose stored name equals the given name, or null when none
     * does.
     */
    private Metadata containsCloud(List<Metadata> list, String name) {
        for (Metadata meta : list) {
            if (getNameFromMeta(meta).equals(name))
                return meta;
        }
        return null;
    }

    /**
     * Waits for all three remote operations and combines them with the update list. Any error
     * reaching the zip fails the whole sync chain rather than a single file.
     */
    @Override
    protected final Single<List<RecordDb>> runPatch(Patch patch) {
        GooglePatch googlePatch = (GooglePatch) patch;
        return Single.zip(Single.just(googlePatch.getUpdateList()),
                downloadFiles(googlePatch.getDownloadList()),
                uploadFiles(googlePatch.getUploadList()),
                deleteFiles(googlePatch.getDeleteList()),
                this::mergeLists);
    }


    /**
     * The order is update, download, upload, delete; the same row may appear more than once if it
     * landed in more than one list.
     */
    private List<RecordDb> mergeLists(List<RecordDb> updateList, List<RecordDb> downloadList, List<RecordDb> uploadList, List<RecordDb> deleteList) {
        List<RecordDb> mergedList = new ArrayList<>();

        mergedList.addAll(updateList);
        mergedList.addAll(downloadList);
        mergedList.addAll(uploadList);
        mergedList.addAll(deleteList);

        Timber.i("CLOUD/ GOOGLE/ merged list %s : %s", mergedList.size(), Arrays.toString(mergedList.toArray()));
        return mergedList;
    }

    /**
     * Downloads run concurrently through flatMapSingle, so the collected rows are in completion
     * order, not in list order.
     */
    private Single<List<RecordDb>> downloadFiles(List<Metadata> list){
        Timber.i("CLOUD/ GOOGLE/ Download with %s",list.size());
        return Observable.fromIterable(list)
                .flatMapSingle(this::retrieveContents)
                .toList()
                .map(this::filterDownloadedRecords)
                .observeOn(Schedulers.io());
    }

    /**
     * Emits the local path of the downloaded file, or the marker "path error" when the name is
     * rejected or the download fails. createDatabaseRow turns either result into a row on the
     * computation scheduler.
     */
    private Single<RecordDb> retrieveContents(Metadata meta) {
        Map<CustomPropertyKey,String> properties = meta.getCustomProperties();
        Timber.i("CLOUD/ GOOGLE/ properties for %s  %s: %s",meta.getOriginalFilename(),meta.getFileExtension(),properties);
        return Single.just(meta).subscribeOn(Schedulers.io())
                .flatMap(metadata -> Single.create(e -> {
                    DriveFile file = metadata.getDriveId().asDriveFile();
                    File localFile = new File(FileStorageUtils.getRecordsDir(), getNameFromMeta(metadata));
                    // The stored name comes from cloud metadata, so the target is checked to
                    // resolve inside the records directory before anything is written.
                    if (!isInsideRecordsDir(localFile)) {
                        Timber.e("CLOUD/ GOOGLE/ download %s: invalid file name", file.getDriveId());
                        e.onSuccess("path error");
                        return;
                    }

                    // The Drive callback runs asynchronously; the emitter is completed from inside
                    // it rather than from the create lambda.
                    getDriveResourceClient().openFile(file,DriveFile.MODE_READ_ONLY,new OpenFileCallback() {
                        @Override
                        public void onProgress(long bytesDownloaded, long bytesExpected) {
                            long progress = bytesDownloaded * 100 / bytesExpected;
                        }

                        @Override
                        public void onContents(DriveContents driveContents) {
                            try {
                                copyFile(driveContents.getInputStream(), new FileOutputStream(localFile));
                            } catch (Exception error) {
                                onError(error);
                            }
                            // Contents are opened read-only, so they are discarded rather than
                            // committed once copied.
                            getDriveResourceClient().discardContents(driveContents);
                            notifyDevice(localFile);
                            e.onSuccess(localFile.getPath());
                        }

                        @Override
                        public void onError(Exception exception) {
                            Timber.e(exception,"CLOUD/ GOOGLE/ download %s",file.getDriveId());
                            // Removes any partly written file so a failed download leaves no
                            // truncated recording behind.
                            localFile.delete();
                            e.onSuccess("path error");
                        }
                    });
                }))
                .observeOn(Schedulers.computation())
                .map(path -> createDatabaseRow((String) path,meta));
    }

    /**
     * Compares canonical paths, so ".." segments and links are resolved first. The separator is
     * appended so that, with a records directory "/rec", a file "/records/a.mp3" does not pass the
     * prefix test; "/rec/a.mp3" passes and "/rec/../x.mp3" resolves to "/x.mp3" and fails.
     */
    private boolean isInsideRecordsDir(File file) throws IOException {
        String base = FileStorageUtils.getRecordsDir().getCanonicalPath();
        if (!base.endsWith(File.separator))
            base = base + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * Builds a new row from the downloaded file path and the cloud properties, marked as synced
     * because its file already exists in the cloud.
     */
    private RecordDb createDatabaseRow(String path, Metadata meta) {
        RecordDb record = new RecordDb();
        record.setPath(path);

        // A failed download yields a row holding only the marker path, with no properties copied.
        if (path.equals("path error"))
            return record;

        Map<CustomPropertyKey,String> properties = meta.getCustomProperties();

        // Each property falls back to a default when absent: "Private number", zero times and an
        // incoming call.
        String number = googleProperties.getProperty(properties, googleProperties.getNumberProperty(), "Private number");
        long startRecord = googleProperties.getProperty(properties, googleProperties.getStartRecordProperty(), 0L);
        long endRecord = googleProperties.getProperty(properties, googleProperties.getEndRecordProperty(), 0L);
        int isOutgoing = googleProperties.getProperty(properties, googleProperties.getOutgoingProperty(), 0);

        record.setPhoneNumber(number);
        record.setRecordTime("");
        record.setStartRecord(startRecord);
        record.setEndRecord(endRecord);
        record.setOutgoingCall(isOutgoing);
        record.setSyncedGoogle(true);

        Timber.i("CLOUD/ GOOGLE/ created call %s",record);
        return record;
    }

    /**
     * Uploads run concurrently and each row is emitted whether or not its upload succeeded.
     */
    private Single<List<RecordDb>> uploadFiles(List<RecordDb> list){
        Timber.i("CLOUD/ Upload with %s", Arrays.toString(list.toArray()));
        return Observable.fromIterable(list)
                .subscribeOn(Schedulers.io())
                .flatMapSingle(this::sendContents)
                .toList()
                .observeOn(Schedulers.io());
    }

    /**
     * Creates new Drive contents, copies the recording into them, then creates the file in
     * appFolder with title and metadata. On success the row is marked synced.
     */
    private Single<RecordDb> sendContents(RecordDb record) {
        return Single.create(e -> {
            getDriveResourceClient().createContents()
                    .continueWithTask((Task<DriveContents> task) -> {
                        DriveContents contents = task.getResult();
                        String path = record.getPath();
                        copyFile(new FileInputStream(new File(path)), contents.getOutputStream());

                        // The same name goes into the title and the path property, which is what
                        // containsCloud and getLocalPath later compare against.
                        String title = FileStorageUtils.getFileExtensionName(path);

                        // All values are stored as strings, since Drive custom properties hold
                        // only text; createDatabaseRow parses them back with typed defaults.
                        MetadataChangeSet changeSet = new MetadataChangeSet.Builder()
                                .setTitle(title)
                                .setCustomProperty(googleProperties.getPathProperty(),title)
                                .setCustomProperty(googleProperties.getNumberProperty(),record.getPhoneNumber())
                                .setCustomProperty(googleProperties.getStartRecordProperty(),String.valueOf(record.getStartRecord()))
                                .setCustomProperty(googleProperties.getEndRecordProperty(),String.valueOf(record.getEndRecord()))
                                .setCustomProperty(googleProperties.getOutgoingProperty(),String.valueOf(record.getOutgoingCall()))
                                .setMimeType("audio/*")
                                .build();
                        return getDriveResourceClient().createFile(getAppFolder(), changeSet, contents);
                    })
                    .addOnSuccessListener(
                            driveFile -> {
                                Timber.i("CLOUD/ GOOGLE/ FILE UPLOADED");
                                record.setSyncedGoogle(true);
                                e.onSuccess(record);
                            })
                    .addOnFailureListener(exception -> {
                        // Emitting the unchanged row keeps it unsynced, so compareLists will queue
                        // it for upload again next time.
                        Timber.e(exception,"CLOUD/ GOOGLE/ FILE ERROR");
                        //skip syncing
                        e.onSuccess(record);
                    });
        });
    }

    /**
     * Runs remote deletions concurrently; each row is emitted even if its deletion fails.
     */
    private Single<List<RecordDb>> deleteFiles(List<Pair<DriveResource,RecordDb>> list) {
        Timber.i("CLOUD/ DROPBOX/ Delete with %s",list.size());
        return Observable.fromIterable(list)
                .subscribeOn(Schedulers.io())
                .flatMapSingle(this::deleteContents)
                .toList()
                .observeOn(Schedulers.io());
    }

    /**
     * The pair holds the Drive resource to remove and the row that asked for the removal.
     */
    private Single<RecordDb> deleteContents(Pair<DriveResource,RecordDb> resourcePair) {
        return Single.create(e -> {
            getDriveResourceClient().delete(resourcePair.first)
                    .addOnSuccessListener(aVoid -> {
                        Timber.i("CLOUD/ GOOGLE/ deleted %s", resourcePair.second);
                        resourcePair.second.setDeleteFromCloud(false);
                        e.onSuccess(resourcePair.second);
                    })
                    .addOnFailureListener(exception -> {
                        Timber.e(exception,"CLOUD/ GOOGLE/ delete %s",resourcePair.second);
                        // Besides success, an ApiException with status code 1502 also clears the
                        // mark. Any other failure leaves it set, so compareLists will try the
                        // deletion again.
                        if (exception instanceof ApiException && ((ApiException) exception).getStatusCode() == 1502){
                            resourcePair.second.setDeleteFromCloud(false);
                        }
                        e.onSuccess(resourcePair.second);
                    });
        });
    }

    /**
     * Copies in 1024-byte chunks and closes both streams in every case, so callers must not reuse
     * them afterwards.
     */
    final void copyFile(InputStream from, OutputStream to) throws IOException {
        byte[] buffer = new byte[1024];
        int numBytesRead;
        try {
            // The loop stops when read returns -1 at end of stream, or if it returns 0.
            while ((numBytesRead = from.read(buffer)) > 0) {
                to.write(buffer, 0, numBytesRead);
            }
        } catch (IOException e) {
            throw new IOException();
        } finally {
            close(from);
            close(to);
        }
    }

    /**
     * Finds the "CallRecords" folder under the Drive root. It is also called again after the
     * folder has been created, so that a sync always starts from a fresh lookup.
     */
    private void makeSync(){
        getDriveResourceClient()
                .getRootFolder()
                .continueWithTask(this::findFolder)
                .addOnSuccessListener(this::checkFolder)
                .addOnFailureListener(this::signInError);
    }

    /**
     * Searches only the direct children of the root folder for an item titled "CallRecords".
     */
    private Task<MetadataBuffer> findFolder(Task<DriveFolder> task){
        Query query = new Query.Builder()
                .addFilter(Filters.eq(SearchableField.TITLE, "CallRecords"))
                .build();
        return getDriveResourceClient().queryChildren(task.getResult(), query);
    }

    /**
     * With no match the folder is created; with several matches the first one returned is used as
     * appFolder.
     */
    private void checkFolder(MetadataBuffer buffer){
        Timber.i("CLOUD/ GOOGLE/ CHECK FOLDER %s", buffer.getCount() > 0);
        if (buffer.getCount() == 0){
            createFolder();
        }else {
            // The lookup buffer is released once the folder id has been read.
            appFolder = buffer.get(0).getDriveId().asDriveFolder();
            startSync();
        }
        buffer.release();
    }

    /**
     * Creates the "CallRecords" folder under the root; a failure goes to signInError and no sync
     * starts.
     */
    private void createFolder(){
        getDriveResourceClient()
                .getRootFolder()
                .continueWithTask(this::prepareFolderCreation)
                .addOnSuccessListener(this::folderCreated)
                .addOnFailureListener(this::signInError);
    }

    /**
     * Storing the created folder lets the repeated makeSync lookup proceed with a valid folder.
     */
    private void folderCreated(DriveFolder folder){
        appFolder = folder;
        makeSync();
    }

    /**
     * Only the title and the folder MIME type are set on the new folder.
     */
    private Task<DriveFolder> prepareFolderCreation(Task<DriveFolder> task){
        DriveFolder folder = task.getResult();

        MetadataChangeSet changeSet = new MetadataChangeSet.Builder()
                .setTitle("CallRecords")
                .setMimeType(DriveFolder.MIME_TYPE)
                .build();
        return getDriveResourceClient().createFolder(folder, changeSet);
    }

    private DriveClient getDriveClient() {
        return driveClient;
    }

    private DriveResourceClient getDriveResourceClient() {
        return driveResourceClient;
    }

    private DriveFolder getAppFolder() {
        return appFolder;
    }

    /**
     * Checks the account without syncing: the listener is told it is authenticated, or the sign-in
     * screen is opened.
     */
    @Override
    public final void activateStorage() {
        this.signIn(false);

    }

    /**
     * Syncs only if an account with the needed scopes is already signed in.
     */
    @Override
    public final void synchronizeStorage() {
        this.signIn(true);
    }

    /**
     * Reached when the write to the database completes; a failure anywhere in the chain goes to
     * syncCompleted instead.
     */
    @Override
    public final void completeSync() {
        super.syncCompleted(true);
        Timber.i("CLOUD/ GOOGLE/ Completed");
    }
}
