/*
 * Builds file paths and URIs for an avatar image. init creates an app folder and a Catch subfolder
 * under the root that getRootPath picks. The two create methods return avatar.png files and record
 * their "file:" paths in static fields. addImageGallery registers a file with MediaStore and keeps
 * the returned URI in the static uri field. All state is static and shared by every caller, so
 * each call overwrites what the previous call recorded.
 */
package dbx.weltavan.util;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

public class ImageUtil {

    public final static String AVATAR_DIR = "55688";
    /**
     * Both constant paths are fixed once, at class load, from the external storage directory; they
     * do not follow the root that init chooses.
     */
    public static final String AVATAR_IMAGE_PATH = Environment.getExternalStorageDirectory() + "/55688/avatar.png";
    public static final String AVATAR_IMAGE_CATCH_PATH = Environment.getExternalStorageDirectory()+ "/55688/Catch/avatar.png";

    public static final int TACK_PIC = 9999;
    public static final int SELECT_PIC = 9998;
    public static final int CROP_PIC = 9997;

    /**
     * createImageFile sets mCurrentPhotoPath and createTakePicFile sets mTackPicPath. Each holds
     * the absolute path prefixed with "file:", and a later call replaces it.
     */
    public static String mCurrentPhotoPath;
    public static String mTackPicPath;
    public static Uri uri;

    private static String mAppRootDir;
    private static String mRootDir;
    private static String APP_DIR_NAME = "55688";
    private static String FILE_CATCH_NAME = "Catch";

    /**
     * init來去dir
     */
    public static void init() {
        // A null or empty root leaves both directory fields empty and creates nothing. Otherwise
        // the app folder and its Catch child are each made only if absent.
        mRootDir = ImageUtil.getRootPath();
        // 是否有root
        if (mRootDir == null || "".equals(mRootDir)) {
            mRootDir = "";
            mAppRootDir = "";
        }
        else {
            mAppRootDir = mRootDir + "/"+APP_DIR_NAME;
            File appRootDir = new File(mAppRootDir);
            if (!appRootDir.exists()) {
                appRootDir.mkdirs();
            }

            File catchRootDir = new File(mAppRootDir+ "/"+FILE_CATCH_NAME);
            if (!catchRootDir.exists()) {
                catchRootDir.mkdirs();
            }
        }
    }
    /**
     * 取得 rootPath
     *
     * @return 有 SD 卡回傳外部儲存路徑，沒有回傳資料目錄路徑
     */
    public static String getRootPath() {
        String sdCardStatus = Environment.getExternalStorageState();
        // 若 SD 卡存在
        if (Environment.MEDIA_MOUNTED.equals(sdCardStatus)) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            return Environment.getDataDirectory().getAbsolutePath() + "/data";
        }
    }

    public static File createTakePicFile(Context context) throws IOException {
        // The file is only named here, not created on disk; it sits in the app's external cache
        // directory.
        File ImagePath = new File(context.getExternalCacheDir().getPath() + "/avatar.png");
        mTackPicPath = "file:" + ImagePath.getAbsolutePath();
        return ImagePath;
    }

    public static File createImageFile() throws IOException {

        // Only the parent folder is created; the image file itself is left for the caller to
        // write.
        File image = new File(AVATAR_IMAGE_PATH);
        File path = new File(Environment.getExternalStorageDirectory()
                ,AVATAR_DIR);

        if(!path.exists()) {
            path.mkdirs();
        }

        mCurrentPhotoPath = "file:" + image.getAbsolutePath();
        return image;
    }

    public static void addImageGallery(Context context,File file){
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        // The MediaStore row points at the file's absolute path with a PNG MIME type, and the
        // content URI returned by the insert replaces the shared uri field.
        uri=context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

    }

    public static Uri getUriForFile(Context context, File file){
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        // From Android N onward a content URI is issued through the FileProvider whose authority
        // is the package name plus ".fileprovider", which the manifest must declare; older
        // versions get a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            return FileProvider.getUriForFile(context, context.getPackageName()+".fileprovider", file);
        }
        else{
            return Uri.fromFile(file);
        }

    }
}
