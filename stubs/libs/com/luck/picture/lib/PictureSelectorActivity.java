/*
 * Stand-in for PictureSelector 2.x's picker screen (com.luck.picture.lib), whose served versions
 * need AndroidX: the MultiImageSelector stand-in's list, and with compression on, each picked image
 * of at least the minimum size is written again as a JPEG in the cache folder; smaller ones count
 * as compressed as they are. The compressed paths come back beside the picked ones ("" where an
 * image could not be decoded).
 */
package com.luck.picture.lib;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class PictureSelectorActivity extends MultiImageSelectorActivity {
    static final String EXTRA_COMPRESS = "compress";
    static final String EXTRA_QUALITY = "compress_quality";
    static final String EXTRA_MINIMUM_COMPRESS_SIZE = "minimum_compress_size";
    static final String EXTRA_COMPRESS_RESULT = "compress_result";

    @Override
    protected void finishWith(ArrayList<String> paths) {
        Intent intent = getIntent();
        if (!intent.getBooleanExtra(EXTRA_COMPRESS, false)) {
            super.finishWith(paths);
            return;
        }
        int quality = intent.getIntExtra(EXTRA_QUALITY, 90);
        long minimumBytes = intent.getIntExtra(EXTRA_MINIMUM_COMPRESS_SIZE, 100) * 1024L;
        ArrayList<String> compressed = new ArrayList<>();
        for (String path : paths) {
            if (new File(path).length() < minimumBytes) {
                compressed.add(path);
                continue;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            File out = new File(getCacheDir(), "compress_" + System.nanoTime() + ".jpg");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                if (bitmap == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)) {
                    throw new IOException("cannot compress " + path);
                }
                compressed.add(out.getAbsolutePath());
            } catch (IOException e) {
                out.delete();
                compressed.add("");
            }
        }
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, paths);
        data.putStringArrayListExtra(EXTRA_COMPRESS_RESULT, compressed);
        setResult(RESULT_OK, data);
        finish();
    }
}
