/*
 * Shows the privacy policy layout, whose text names the save folder, and finishes when the back
 * control is tapped.
 */
package com.tech.photo.on.cake;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * Shows the app's privacy policy, opened from the start screen.
 */
public class PrivacyPloicy extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
