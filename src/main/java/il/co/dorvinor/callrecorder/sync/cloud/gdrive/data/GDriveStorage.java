/*
 * Synchronizes local call-recording rows with files in one Google Drive folder. synchronizeStorage
 * calls signIn(true), which builds the Drive helper once the account has an email and the
 * DRIVE_FILE scope, and then runs makeSync unless syncRunning is already set. makeSync finds or
 * creates the "CallRecords" folder and stores it in appFolder. startSync then lists that folder.
 * synchronize filters the listing, compares it with the database rows to build a GDrivePatch, runs
 * the downloads, uploads and deletes in parallel, and writes the merged rows back. Auth errors
 * that the user can resolve send the router to the sign-in screen, and other failures go to
 * syncFailed.
 */
package il.co.dorvinor.callrecorder.sync.cloud.gdrive.data;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.core.util.Pair;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.services.drive.DriveScopes;

import il.co.dorvinor.callrecorder.sync.cloud.data.CloudStorageListener;
import il.co.dorvinor.callrecorder.sync.cloud.data.FileStorageUtils;
import il.co.dorvinor.callrecorder.sync.cloud.data.SynchronizedCloud;
import il.co.dorvinor.callrecorder.sync.cloud.db.CallsDatabase;
import il.co.dorvinor.callrecorder.sync.cloud.gdrive.model.GDrivePatch;
import il.co.dorvinor.callrecorder.sync.cloud.gdrive.model.GoogleDriveFileHolder;
import il.co.dorvinor.callrecorder.sync.cloud.gdrive.model.GoogleDriveImageHolder;
import il.co.dorvinor.callrecorder.sync.cloud.model.Patch;
import il.co.dorvinor.callrecorder.sync.cloud.model.properties.GDriveProperties;
import il.co.dorvinor.callrecorder.sync.cloud.model.properties.RecordDb;
import il.co.dorvinor.callrecorder.sync.cloud.navigation.AppRouter;
import il.co.dorvinor.callrecorder.sync.cloud.navigation.Screens;
import il.co.dorvinor.callrecorder.yoni.R;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

public class GDriveStorage extends SynchronizedCloud {

    /**
     * Supplies the appProperties keys and the typed lookups with defaults; the same keys are
     * written on upload and read on download.
     */
    private final GDriveProperties googleProperties;
    /**
     * Assigned only in initializeDriveClient; every Drive call below assumes it is set, so a sync
     * must start through signIn(true).
     */
    private DriveServiceHelper driveServiceHelper;
    /**
     * Drive folder that holds the synchronized records
     */
    private GoogleDriveFileHolder appFolder;

    public GDriveStorage(Context context, AppRouter appRouter, CallsDatabase database, CloudStorageListener databaseListener, GDriveProperties googleProperties) {
        super(context, appRouter, database, databaseListener);
        this.googleProperties = googleProperties;
    }

    /**
     * Handles only UserRecoverableAuthIOException: the listener gets 0 and the router opens the
     * screen holding the exception's intent so the user can grant access again. Other exceptions
     * are left to the caller's syncFailed.
     */
    private void checkError(Exception e) {

        if (e instanceof UserRecoverableAuthIOException) {
            listener.cloudIsAuthenticated(0);
            appRouter.navigateTo(
                    new Screens.ScreenGoogleIn(
                            ((UserRecoverableAuthIOException) e).getIntent()
                    )
            );
        }
    }

    /**
     * Keeps only the cloud files that carry all five app properties, so other files in the folder
     * are never downloaded or matched; total is counted just for the log.
     */
    private List<GoogleDriveImageHolder> clearList(List<GoogleDriveImageHolder> googleDriveImageHolders) {

        List<GoogleDriveImageHolder> cleared = new ArrayList<>();
        int total = 0;
        for (GoogleDriveImageHolder holder : googleDriveImageHolders) {
            total++;
            if (hasProperties(holder.appProperties)) {
                cleared.add(holder);
            }
        }
        Timber.i("CLOUD/ GOOGLE/ total: %s cleared %s", total, cleared.size());
        return cleared;
    }

