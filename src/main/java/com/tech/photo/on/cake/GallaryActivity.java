/*
 * Lists every file in the "Name On Cacke" folder of external storage in a grid and opens
 * MyimageActivity for the one tapped. getFromSdcard fills paths and the static listFile array
 * first, and then the adapter is built over paths. A tap hands over only the position, through
 * Utils.position, and closes this screen.
 */
package com.tech.photo.on.cake;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

public class GallaryActivity extends Activity {

	private imageAdapter imageAdapter;
	GridView grid;

	ArrayList<String> paths = new ArrayList<String>();

	/**
	 * Static and refilled by getFromSdcard. Every file goes into paths unfiltered and in the same
	 * order, so a grid position indexes both listFile and paths.
	 */
	static File[] listFile;
	Context c;

	AdRequestHandler adhandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallary);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Must run before the adapter is built, because the adapter is given the list paths that
		// this call fills.
		getFromSdcard();
    

		TextView txt=(TextView)findViewById(R.id.top_img_gallery);
		Typeface tfTop=Typeface.createFromAsset(getAssets(), "font/AvenirLTStd-Medium.otf");
		txt.setTypeface(tfTop);
		
		grid = (GridView) findViewById(R.id.gallryGridView);

		imageAdapter = new imageAdapter(this, paths, 0);
		grid.setAdapter(imageAdapter);

		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, View view,
					int position, long id) {

				// No extra is put on the intent; the chosen item travels only through
				// Utils.position.
				Utils.position = position;
				Intent i = new Intent(getApplicationContext(),
						MyimageActivity.class);
				startActivity(i);
				finish();

			}
		});

		ImageView im = (ImageView)findViewById(R.id.gridbackimageView1);
		
		im.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});
		
		

	}
	
	@Override
	protected void onResume() {
		super.onResume();
        adhandler = new AdRequestHandler(this);
		adhandler.show_banner();
	}

	public void getFromSdcard() {
		

		File file = new File(Environment.getExternalStorageDirectory(),
				"Name On Cacke");

		// When the folder is missing, paths stays empty and the grid shows nothing.
		if (file.isDirectory()) {
			// File.listFiles gives no order guarantee, so the grid order is whatever the file
			// system returns.
			listFile = file.listFiles();
			for (int i = 0; i < listFile.length; i++) {
				paths.add(listFile[i].getAbsolutePath());

			}
		}
		

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

}
