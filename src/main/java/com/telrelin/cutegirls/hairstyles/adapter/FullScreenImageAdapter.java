/*
 * Builds a ViewPager adapter of 60 full-screen pages. The constructor resolves drawable ids by
 * name into imageIds, and instantiateItem turns a position into an ImageView added to the pager.
 * That view is itself the page key, which is why isViewFromObject compares by identity and
 * destroyItem removes that same view.
 */
package com.telrelin.cutegirls.hairstyles.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One page per image, each shown whole, in the grid's order: hair01 to hair38, then hairr01 to
 * hairr22.
 */
public class FullScreenImageAdapter extends PagerAdapter {
    private final Context context;
    private final List<Integer> imageIds = new ArrayList<>();

    public FullScreenImageAdapter(Context context) {
        this.context = context;
        addImages("hair", 38);
        addImages("hairr", 22);
    }

    private void addImages(String prefix, int count) {
        for (int i = 1; i <= count; i++) {
            // Pads the number to two digits, so prefix hair with 7 gives hair07; getIdentifier
            // gives 0 when no drawable has that name.
            String name = String.format(Locale.ROOT, "%s%02d", prefix, i);
            imageIds.add(context.getResources().getIdentifier(name, "drawable", context.getPackageName()));
        }
    }

    @Override
    public int getCount() {
        return imageIds.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageResource(imageIds.get(position));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
