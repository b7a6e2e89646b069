/*
 * Runs Google Drive REST calls for cloud sync off the calling thread, wrapping each one in a Play
 * Services Task. buildGoogleDriveService turns a signed-in account into a Drive client. The
 * instance methods then find or create folders, list JPEG files page by page, upload JPEG files,
 * download content and delete files. All work goes to one single-thread executor, so a helper's
 * requests run one at a time in the order they were submitted. Callers get each result or
 * exception through the returned Task.
 */
package il.co.dorvinor.callrecorder.sync.cloud.gdrive.data;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.FileContent;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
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

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import timber.log.Timber;

public class DriveServiceHelper {
    private final Drive mDriveService;
    /**
     * Shared by every method, which is what orders and serializes the Drive requests, so one slow
     * call holds up every call queued after it.
     */
    private final Executor mExecutor = Executors.newSingleThreadExecutor();


    /**
     * Drive MIME type names. Of these and the export types below, this class reads only
     * EXPORT_TYPE_JPEG.
     */
    public static String TYPE_UNKNOWN = "application/vnd.google-apps.unknown";
    public static String TYPE_AUDIO = "application/vnd.google-apps.audio";
    public static String TYPE_GOOGLE_DRIVE_FILE = "application/vnd.google-apps.file";
    public static String TYPE_GOOGLE_DRIVE_FOLDER = "application/vnd.google-apps.folder";
    public static String TYPE_GOOGLE_DOCS = "application/vnd.google-apps.document";
    public static String TYPE_GOOGLE_DRAWING = "application/vnd.google-apps.drawing";
    public static String TYPE_GOOGLE_FORMS = "application/vnd.google-apps.form";
    public static String TYPE_GOOGLE_FUSION_TABLES = "application/vnd.google-apps.fusiontable";
    public static String TYPE_GOOGLE_MY_MAPS = "application/vnd.google-apps.map";
    public static String TYPE_PHOTO = "application/vnd.google-apps.photo";
    public static String TYPE_GOOGLE_SLIDES = "application/vnd.google-apps.presentation";
    public static String TYPE_GOOGLE_APPS_SCRIPTS = "application/vnd.google-apps.script";
    public static String TYPE_GOOGLE_SITES = "application/vnd.google-apps.site";
    public static String TYPE_GOOGLE_SHEETS = "application/vnd.google-apps.spreadsheet";
    public static String TYPE_VIDEO = "application/vnd.google-apps.video";
    public static String TYPE_3_RD_PARTY_SHORTCUT = "application/vnd.google-apps.drive-sdk";

    public static String EXPORT_TYPE_CSV = "text/csv";
    public static String EXPORT_TYPE_TSV = "text/tab-separated-values";
    public static String EXPORT_TYPE_HTML = "text/html";
    public static String EXPORT_TYPE_HTML_ZIPPED = "application/zip";
    public static String EXPORT_TYPE_PLAIN_TEXT = "text/plain";
    public static String EXPORT_TYPE_RICH_TEXT = "application/rtf";
    public static String EXPORT_TYPE_OPEN_OFFICE_DOC = "application/vnd.oasis.opendocument.text";
    public static String EXPORT_TYPE_PDF = "application/pdf";
    public static String EXPORT_TYPE_MS_WORD_DOCUMENT = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    public static String EXPORT_TYPE_EPUB = "application/epub+zip";
    public static String EXPORT_TYPE_MS_EXCEL = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
    public static String EXPORT_TYPE_OPEN_OFFICE_SHEET = "application/x-vnd.oasis.opendocument.spreadsheet";
    public static String EXPORT_TYPE_MS_POWER_POINT = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
    public static String EXPORT_TYPE_OPEN_OFFICE_PRESENTATION = "application/vnd.oasis.opendocument.presentation";
    public static String EXPORT_TYPE_SVG = "image/svg+xml";
    public static String EXPORT_TYPE_PNG = "image/png";
    public static String EXPORT_TYPE_JPEG = "image/jpeg";
    public static String EXPORT_TYPE_JSON = "application/vnd.google-apps.script+json";

    /**
     * Private, so instances come only from buildGoogleDriveService.
     */
    private DriveServiceHelper(Drive driveService) {
        mDriveService = driveService;
    }

    public static DriveServiceHelper buildGoogleDriveService(Context context,
                                                             GoogleSignInAccount account,
                                                             String appName) {
        // The drive.file scope limits the client to files this app created or the user opened with
        // it, so the folder lookups and listings below see only those files.
        GoogleAccountCredential credential =
                GoogleAccountCredential.usingOAuth2(context, Collections.singleton("https://www.googleapis.com/auth/drive.file"));
        // Selects the device account that OAuth tokens will be requested for.
        credential.setSelectedAccount(account.getAccount());
        Drive googleDriveService =
                new Drive.Builder(new NetHttpTransport(), new GsonFactory(),
                        credential).setApplicationName(appName).build();
        return new DriveServiceHelper(googleDriveService);
    }

