/*
 * Opens words from Home's list through Start and checks ResultsActivity: the word and meaning
 * shown, the id it leaves in Home.curr, and that a bookmark toggle reaches the database, the
 * Bookmarks tab and a later launch.
 */
package org.drarevik.hindishabdkosh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultsTest {

    final Start device = new Start();

    /**
     * The text of a TextView in whichever activity is on top.
     */
    String text(int id) {
        return ((TextView) device.current().findViewById(id)).getText().toString();
    }

    @Test
    public void openingAWordShowsItsMeaning() throws Exception {
        device.launch();
        device.tap("आम");
        assertTrue(device.current() instanceof ResultsActivity);
        assertEquals("आम", text(R.id.txtWord));
        assertEquals("mango", text(R.id.txtm1));
        // आम has id 6, so Home.curr holds its row id.
        assertEquals(6, Home.curr);
        // The interstitial that BaseActivity loaded was shown, and dismissing it cleared the slot.
        assertNull(BaseActivity.mInterstitialAd);
    }

    @Test
    public void bookmarkingReachesTheDatabaseAndTheBookmarksTab() throws Exception {
        device.launch();
        device.tap("अनार");
        // Tapping the view that shows "Bookmark" sets the bookmark; the one showing "Bookmarked"
        // unsets it below.
        device.tap("Bookmark");
        device.tap("back");
        device.tap("Bookmarks");
        ListView bookmarks = device.current().findViewById(R.id.listView2);
        assertEquals(1, bookmarks.getAdapter().getCount());
        assertEquals("अनार", bookmarks.getAdapter().getItem(0).toString());
        // It is in the database, so a relaunch lists it too.
        new Start().launch();
        assertEquals("[अनार]", String.valueOf(SplashScreen.bookmarks));

        // The first Start still drives its own Home, and that Home's bookmarks list view is
        // checked below after the removal.
        device.tap("अनार");
        device.tap("Bookmarked");
        device.tap("back");
        assertEquals(View.VISIBLE, device.current().findViewById(R.id.llNoBookmark).getVisibility());
        assertEquals(View.GONE, bookmarks.getVisibility());
    }
}
