/*
 * Feeds CategoryItem rows into a list, inflating the categoryitem layout only when no recycled row
 * is offered. Each row keeps a ListItemViewHolder in its tag, and bind refills that holder on
 * every call.
 */
package com.meltelix;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class CategoryAdapter extends ArrayAdapter {
    public CategoryAdapter(ArrayList categories) {
        super(config.appContext, R.layout.categoryitem, categories);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryItem categoryItem = (CategoryItem)getItem(position);

        ListItemViewHolder holder = null;

        // A null convertView means there is no row to recycle, so a new one is inflated and given
        // its holder. Otherwise the stored holder is reused.
        if (convertView == null) {
            convertView = config.layoutInflater.inflate(R.layout.categoryitem, parent, false);

            holder = new ListItemViewHolder(convertView);
            convertView.setTag(holder);
            
        } else {
            holder = (ListItemViewHolder)convertView.getTag();
        }

        holder.bind(this, categoryItem, position);

        return convertView;
    }

    /**
     * Static, so one map is shared by every adapter instance.
     */
    public static HashMap itemCache = new HashMap();
}
