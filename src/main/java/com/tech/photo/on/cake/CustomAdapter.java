/*
 * Grid adapter that shows a fixed array of drawable resource ids, one square cell per id. Each
 * cell is a third of the screen width on each side. getView inflates row_item only when it is
 * handed no recycled view, keeps the ImageView in a tag holder, and on reuse only swaps the
 * drawable.
 */
package com.tech.photo.on.cake;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

public class CustomAdapter extends BaseAdapter {

	int width, height;
	String applicationname;
	Context context;
	LayoutInflater inflater;
	int[] list;
	final int THUMBSIZE = 128;
	File[] listFile;

	class ViewHolder {

		ImageView imageview;
		TextView t;

	}

	public CustomAdapter(Context context, int[] listofimage) {

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;

		list = listofimage;

		// Square grid cells, a third of the screen width each
		DisplayMetrics displayMetrics = context.getResources()
				.getDisplayMetrics();
		int screen_width = displayMetrics.widthPixels;

		// Integer division: a 1080 px wide screen gives 360 px cells, and a 1081 px screen gives
		// 360 as well.
		width = screen_width / 3;
		height = screen_width / 3;

	}

	@Override
	public int getCount() {
		return list.length;		
	}

	@Override
	public Object getItem(int position) {
		// Returns the resource id boxed as an Integer, not a view or bitmap.
		return list[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;

		if (convertView == null) {

			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.row_item, null);
			convertView.setLayoutParams(new AbsListView.LayoutParams(width, height));
			viewHolder.imageview = (ImageView) convertView
					.findViewById(R.id.grid_item);
			viewHolder.imageview.setAdjustViewBounds(true);
			// FIT_XY stretches the drawable to fill the square cell and ignores its aspect ratio.
			viewHolder.imageview.setScaleType(ImageView.ScaleType.FIT_XY);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.imageview.setImageResource(list[position]);
		
		return convertView;

	}

}
