/*
 * Runs SaveActivity under Robolectric and checks the bottom menu labels, which rows are
 * highlighted, the panel toggle, the rating dialog, and which sticker file names each category
 * puts in the grid. Helpers idle the main looper before reading views, since RecyclerView layout
 * and image loading finish in posted work.
 */
package com.fenratec.Candy.Selife.Camera.Stickers.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenratec.Candy.Selife.Camera.Stickers.R;
import com.fenratec.Candy.Selife.Camera.Stickers.adapter.stickerItemsAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SaveActivityTest {

    /**
     * A field initializer, so each test gets a newly created, started and resumed activity.
     */
    private SaveActivity activity = Robolectric.buildActivity(SaveActivity.class).setup().get();

    @After
    public void tearDown() {
        // ImageLoader is a singleton; destroying it lets the next test's adapter set it up again.
        ImageLoader.getInstance().destroy();
    }

    private View row(int list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // Gives null, and so a NullPointerException, if the row is not laid out yet.
        return ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    private void assertHighlight(int list, int position, int color) {
        // The checked row shows the highlight color and the other row shows white; 1 - position
        // works because only the first two rows are compared.
        assertEquals(activity.getColor(color), ((ColorDrawable) row(list, position).getBackground()).getColor());
        assertEquals(activity.getColor(R.color.white), ((ColorDrawable) row(list, 1 - position).getBackground()).getColor());
    }

    // Universal Image Loader draws in the background: waits for it, within a bound.
    private static void assertDrawn(ImageView image) throws InterruptedException {
        // At most 500 waits of 10 ms, about five seconds, before failing.
        for (int i = 0; i < 500 && image.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(image.getDrawable());
    }

    private List<Object> stickers() throws InterruptedException {
        GridView grid = activity.findViewById(R.id.gvStickers);
        shadowOf(Looper.getMainLooper()).idle();
        List<Object> tags = new ArrayList<>();
        // Only children laid out on screen are read, so the list holds the visible stickers.
        for (int i = 0; i < grid.getChildCount(); i++) {
            ImageView image = grid.getChildAt(i).findViewById(R.id.ivSticker);
            assertDrawn(image);
            // The tag holds the sticker's file name, as the expected lists show.
            tags.add(image.getTag());
        }
        return tags;
    }

    @Test
    public void startShowsTheMenuTheCategoriesAndTheFirstOnesStickers() throws Exception {
        assertEquals("Stickers", ((TextView) row(R.id.rvBottomMenu, 0).findViewById(R.id.iv_text)).getText());
        assertEquals("Rate us", ((TextView) row(R.id.rvBottomMenu, 1).findViewById(R.id.iv_text)).getText());
        // Menu icons are checked directly, while category icons go through assertDrawn.
        assertNotNull(((ImageView) row(R.id.rvBottomMenu, 1).findViewById(R.id.iv_image)).getDrawable());
        assertHighlight(R.id.rvBottomMenu, 0, R.color.black_02);
        assertDrawn((ImageView) row(R.id.rvStickersMenu, 1).findViewById(R.id.iv_image));
        assertHighlight(R.id.rvStickersMenu, 0, R.color.Stickers_Background);
        // The first category's stickers, in the order listed.
        assertEquals(Arrays.asList("blue.png", "green.png", "red.png"), stickers());
    }

    @Test
    public void bottomMenuTogglesThePanelOpensTheRatingAndMovesTheHighlight() {
        View panel = activity.findViewById(R.id.llStickers);
        // The panel starts visible, so the first tap hides it and the second shows it again.
        row(R.id.rvBottomMenu, 0).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        row(R.id.rvBottomMenu, 0).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        row(R.id.rvBottomMenu, 1).performClick();
        assertHighlight(R.id.rvBottomMenu, 1, R.color.black_02);
        // Tapping the rating item shows the dialog fragment under this tag.
        assertNotNull(activity.getFragmentManager().findFragmentByTag("custom-dialog"));
    }

    @Test
    public void categoryTapLoadsItsStickersAndMovesTheHighlight() throws Exception {
        row(R.id.rvStickersMenu, 1).performClick();
        // These replace the first category's stickers rather than adding to them.
        assertEquals(Arrays.asList("orange.png", "purple.png"), stickers());
        assertHighlight(R.id.rvStickersMenu, 1, R.color.Stickers_Background);
    }

    @Test
    public void stickerListIsReplacedAndCleared() throws Exception {
        stickerItemsAdapter adapter = (stickerItemsAdapter) ((GridView) activity.findViewById(R.id.gvStickers)).getAdapter();
        // addList replaces the contents: one name in gives one sticker out.
        adapter.addList(Arrays.asList("red.png"));
        assertEquals(Arrays.asList("red.png"), stickers());
        adapter.clear();
        assertTrue(adapter.getList().isEmpty());
    }
}
