/*
 * Adapter that feeds CommentItem posts to a grid, inflating grid_item cells and reusing them with
 * a GridItemHolder cached in each view's tag, so binding a recycled cell skips repeated view
 * lookups.
 */
package com.meltelix;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public class GridAdapter extends ArrayAdapter {
	static int count = 0;

	public GridAdapter(ArrayList items) {
		super(config.appContext, R.layout.grid_item, items);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Get the data item for this position
		CommentItem track = (CommentItem) getItem(position);
		GridItemHolder holder;
		// A null view means there is no recycled cell to reuse; otherwise the tag set when the
		// cell was created holds its holder.
		if (view == null) {
			view = config.layoutInflater.inflate(R.layout.grid_item, parent,
					false);

			holder = new GridItemHolder(view);

			view.setTag(holder);

		} else {
			holder = (GridItemHolder) view.getTag();
		}

		holder.bind(GridAdapter.this, track, position);

		return view;
	}
}
