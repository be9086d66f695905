/*
 * Shows the license screen from license_layout: its text view scrolls on its own, and the OK
 * button closes the activity.
 */
package com.samsung.audiosuite.tambourine;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Displays the application's open source licenses.
 */
public class LicenseActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.license_layout);

        Button okButton = (Button)findViewById(R.id.license_btn_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        TextView licenceTextView = (TextView)findViewById(R.id.license_text);
        // Without a ScrollingMovementMethod, the TextView would not scroll, and license text
        // longer than the view could not be reached.
        licenceTextView.setMovementMethod(new ScrollingMovementMethod());
    }
}