    /**
     * Works in two passes over shared RecordDb objects. The first pass matches each cloud file to
     * a local row by the full local path it would be saved to: no row means download, and a row
     * not yet flagged synced is flagged and queued for update. Because that flag changes the same
     * objects, the second pass skips those rows unless they are marked for deletion from the
     * cloud.
     */
    private GDrivePatch compareLists(List<GoogleDriveImageHolder> googleDriveImageHolders, List<RecordDb> local) {

        Timber.i("CLOUD/ GOOGLE/ cloud: %s local %s", googleDriveImageHolders.size(), local.size());
        List<RecordDb> upload = new ArrayList<>();
        List<RecordDb> update = new ArrayList<>();
        List<GoogleDriveImageHolder> download = new ArrayList<>();
        List<Pair<GoogleDriveImageHolder, RecordDb>> remove = new ArrayList<>();
        RecordDb db;
        GoogleDriveImageHolder holder;

        for (GoogleDriveImageHolder googleImage : googleDriveImageHolders) {

            db = containsInLocal(local, getLocalPath(googleImage));
            if (db == null) {
                download.add(googleImage);
            } else if (!db.isSyncedGoogle()) {
                db.setSyncedGoogle(true);
                update.add(db);
            }
        }

        // Example for a row "a.amr" with no cloud match: if it is not marked for deletion and the
        // file exists, it is uploaded; if it is marked and a cloud copy exists, the pair goes to
        // remove; if it is marked and there is no cloud copy, the flag is cleared and the row is
        // updated. A missing local file that is not marked falls through and nothing is queued.
        for (RecordDb localFile : local) {
            if (localFile.isSyncedGoogle()
                    && !localFile.isDeleteFromCloud()) {
                continue;
            }

            // This pass matches by bare file name, from getFileExtensionName of the local path
            // against getNameFromMeta, while the first pass compares full paths.
            holder = containsCloud(googleDriveImageHolders, FileStorageUtils.getFileExtensionName(localFile.getPath()));
            if (holder == null && !localFile.isDeleteFromCloud() && isFileExists(localFile.getPath())) {
                upload.add(localFile);
            } else if (holder != null && localFile.isDeleteFromCloud()) {
                remove.add(new Pair<>(holder, localFile));
            } else if (localFile.isDeleteFromCloud() && holder == null) {
                localFile.setDeleteFromCloud(false);
                update.add(localFile);
            }
        }
        Timber.i("CLOUD/ GOOGLE/ compare: update %s upload %s, download %s deleted %s", update.size(), upload.size(), download.size(), remove.size());
        return new GDrivePatch(upload, update, download, remove);
    }

    /**
     * Linear search that returns the first cloud file whose metadata name equals extName, or null;
     * if Drive holds duplicates, only the first is ever seen.
     */
    private GoogleDriveImageHolder containsCloud(List<GoogleDriveImageHolder> googleDriveImageHolders, String extName) {

        for (GoogleDriveImageHolder googleDriveImageHolder : googleDriveImageHolders) {
            if (getNameFromMeta(googleDriveImageHolder).equals(extName)) {
                return googleDriveImageHolder;
            }
        }
        return null;
    }