    /**
     * Creates a folder if folder with provided name is not exist or no action performed
     */
    public Task<GoogleDriveFileHolder> createFolderIfNotExist(String name,
                                                              @Nullable String parent) {
        // Looks the folder up by exact name and, when given, by parent. It reuses the first match,
        // or else creates the folder under parent or the Drive root.
        return Tasks.call(mExecutor, () -> {
            // escape the name for use inside a quoted Drive query literal
            String queryName = name == null ? null : name.replace("\\", "\\\\").replace("'", "\\'");
            // For example, a name of Rec's enters the query as Rec\'s, so the quote does not end
            // the literal.
            FileList result = mDriveService
                    .files()
                    .list()
                    .setQ("mimeType = 'application/vnd.google-apps.folder' and name = '" + queryName + "' "
                            + (parent == null ? "" : "and '" + parent + "' in parents "))
                    .setFields("files(id,name,trashed)")
                    .setSpaces("drive")
                    .execute();
            // A match found in the trash is restored instead of creating a second folder, so
            // repeated calls keep returning the same folder ID.
            if (result.getFiles().size() > 0) {
                File file = result.getFiles().get(0);
                // getTrashed() returns a Boolean that may be null, hence the null check before
                // unboxing.
                if (file.getTrashed() != null && file.getTrashed()) {
                    //restore file
                    File changes = new File();
                    changes.setTrashed(false);
                    // Only the trashed flag is sent, so the update changes nothing else on the
                    // folder.
                    mDriveService.files().update(file.getId(), changes).execute();
                }
                return new GoogleDriveFileHolder(file.getId(), file.getName());
            }
            // Drive accepts the alias root for the user's top-level folder, so a null parent
            // places the new folder there.
            List<String> root;
            if (parent == null) {
                root = Collections.singletonList("root");
            } else {
                root = Collections.singletonList(parent);
            }
            File metadata = new File()
                    .setParents(root)
                    .setMimeType("application/vnd.google-apps.folder")
                    .setName(name);
            // No media content is attached; the folder MIME type alone makes Drive create a
            // folder.
            File googleFile = mDriveService.files().create(metadata).execute();
            // An exception thrown inside the callable fails the returned Task with that exception.
            if (googleFile == null) {
                throw new IOException("Null result when requesting file creation.");
            }
            return new GoogleDriveFileHolder(googleFile.getId(), googleFile.getName());
        });
    }

    /**
     * Drive deletes the item with this ID permanently, bypassing the trash. Any failure reaches
     * the caller through the Task.
     */
    public Task<Void> deleteFolderFile(@Nonnull String fileId) {
        return Tasks.call(mExecutor, () -> mDriveService
                .files()
                .delete(fileId)
                .execute());
    }


    /**
     * Opens the file's content as a stream on the executor thread. The caller reads the stream and
     * must close it.
     */
    public Task<InputStream> downloadFile(String mFileId) {
        return Tasks.call(mExecutor, () -> mDriveService
                .files()
                .get(mFileId)
                .executeMediaAsInputStream());
    }

    /**
     * Returns the JPEG files in the given folder, or in the root folder when none is given
     */
    public Task<List<GoogleDriveImageHolder>> queryFiles(@Nullable String parent) {
        return Tasks.call(mExecutor, () -> {
            List<GoogleDriveImageHolder> files = new ArrayList<>();
            String root;
            if (parent == null) {
                root = "root";
            } else {
                root = parent;
            }
            // A null token asks for the first page, and each response's nextPageToken is passed
            // back until Drive returns none. For example, pages of 100, 100 and 20 files yield a
            // list of 220 entries.
            String pageToken = null;
            do {
                // nextPageToken must stay in setFields; otherwise the response omits it and the
                // loop stops after the first page.
                FileList result = mDriveService
                        .files()
                        .list()
                        .setQ("'" + root + "' in parents and mimeType = '" + EXPORT_TYPE_JPEG + "'")
                        .setFields("nextPageToken, files(id,name,size,mimeType,appProperties,trashed)")
                        .setSpaces("drive")
                        .setPageToken(pageToken)
                        .execute();
                // Every page of results is read by following the page token.
                int count = result.getFiles().size();
                Timber.i("CLOUD/ files %s", count);
                for (int i = 0; i < count; i++) {
                    File file = result.getFiles().get(i);
                    // getSize() and getAppProperties() can be null when Drive has no value for
                    // them, and they reach the holder unchanged.
                    files.add(new GoogleDriveImageHolder(file.getId(), file.getName(), file.getSize(), file.getMimeType(), file.getAppProperties()));
                }
                pageToken = result.getNextPageToken();
            } while (pageToken != null);
            return files;
        });
    }

    /**
     * Creates a Drive file from metadata the caller builds, so the caller must set its name and
     * parents. The content is uploaded from the local file with JPEG as its type.
     */
    public Task<GoogleDriveFileHolder> uploadImageFile(File metadata, java.io.File file) {
        return Tasks.call(mExecutor, () -> {
            File googleFile = mDriveService.files().create(metadata, new FileContent(EXPORT_TYPE_JPEG, file)).execute();
            return new GoogleDriveFileHolder(googleFile.getId(), googleFile.getName());
        });
    }
}
