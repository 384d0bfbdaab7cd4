// Stand-in for PictureSelector 2.x: picks pictures with the device's own gallery or camera and turns
// the result intent into LocalMedia, compressed to a JPEG in the cache dir when compress(true) was set.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    /** 相机图片文件的路径，放在拍照 Intent 里，也可放在结果 Intent 里 */
    public static final String EXTRA_OUTPUT_PATH = "output_path";
    /** 最近一次选择的设置，取结果时要用 */
    static Context appContext;
    static boolean compress;
    static File cameraFile;

    final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /**
     * mimeType is ignored here, while PictureSelector's own openGallery uses it to choose which
     * kinds of media its picker lists.
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, true);
    }

    /** 相册返回的 Uri（多选时在 ClipData 里）；相机的图片取结果里的路径，没有就用拍照时存的文件 */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // This builds the list from the intent's URIs and the static fields above, while
        // PictureSelector reads back the list that its own picker activity put into the result
        // intent.
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        } else if (data != null && data.getStringExtra(EXTRA_OUTPUT_PATH) != null) {
            uris.add(Uri.fromFile(new File(data.getStringExtra(EXTRA_OUTPUT_PATH))));
        } else if (cameraFile != null) {
            uris.add(Uri.fromFile(cameraFile));
        }
        List<LocalMedia> result = new ArrayList<>();
        for (Uri uri : uris) {
            LocalMedia media = new LocalMedia(path(uri));
            if (compress) {
                String compressPath = compress(uri);
                media.setCompressed(compressPath != null);
                media.setCompressPath(compressPath);
            }
            result.add(media);
        }
        return result;
    }

    private static String path(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = appContext.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (column >= 0 && cursor.moveToFirst()) {
                path = cursor.getString(column);
            }
            cursor.close();
        }
        return path != null ? path : uri.toString();
    }

    /** 长边缩到 1280 以内，存成质量 80 的 JPEG；读不出图片时返回 null */
    private static String compress(Uri uri) {
        File out = new File(appContext.getCacheDir(), "compress_" + Integer.toHexString(uri.toString().hashCode()) + ".jpg");
        try (InputStream in = appContext.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return null;
            }
            float scale = Math.min(1f, 1280f / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            if (scale < 1f) {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                        Math.round(bitmap.getHeight() * scale), true);
            }
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
            }
            return out.getPath();
        } catch (Exception e) {
            return null;
        }
    }
}
