/*
 * Adapts a list of file paths to grid cells. Each cell is inflated once, sized as a square a third
 * of the screen wide, and reused by the grid, while Glide loads the file into the cell's image
 * center-cropped.
 */
package com.tech.photo.on.cake;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * GallaryActivity's grid adapter: one square cell per saved picture, showing its thumbnail.
 */
public class imageAdapter extends BaseAdapter {

	Context context;
	ArrayList<String> paths;
	int type;

	public imageAdapter(Context context, ArrayList<String> paths, int type) {
		this.context = context;
		this.paths = paths;
		this.type = type;
	}

	@Override
	public int getCount() {
		return paths.size();
	}

	@Override
	public Object getItem(int position) {
		return paths.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, since paths carry no ids of their own.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only new cells are inflated and sized. A recycled convertView keeps both, and only its
		// image is loaded again.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.row_item, parent, false);
			// Integer division of the screen width, so a 1080-pixel screen gives 360 by 360 cells.
			int side = context.getResources().getDisplayMetrics().widthPixels / 3;
			convertView.setLayoutParams(new AbsListView.LayoutParams(side, side));
		}
		Glide.with(context).load(new File(paths.get(position))).centerCrop()
				.into((ImageView) convertView.findViewById(R.id.grid_item));
		return convertView;
	}
}
