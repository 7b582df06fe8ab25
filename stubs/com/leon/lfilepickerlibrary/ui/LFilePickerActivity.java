package com.leon.lfilepickerlibrary.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Part of the LFilePicker stand-in: lists the files (or folders) under the start path whose names
 * end with one of the filter's extensions. In single mode a tap returns that path; in multi mode
 * up to the maximum are ticked and the OK button returns them. The result carries the paths under
 * "paths".
 */
public class LFilePickerActivity extends Activity {

    public static final String TITLE = "title";
    public static final String MUTILY_MODE = "mutilyMode";
    public static final String MAX_NUM = "maxNum";
    public static final String START_PATH = "startPath";
    public static final String NOT_FOUND_BOOKS = "notFoundBooks";
    public static final String CHOOSE_FILE = "chooseFile";
    public static final String FILE_FILTER = "fileFilter";

    private final ArrayList<String> mPaths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        setTitle(intent.getStringExtra(TITLE));
        boolean mutily = intent.getBooleanExtra(MUTILY_MODE, false);
        int maxNum = intent.getIntExtra(MAX_NUM, Integer.MAX_VALUE);
        collect(new File(intent.getStringExtra(START_PATH)), intent.getStringArrayExtra(FILE_FILTER),
                intent.getBooleanExtra(CHOOSE_FILE, true));
        Collections.sort(mPaths);

        ListView listView = new ListView(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        if (!mutily) {
            listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mPaths));
            listView.setOnItemClickListener((parent, view, position, id) -> {
                ArrayList<String> chosen = new ArrayList<>();
                chosen.add(mPaths.get(position));
                finishWith(chosen);
            });
        } else {
            listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, mPaths));
            listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            listView.setOnItemClickListener((parent, view, position, id) -> {
                if (listView.getCheckedItemCount() > maxNum) {
                    listView.setItemChecked(position, false);
                }
            });
            Button ok = new Button(this);
            ok.setText(android.R.string.ok);
            ok.setOnClickListener(v -> {
                ArrayList<String> chosen = new ArrayList<>();
                for (int i = 0; i < mPaths.size(); i++) {
                    if (listView.isItemChecked(i)) {
                        chosen.add(mPaths.get(i));
                    }
                }
                if (chosen.isEmpty()) {
                    Toast.makeText(this, intent.getStringExtra(NOT_FOUND_BOOKS), Toast.LENGTH_SHORT).show();
                } else {
                    finishWith(chosen);
                }
            });
            layout.addView(ok);
        }
        setContentView(layout);
    }

    private void collect(File dir, String[] filter, boolean chooseFile) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                if (!chooseFile) {
                    mPaths.add(file.getAbsolutePath());
                }
                collect(file, filter, chooseFile);
            } else if (chooseFile && matches(file.getName(), filter)) {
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

    private void finishWith(ArrayList<String> chosen) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("paths", chosen));
        finish();
    }
}
