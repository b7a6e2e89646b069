package app.drive;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.FileContent;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import il.co.dorvinor.callrecorder.sync.cloud.gdrive.model.GoogleDriveFileHolder;
import il.co.dorvinor.callrecorder.sync.cloud.gdrive.model.GoogleDriveImageHolder;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Drive v3 calls used by the sync, each run on one background thread.
 */
public class DriveHelper {
    public static final String MIME_TYPE = "audio/mpeg";
    private static final String FOLDER_TYPE = "application/vnd.google-apps.folder";

    private final Drive drive;
    private final Executor executor = Executors.newSingleThreadExecutor();

    private DriveHelper(Drive drive) {
        this.drive = drive;
    }

    public static DriveHelper create(Context context, GoogleSignInAccount account, String appName) {
        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(context, Collections.singleton(DriveScopes.DRIVE_FILE));
        credential.setSelectedAccount(account.getAccount());
        // The Drive host can be pointed at another server (System property callrecorder.drive.url).
        Drive drive = new Drive.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance(), credential)
                .setRootUrl(System.getProperty("callrecorder.drive.url", Drive.DEFAULT_ROOT_URL))
                .setApplicationName(appName).build();
        return new DriveHelper(drive);
    }

    /**
     * Finds the folder by name (restoring it from the trash) or creates it under parent, or under
     * the root when parent is null.
     */
    public DriveResult<GoogleDriveFileHolder> createFolder(String name, String parent) {
        return DriveResult.call(executor, () -> {
            String queryName = name.replace("\\", "\\\\").replace("'", "\\'");
            FileList result = drive.files().list()
                    .setQ("mimeType = '" + FOLDER_TYPE + "' and name = '" + queryName + "'")
                    .setFields("files(id,name,trashed)")
                    .setSpaces("drive")
                    .execute();
            if (result.getFiles() != null && result.getFiles().size() > 0) {
                File file = result.getFiles().get(0);
                if (Boolean.TRUE.equals(file.getTrashed())) {
                    drive.files().update(file.getId(), new File().setTrashed(false)).execute();
                }
                return new GoogleDriveFileHolder(file.getId(), file.getName());
            }
            File metadata = new File()
                    .setParents(Collections.singletonList(parent == null ? "root" : parent))
                    .setMimeType(FOLDER_TYPE)
                    .setName(name);
            File created = drive.files().create(metadata).setFields("id,name").execute();
            if (created == null) {
                throw new IOException("Null result when requesting folder creation.");
            }
            return new GoogleDriveFileHolder(created.getId(), created.getName());
        });
    }

    public DriveResult<Void> delete(String fileId) {
        return DriveResult.call(executor, () -> drive.files().delete(fileId).execute());
    }

    public DriveResult<InputStream> download(String fileId) {
        return DriveResult.call(executor, () -> drive.files().get(fileId).executeMediaAsInputStream());
    }

    /**
     * Lists every recording in the folder, following the page tokens.
     */
    public DriveResult<List<GoogleDriveImageHolder>> listFiles(String folderId) {
        return DriveResult.call(executor, () -> {
            List<GoogleDriveImageHolder> files = new ArrayList<>();
            String pageToken = null;
            do {
                FileList result = drive.files().list()
                        .setQ("'" + folderId + "' in parents and mimeType = '" + MIME_TYPE + "' and trashed = false")
                        .setFields("nextPageToken,files(id,name,size,mimeType,appProperties)")
                        .setSpaces("drive")
                        .setPageToken(pageToken)
                        .execute();
                if (result.getFiles() != null) {
                    for (File file : result.getFiles()) {
                        files.add(new GoogleDriveImageHolder(file.getId(), file.getName(), file.getSize(), file.getMimeType(), file.getAppProperties()));
                    }
                }
                pageToken = result.getNextPageToken();
            } while (pageToken != null);
            return files;
        });
    }

    public DriveResult<GoogleDriveFileHolder> upload(File metadata, java.io.File file) {
        return DriveResult.call(executor, () -> {
            File uploaded = drive.files().create(metadata, new FileContent(MIME_TYPE, file)).setFields("id,name").execute();
            return new GoogleDriveFileHolder(uploaded.getId(), uploaded.getName());
        });
    }
}