    /**
     * Copies in 1 KB chunks until read reports no bytes. The finally block closes both streams
     * whether or not the copy succeeds, so callers must not reuse them. A failed copy is rethrown
     * as a new IOException without the original cause.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {

        byte[] buffer = new byte[1024];
        int read;
        try {
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            throw new IOException();
        } finally {
            close(in);
            close(out);
        }
    }

    /**
     * The "path error" sentinel from retrieveContents yields a row with only its path set, which
     * excludeErrors in downloadFiles receives. Missing values fall back to "Private number", 0
     * times and 0 outgoing, and the record time is always an empty string.
     */
    private RecordDb createDatabaseRow(String localPath, GoogleDriveImageHolder holder) {

        RecordDb recordDb = new RecordDb();
        recordDb.setPath(localPath);

        if (localPath.equals("path error")) {
            return recordDb;
        }

        Map<String, String> properties = holder.appProperties;
        String phoneNumber = googleProperties.getProperty(properties, googleProperties.getNumberProperty(), "Private number");
        long startRecording = googleProperties.getProperty(properties, googleProperties.getStartRecordProperty(), 0L);
        long endRecording = googleProperties.getProperty(properties, googleProperties.getEndRecordProperty(), 0L);
        int outgoingCall = googleProperties.getProperty(properties, googleProperties.getOutgoingProperty(), 0);

        recordDb.setPhoneNumber(phoneNumber);
        recordDb.setRecordTime("");
        recordDb.setStartRecord(startRecording);
        recordDb.setEndRecord(endRecording);
        recordDb.setOutgoingCall(outgoingCall);
        recordDb.setSyncedGoogle(true);

        Timber.i("CLOUD/ GOOGLE/ created call %s", recordDb);
        return recordDb;
    }

    /**
     * Joins the local row with the delete result: success clears deleteFromCloud, and failure
     * leaves it set so the next sync tries the removal again.
     */
    private Single<RecordDb> deleteContents(Pair<GoogleDriveImageHolder, RecordDb> pair) {

        GoogleDriveImageHolder image = pair.first;
        RecordDb recordDb = pair.second;

        return Single.zip(Single.just(recordDb), deleteFile(image), (localDb, b) -> {
            localDb.setDeleteFromCloud(!b);
            return localDb;
        });
    }

    /**
     * Always resolves and never errors, so one failed delete cannot fail the zip in runPatch.
     * Success gives true, an ApiException with status code 1502 also gives true, and any other
     * failure gives false.
     */
    private Single<Boolean> deleteFile(GoogleDriveImageHolder fileId) {

        return Single.create(emitter ->

                driveServiceHelper
                        .deleteFolderFile(fileId.id)
                        .addOnSuccessListener(aVoid -> {
                            Timber.i("CLOUD/ GOOGLE/ deleted %s", fileId);
                            emitter.onSuccess(true);
                        })
                        .addOnFailureListener(e -> {
                            Timber.e(e, "CLOUD/ GOOGLE/ delete %s", fileId);
                            if (e instanceof ApiException) {
                                if (((ApiException) e).getStatusCode() == 1502) {
                                    emitter.onSuccess(true);
                                    return;
                                }
                            }
                            emitter.onSuccess(false);
                        })
        );
    }

    /**
     * The deletes run concurrently on the io scheduler; toList collects rows in completion order,
     * not input order, and an empty input gives an empty list.
     */
    private Single<List<RecordDb>> deleteFiles(List<Pair<GoogleDriveImageHolder, RecordDb>> remove) {
        Timber.i("CLOUD/ GOOGLE/ Delete with %s", remove.size());
        return Observable.fromIterable(remove)
                .subscribeOn(Schedulers.io())
                .flatMapSingle(this::deleteContents)
                .toList()
                .observeOn(Schedulers.io());
    }

    /**
     * Downloads each file through retrieveContents and gathers the rows, then drops the failed
     * ones with excludeErrors before they reach mergeLists.
     */
    private Single<List<RecordDb>> downloadFiles(List<GoogleDriveImageHolder> googleDriveImageHolders) {

        Timber.i("CLOUD/ GOOGLE/ Download with %s", googleDriveImageHolders.size());
        return Observable.fromIterable(googleDriveImageHolders)
                .flatMapSingle(this::retrieveContents)
                .toList()
                .map(this::excludeErrors)
                .observeOn(Schedulers.io());
    }

    /**
     * Builds the path a cloud file maps to locally, used for matching in compareLists; for
     * example, path property "a.amr" gives the records directory path plus "/a.amr".
     */
    private String getLocalPath(GoogleDriveImageHolder googleDriveImageHolder) {
        return FileStorageUtils.getRecordsDir().getPath() + "/" + getNameFromMeta(googleDriveImageHolder);
    }

