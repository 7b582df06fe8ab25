/*
 * Walks the start path depth first into every subfolder, skipping any that listFiles cannot list,
 * and shows the matches sorted by path. The filter compares name endings ignoring case, so ".txt"
 * takes "A.TXT".
 */
package com.leon.lfilepickerlibrary.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Part of the LFilePicker stand-in: lists the files under the start path whose names end with one
 * of the filter's extensions. A tap returns that path under "paths".
 */
public class LFilePickerActivity extends Activity {

    public static final String TITLE = "title";
    public static final String START_PATH = "startPath";
    public static final String FILE_FILTER = "fileFilter";

    private final ArrayList<String> mPaths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        setTitle(intent.getStringExtra(TITLE));
        collect(new File(intent.getStringExtra(START_PATH)), intent.getStringArrayExtra(FILE_FILTER));
        Collections.sort(mPaths);

        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mPaths));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            ArrayList<String> chosen = new ArrayList<>();
            chosen.add(mPaths.get(position));
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("paths", chosen));
            finish();
        });
        setContentView(listView);
    }

    private void collect(File dir, String[] filter) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, filter);
            } else if (matches(file.getName(), filter)) {
                mPaths.add(file.getAbsolutePath());
            }
        }
    }

    private static boolean matches(String name, String[] filter) {
        if (filter == null || filter.length == 0) {
            return true;
        }
        for (String type : filter) {
            if (name.toLowerCase().endsWith(type.toLowerCase())) {
                return true;
            }
        }
        return false;
    }
}
