/*
 * Shows one dictionary entry and keeps its bookmark in step with the database. onCreate reads the
 * word, meaning and bookmark flag through DBHelper, then hooks the toggle so each change is
 * written back and SplashScreen.bookmarks is reloaded from the database. The helper stays open
 * until onDestroy.
 */
package org.drarevik.hindishabdkosh;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

/**
 * Shows the word whose id comes as the "position" extra, with its meaning, and bookmarks it.
 */
public class ResultsActivity extends BaseActivity {

    private DBHelper db;
    private ToggleButton toggleButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_results);
        // With no "position" extra the id falls back to 0.
        final int id = getIntent().getIntExtra("position", 0);
        // Home returns to this row when it is made again.
        Home.curr = id;

        db = new DBHelper(this);
        Cursor cursor = db.getData(id);
        ((TextView) findViewById(R.id.txtWord)).setText(cursor.getString(cursor.getColumnIndexOrThrow("word")));
        ((TextView) findViewById(R.id.txtm1)).setText(cursor.getString(cursor.getColumnIndexOrThrow("meaning")));
        // Only a stored 1 counts as bookmarked; any other value shows the outline icon.
        boolean bookmarked = cursor.getInt(cursor.getColumnIndexOrThrow("bookmark")) == 1;
        cursor.close();

        toggleButton = findViewById(R.id.toggleButton);
        // The state is set before the listener is attached, so showing a saved bookmark writes
        // nothing back.
        toggleButton.setChecked(bookmarked);
        showBookmark(bookmarked);
        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                db.setBookmarks(id, isChecked ? 1 : 0);
                SplashScreen.bookmarks = SplashScreen.readWords(db.getBookmarks());
                showBookmark(isChecked);
            }
        });

        // The interstitial that BaseActivity holds is shown each time a word opens, if one is
        // loaded.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        }
    }

    private void showBookmark(boolean bookmarked) {
        toggleButton.setBackgroundResource(bookmarked ? R.drawable.ic_bookmark_black_24dp : R.drawable.ic_bookmark_border_black_24dp);
    }

    @Override
    protected void onDestroy() {
        db.close();
        super.onDestroy();
    }
}
