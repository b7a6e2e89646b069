package app.drive;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.core.util.Pair;

import app.calls.sync.BasePresenter;
import app.calls.sync.CallRecordStorage;
import app.calls.sync.PreferenceWriter;
import app.entity.Record2;
import app.model.FileEntry;
import app.model.ItemGroups;
import app.model.ListPair;
import app.records.RecordSyncDao;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.services.drive.DriveScopes;

import il.co.dorvinor.callrecorder.sync.cloud.gdrive.model.GoogleDriveFileHolder;
import il.co.dorvinor.callrecorder.sync.cloud.gdrive.model.GoogleDriveImageHolder;
import il.co.dorvinor.callrecorder.sync.cloud.model.properties.GDriveProperties;
import il.co.dorvinor.callrecorder.sync.cloud.navigation.AppRouter;
import il.co.dorvinor.callrecorder.sync.cloud.navigation.Screens;
import il.co.dorvinor.callrecorder.yoni.R;

import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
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

import logging.Logger;

public class DriveSync extends BasePresenter {

    private DriveHelper mDriveHelper;
    private GoogleDriveFileHolder folder;
    private final GDriveProperties propertyKeys;

    public DriveSync(Context context, AppRouter eventBus, RecordSyncDao recordDao, PreferenceWriter preferenceWriter, GDriveProperties propertyKeys) {
        super(context, eventBus, recordDao, preferenceWriter);
        this.propertyKeys = propertyKeys;
    }

    private void uploadToDrive(String path, Map properties, SingleEmitter<Boolean> callback) {
        File file = new File(path);
        final com.google.api.services.drive.model.File metadata = new com.google.api.services.drive.model.File()
                .setParents(Collections.singletonList(folder.id))
                .setAppProperties(properties)
                .setMimeType(DriveHelper.MIME_TYPE)
                .setName((String) properties.get(propertyKeys.getPathProperty()));
        mDriveHelper
                .upload(metadata, file)
                .onSuccess(new DriveResult.Consumer<GoogleDriveFileHolder>() {
                    @Override
                    public void onResult(GoogleDriveFileHolder folderInfo) {
                        Logger.info("CLOUD/ GOOGLE/ FILE UPLOADED %s", folderInfo);
                        callback.onSuccess(true);
                    }
                })
                .onFailure(new DriveResult.Consumer<Exception>() {
                    @Override
                    public void onResult(Exception e) {
                        Logger.error(e, "CLOUD/ GOOGLE/ FILE ERROR");
                        // Failures are reported as false, not as an error, so one failed upload
                        // does not end the whole zipped sync; the caller reads the flag instead.
                        callback.onSuccess(false);
                    }
                });
    }

    private Single<Boolean> uploadFile(String path, Map properties) {
        return Single.create(resultCallback -> uploadToDrive(path, properties, resultCallback));
    }

    private Map buildProperties(String name, Record2 record) {
        Map data = new HashMap<String, String>();
        data.put(propertyKeys.getPathProperty(), name);
        data.put(propertyKeys.getNumberProperty(), record.getNumber());
        data.put(propertyKeys.getStartRecordProperty(), String.valueOf(record.getStartTime()));
        data.put(propertyKeys.getEndRecordProperty(), String.valueOf(record.getEndTime()));
        data.put(propertyKeys.getOutgoingProperty(), String.valueOf(record.getOutgoing()));
        return data;
    }

