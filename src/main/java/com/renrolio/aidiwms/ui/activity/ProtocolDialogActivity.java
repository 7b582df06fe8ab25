/*
 * Asks the user to accept or decline, and opens either linked document in ProtocolActivity when
 * its text is tapped. Declining ends the process; accepting stores a flag and closes the screen.
 */
package com.renrolio.aidiwms.ui.activity;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.renrolio.aidiwms.R;
import com.renrolio.aidiwms.util.PreferenceUtil;

public class ProtocolDialogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol_dialog);

        // A touch outside the window does not close the screen, so the choice is left to the two
        // buttons.
        this.setFinishOnTouchOutside(false);

        TextView fwxy = findViewById(R.id.textView_fwxy);
        fwxy.setOnClickListener(v -> {
            Intent intent = new Intent(this, ProtocolActivity.class);
            intent.putExtra("fileName", "yonghuxieyi");
            startActivity(intent);
        });

        TextView yszc = findViewById(R.id.textView_yszc);
        yszc.setOnClickListener(v -> {
            Intent intent = new Intent(this, ProtocolActivity.class);
            intent.putExtra("fileName", "yinsizhengce");
            startActivity(intent);
        });

        Button button_not = findViewById(R.id.button_not);
        button_not.setOnClickListener(view -> {
            // Declining kills this package's background processes and then stops the VM with
            // status 0.
            ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            mActivityManager.killBackgroundProcesses(getPackageName());
            System.exit(0);
        });

        Button button_agree = findViewById(R.id.button_agree);
        button_agree.setOnClickListener(view -> {
            // Acceptance is saved as the boolean "agreeprotocol" before the screen closes and
            // returns to whatever started it.
            PreferenceUtil.saveBool("agreeprotocol",true);
            finish();
        });
    }
}