    /**
     * These maps become Drive appProperties and are read back by hasProperties and
     * createDatabaseRow, so the keys must stay in step; numbers are stored as decimal strings.
     */
    private Map<String, String> getMetadataChangeSet(String filename, RecordDb localCall) {

        Map<String, String> properties = new HashMap<>();
        properties.put(googleProperties.getPathProperty(), filename);//use the filename as the custom file name
        properties.put(googleProperties.getNumberProperty(), localCall.getPhoneNumber());
        properties.put(googleProperties.getStartRecordProperty(), String.valueOf(localCall.getStartRecord()));
        properties.put(googleProperties.getEndRecordProperty(), String.valueOf(localCall.getEndRecord()));
        properties.put(googleProperties.getOutgoingProperty(), String.valueOf(localCall.getOutgoingCall()));
        return properties;
    }

    /**
     * When the path key is present the lookup reads it with an empty-string default; otherwise the
     * Drive file name is returned as the default.
     */
    private String getNameFromMeta(GoogleDriveImageHolder holder) {

        String defaultValue = holder.appProperties.containsKey(googleProperties.getPathProperty())
                ? "" : holder.name;
        return googleProperties.getProperty(holder.appProperties, googleProperties.getPathProperty(), defaultValue);
    }

    /**
     * Requests the DRIVE_FILE scope and the email, the two things signIn checks before it treats
     * the account as authorized.
     */
    private Intent getSignInIntent() {

        GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(new Scope(DriveScopes.DRIVE_FILE))
                .requestEmail()
                .build();

        GoogleSignInClient client = GoogleSignIn.getClient(context, googleSignInOptions);

        return client.getSignInIntent();
    }

    /**
     * A null map fails, and all five keys must be present; their values are not checked.
     */
    private boolean hasProperties(Map<String, String> properties) {

        return properties != null && properties.containsKey(googleProperties.getPathProperty())
                && properties.containsKey(googleProperties.getStartRecordProperty())
                && properties.containsKey(googleProperties.getEndRecordProperty())
                && properties.containsKey(googleProperties.getOutgoingProperty())
                && properties.containsKey(googleProperties.getNumberProperty());
    }

    /**
     * The syncRunning check stops a second sign-in callback from starting a parallel sync; the
     * helper is rebuilt on each call either way.
     */
    private void initializeDriveClient(GoogleSignInAccount account) {

        Timber.i("CLOUD/ GOOGLE/ SIGNED IN %s", account);

        driveServiceHelper = DriveServiceHelper
                .buildGoogleDriveService(context, account, "TapScanner");

        if (!syncRunning) {
            syncRunning = true;
            makeSync();
        } else {
            Timber.i("CLOUD/ GOOGLE/ SYNC ALREADY RUNNING");
        }
    }

    /**
     * A null parent means the folder is looked up or created at the Drive root. On failure, the
     * auth check runs before syncFailed so the re-consent screen can open.
     */
    private void makeSync() {

        driveServiceHelper.createFolderIfNotExist("CallRecords", null)
                .addOnSuccessListener(appFolder -> {
                    Timber.i("success %s %s", appFolder.id, appFolder.name);
                    this.appFolder = appFolder;
                    startSync();
                })
                .addOnFailureListener(e -> {
                    Timber.e(e, "onFailure");
                    checkError(e);
                    syncFailed(e);
                });
    }

    /**
     * Concatenates updated, downloaded, uploaded and deleted rows in that order into one list for
     * updateDatabase.
     */
    private List<RecordDb> mergeLists(List<RecordDb> updateFiles, List<RecordDb> downloadFiles,
                                      List<RecordDb> upload, List<RecordDb> delete) {

        List<RecordDb> newDb = new ArrayList<>();
        newDb.addAll(updateFiles);
        newDb.addAll(downloadFiles);
        newDb.addAll(upload);
        newDb.addAll(delete);

        Timber.i("CLOUD/ GOOGLE/ merged list %s : %s", newDb.size(), Arrays.toString(newDb.toArray()));

        return newDb;
    }

