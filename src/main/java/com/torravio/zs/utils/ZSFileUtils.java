/*
 * Static helpers for files on device storage: URL downloads, saving bytes and bitmaps, reading
 * text, deleting files and building paths. Many of them go through getRootFolder, which picks
 * external storage when it is mounted read-write and the data directory otherwise, with a "tmp"
 * folder when none is given. The instance methods storeDrawable, readDrawable and getPathFile use
 * the external storage root only. Downloads either go to the system DownloadManager or run on an
 * AsyncTask that copies the stream and then calls an optional listener on the main thread.
 */
package com.torravio.zs.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.torravio.zs.application.ZSApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Date;

public class ZSFileUtils {

    public static void downloadRemoteFileViaDownloadManager(String urlFile, String fileName){
        downloadRemoteFileViaDownloadManager(urlFile, fileName, null);
    }

    /**
     * Queues the request with the DownloadManager of the current activity and returns at once. The
     * id from enqueue is dropped, so progress shows only in the system notification.
     */
    public static void downloadRemoteFileViaDownloadManager(String urlFile, String fileName, String description) {
        DownloadManager mgr = (DownloadManager)ZSApplication.getZSInstance().getCurrentZSActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(
                Uri.parse(urlFile)
        );
        // fileName is only the notification title; the stored location is
        // ZSConstants.PATH_DOWNLOADS under the public Downloads directory.
        request.setTitle(fileName);
        if (description != null) request.setDescription(description);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, ZSConstants.PATH_DOWNLOADS);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        mgr.enqueue(request);
    }

    /**
     * downloadComplete runs on the main thread after the background copy ends, also when the copy
     * failed, because the task catches any Exception.
     */
    public static abstract class FileUtilsListener {
        public abstract void downloadComplete();
    }

    public static void downloadRemoteFile(final String url, final String fileFullName){
        downloadRemoteFile(url, fileFullName, null);
    }

    /**
     * Starts the copy on an AsyncTask and returns before it ends. The file is fileName under the
     * default "tmp" root folder, whose directories are created first.
     */
    public static void downloadRemoteFile(final String urlString, final String fileName, final FileUtilsListener fileUtilsListener){

        new AsyncTask<String, Void, Void>() {
            @Override
            protected Void doInBackground(String... params) {

                try {
                    URL url = new URL(urlString);
                    String path = getRootFolder(null);
                    new File(path).mkdirs();
                    File mediaFile = new File(path, fileName);
                    // Both streams are closed when the copy ends, also on an error.
                    try (FileOutputStream fos = new FileOutputStream(mediaFile);
                         InputStream is = url.openStream()) {

                        byte[] data = new byte[1024];
                        int count;
                        // read returns -1 at end of stream. Only count bytes are written, so a
                        // final short read of 300 bytes writes 300, not 1024.
                        while ((count = is.read(data)) > 0) {
                            fos.write(data, 0, count);
                        }
                    }
                    updateStorage();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(ZSApplication.getZSInstance().getTagDebug(), "Error al descargar la imagen remota: " + e.getMessage());
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                if (fileUtilsListener != null) fileUtilsListener.downloadComplete();
            }
        }.execute();
    }

    public static File saveBitmap(Bitmap bitmap, String fileName) throws IOException{
        return saveBitmap(bitmap, null, fileName);
    }

    /**
     * Writes the bitmap as JPEG at quality 100 through getBytes and saveFile; a null folder means
     * "tmp".
     */
    public static File saveBitmap(Bitmap bitmap, String folder, String fileName) throws IOException{
        byte[] sfile = ZSImageUtils.getBytes(bitmap);
        return saveFile(sfile, folder, fileName);
    }

    /**
     * icon must be a BitmapDrawable or the cast throws. The folder is created under the external
     * storage root before the PNG is written.
     */
    public void storeDrawable(Drawable icon, String folder, String fileName) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) icon).getBitmap();
        File file = new File(getPathFile(folder, true), fileName);

        FileOutputStream fOut = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
        fOut.flush();
        fOut.close();
    }

    /**
     * Returns null when the file is missing or cannot be decoded. The folder is created even on
     * this read.
     */
    public Drawable readDrawable(String folder, String fileName) {

        File imgFile = new  File(getPathFile(folder, true), fileName);

        if(!imgFile.exists()) return null;

        return Drawable.createFromPath(imgFile.getAbsolutePath());
    }

    /**
     * Gives the external storage root, the folder and a trailing separator, so "icons" gives
     * "<root>/icons/" and null or empty gives "<root>/". There is no data-directory fallback and
     * no "tmp" default.
     */
    public String getPathFile(String folder, boolean createDirectory) {

        String path = Environment.getExternalStorageDirectory()
                + File.separator
                + ((folder != null && !folder.equals(""))? folder + File.separator : "");

        if (createDirectory){
            new File(path).mkdirs();
        }

        return path;
    }

    public static File saveFile(byte[] sfile, String fileName)  throws IOException {
        return saveFile(sfile, null, fileName);
    }

    /**
     * Missing directories are created. An existing file is overwritten because FileOutputStream
     * truncates it, so createNewFile returning false in that case does no harm.
     */
    public static File saveFile(byte[] sfile, String folder, String fileName)  throws IOException {
        String path = getRootFolder(folder);

        File mediaDir = new File (path);
        mediaDir.mkdirs();

        File mediaFile = new File(mediaDir, fileName);
        mediaFile.createNewFile();

        FileOutputStream fileOutputStream = new FileOutputStream(mediaFile);
        fileOutputStream.write(sfile);
        fileOutputStream.flush();
        fileOutputStream.close();

        updateStorage();

        return mediaFile;
    }

    public static boolean existsFile(String folder, String fileName){
        return existsFile(getFileFullPath(folder, fileName));
    }

    public static boolean existsFile(String fullPath){
        return (new File(fullPath)).exists();
    }

    public static String getFileContents(String folder, String fileName) throws Exception {
        return getFileContents(getFileFullPath(folder, fileName));
    }

    /**
     * Null when the file does not exist; otherwise its text as produced by convertStreamToString.
     */
    public static String getFileContents(String fullPath) throws Exception{

        if (existsFile(fullPath)) {
            String fileContents = null;
            File file = new File(fullPath);
            InputStream inputStream = new FileInputStream(file);
            fileContents = convertStreamToString(inputStream);
            inputStream.close();
            return fileContents;
        }

        return null;
    }

    public static void deleteFile(Uri uri){
        deleteFile(getRealPathFromURI(uri), true);
    }

    /**
     * A relative name is resolved under the default "tmp" root folder. A missing file is left as
     * it is, and the result of delete is not reported.
     */
    public static void deleteFile(String fileNameOrFullPath , boolean isFullPath){

        String path = fileNameOrFullPath;

        if (!isFullPath) path = getRootFolder(null) + File.separator + fileNameOrFullPath;

        File f = new File(path);

        if(f.exists()){
            f.delete();
        }
    }

    /**
     * Reads the MediaStore DATA column of the first row. When the resolver returns no cursor, an
     * empty one or one without that column, the URI's own path is used.
     */
    public static String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = ZSApplication.getContext().getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            boolean hasRow = cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String path = hasRow && idx >= 0 ? cursor.getString(idx) : contentUri.getPath();
            cursor.close();
            return path;
        }
    }

    public static String getFileFullPath(String fileName){
        return getFileFullPath(null, fileName);
    }

    /**
     * Example: folder null and "a.jpg" give "<storage>/tmp/a.jpg"; folder "img" gives
     * "<storage>/img/a.jpg".
     */
    public static String getFileFullPath(String folder, String fileName){
        return getRootFolder(folder) + File.separator + fileName;
    }

    public static Uri getFileUri(String fileName){
        return Uri.parse(getFileFullPath(fileName));
    }

    public static Uri getUriFromFile(String fileName){
        return Uri.fromFile(new File(getFileFullPath(fileName)));
    }

    /**
     * Milliseconds since the epoch plus ".jpg"; two calls in the same millisecond give the same
     * name.
     */
    public static String getTimeStampJPG(){
        return new Date().getTime() + ".jpg";
    }

    /**
     * A null folder maps to "tmp", while an empty one leaves a trailing separator.
     */
    private static String getRootFolder(String folder){

        String storagePath = (isExternalStorageWritable())? Environment.getExternalStorageDirectory().getPath() : Environment.getDataDirectory().getPath();

        return storagePath
                + File.separatorChar
                + ((folder == null) ? "tmp" : folder );
    }

    private static void updateStorage(){
    }

    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        // A read-only mount returns false here, so getRootFolder then uses the data directory.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    /**
     * True for a read-write or a read-only mount.
     */
    public static boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            return true;
        }
        return false;
    }

    /**
     * Reads the asset as UTF-8 and joins its lines with no separator, so the lines {, "a":1 and }
     * give {"a":1}. Any exception is swallowed and leaves an empty or partial string.
     */
    public static String loadAssetAsString(Context context, String fileName) {
        StringBuilder buf=new StringBuilder();
        InputStream json;
        try {
            json=context.getAssets().open(fileName);

            BufferedReader in=
                    new BufferedReader(new InputStreamReader(json, "UTF-8"));
            String str;

            while ((str=in.readLine()) != null) {
                buf.append(str);
            }

            in.close();
        } catch (Exception e) {
        }

        return buf.toString();
    }

    /**
     * createTempFile puts generated digits between the prefix and the suffix, giving a new
     * lastphoto<digits>.jpg in public Pictures on each call. It throws IOException when that
     * directory does not exist.
     */
    public static File createImageFile() throws IOException {
        // Create an image file name
        String imageFileName = "lastphoto";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
    }

    /**
     * Appends a newline after every line, including the last, so a, CRLF, b becomes a, LF, b, LF.
     * It uses the platform default charset, and closing the reader closes the stream too.
     */
    private static String convertStreamToString(InputStream is) throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        while ((line = reader.readLine()) != null) {
            sb.append(line).append("\n");
        }
        reader.close();
        return sb.toString();
    }

}
