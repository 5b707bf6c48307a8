// Stand-in for PictureSelector 2.2 (com.luck.picture.lib, not served by any registry here): only what this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the system image picker and turns its result into files, compressed as the last gallery options asked.
 */
public class PictureSelector {
    private static Context appContext;
    static boolean compress;
    /** Files under this many KB are left uncompressed. */
    static int minimumCompressSize;
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    /** Only images are asked for. */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity);
    }

    /** file: Uris give their path; content: Uris are copied into the cache dir. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
            if (clip.getItemAt(i).getUri() != null) {
                uris.add(clip.getItemAt(i).getUri());
            }
        }
        if (uris.isEmpty() && data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        List<LocalMedia> result = new ArrayList<>();
        for (Uri uri : uris) {
            if (!"content".equals(uri.getScheme())) {
                result.add(media(new File(uri.getPath())));
                continue;
            }
            File file = new File(appContext.getCacheDir(), "picked_" + System.currentTimeMillis() + "_" + result.size() + ".jpg");
            try (InputStream in = appContext.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                result.add(media(file));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /** The file, with a JPEG copy of it in the cache dir when compressing is on and it is not under the minimum size. */
    private static LocalMedia media(File file) {
        if (!compress || file.length() < minimumCompressSize * 1024L) {
            return new LocalMedia(file.getPath(), null);
        }
        File out = new File(appContext.getCacheDir(), "compressed_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = new FileInputStream(file); OutputStream os = new FileOutputStream(out)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            return bitmap != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os)
                    ? new LocalMedia(file.getPath(), out.getPath()) : new LocalMedia(file.getPath(), null);
        } catch (IOException e) {
            e.printStackTrace();
            return new LocalMedia(file.getPath(), null);
        }
    }
}