    /**
     * A failed Drive download emits (false, null) instead of an error, so one bad file does not
     * fail the whole list. On the io scheduler a success is written under its metadata name in the
     * records directory, and the saved path or "path error" is passed on.
     */
    private Single<RecordDb> retrieveContents(GoogleDriveImageHolder googleDriveImageHolder) {

        return Single.just(googleDriveImageHolder)
                .subscribeOn(Schedulers.io())
                .flatMap(holder -> Single.<Pair<Boolean, InputStream>>create(emitter ->

                        driveServiceHelper.downloadFile(googleDriveImageHolder.id)
                                .addOnSuccessListener(stream -> emitter.onSuccess(new Pair<>(true, stream)))
                                .addOnFailureListener(e -> emitter.onSuccess(new Pair<>(false, null))))
                        .observeOn(Schedulers.io())

                        .map(responce -> {

                            if (responce.first) {
                                InputStream in = responce.second;
                                File recordsDir = FileStorageUtils.getRecordsDir();
                                File saveFile = new File(recordsDir, getNameFromMeta(holder));
                                // Rejects names that resolve outside the records directory, such
                                // as ones containing "..", and closes the stream before returning
                                // the sentinel.
                                if (!isInsideDir(recordsDir, saveFile)) {
                                    Timber.e("CLOUD/ GOOGLE/ download invalid name %s", googleDriveImageHolder);
                                    close(in);
                                    return "path error";
                                }
                                try {
                                    FileOutputStream out = new FileOutputStream(saveFile);
                                    copyFile(in, out);
                                    Timber.d("CLOUD/ GOOGLE/ download success %s", googleDriveImageHolder);
                                    return saveFile.getPath();
                                } catch (Exception e) {
                                    Timber.e(e, "CLOUD/ GOOGLE/ download %s", googleDriveImageHolder);
                                    close(in);
                                    saveFile.delete();
                                    return "path error";
                                }
                            } else {
                                return "path error";
                            }
                        }))
                .observeOn(Schedulers.computation())
                .map(filepath -> createDatabaseRow(filepath, googleDriveImageHolder));
    }

    /**
     * Canonical paths resolve ".." and symbolic links. The appended separator stops a sibling such
     * as "/records2/x" passing for base "/records", and an IOException counts as outside.
     */
    private boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Uploads under the local file name and stores the boolean result as the synced flag, so a
     * failed upload stays unsynced and is picked up again by compareLists next time.
     */
    private Single<RecordDb> sendContents(RecordDb recordDb) {

        String filename = FileStorageUtils.getFileExtensionName(recordDb.getPath());
        return uploadFile(recordDb.getPath(), getMetadataChangeSet(filename, recordDb))
                .map(result -> {
                    Timber.i("CLOUD/ GOOGLE/ result %s", result);
                    recordDb.setSyncedGoogle(result);
                    return recordDb;
                });
    }

    /**
     * appFolder must already be set by makeSync; the listing feeds synchronize, and a failed query
     * goes straight to syncFailed.
     */
    private void startSync() {

        listener.syncStarted();
        driveServiceHelper.queryFiles(appFolder.id)

                .addOnSuccessListener(this::synchronize)
                .addOnFailureListener(this::syncFailed);
    }

    /**
     * Filtering runs on the computation scheduler and is zipped with the database rows into a
     * patch. The patch is run, the resulting rows are written, and the chain ends in completeSync
     * or syncFailed. The subscription is kept in syncProcess.
     */
    private void synchronize(List<GoogleDriveImageHolder> googleDriveImageHolders) {

        syncProcess = Single.just(googleDriveImageHolders)

                .subscribeOn(Schedulers.computation())

                .map(this::clearList)
                .zipWith(database.getCalls(), this::compareLists)

                .flatMap(this::runPatch)
                .flatMapCompletable(this::updateDatabase)

                .subscribe(this::completeSync, this::syncFailed);
    }

