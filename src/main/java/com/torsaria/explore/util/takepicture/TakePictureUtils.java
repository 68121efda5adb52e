/*
 * Gets one picture for a screen: getByMatisse asks for the camera and storage permissions it
 * needs (denied ones go to failed with this helper's request code), opens the picker with the
 * camera allowed, and when a picture comes back it is read into a local file, cut to its centred
 * square (at most 800 px) when tailoring is on, or shrunk to at most 1280 px when compressing is
 * on (both saved as JPEG), and handed to successful(File). A picture that cannot be read goes to
 * failed with an empty list. The activity passes its onRequestPermissionsResult and
 * onActivityResult calls through.
 */
package com.torsaria.explore.util.takepicture;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.torsaria.explore.R;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * Built only through Builder. When both options are on, tailoring wins, so the result is the
 * centred square of at most 800 px.
 */
public class TakePictureUtils {

    /**
     * The request codes tell results apart: failed receives REQUEST_PERMISSION (3002) with the
     * denied permissions, or REQUEST_PICK (3001) with an empty list when the picture could not be
     * prepared.
     */
    private static final int REQUEST_PICK = 3001;
    private static final int REQUEST_PERMISSION = 3002;
    /**
     * Limits on the longest side in pixels: decode uses TAILOR_SIZE when tailoring and
     * COMPRESS_SIZE otherwise.
     */
    private static final int COMPRESS_SIZE = 1280;
    private static final int TAILOR_SIZE = 800;
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};

    private final Activity activity;
    private final boolean compressor;
    private final boolean tailor;
    /**
     * May be null or set late. Every callback checks it, and results that arrive while it is null
     * are dropped.
     */
    private TakePictureListener listener;

    private TakePictureUtils(Builder builder) {
        this.activity = builder.activity;
        this.compressor = builder.compressor;
        this.tailor = builder.tailor;
    }

    public void setTakeCallBacklistener(TakePictureListener listener) {
        this.listener = listener;
    }

    /**
     * Only permissions not yet granted are requested. If any are missing, the picker is not opened
     * now; onRequestPermissionsResult calls this again once all of them are granted.
     */
    public void getByMatisse() {
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_PERMISSION);
            return;
        }
        // One JPEG or PNG can be picked, with a camera entry in the picker; camera shots are saved
        // through the file provider with this authority.
        Matisse.from(activity)
                .choose(EnumSet.of(MimeType.JPEG, MimeType.PNG))
                .countable(false)
                .maxSelectable(1)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.torsaria.explore.fileprovider"))
                .imageEngine(new GlideEngine4())
                .theme(R.style.Matisse_Dracula)
                .forResult(REQUEST_PICK);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSION) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A result array shorter than the permission list counts the missing entries as
            // denied. Android returns empty arrays when the request is interrupted.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // With all granted, this starts over; the check now finds nothing missing and opens the
        // picker.
        if (denied.isEmpty()) {
            getByMatisse();
        } else if (listener != null) {
            listener.failed(requestCode, denied);
        }
    }

    public void attachToActivityForResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, cancelled picks and missing data are ignored, so the activity can
        // forward every result here.
        if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        List<Uri> uris = Matisse.obtainResult(data);
        // An empty selection produces no callback at all.
        if (uris.isEmpty()) {
            return;
        }
        Uri uri = uris.get(0);
        // prepare runs on an IO thread; successful and failed are always called on the main
        // thread.
        Observable.fromCallable(() -> prepare(uri))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    if (listener != null) {
                        listener.successful(file);
                    }
                }, throwable -> {
                    if (listener != null) {
                        listener.failed(REQUEST_PICK, new ArrayList<>());
                    }
                });
    }

    /** Reads the picked picture into a local file and tailors or compresses it as asked. */
    private File prepare(Uri uri) throws IOException {
        // A null path means the Uri could not be resolved to a file. The thrown exception ends in
        // failed(REQUEST_PICK, empty list).
        String path = FileUtils.getRealFilePath(activity, uri);
        if (path == null) {
            throw new IOException("picture not readable");
        }
        // With neither option on, the picked file itself is returned, not a copy.
        if (!tailor && !compressor) {
            return new File(path);
        }
        // Example: with tailoring, a 4000x3000 photo decodes to 800x600 and is cut at x=100 to
        // 600x600; with only compressing, it becomes 1280x960.
        Bitmap bitmap = decode(path, tailor ? TAILOR_SIZE : COMPRESS_SIZE);
        if (bitmap == null) {
            throw new IOException("picture not decodable");
        }
        if (tailor) {
            // The square takes the shorter side, and the offsets are half the surplus on each
            // axis, so one of the two offsets is 0.
            int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
        }
        // Output goes to a takepicture folder in the app cache under a millisecond-stamped name.
        // try-with-resources closes the stream even when writing throws.
        File dir = new File(activity.getCacheDir(), "takepicture");
        dir.mkdirs();
        File out = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        }
        return out;
    }

    /** Decodes the file, scaled down so that its longer side is at most maxSize px. */
    private static Bitmap decode(String path, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size, without pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while halving once more still leaves the longer side at or above
        // maxSize, so a larger source never decodes below maxSize. Example: a longer side of 4000
        // with maxSize 1280 gives sample 2 (2000), because 4 would give 1000. If the size could
        // not be read, outWidth is negative and the sample stays 1.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSize) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        // This step shrinks the picture to exactly maxSize. Pictures already within maxSize keep
        // their size and are never enlarged.
        float scale = maxSize / (float) Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale < 1) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        return bitmap;
    }

    /**
     * successful receives the prepared file. failed receives a request code with either the denied
     * permissions or an empty list.
     */
    public interface TakePictureListener {
        void successful(File outputFile);

        void failed(int type, List<String> list);
    }

    public static class Builder {
        private final Activity activity;
        private boolean compressor;
        private boolean tailor;

        private Builder(Activity activity) {
            this.activity = activity;
        }

        public static Builder from(Activity activity) {
            return new Builder(activity);
        }

        public Builder isCompressor(boolean compressor) {
            this.compressor = compressor;
            return this;
        }

        public Builder isTailor(boolean tailor) {
            this.tailor = tailor;
            return this;
        }

        /**
         * Returns a new helper with the builder's current settings; both options default to false.
         */
        public TakePictureUtils creat() {
            return new TakePictureUtils(this);
        }
    }
}
