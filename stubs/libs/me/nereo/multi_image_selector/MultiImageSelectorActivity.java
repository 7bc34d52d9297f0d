/*
 * Stand-in for MultiImageSelector's picker screen (me.nereo.multi_image_selector), which no
 * registry serves: lists the image files under the external storage's Pictures and DCIM folders,
 * newest first. With a count of 1 (the default) a tap picks the image; otherwise taps tick up to
 * count images and 完成 returns them. The paths come back in the "select_result" string list;
 * back cancels.
 */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MultiImageSelectorActivity extends Activity {
    public static final String EXTRA_COUNT = "max_select_count";
    public static final String EXTRA_RESULT = "select_result";

    private final List<File> mImages = new ArrayList<>();
    private ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the count extra this screen picks a single image. The library's own screen
        // defaults to nine, and it chooses single or multiple picking from a separate select-mode
        // extra, which is not read here.
        final int count = getIntent().getIntExtra(EXTRA_COUNT, 1);
        // Images are found by walking these two folders and matching file extensions, and they are
        // listed by file name only. The library's screen instead queries the system media store
        // and shows a grid of thumbnails.
        findImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        findImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        Collections.sort(mImages, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        List<String> names = new ArrayList<>();
        for (File image : mImages) names.add(image.getName());

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(mImages.isEmpty() ? "没有图片" : "选择图片");
        title.setTextSize(18);
        root.addView(title);
        mListView = new ListView(this);
        root.addView(mListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        if (count == 1) {
            mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ArrayList<String> paths = new ArrayList<>();
                    paths.add(mImages.get(position).getAbsolutePath());
                    finishWith(paths);
                }
            });
        } else {
            mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
            mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (mListView.getCheckedItemCount() > count) {
                        mListView.setItemChecked(position, false);
                        Toast.makeText(MultiImageSelectorActivity.this, "最多只能选择" + count + "张图片", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            Button done = new Button(this);
            done.setText("完成");
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> paths = new ArrayList<>();
                    for (int i = 0; i < mImages.size(); i++) {
                        if (mListView.isItemChecked(i)) paths.add(mImages.get(i).getAbsolutePath());
                    }
                    finishWith(paths);
                }
            });
            root.addView(done);
        }
        setContentView(root);
    }

    /** Returns the picked paths to the caller. */
    protected void finishWith(ArrayList<String> paths) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, paths));
        finish();
    }

    private void findImages(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                findImages(file);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".gif") || name.endsWith(".webp") || name.endsWith(".bmp")) {
                mImages.add(file);
            }
        }
    }
}
