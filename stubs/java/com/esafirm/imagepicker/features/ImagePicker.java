/*
 * Stand-in for com.esafirm.android:image-picker (not served by the registry): opens the platform's gallery or camera
 * and hands the picked image back as a file in the app's cache. The camera writes through the FileProvider
 * "<package>.imagepicker" (cache-path "images").
 */
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.esafirm.imagepicker.model.Image;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImagePicker {

    private static Context context;
    private static File cameraFile;
    private Activity activity;
    private boolean cameraOnly;

    public static ImagePicker create(Activity activity) {
        ImagePicker picker = new ImagePicker();
        picker.activity = activity;
        return picker;
    }

    public static ImagePicker cameraOnly() {
        ImagePicker picker = new ImagePicker();
        picker.cameraOnly = true;
        return picker;
    }

    public ImagePicker single() {
        return this;
    }

    /**
     * In this stub, folderMode, returnMode, showCamera, enableLog and theme ignore their
     * arguments; the library applies them to its own picker screen.
     */
    public ImagePicker folderMode(boolean folderMode) {
        return this;
    }

    public ImagePicker returnMode(ReturnMode returnMode) {
        return this;
    }

    public ImagePicker showCamera(boolean showCamera) {
        return this;
    }

    public ImagePicker enableLog(boolean enableLog) {
        return this;
    }

    public ImagePicker theme(int theme) {
        return this;
    }

    public void start(int requestCode) {
        start(activity, requestCode);
    }

    /**
     * The stub starts the platform's camera or content chooser directly, not the library's picker
     * activity.
     */
    public void start(Activity activity, int requestCode) {
        context = activity.getApplicationContext();
        Intent intent;
        if (cameraOnly) {
            File dir = new File(context.getCacheDir(), "images");
            dir.mkdirs();
            cameraFile = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg");
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".imagepicker", cameraFile);
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            cameraFile = null;
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /** The camera's file, or the gallery's pick copied into the cache; empty if it cannot be read. */
    public static List<Image> getImages(Intent data) {
        List<Image> images = new ArrayList<>();
        // The stub answers from static state set by the last start, not from the result intent's
        // extras as the library does.
        if (cameraFile != null) {
            images.add(new Image(cameraFile.getPath()));
        } else if (data != null && data.getData() != null) {
            File file = new File(context.getCacheDir(), "picked_" + data.getData().hashCode() + ".jpg");
            try (InputStream in = context.getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                images.add(new Image(file.getPath()));
            } catch (IOException e) {
            }
        }
        return images;
    }
}
