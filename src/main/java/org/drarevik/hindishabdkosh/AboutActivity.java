package org.drarevik.hindishabdkosh;

import android.os.Bundle;

/**
 * Shows the app's name and a short text about it.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
