/*
 * Shows a bundled HTML page, named by the "fileName" extra, in a WebView; the back icon closes the
 * screen.
 */
package com.renrolio.aidiwms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.renrolio.aidiwms.R;

public class ProtocolActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);

        Intent intent = getIntent();
        String fileName = intent.getStringExtra("fileName");
        WebView webView = findViewById(R.id.webview);
        // ".html" is appended to the name and the page is read from the app's assets. A missing
        // extra gives null here, so the path ends in "null.html".
        String url = "file:///android_asset/"+fileName+".html";
        webView.loadUrl(url);

        ((ImageView) findViewById(R.id.back_ico)).setOnClickListener(v -> finish());
    }
}
