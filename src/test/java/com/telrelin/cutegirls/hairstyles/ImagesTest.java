package com.telrelin.cutegirls.hairstyles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ImagesTest {
    /**
     * The first and last hair image and the first and last hairr image. 38 hair images fill
     * positions 0 to 37, so hairr01 lands at 38 and hairr22 at 38 + 21 = 59, matching
     * THEIR_POSITIONS index by index.
     */
    private static final int[] FIRST_LAST_AND_BETWEEN = {R.drawable.hair01, R.drawable.hair38, R.drawable.hairr01, R.drawable.hairr22};
    private static final int[] THEIR_POSITIONS = {0, 37, 38, 59};

    /**
     * Reads back which drawable resource id the ImageView's drawable was created from, as
     * Robolectric's shadow records it.
     */
    private static int shownImage(ImageView image) {
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private static void assertBanner(ViewGroup container) {
        assertTrue(container.getChildAt(0) instanceof AdView);
    }

    @Test
    public void gridShowsTheImagesInTwoColumnsAndTapOpensFullScreenAtItsIndex() {
        GridViewActivity grid = Robolectric.buildActivity(GridViewActivity.class).setup().get();
        GridView gridView = grid.findViewById(R.id.grid_view);
        ListAdapter adapter = gridView.getAdapter();
        // 38 hair plus 22 hairr images.
        assertEquals(60, adapter.getCount());
        assertEquals(2, gridView.getNumColumns());
        // (320 px wide - 3 x 8 px) / 2 on Robolectric's default mdpi screen
        assertEquals(148, gridView.getRequestedColumnWidth());
        for (int i = 0; i < THEIR_POSITIONS.length; i++) {
            ImageView cell = (ImageView) adapter.getView(THEIR_POSITIONS[i], null, gridView);
            assertEquals(FIRST_LAST_AND_BETWEEN[i], shownImage(cell));
            assertEquals(148, cell.getLayoutParams().width);
            assertEquals(148, cell.getLayoutParams().height);
        }
        assertBanner(grid.findViewById(R.id.ad_view_container));

        // Clicks position 5 with id 5; the started intent must carry 5 as its position extra.
        gridView.performItemClick(adapter.getView(5, null, gridView), 5, 5);
        Intent started = shadowOf(grid).getNextStartedActivity();
        assertEquals(FullScreenViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(5, started.getIntExtra("position", -1));
    }

    private static FullScreenViewActivity fullScreen(Intent intent) {
        return Robolectric.buildActivity(FullScreenViewActivity.class, intent).setup().get();
    }

    @Test
    public void pagerShowsTheSameImagesOpeningAtPosition() {
        // 38 is the first hairr image, so the pager opens just past the boundary between the two
        // name groups.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullScreenViewActivity.class).putExtra("position", 38);
        FullScreenViewActivity screen = fullScreen(intent);
        ViewPager pager = screen.findViewById(R.id.pager);
        assertEquals(38, pager.getCurrentItem());
        PagerAdapter adapter = pager.getAdapter();
        assertEquals(60, adapter.getCount());
        for (int i = 0; i < THEIR_POSITIONS.length; i++) {
            ImageView page = (ImageView) adapter.instantiateItem(pager, THEIR_POSITIONS[i]);
            assertEquals(FIRST_LAST_AND_BETWEEN[i], shownImage(page));
            assertEquals(ImageView.ScaleType.FIT_CENTER, page.getScaleType());
        }
        assertBanner(screen.findViewById(R.id.ad_view_container));

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pagerOpensAtFirstPageWithoutPosition() {
        ViewPager pager = fullScreen(new Intent()).findViewById(R.id.pager);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void interstitialShowsOnEveryEighthPageAndIsRequestedAgainAfterClosing() {
        ViewPager pager = fullScreen(new Intent().putExtra("position", 10)).findViewById(R.id.pager);
        pager.setCurrentItem(9);
        assertNull(ShadowDialog.getLatestDialog());

        pager.setCurrentItem(8);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ad.dismiss();
        // Runs what the dismissal posted to the main looper, so the close callback and the new
        // load happen before the pager moves on.
        shadowOf(Looper.getMainLooper()).idle();

        pager.setCurrentItem(16);
        Dialog next = ShadowDialog.getLatestDialog();
        assertTrue(next != ad && next.isShowing());
        assertFalse(ad.isShowing());
    }
}