    private Single<Boolean> deleteFromDrive(final GoogleDriveImageHolder file) {
        return Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> resultCallback) {
                mDriveHelper
                        .delete(file.id)
                        .onSuccess(new DriveResult.Consumer<Void>() {
                            @Override
                            public void onResult(Void aVoid) {
                                Logger.info("CLOUD/ GOOGLE/ deleted %s", file);
                                resultCallback.onSuccess(true);
                            }
                        })
                        .onFailure(new DriveResult.Consumer<Exception>() {
                            @Override
                            public void onResult(Exception e) {
                                Logger.error(e, "CLOUD/ GOOGLE/ delete %s", file);
                                // An ApiException with status 1502 counts as deleted, so the pin
                                // is cleared instead of retrying the delete on every sync.
                                if (e instanceof ApiException && ((ApiException) e).getStatusCode() == 1502) {
                                    // status 1502 is treated as a successful delete
                                    resultCallback.onSuccess(true);
                                } else {
                                    resultCallback.onSuccess(false);
                                }

                            }
                        });
            }
        });
    }

    private Single<Record2> uploadRecord(final Record2 record) {
        final Single<Boolean> state = uploadFile(record.getPath(), buildProperties(record.getDisplayPath(), record));
        return state
                .map(new Function<Boolean, Record2>() {
                    @Override
                    public Record2 apply(Boolean aBoolean) {
                        Logger.info("CLOUD/ GOOGLE/ result %s", aBoolean);
                        // Flagged reflects the upload outcome: true after success, false after
                        // failure, so a failed upload is picked up again by diffRecords on the
                        // next sync.
                        record.setFlagged(aBoolean);
                        return record;
                    }
                });
    }

    /**
     * Uploads run in parallel, so the result list order can differ from the input order.
     */
    private Single<List<Record2>> uploadRecords(final List<Record2> records) {
        Logger.info("CLOUD/ Upload with %s", records.size());
        return Observable
                .fromIterable(records)
                .subscribeOn(Schedulers.io())
                .flatMapSingle(this::uploadRecord)
                .toList()
                .observeOn(Schedulers.io());
    }

    private Single<Record2> applyDeleteResult(Pair<GoogleDriveImageHolder, Record2> pair) {
        return Single.zip(Single.just(pair.second), deleteFromDrive(pair.first), new BiFunction<Record2, Boolean, Record2>() {
            @Override
            public Record2 apply(Record2 callRecord, Boolean success) {
                // The pin is kept only when the remote delete failed, so the record is retried as
                // a delete on the next sync; a successful delete clears it.
                callRecord.setPinned(!success);
                return callRecord;
            }
        });
    }

    private Single<List<Record2>> deleteRecords(final List<Pair<GoogleDriveImageHolder, Record2>> list) {
        Logger.info("CLOUD/ GOOGLE/ Delete with %s", list.size());
        return Observable
                .fromIterable(list)
                .subscribeOn(Schedulers.io())
                .flatMapSingle(this::applyDeleteResult)
                .toList()
                .observeOn(Schedulers.io());
    }

    private void copyStream(InputStream input, OutputStream output) throws IOException {
        final byte[] buffer = new byte[1024];
        int n;
        try {
            // Reads until read returns 0 or -1; the buffer size 1024 only limits each chunk.
            while ((n = input.read(buffer)) > 0) {
                output.write(buffer, 0, n);
            }
        } catch (IOException ex) {
            // The original exception is replaced by a bare IOException, so the cause does not
            // reach the caller; both streams are still closed in finally.
            throw new IOException();
        } finally {
            closeQuietly(input);
            closeQuietly(output);
        }
    }

    private SingleSource<String> downloadAndSave(final GoogleDriveImageHolder source, final GoogleDriveImageHolder record) {
        final SingleSource<String> result = Single
                .create(new SingleOnSubscribe<Pair<Boolean, InputStream>>() {
                    @Override
                    public void subscribe(SingleEmitter<Pair<Boolean, InputStream>> resultCallback) {
                        mDriveHelper
                                .download(source.id)
                                .onSuccess(new DriveResult.Consumer<InputStream>() {
                                    @Override
                                    public void onResult(InputStream inputStream) {
                                        resultCallback.onSuccess(new Pair<>(true, inputStream));
                                    }
                                })
                                .onFailure(new DriveResult.Consumer<Exception>() {
                                    @Override
                                    public void onResult(Exception e) {
                                        // A failed download is also emitted as success with
                                        // (false, null), so the mapping step below turns it into
                                        // "path error" and the other downloads carry on.
                                        resultCallback.onSuccess(new Pair<Boolean, InputStream>(false, null));
                                    }
                                });
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Function<Pair<Boolean, InputStream>, String>() {
                    @Override
                    public String apply(Pair<Boolean, InputStream> pair) {
                        if (pair.first) {
                            final File file = new File(CallRecordStorage.getStorageDir(context), getFileName(record));
                            final File directory = new File(CallRecordStorage.getStorageDir(context), ".");
                            // The target name comes from remote file properties, so a name such as
                            // "../x" could resolve outside the storage directory; such files are
                            // refused and their stream closed.
                            if (!isWithinDirectory(directory, file)) {
                                Logger.error(new IOException(), "CLOUD/ GOOGLE/ download error %s", source);
                                closeQuietly(pair.second);
                                return "path error";
                            }
                            Logger.info("CLOUD/ GOOGLE/ check exists %s", file.exists());
                            // An existing local file with the same name is kept and its path
                            // returned, so a file is never overwritten by a download.
                            if (!file.exists()) {
                                try {
                                    OutputStream os = new FileOutputStream(file);
                                    copyStream(pair.second, os);
                                    Logger.debug("CLOUD/ GOOGLE/ download success %s", source);
                                    return file.getPath();
                                } catch (Exception ex) {
                                    Logger.error(ex, "CLOUD/ GOOGLE/ download error %s", source);
                                    closeQuietly(pair.second);
                                    // A partial file left by a failed copy is removed so that
                                    // later syncs do not treat it as already present by the exists
                                    // check above.
                                    try {
                                        file.delete();
                                    } catch (Throwable t) {

                                    }
                                    return "path error";
                                }
                            } else return file.getPath();
                        } else return "path error";
                    }
                });

        return result;
    }

    private boolean isWithinDirectory(File directory, File file) {
        try {
            String base = directory.getCanonicalPath();
            // The trailing separator stops a sibling directory with a longer name, for example
            // "/rec" against "/records", from passing the prefix check.
            if (!base.endsWith(File.separator)) base = base + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    private Record2 createRecord(String path, GoogleDriveImageHolder resource) {
        final Record2 record = new Record2();
        record.setPath(path);
        // On "path error" the record carries only that path, with no phone, date or flag set from
        // the remote properties.
        if (path.equals("path error")) return record;
        final Map properties = resource.appProperties;
        // Missing properties fall back to "Private number" and to 0 for start, end and outgoing.
        final String phoneNumber = propertyKeys.getProperty(properties, propertyKeys.getNumberProperty(), "Private number");
        final long startRecord = propertyKeys.getProperty(properties, propertyKeys.getStartRecordProperty(), 0L);
        final long endRecord = propertyKeys.getProperty(properties, propertyKeys.getEndRecordProperty(), 0L);
        final int outgoing = propertyKeys.getProperty(properties, propertyKeys.getOutgoingProperty(), 0);
        record.setNumber(phoneNumber);
        record.setName("");
        record.setStartTime(startRecord);
        record.setEndTime(endRecord);
        record.setOutgoing(outgoing);
        // Downloaded records are marked flagged so the next diff does not upload them back.
        record.setFlagged(true);
        Logger.info("CLOUD/ GOOGLE/ created call %s", record);
        return record;
    }

    private Intent createSignInIntent() {
        GoogleSignInOptions signInOptions = new GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(new Scope(DriveScopes.DRIVE_FILE))
                .requestEmail()
                .build();
        GoogleSignInClient client = GoogleSignIn.getClient(context, signInOptions);
        return client.getSignInIntent();
    }

    /**
     * A null property map is treated as invalid; all five keys must be present, whatever their
     * values.
     */
    private boolean hasRequiredKeys(Map properties) {
        return properties != null && properties.containsKey(propertyKeys.getPathProperty()) && properties.containsKey(propertyKeys.getStartRecordProperty()) && properties.containsKey(propertyKeys.getEndRecordProperty()) && properties.containsKey(propertyKeys.getOutgoingProperty()) && properties.containsKey(propertyKeys.getNumberProperty());
    }

    /**
     * Files missing any required property are dropped before diffing, so they are never downloaded
     * or matched against local records.
     */
    private List<GoogleDriveImageHolder> filterValidRecords(List<GoogleDriveImageHolder> list) {
        final List<GoogleDriveImageHolder> result = new ArrayList<>();
        int total = 0;
        for (GoogleDriveImageHolder file : list) {
            total++;
            if (hasRequiredKeys(file.appProperties)) {
                result.add(file);
            }
        }
        Logger.info("CLOUD/ GOOGLE/ total: %s cleared %s", total, result.size());
        return result;
    }

    private String getFileName(GoogleDriveImageHolder file) {
        // The remote file name is used as the fallback only when the name property is absent; if
        // the key is present its value is returned.
        final String origin = !file.appProperties.containsKey(propertyKeys.getPathProperty()) ? file.name : "";
        return propertyKeys.getProperty(file.appProperties, propertyKeys.getPathProperty(), origin);
    }

    /**
     * Returns the first match by name, or null; with duplicate names only the first remote file is
     * ever deleted or matched.
     */
    private GoogleDriveImageHolder findByName(List<GoogleDriveImageHolder> list, String name) {
        for (GoogleDriveImageHolder file : list) {
            if (getFileName(file).equals(name)) return file;
        }
        return null;
    }

    private ItemGroups diffRecords(List<GoogleDriveImageHolder> onlineFiles, List<Record2> localFiles) {
        Logger.info("CLOUD/ GOOGLE/ cloud: %s local %s", onlineFiles.size(), localFiles.size());

        final List<Record2> uploadList = new ArrayList<>();
        final List<FileEntry> saveList = new ArrayList<>();
        final List<GoogleDriveImageHolder> downloadList = new ArrayList<>();
        final List<Pair<GoogleDriveImageHolder, Record2>> deleteList = new ArrayList<>();

        // Every valid remote file with no local match by name is downloaded; a local match that is
        // not yet flagged is only marked flagged and saved, with no transfer.
        for (GoogleDriveImageHolder remote : onlineFiles) {
            final String remoteName = getFileName(remote);
            final FileEntry local = findByPath(localFiles, remoteName);
            if (local == null) downloadList.add(remote);
            else if (!local.isFlagged()) {
                local.setFlagged(true);
                saveList.add(local);
            }
        }
        for (Record2 local : localFiles) {
            // Only records not yet marked as uploaded, or marked for removal, are examined; a
            // flagged, unpinned record is treated as already in sync and is skipped.
            if (!local.isFlagged() || local.isPinned()) {
                final GoogleDriveImageHolder remote = findByName(onlineFiles, local.getDisplayPath());
                // Upload needs all three: no remote copy with the same name, not pinned, and the
                // local file still on disk. A record with no file is left as it is.
                if (remote == null && !local.isPinned() && fileExists(local.getPath())) uploadList.add(local);
                else if (remote != null &&local.isPinned()) deleteList.add(new Pair<>(remote, local));
                else if (local.isPinned() && remote == null) {
                    local.setPinned(false);
                    saveList.add(local);
                }
            }
        }
        Logger.info("CLOUD/ GOOGLE/ compare: update %s upload %s, download %s deleted %s", saveList.size(), uploadList.size(), downloadList.size(), deleteList.size());
        return new ItemGroups(uploadList, saveList, downloadList, deleteList, folder.id);
    }

    private Single<Record2> downloadRecord(final GoogleDriveImageHolder remote) {
        return Single.just(remote)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<GoogleDriveImageHolder, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(GoogleDriveImageHolder remoteFile) {
                        return downloadAndSave(remote, remoteFile);
                    }
                })
                .observeOn(Schedulers.computation())
                .map(new Function<String, Record2>() {
                    @Override
                    public Record2 apply(String path) {
                        return createRecord(path, remote);
                    }
                });
    }

    private Single<List<Record2>> downloadRecords(final List<GoogleDriveImageHolder> list) {
        Logger.info("CLOUD/ GOOGLE/ Download with %s", list.size());
        // The downloads, their ordering, and the toRecords conversion all finish before the
        // downloaded records are merged with the rest.
        return Observable
                .fromIterable(list)
                .flatMapSingle(this::downloadRecord)
                .toList()
                .map(new Function<List<Record2>, List<Record2>>() {
                    @Override
                    public List<Record2> apply(List<Record2> callRecords) {
                        return filterValid(callRecords);
                    }
                })
                .observeOn(Schedulers.io());
    }

    protected final Single<List<Record2>> executeSyncPlan(ListPair pair) {
        final ItemGroups plan = (ItemGroups) pair;
        // Updates are passed through unchanged, downloads are fetched, uploads are uploaded,
        // deletes are run, and the four results are concatenated by mergeLists into one list
        // that is then saved.
        return Single.zip(
                Single.just((List<Record2>) plan.getRight()),
                downloadRecords((List<GoogleDriveImageHolder>) plan.getItems()),
                uploadRecords((List<Record2>) plan.getLeft()),
                deleteRecords((List<Pair<GoogleDriveImageHolder, Record2>>) plan.getExtras()),
                this::mergeLists
        );
    }

    /**
     * The parameter names do not describe what arrives here; the order is updates list as-is,
     * downloaded records, uploaded records, delete results. Reordering the zip sources above
     * changes the order of the saved list.
     */
    private List<Record2> mergeLists(List<Record2> uploadOk, List<Record2> downloadOk, List<Record2> uploadFailed, List<Record2> downloadFailed) {
        final List<Record2> list = new ArrayList<>();
        list.addAll(uploadOk);
        list.addAll(downloadOk);
        list.addAll(uploadFailed);
        list.addAll(downloadFailed);
        Logger.info("CLOUD/ GOOGLE/ merged list %s : %s", list.size(), Arrays.toString(list.toArray()));
        return list;
    }

    /**
     * The remote list is zipped with the stored records, diffed, executed and saved; any error in
     * the chain goes to fail and success to onComplete.
     */
    private void syncFiles(List<GoogleDriveImageHolder> listComplete) {
        disposable = Single
                .just(listComplete)
                .subscribeOn(Schedulers.computation())
                .map(new Function<List<GoogleDriveImageHolder>, List<GoogleDriveImageHolder>>() {
                    @Override
                    public List<GoogleDriveImageHolder> apply(List<GoogleDriveImageHolder> callRecords) {
                        return filterValidRecords(callRecords);
                    }
                })
                .zipWith(cache.getAllFlowable(), new BiFunction<List<GoogleDriveImageHolder>, List<Record2>, ItemGroups>() {
                    @Override
                    public ItemGroups apply(List<GoogleDriveImageHolder> remoteFiles, List<Record2> contacts) {
                        return diffRecords(remoteFiles, contacts);
                    }
                })
                .flatMap(new Function<ListPair, SingleSource<List<Record2>>>() {
                    @Override
                    public SingleSource<List<Record2>> apply(ListPair listPair) {
                        return executeSyncPlan(listPair);
                    }
                })
                .flatMapCompletable(new Function<List<Record2>, CompletableSource>() {
                    @Override
                    public CompletableSource apply(List<Record2> records) {
                        return deleteAsync(records);
                    }
                })
                .subscribe(
                        new Action() {
                            @Override
                            public void run() {
                                onComplete();
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                handleError(throwable);
                            }
                        }
                );
    }

    private void listGoogleDriveImageHolders() {
        // The preference state is cleared before each listing of the remote folder.
        view.clear();
        mDriveHelper
                .listFiles(folder.id)
                .onSuccess(new DriveResult.Consumer<List<GoogleDriveImageHolder>>() {
                    @Override
                    public void onResult(List<GoogleDriveImageHolder> fileList) {
                        syncFiles(fileList);
                    }
                })
                .onFailure(new DriveResult.Consumer<Exception>() {
                    @Override
                    public void onResult(Exception e) {
                        handleError(e);
                    }
                });
    }

    /**
     * The folder is resolved by name first; uploads and listing depend on folder being set, so
     * listGoogleDriveImageHolders runs only after it succeeds.
     */
    private void findOrCreateFolder() {
        mDriveHelper
                .createFolder("CallRecords", null)
                .onSuccess(new DriveResult.Consumer<GoogleDriveFileHolder>() {
                    @Override
                    public void onResult(GoogleDriveFileHolder folderInfo) {
                        Logger.info("success %s %s", folderInfo.id, folderInfo.name);
                        folder = folderInfo;
                        listGoogleDriveImageHolders();
                    }
                })
                .onFailure(new DriveResult.Consumer<Exception>() {
                    @Override
                    public void onResult(Exception e) {
                        Logger.error(e, "onFailure");
                        // Recoverable auth errors also post the consent intent before the failure
                        // is reported.
                        handleAuthError(e);
                        handleError(e);
                    }
                });
    }

    private void onSignedIn(GoogleSignInAccount account) {
        Logger.info("CLOUD/ GOOGLE/ SIGNED IN %s", account);
        mDriveHelper = DriveHelper.create(context, account, "ACR");
        // The syncing flag stops a second sign-in callback from starting another sync while one is
        // already running.
        if (!running) {
            running = true;
            findOrCreateFolder();
        } else {
            Logger.info("CLOUD/ GOOGLE/ SYNC ALREADY RUNNING");
        }
    }

    /**
     * A recoverable auth error resets the count to 0 and posts the recovery intent for the UI to
     * start.
     */
    private void handleAuthError(Exception e) {
        if (e instanceof UserRecoverableAuthIOException) {
            view.setCount(0);
            final Intent intent = ((UserRecoverableAuthIOException) e).getIntent();
            settings.navigateTo(new Screens.ScreenGoogleIn(intent));
        }
    }

    protected final void signIn(boolean interactive) {
        final Set<Scope> requiredScopes = new HashSet<>(1);
        requiredScopes.add(new Scope(DriveScopes.DRIVE_FILE));
        final GoogleSignInAccount signInAccount = GoogleSignIn.getLastSignedInAccount(context);
        Logger.info("CLOUD/ GOOGLE/ signIn %s %s", signInAccount, interactive);
        // Sign-in is needed when there is no account, no underlying account, or the Drive file
        // scope was not granted.
        if (signInAccount == null || signInAccount.getAccount() == null || !signInAccount.getGrantedScopes().containsAll(requiredScopes)) {
            // In silent mode the sign-in intent is only posted as an event; no activity is started
            // from here.
            if (!interactive) {
                settings.navigateTo(new Screens.ScreenGoogleIn(createSignInIntent()));
            } else {
                // In interactive mode the intent is started only when an account exists without an
                // underlying account; in the other cases nothing happens.
                if (signInAccount != null && signInAccount.getAccount() == null) {
                    Toast.makeText(context, context.getString(R.string.sign_in_prompt), Toast.LENGTH_SHORT).show();
                    final Intent intent = createSignInIntent();
                    // Starting an activity from a non-activity context needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        } else {
            // A silent run with a valid account only sets the count to 1; the sync itself starts
            // only in an interactive run.
            if (!interactive) view.setCount(1);
            else onSignedIn(signInAccount);
        }
    }

    public void onComplete() {
        super.finish(true);
        Logger.info("CLOUD/ GOOGLE/ Completed");
    }

    @Override
    public final void load() {
        signIn(false);
    }

    @Override
    public final void start() {
        signIn(true);
    }

}
