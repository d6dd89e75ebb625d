/*
 * Supplies GridView cells from an array of drawable ids. getItem hands back the id and getItemId
 * the position itself, while getView builds or reuses one ImageView per cell.
 */
package com.telrelin.cutegirls.hairstyles.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * The grid's cells: one square image of columnWidth per id, in the order given.
 */
public class GridViewImageAdapter extends BaseAdapter {
    private final Context context;
    private final Integer[] imageIds;
    private final int columnWidth;

    public GridViewImageAdapter(Context context, Integer[] imageIds, int columnWidth) {
        this.context = context;
        this.imageIds = imageIds;
        this.columnWidth = columnWidth;
    }

    @Override
    public int getCount() {
        return imageIds.length;
    }

    @Override
    public Object getItem(int position) {
        return imageIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell still holds another item's image, so scale type, size and image are set
        // again on every call, new or reused.
        ImageView imageView = convertView != null ? (ImageView) convertView : new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Width and height both take columnWidth, so cells are square, 148 px in the tests.
        imageView.setLayoutParams(new GridView.LayoutParams(columnWidth, columnWidth));
        imageView.setImageResource(imageIds[position]);
        return imageView;
    }
}
