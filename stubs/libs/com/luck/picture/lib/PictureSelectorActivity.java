/*
 * Stand-in for PictureSelector 2.x's picker screen (com.luck.picture.lib), whose served versions
 * need AndroidX: the MultiImageSelector stand-in's list; each picked image of at least the minimum
 * size is written again as a JPEG in the cache folder, and smaller ones are copied there as they
 * are, so the app may delete its copy and keep the phone's picture. The compressed paths come back
 * beside the picked ones ("" where an image could not be decoded).
 */
package com.luck.picture.lib;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class PictureSelectorActivity extends MultiImageSelectorActivity {
    static final String EXTRA_QUALITY = "compress_quality";
    static final String EXTRA_MINIMUM_COMPRESS_SIZE = "minimum_compress_size";
    static final String EXTRA_COMPRESS_RESULT = "compress_result";

    @Override
    protected void finishWith(ArrayList<String> paths) {
        int quality = getIntent().getIntExtra(EXTRA_QUALITY, 0);
        long minimumBytes = getIntent().getIntExtra(EXTRA_MINIMUM_COMPRESS_SIZE, 0) * 1024L;
        ArrayList<String> compressed = new ArrayList<>();
        for (String path : paths) {
            File out = new File(getCacheDir(), "compress_" + System.nanoTime() + ".jpg");
            boolean small = new File(path).length() < minimumBytes;
            Bitmap bitmap = small ? null : BitmapFactory.decodeFile(path);
            if (!small && bitmap == null) {
                compressed.add("");
                continue;
            }
            try (FileOutputStream stream = new FileOutputStream(out)) {
                if (small) Files.copy(new File(path).toPath(), stream);
                else bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            compressed.add(out.getAbsolutePath());
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, paths)
                .putStringArrayListExtra(EXTRA_COMPRESS_RESULT, compressed));
        finish();
    }
}
