/*
 * Shows the saved file at index Utils.position of GallaryActivity's static listFile array full
 * screen, so both must be set before this screen starts. The back control finishes it.
 */
package com.tech.photo.on.cake;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * Shows one saved picture full screen: the one tapped in GallaryActivity's grid.
 */
public class MyimageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Hides the status bar before the content view is set.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_myimage);
		((ImageView) findViewById(R.id.ivFull)).setImageURI(Uri.fromFile(GallaryActivity.listFile[Utils.position]));
		findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