    /**
     * The Drive file gets appFolder as its parent, the metadata map as appProperties,
     * EXPORT_TYPE_JPEG as its MIME type and the path property as its name. Failure resolves false
     * instead of an error.
     */
    private Single<Boolean> uploadFile(String path, Map<String, String> meta) {

        return Single.create(emitter -> {

            File realFile = new File(path);

            com.google.api.services.drive.model.File file = new com.google.api.services.drive.model.File()
                    .setParents(Collections.singletonList(appFolder.id))
                    .setAppProperties(meta)
                    .setMimeType(DriveServiceHelper.EXPORT_TYPE_JPEG)
                    .setName(meta.get(googleProperties.getPathProperty()));

            driveServiceHelper.uploadImageFile(file, realFile)
                    .addOnSuccessListener(uploaded -> {
                        Timber.i("CLOUD/ GOOGLE/ FILE UPLOADED %s", uploaded);
                        emitter.onSuccess(true);
                    })
                    .addOnFailureListener(e -> {
                        Timber.e(e, "CLOUD/ GOOGLE/ FILE ERROR");
                        emitter.onSuccess(false);
                    });

        });
    }

    /**
     * Uploads run concurrently on the io scheduler in the same way as deleteFiles, and the result
     * list follows completion order.
     */
    private Single<List<RecordDb>> uploadFiles(List<RecordDb> upload) {
        Timber.i("CLOUD/ Upload with %s", upload.size());
        return Observable.fromIterable(upload)
                .subscribeOn(Schedulers.io())
                .flatMapSingle(this::sendContents)
                .toList()
                .observeOn(Schedulers.io());
    }

    /**
     * Only checks or requests authorization through signIn(false); no sync is started.
     */
    @Override
    public final void activateStorage() {
        signIn(false);
    }

    /**
     * Reports success through syncCompleted(true).
     */
    @Override
    public void completeSync() {
        super.syncCompleted(true);
        Timber.i("CLOUD/ GOOGLE/ Completed");
    }

    /**
     * The cast holds because compareLists only produces GDrivePatch. zip subscribes to all four
     * branches and waits for every one, and since the three worker branches turn per-file failures
     * into flags or sentinels, the zip normally completes.
     */
    @Override
    protected final Single<List<RecordDb>> runPatch(Patch p) {

        final GDrivePatch patch = (GDrivePatch) p;
        return Single.zip(
                Single.just(patch.getUpdateList()),
                downloadFiles(patch.getDownloadList()),
                uploadFiles(patch.getUploadList()),
                deleteFiles(patch.getDeleteList())
                , this::mergeLists);
    }

    /**
     * An authorized account with an email and the DRIVE_FILE scope reports 1 to the listener when
     * inited is false, or starts the Drive client when it is true. An unauthorized account with
     * inited false opens the sign-in screen. With inited true and an account that has no email,
     * the user sees a toast and the sign-in intent starts; any other case does nothing.
     */
    @Override
    protected final void signIn(boolean inited) {

        final Set<Scope> requiredScopes = new HashSet<>(1);
        requiredScopes.add(new Scope(DriveScopes.DRIVE_FILE));

        final GoogleSignInAccount signInAccount = GoogleSignIn.getLastSignedInAccount(context);
        Timber.i("CLOUD/ GOOGLE/ signIn %s %s", signInAccount, inited);

        if (signInAccount != null
                && signInAccount.getEmail() != null
                && signInAccount.getGrantedScopes().containsAll(requiredScopes)) {

            if (!inited) {
                listener.cloudIsAuthenticated(1);
            } else {
                initializeDriveClient(signInAccount);
            }

        } else if (!inited) {
            appRouter.navigateTo(new Screens.ScreenGoogleIn(getSignInIntent()));
        } else if (signInAccount != null && signInAccount.getEmail() == null) {
            Toast.makeText(context, context.getString(R.string.resign_google_drive), Toast.LENGTH_SHORT).show();
            Intent signInIntent = getSignInIntent();
            // Starting an activity from a Context that may not be an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            signInIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(signInIntent);
        }
    }
    /**
     * Entry point for a sync: signIn(true) starts it only when the account is already authorized.
     */
    @Override
    public final void synchronizeStorage() {
        signIn(true);
    }
}
