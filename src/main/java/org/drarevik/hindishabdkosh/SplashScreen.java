package org.drarevik.hindishabdkosh;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Launcher. Loads the dictionary on a background thread into the static fields that Home and
 * ListAdapter read, then starts Home and finishes.
 */
public class SplashScreen extends AppCompatActivity {

    /** All words in id order, so words[i].id is i + 1. */
    public static Word[] words;
    public static ArrayList<Word> bookmarks;
    public static String[] alphabets = {"अ", "आ", "इ", "ई", "उ", "ऊ", "ऋ", "ए", "ऐ", "ओ", "औ",
            "क", "ख", "ग", "घ", "ङ", "च", "छ", "ज", "झ", "ञ", "ट", "ठ", "ड", "ढ", "ण",
            "त", "थ", "द", "ध", "न", "प", "फ", "ब", "भ", "म", "य", "र", "ल", "व", "श", "ष", "स", "ह"};
    /**
     * For each letter the id of the first word that starts with it. A letter that starts no word
     * takes the next letter's value, the last letter then the number of words.
     */
    public static int[] alphaPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        final ProgressBar progressBar = findViewById(R.id.determinate);
        progressBar.setMax(3);
        new Thread(new Runnable() {
            @Override
            public void run() {
                DBHelper db = new DBHelper(SplashScreen.this);
                progressBar.setProgress(1);
                words = readWords(db.getWords()).toArray(new Word[0]);
                bookmarks = readWords(db.getBookmarks());
                db.close();
                progressBar.setProgress(2);
                alphaPosition = new int[alphabets.length];
                int next = words.length;
                for (int i = alphabets.length - 1; i >= 0; i--) {
                    for (Word word : words) {
                        if (word.toString().startsWith(alphabets[i])) {
                            next = word.id;
                            break;
                        }
                    }
                    alphaPosition[i] = next;
                }
                progressBar.setProgress(3);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(SplashScreen.this, Home.class));
                        finish();
                    }
                });
            }
        }).start();
    }

    /** Reads the id and word columns of every row into Words, and closes the cursor. */
    public static ArrayList<Word> readWords(Cursor cursor) {
        ArrayList<Word> list = new ArrayList<>();
        for (int i = 0; i < cursor.getCount(); i++, cursor.moveToNext()) {
            list.add(new Word(cursor.getInt(0), cursor.getString(1)));
        }
        cursor.close();
        return list;
    }
}
