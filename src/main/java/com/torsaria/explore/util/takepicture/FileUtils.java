/*
 * File helpers for picked and saved pictures: turns a picked Uri into a local file path (a
 * content Uri without a readable file behind it is copied into the cache), and saves a picture
 * into the phone's gallery (Pictures/Torsaria), through MediaStore on Android 10 and later and as
 * a scanned file before that.
 */
package com.torsaria.explore.util.takepicture;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    private static final String GALLERY_DIR = "Torsaria";

    /** The local path of a picked file, or null when it cannot be read. */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return null;
        }
        String data = null;
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int dataIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (dataIndex >= 0) {
                    data = cursor.getString(dataIndex);
                }
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (nameIndex >= 0) {
                    name = cursor.getString(nameIndex);
                }
            }
        } catch (RuntimeException ignored) {
            // A provider that cannot be queried is read as a stream below.
        }
        if (data != null && new File(data).canRead()) {
            return data;
        }
        return copyToCache(context, uri, name);
    }

    private static String copyToCache(Context context, Uri uri, String name) {
        if (TextUtils.isEmpty(name)) {
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
            name = System.currentTimeMillis() + "." + (ext == null ? "jpg" : ext);
        }
        File dir = new File(context.getCacheDir(), "picked");
        dir.mkdirs();
        File target = new File(dir, System.currentTimeMillis() + "_" + name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return null;
            }
            copy(in, out);
            return target.getPath();
        } catch (IOException e) {
            target.delete();
            return null;
        }
    }

    /** Copies the picture file into the gallery. */
    public static void saveImageToGallery(Context context, File file) throws IOException {
        // Glide's cached downloads carry no picture extension, so those get a new jpg name.
        String name = file.getName();
        if (!name.toLowerCase().matches(".*\\.(jpg|jpeg|png|gif)")) {
            name = "IMG_" + System.currentTimeMillis() + ".jpg";
        }
        try (InputStream in = new FileInputStream(file)) {
            writeToGallery(context, name, in, null);
        }
    }

    /**
     * Saves the bitmap as a JPEG named fileName into the gallery; returns where it went, or null
     * when it could not be saved.
     */
    public static String saveBitmap(Bitmap bitmap, String fileName, Context context) {
        try {
            return writeToGallery(context, fileName, null, bitmap);
        } catch (IOException | RuntimeException e) {
            // MediaStore refusing the write (e.g. a SecurityException) also means not saved.
            return null;
        }
    }

    private static String writeToGallery(Context context, String name, InputStream in, Bitmap bitmap) throws IOException {
        String mime = mimeType(name);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.MIME_TYPE, mime);
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + GALLERY_DIR);
            ContentResolver resolver = context.getContentResolver();
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                throw new IOException("gallery insert failed");
            }
            try (OutputStream out = resolver.openOutputStream(uri)) {
                if (out == null) {
                    throw new IOException("gallery write failed");
                }
                write(out, in, bitmap);
            }
            return uri.toString();
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), GALLERY_DIR);
        dir.mkdirs();
        File target = new File(dir, name);
        try (OutputStream out = new FileOutputStream(target)) {
            write(out, in, bitmap);
        }
        MediaScannerConnection.scanFile(context, new String[]{target.getPath()}, new String[]{mime}, null);
        return target.getPath();
    }

    private static void write(OutputStream out, InputStream in, Bitmap bitmap) throws IOException {
        if (bitmap != null) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } else {
            copy(in, out);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }

    private static String mimeType(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".png")) {
            return "image/png";
        } else if (lower.endsWith(".gif")) {
            return "image/gif";
        }
        return "image/jpeg";
    }
}
