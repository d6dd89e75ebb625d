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

/**
 * Two-column grid of the bundled images, with a banner ad; tapping an image opens it in
 * FullScreenViewActivity.
 */
public class GridViewActivity extends Activity {
    FrameLayout adContainerView;
    AdView adView;
    private GridViewImageAdapter adapter;
    private int columnWidth;
    private GridView gridView;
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
        AdView adView = new AdView(this);
        this.adView = adView;
        adView.setAdUnitId(getString(R.string.add_banner));
        this.adContainerView.addView(this.adView);
        loadBanner();
        // Must run before the adapter is built, because it sets columnWidth, which the adapter
        // receives; earlier it would still be 0.
        InitilizeGridLayout();
        // An image's index in this array is the position sent to the full-screen view, so
        // reordering changes which image opens there.
        Integer[] myImageIds = {Integer.valueOf((int) R.drawable.hair01), Integer.valueOf((int) R.drawable.hair02), Integer.valueOf((int) R.drawable.hair03), Integer.valueOf((int) R.drawable.hair04), Integer.valueOf((int) R.drawable.hair05), Integer.valueOf((int) R.drawable.hair06), Integer.valueOf((int) R.drawable.hair07), Integer.valueOf((int) R.drawable.hair08), Integer.valueOf((int) R.drawable.hair09), Integer.valueOf((int) R.drawable.hair10), Integer.valueOf((int) R.drawable.hair11), Integer.valueOf((int) R.drawable.hair12), Integer.valueOf((int) R.drawable.hair13), Integer.valueOf((int) R.drawable.hair14), Integer.valueOf((int) R.drawable.hair15), Integer.valueOf((int) R.drawable.hair16), Integer.valueOf((int) R.drawable.hair17), Integer.valueOf((int) R.drawable.hair18), Integer.valueOf((int) R.drawable.hair19), Integer.valueOf((int) R.drawable.hair20), Integer.valueOf((int) R.drawable.hair21), Integer.valueOf((int) R.drawable.hair22), Integer.valueOf((int) R.drawable.hair23), Integer.valueOf((int) R.drawable.hair24), Integer.valueOf((int) R.drawable.hair25), Integer.valueOf((int) R.drawable.hair26), Integer.valueOf((int) R.drawable.hair27), Integer.valueOf((int) R.drawable.hair28), Integer.valueOf((int) R.drawable.hair29), Integer.valueOf((int) R.drawable.hair30), Integer.valueOf((int) R.drawable.hair31), Integer.valueOf((int) R.drawable.hair32), Integer.valueOf((int) R.drawable.hair33), Integer.valueOf((int) R.drawable.hair34), Integer.valueOf((int) R.drawable.hair35), Integer.valueOf((int) R.drawable.hair36), Integer.valueOf((int) R.drawable.hair37), Integer.valueOf((int) R.drawable.hair38), Integer.valueOf((int) R.drawable.hairr01), Integer.valueOf((int) R.drawable.hairr02), Integer.valueOf((int) R.drawable.hairr03), Integer.valueOf((int) R.drawable.hairr04), Integer.valueOf((int) R.drawable.hairr05), Integer.valueOf((int) R.drawable.hairr06), Integer.valueOf((int) R.drawable.hairr07), Integer.valueOf((int) R.drawable.hairr08), Integer.valueOf((int) R.drawable.hairr09), Integer.valueOf((int) R.drawable.hairr10), Integer.valueOf((int) R.drawable.hairr11), Integer.valueOf((int) R.drawable.hairr12), Integer.valueOf((int) R.drawable.hairr13), Integer.valueOf((int) R.drawable.hairr14), Integer.valueOf((int) R.drawable.hairr15), Integer.valueOf((int) R.drawable.hairr16), Integer.valueOf((int) R.drawable.hairr17), Integer.valueOf((int) R.drawable.hairr18), Integer.valueOf((int) R.drawable.hairr19), Integer.valueOf((int) R.drawable.hairr20), Integer.valueOf((int) R.drawable.hairr21), Integer.valueOf((int) R.drawable.hairr22)};
        GridViewImageAdapter gridViewImageAdapter = new GridViewImageAdapter(this, myImageIds, this.columnWidth);
        this.adapter = gridViewImageAdapter;
        this.gridView.setAdapter(gridViewImageAdapter);
        this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                GridViewActivity.this.post = position;
                Intent i = new Intent(GridViewActivity.this, FullScreenViewActivity.class);
                // The key must match the one FullScreenViewActivity reads with getIntExtra.
                i.putExtra("position", position);
                GridViewActivity.this.startActivity(i);
            }
        });
    }

    // Two fixed-width columns with 8dp padding and spacing
    private void InitilizeGridLayout() {
        // Converts 8 dp to pixels for the current density, e.g. 24 px at density 3.0.
        float gridPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, getResources().getDisplayMetrics());
        float f = gridPadding;
        // Three gaps share the width: left padding, right padding and the spacing between columns.
        // Example: (1080 - 3 × 24) / 2 = 504 px per column.
        this.columnWidth = (int) ((getScreenWidth() - (3.0f * f)) / 2.0f);
        this.gridView.setNumColumns(2);
        this.gridView.setColumnWidth(this.columnWidth);
        // No stretching, so columns keep exactly the computed width passed to the adapter.
        this.gridView.setStretchMode(GridView.NO_STRETCH);
        GridView gridView = this.gridView;
        // The padding is truncated to whole pixels, while the column width above used the
        // unrounded value, so edges can differ by a pixel.
        int i = (int) f;
        gridView.setPadding(i, i, i, i);
        this.gridView.setHorizontalSpacing(i);
        this.gridView.setVerticalSpacing(i);
    }

    public int getScreenWidth() {
        // Only the width is used; the height is filled in but never returned.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        try {
            display.getSize(size);
        } catch (NoSuchMethodError e) {
            size.x = display.getWidth();
            size.y = display.getHeight();
        }
        return size.x;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        AdSize adSize = getAdSize();
        this.adView.setAdSize(adSize);
        this.adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        float adWidthPixels = widthPixels;
        // Same dp conversion as the full-screen view, e.g. 1440 px at density 3.5 gives 411.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
