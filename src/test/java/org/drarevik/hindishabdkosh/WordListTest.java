/*
 * Launches through Start and checks Home's word list: letter taps scroll to a letter's first word,
 * typing in the search box filters by prefix, and the fast-scroll sections map positions to
 * letters, with out-of-range sections clamped.
 */
package org.drarevik.hindishabdkosh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WordListTest {

    final Start device = new Start();
    /**
     * Home's word list, set by launch() and read by every test.
     */
    ListView list;

    void launch() throws Exception {
        list = device.launch().findViewById(R.id.listView1);
    }

    @Test
    public void aLetterTapSelectsItsFirstWord() throws Exception {
        launch();
        device.tap("क");
        // The first visible row is the word the letter tap scrolled to.
        assertEquals("कमल", list.getItemAtPosition(list.getFirstVisiblePosition()).toString());
        // ङ starts no word, so it goes to च's first.
        device.tap("ङ");
        assertEquals("चाँद", list.getItemAtPosition(list.getFirstVisiblePosition()).toString());
    }

    /** Waits for the list's filter, which runs on its own thread, to leave count rows. */
    void awaitCount(int count) throws Exception {
        device.await(() -> list.getCount() == count, 5000, "the list did not come to " + count + " rows");
        assertEquals(count, list.getCount());
    }

    @Test
    public void typingFiltersByPrefixAndClearingRestoresTheList() throws Exception {
        launch();
        device.tap("type:प");
        // Three words start with प here, and पानी is the first of them.
        awaitCount(3);
        assertEquals("पानी", list.getItemAtPosition(0).toString());
        device.tap("type:");
        // Clearing the query brings back all 73 words.
        awaitCount(73);
    }

    @Test
    public void sectionsAreClampedAndFoundFromARow() throws Exception {
        launch();
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        assertTrue(list.isFastScrollEnabled());
        assertEquals(44, adapter.getSections().length);
        // Section 50 is past the last index 43, so it is clamped to ह's start; -3 is clamped to
        // section 0, whose first id is 1.
        assertEquals(SplashScreen.alphaPosition[43], adapter.getPositionForSection(50));
        assertEquals(1, adapter.getPositionForSection(-3));
        // क starts at 23 and ख at 26: 23 and 25 fall in क, 26 in ख.
        assertEquals(11, adapter.getSectionForPosition(23));
        assertEquals(11, adapter.getSectionForPosition(25));
        assertEquals(12, adapter.getSectionForPosition(26));
    }
}
