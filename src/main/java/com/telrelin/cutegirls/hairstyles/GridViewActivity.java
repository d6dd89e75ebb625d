/*
 * Shows a fixed list of drawable images in a two-column grid sized from the screen width, with an
 * adaptive banner ad in its own container. onCreate starts the banner load, computes the column
 * width, then hands the ids and that width to the adapter. Tapping a cell opens
 * FullScreenViewActivity with the tapped index in the "position" extra.
 */
package com.telrelin.cutegirls.hairstyles;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.telrelin.cutegirls.hairstyles.adapter.GridViewImageAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class GridViewActivity extends Activity {
    FrameLayout adContainerView;
    AdView adView;
    private GridViewImageAdapter adapter;
    private int columnWidth;
    private GridView gridView;
    /**
     * Holds the index of the last tapped cell.
     */
    int post;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT < 40) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_grid_view);
        this.gridView = (GridView) findViewById(R.id.grid_view);
        this.adContainerView = (FrameLayout) findViewById(R.id.ad_view_container);
        this.adView = new AdView(this);
        this.adView.setAdUnitId(getString(R.string.add_banner));
        this.adContainerView.addView(this.adView);
        loadBanner();
        // Must run before the adapter is built, because it sets columnWidth, which the adapter
        // receives; before this call the field is still 0.
        InitilizeGridLayout();
        // Sixty ids, hair01 to hair38 then hairr01 to hairr22; a cell's position is its index in
        // this array, so reordering it changes which image each cell shows.
        Integer[] myImageIds = {R.drawable.hair01, R.drawable.hair02, R.drawable.hair03, R.drawable.hair04, R.drawable.hair05, R.drawable.hair06, R.drawable.hair07, R.drawable.hair08, R.drawable.hair09, R.drawable.hair10, R.drawable.hair11, R.drawable.hair12, R.drawable.hair13, R.drawable.hair14, R.drawable.hair15, R.drawable.hair16, R.drawable.hair17, R.drawable.hair18, R.drawable.hair19, R.drawable.hair20, R.drawable.hair21, R.drawable.hair22, R.drawable.hair23, R.drawable.hair24, R.drawable.hair25, R.drawable.hair26, R.drawable.hair27, R.drawable.hair28, R.drawable.hair29, R.drawable.hair30, R.drawable.hair31, R.drawable.hair32, R.drawable.hair33, R.drawable.hair34, R.drawable.hair35, R.drawable.hair36, R.drawable.hair37, R.drawable.hair38, R.drawable.hairr01, R.drawable.hairr02, R.drawable.hairr03, R.drawable.hairr04, R.drawable.hairr05, R.drawable.hairr06, R.drawable.hairr07, R.drawable.hairr08, R.drawable.hairr09, R.drawable.hairr10, R.drawable.hairr11, R.drawable.hairr12, R.drawable.hairr13, R.drawable.hairr14, R.drawable.hairr15, R.drawable.hairr16, R.drawable.hairr17, R.drawable.hairr18, R.drawable.hairr19, R.drawable.hairr20, R.drawable.hairr21, R.drawable.hairr22};
        this.adapter = new GridViewImageAdapter(this, myImageIds, this.columnWidth);
        this.gridView.setAdapter(this.adapter);
        this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The full-screen pager opens on this same index.
                GridViewActivity.this.post = position;
                Intent i = new Intent(GridViewActivity.this, FullScreenViewActivity.class);
                i.putExtra("position", position);
                GridViewActivity.this.startActivity(i);
            }
        });
    }

    // Two fixed-width columns with 8dp padding and spacing
    private void InitilizeGridLayout() {
        // 8 dp converted to pixels for this screen, e.g. 21 px at density 2.625.
        float gridPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, getResources().getDisplayMetrics());
        // Three gaps share the row: left padding, the spacing between columns and right padding.
        // With a 1080 px screen and 21 px gaps, (1080 - 63) / 2 = 508.5, truncated to 508.
        this.columnWidth = (int) ((getScreenWidth() - (3.0f * gridPadding)) / 2.0f);
        this.gridView.setNumColumns(2);
        this.gridView.setColumnWidth(this.columnWidth);
        // NO_STRETCH keeps columns at exactly columnWidth, so pixels lost to truncation stay as
        // unused width instead of widening the cells.
        this.gridView.setStretchMode(GridView.NO_STRETCH);
        // The padding is truncated to whole pixels, while the column width above was computed from
        // the untruncated value.
        int padding = (int) gridPadding;
        this.gridView.setPadding(padding, padding, padding, padding);
        this.gridView.setHorizontalSpacing(padding);
        this.gridView.setVerticalSpacing(padding);
    }

    /**
     * Returns the full default display width in pixels, not the grid's own width.
     */
    public int getScreenWidth() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        // Display.getSize is absent on older platforms, where the call throws NoSuchMethodError
        // and getWidth and getHeight fill the point instead; only the width is returned.
        try {
            display.getSize(size);
        } catch (NoSuchMethodError e) {
            size.x = display.getWidth();
            size.y = display.getHeight();
        }
        return size.x;
    }

    /**
     * Back closes the grid and returns to the activity that started it.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    private void loadBanner() {
        // Banner requests register a fixed test device id.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        AdSize adSize = getAdSize();
        this.adView.setAdSize(adSize);
        this.adView.loadAd(adRequest);
    }

    /**
     * Width in dp for the adaptive banner: pixel width divided by density, truncated, e.g. 720 px
     * at density 2.0 gives 360.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
