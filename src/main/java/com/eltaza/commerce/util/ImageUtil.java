/*
 * Shrinks a picture file into a JPEG copy in the app cache, and reads a file's bytes into a Base64
 * string. compressedBitmap decodes twice: first only the picture's size, to pick a sample factor,
 * then the pixels at that reduced size. The constructor keeps nothing.
 */
package com.eltaza.commerce.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageUtil {

    private static final int MAX_SIZE = 1024;

    public ImageUtil(Context context) {
    }

    /** Scales the picture down to at most about MAX_SIZE pixels a side and writes it as JPEG into the cache. */
    public File compressedBitmap(File file, Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        // Integer division gives the factor, which the decoder rounds down to a power of two. For
        // example, a 4000x3000 picture gives 4000/1024 = 3, which is used as 2. Anything under
        // 2048 on its longer side gives 1, so it is decoded at full size.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / MAX_SIZE);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        // The name depends only on the source file's name, so compressing the same file again
        // overwrites the earlier copy.
        File compressed = new File(context.getCacheDir(), "compressed_" + file.getName());
        try (OutputStream out = new FileOutputStream(compressed)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            // If writing fails, the original file is returned, so the caller still gets a file to
            // use.
            return file;
        }
        return compressed;
    }

    public static String getBase64(Uri uri) {
        File file = new File(uri.getPath());
        byte[] bytes = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(bytes);
        } catch (IOException e) {
            // A read failure yields null rather than an exception.
            return null;
        }
        // NO_WRAP keeps the whole encoding on one line.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
