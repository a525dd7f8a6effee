package com.taltaria.jxs.hwb.utls;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files of the pictures the user picks from the gallery or takes with the camera, for upload.
 */
public class PictureUtil {
    private static final String TAG = "PictureUtil";
    /**
     * Folder on the external storage for the camera pictures.
     */
    private static final String CAMERA_DIR = "hwb/camera";

    /**
     * Turns the reply of a gallery pick (ACTION_PICK on the media store) into the picture's file
     * path.
     *
     * @return the path, or null when it cannot be found
     */
    public static String getPicturepath(Intent data, Activity activity) {
        Uri uri = data.getData();
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "no path for " + uri, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * @return a new, not yet existing, file path for a camera picture; its folder is created
     */
    public static String initCameraFilePath() {
        File dir = new File(Environment.getExternalStorageDirectory(), CAMERA_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "cannot create " + dir);
        }
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".png").getAbsolutePath();
    }

    /**
     * Writes the bitmap to the file as PNG.
     *
     * @return true when it was written
     */
    public static boolean saveBitmapFile(Bitmap bitmap, File file) {
        OutputStream out = null;
        try {
            out = new BufferedOutputStream(new FileOutputStream(file));
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.e(TAG, "cannot write " + file, e);
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Log.e(TAG, "cannot close " + file, e);
                }
            }
        }
    }

    /**
     * Reads the file to upload.
     *
     * @return its bytes, or null when the path is null, the file is missing or cannot be read
     */
    public static byte[] testUpload(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream((int) file.length());
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, len);
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            Log.e(TAG, "cannot read " + path, e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Log.e(TAG, "cannot close " + path, e);
                }
            }
        }
    }
}
