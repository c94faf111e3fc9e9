package com.example.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tech.photo.on.cake.PhotoEditActivity;
import com.tech.photo.on.cake.R;
import com.tech.photo.on.cake.Utils;

/**
 * Grid adapter over the images of one album in Utils.albums, chosen by the index passed as
 * bucketPosition. Tapping a thumbnail adds its file path to Utils.pickedPaths.
 */
public class RecyclerAlbumGridAdapter extends
        RecyclerView.Adapter<RecyclerAlbumGridAdapter.ViewHolder> {
    /**
     * Static, so every instance shares it. The constructor and each click reset it to 0, and each
     * bind adds one per matching entry in Utils.pickedPaths.
     */
    public static int count = 0;
    Context c;
    String bucket;
    String id;
    int imgWidth;
    int bucketPos = 0;
    private LayoutInflater inflater;
    ImageLoader imageLoader;

    public RecyclerAlbumGridAdapter(Context context, int bucketPosition,
                                    ImageLoader imgLoader) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        count = 0;
        bucketPos = bucketPosition;
        imageLoader = imgLoader;
        c = context;
        imgWidth = Utils.width / 3;
    }

    @Override
    public int getItemCount() {
        int cnt = 0;
        // Any failure reading the album, such as an index outside Utils.albums, gives an empty
        // grid instead of an exception.
        try {
            cnt = Utils.albums.get(bucketPos).images.size();
        } catch (Exception e) {
        }
        return cnt;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Reset the frame first so a recycled holder does not keep the selected marker from an
        // earlier item.
        holder.ivImgSelection.setImageResource(R.drawable.album_gridimage_frame);
        String uri = Utils.albums.get(bucketPos).images.get(position).imgUri.toString();
        int size = Utils.pickedPaths.size();
        // The path is resolved inside the loop, so each bind runs one MediaStore query per entry
        // in Utils.pickedPaths.
        for (int i = 0; i < size; i++) {
            if (Utils.pickedPaths.get(i).equals(getRealPathFromURI(Utils.albums.get(bucketPos).images.get(position).imgUri))) {
                count++;
                holder.ivImgSelection.setImageResource(R.drawable.img_selecter);
            }
        }
        Glide.with(c).load(uri).centerCrop().crossFade().error(R.drawable.mask_3).into(holder.ivThumb);
        holder.ivThumb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                count = 0;
                // Paths are not checked for duplicates before adding.
                Utils.pickedPaths.add(getRealPathFromURI(Utils.albums.get(bucketPos).images.get(position).imgUri));
                Utils.pickedPath = getRealPathFromURI(Utils.albums.get(bucketPos).images.get(position).imgUri);
                // Only the first pick, when the list grows to size 1, opens the editor. The
                // context must be an Activity because it is finished right after.
                if (Utils.pickedPaths.size() == 1) {
                    Intent intent = new Intent(c, PhotoEditActivity.class);
                    c.startActivity(intent);
                    ((Activity) c).finish();
                }
            }
        });

    }

    /**
     * Resolves a content URI to its file path through the DATA column. Returns null when the query
     * finds no row.
     */
    public String getRealPathFromURI(Uri contentUri) {
        return Utils.getRealPathFromURI(c, contentUri);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.row_gvalbum_list, null);
        return new ViewHolder(convertView);
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivThumb;
        ImageView ivImgSelection;

        public ViewHolder(View gridView) {
            super(gridView);
            ivThumb = (ImageView) gridView.findViewById(R.id.ivThumbImg);
            ivImgSelection = (ImageView) gridView.findViewById(R.id.ivImgSelection);
            // Cells are a third of the screen width tall, e.g. 1080 px gives 360 px, to match the
            // three-column grid.
            ivThumb.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Utils.width / 3));
            ivImgSelection.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Utils.width / 3));
        }

    }
}
