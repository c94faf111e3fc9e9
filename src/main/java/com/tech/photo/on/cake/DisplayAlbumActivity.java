/*
 * Shows one album from Utils.albums as a three-column grid of thumbnails. onCreate reads the
 * bucketid extra and configures the shared ImageLoader, then findByID turns the id into an index
 * in Utils.albums and builds the adapter for that index. The back button stores a recount of the
 * album's images in the album before closing, while the next button and the system back key just
 * close. Both loader caches are cleared in onStop and onDestroy, and onResume sends the user to
 * HomeTab if the index is no longer in Utils.albums.
 */
package com.tech.photo.on.cake;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cake.tablayout.HomeTab;
import com.example.model.AlbumImages;
import com.example.model.RecyclerAlbumGridAdapter;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;

public class DisplayAlbumActivity extends Activity {
    ImageView btnBack, btnNext;
    RecyclerView recycView;
    RecyclerAlbumGridAdapter adapter;
    RecyclerView.LayoutManager gridmanager;
    ArrayList<AlbumImages> data = new ArrayList<AlbumImages>();
    int length;
    Context mContext;
    int screenwidth;
    int screenheight;
    /**
     * Index into Utils.albums; it stays 0 when no album matches the requested id.
     */
    int bucketPos = 0;
    HomeTab hm;
    int bucketid;
    ProgressDialog pd;
    ImageLoader imageLoader = ImageLoader.getInstance();
    AdRequestHandler adhandler;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Caches are dropped whenever the screen leaves view, so thumbnails load from their source
        // again on return.
        if (imageLoader != null) {
            imageLoader.clearDiskCache();
            imageLoader.clearMemoryCache();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.lay_grid_album);
        mContext = this;
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ((TextView) findViewById(R.id.tvHeader)).setTypeface(Utils.tf);
        recycView = (RecyclerView) findViewById(R.id.recycler_view);
        // Three columns, matching the adapter's cells, which are a third of the screen width.
        gridmanager = new GridLayoutManager(mContext, 3);
        recycView.setLayoutManager(gridmanager);
        // A missing extra gives 0, which is then searched for like any other id.
        bucketid = getIntent().getIntExtra("bucketid", 0);
        // Runs before findByID, so the adapter is handed the loader after it has been configured.
        initImageLoader();
        findByID();

    }


    private void findByID() {
        for (int i = 0; i < Utils.albums.size(); i++) {
            // The album keeps bucketid as a String, so the int extra is compared as text; for
            // example 42 matches "42". The first match wins.
            if (Utils.albums.get(i).bucketid.equals(String.valueOf(bucketid))) {
                bucketPos = i;
                break;
            }
        }
        adapter = new RecyclerAlbumGridAdapter(mContext, bucketPos, imageLoader);
        recycView.setAdapter(adapter);
        btnBack = (ImageView) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(onclickback);
        btnNext = (ImageView) findViewById(R.id.btnAlbumNext);
        btnNext.setOnClickListener(onclicknext);
    }

    View.OnClickListener onclickback = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Sets the album's count to the number of its images whose imgPos is 0 or more before
            // closing; for example, positions 0, -1 and 3 give 2.
            int length = Utils.albums.get(bucketPos).images.size();
            int count = 0;
            for (int i = 0; i < length; i++) {
                int imgPos = Utils.albums.get(bucketPos).images.get(i).imgPos;
                if (imgPos >= 0) {
                    count = count + 1;
                }
            }
            Utils.albums.get(bucketPos).count = count;
            finish();

        }
    };
    View.OnClickListener onclicknext = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Closes without updating the album's count, unlike the back button.
            onBackPressed();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // A new handler is made on every resume to show the banner.
        adhandler = new AdRequestHandler(this);
        adhandler.show_banner();
        // Albums no longer loaded: go back to the home tab
        try {
            // The value is unused. This read only serves to throw when Utils.albums has no entry
            // at bucketPos, which sends the user to HomeTab.
            String strbucketid = Utils.albums.get(bucketPos).bucketid;
        } catch (Exception e) {
            Intent in = new Intent(DisplayAlbumActivity.this, HomeTab.class);
            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(in);
        }
    }


    @Override
    public void onBackPressed() {
        finish();

    }


    @Override
    protected void onDestroy() {
        // Clears the keep-screen-on flag that onCreate sets.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();

        // The loader is the ImageLoader singleton, so this also empties the caches that every
        // other user of it shares.
        if (imageLoader != null) {
            imageLoader.clearDiskCache();
            imageLoader.clearMemoryCache();
        }
    }

    AssetsDataBaseHelper db = null;
    int cnt = 0;

    private void initImageLoader() {
        // Display defaults are memory and disk caching, 16-bit RGB_565 bitmaps (half the memory of
        // ARGB_8888) and a 400 ms fade-in.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(400)).build();

        // WeakMemoryCache holds cached bitmaps by weak reference, so the garbage collector can
        // reclaim them.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getApplicationContext())
                .memoryCache(new WeakMemoryCache())
                .defaultDisplayImageOptions(defaultOptions).build();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);
    }
}
