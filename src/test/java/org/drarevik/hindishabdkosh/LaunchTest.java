/*
 * Launches the app through Start and checks the database file it leaves behind, the word count,
 * the letter index in SplashScreen.alphaPosition, and when a stored database is replaced or kept.
 */
package org.drarevik.hindishabdkosh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    final Start device = new Start();
    /**
     * The file the tests inspect, or plant before launch, in the app's database directory.
     */
    final File stored = device.app.getDatabasePath("HindiDict.db");

    static ListView words(Home home) {
        return home.findViewById(R.id.listView1);
    }

    @Test
    public void firstLaunchCopiesTheAssetAndHomeListsItsWords() throws Exception {
        Home home = device.launch();
        assertEquals(73, words(home).getAdapter().getCount());
        assertEquals("अदरक", words(home).getAdapter().getItem(0).toString());
        assertTrue(stored.exists());
        // अ starts at id 1, क at 23; ङ, which starts no word, takes च's value.
        assertEquals(1, SplashScreen.alphaPosition[0]);
        assertEquals(23, SplashScreen.alphaPosition[11]);
        assertEquals(SplashScreen.alphaPosition[16], SplashScreen.alphaPosition[15]);
    }

    @Test
    public void aStoredDatabaseBelowVersion6IsReplacedByTheAsset() throws Exception {
        stored.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(stored, null);
        db.execSQL("create table HindiDict(id INTEGER PRIMARY KEY, word, meaning, bookmark INTEGER default 0)");
        db.execSQL("insert into HindiDict(word, meaning) values('पुराना', 'old')");
        // Version 5 with one old row: if this file were kept, the list would show 1 word, not 73.
        db.setVersion(5);
        db.close();
        assertEquals(73, words(device.launch()).getAdapter().getCount());
    }

    @Test
    public void aStoredDatabaseOfVersion6IsKeptAndALastLetterWithoutWordsTakesTheirNumber() throws Exception {
        device.launch();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(stored.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // Drops the two words under ह from the file the first launch left, so a second Start reads
        // 71 rows from it.
        db.execSQL("delete from HindiDict where word like 'ह%'");
        db.close();
        assertEquals(71, words(new Start().launch()).getAdapter().getCount());
        // Index 43 is ह, the last letter; with none of its words left it takes words.length, 71.
        assertEquals(71, SplashScreen.alphaPosition[43]);
    }
}
