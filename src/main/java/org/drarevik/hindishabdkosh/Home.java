/*
 * Main screen: it lists every word in SplashScreen.words, offers a column of letter labels for
 * jumping through the list, and filters the list from the action-bar search view. Bottom
 * navigation switches to the bookmarked words. Switching toggles four views together: either the
 * word list with its letter column, or the bookmark list, or the empty-bookmarks panel. onRestart
 * rebuilds the adapter for the selected tab, so changes made elsewhere to the shared SplashScreen
 * lists show on return. Letter jumps and the starting scroll both subtract one from the stored
 * position before selecting a row.
 */
package org.drarevik.hindishabdkosh;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.List;

public class Home extends BaseActivity implements SearchView.OnQueryTextListener {

    /**
     * lv1 shows all words and lv2 the bookmarks; ll holds the letter labels, and llNoBookmark is
     * shown only when there are no bookmarks.
     */
    private ListView lv1;
    private ListView lv2;
    private LinearLayout ll;
    private LinearLayout llNoBookmark;
    private AdView mAdView;
    private BottomNavigationView navigation;
    /**
     * Static, so its value outlives any one Home instance; onCreate scrolls the word list to
     * curr-1.
     */
    public static int curr;



    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            if (item.getItemId() == R.id.navigation_bookmarks) {
                lv1.setVisibility(View.GONE);
                // An empty bookmark list shows the panel instead of an empty list.
                if (SplashScreen.bookmarks.size() == 0) {
                    llNoBookmark.setVisibility(View.VISIBLE);
                    lv2.setVisibility(View.GONE);
                } else {
                    llNoBookmark.setVisibility(View.GONE);
                    lv2.setVisibility(View.VISIBLE);
                    // A new adapter on each selection picks up the current contents of
                    // SplashScreen.bookmarks.
                    ListAdapter listAdapter = new ListAdapter(Home.this, R.layout.item_row, SplashScreen.bookmarks);
                    lv2.setAdapter(listAdapter);
                }

                // The letter column indexes only the word list, so it is hidden with it.
                ll.setVisibility(View.GONE);
            } else if (item.getItemId() == R.id.navigation_home) {
                // Unlike onRestart, this branch keeps lv1's existing adapter.
                lv1.setVisibility(View.VISIBLE);
                lv2.setVisibility(View.GONE);
                llNoBookmark.setVisibility(View.GONE);
                ll.setVisibility(View.VISIBLE);
            }
            return true;
        }

    };



    @Override
    protected void onRestart(){
        super.onRestart();
        // The same visibility rules as the navigation listener, applied to the tab still selected
        // after returning.
        if(navigation.getSelectedItemId()==R.id.navigation_bookmarks){
            lv1.setVisibility(View.GONE);
            if(SplashScreen.bookmarks.size()==0){
                llNoBookmark.setVisibility(View.VISIBLE);
                lv2.setVisibility(View.GONE);
            }else{
                llNoBookmark.setVisibility(View.GONE);
                lv2.setVisibility(View.VISIBLE);
                ListAdapter listAdapter = new ListAdapter(this, R.layout.item_row, SplashScreen.bookmarks);
                lv2.setAdapter(listAdapter);
            }
            ll.setVisibility(View.GONE);
        }
        else if(navigation.getSelectedItemId()==R.id.navigation_home){
            lv1.setVisibility(View.VISIBLE);
            lv2.setVisibility(View.GONE);
            llNoBookmark.setVisibility(View.GONE);
            // The word list is rebuilt only here, not when the tab is switched.
            ListAdapter listAdapter = new ListAdapter(this, R.layout.item_row, SplashScreen.words);
            lv1.setAdapter(listAdapter);
            ll.setVisibility(View.VISIBLE);
        }
    }


    private void listAlphabets(){
        // Clearing first keeps repeated calls from stacking duplicate labels.
        ll.removeAllViews();
        // One letter per entry of SplashScreen.alphabets; alphaPosition has as many entries.
        for(int i=0; i<SplashScreen.alphabets.length; i++){
            TextView textView = new TextView(this);
            textView.setClickable(true);
            textView.setTextSize(20);
            textView.setTextColor(getResources().getColor(R.color.primary_dark));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(params);
            textView.setText(SplashScreen.alphabets[i]);
            textView.setGravity(Gravity.CENTER);
            // The tag holds the label's index as a string; the click handler parses it back.
            textView.setTag(""+i);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // For example, if alphaPosition[2] is 150, tapping the third label selects row
                    // 149.
                    int position = SplashScreen.alphaPosition[Integer.parseInt(view.getTag().toString())];
                    lv1.setSelection(position-1);
                }
            });
            // Adding at index i keeps the labels in the same order as the alphabet array.
            ll.addView(textView, i);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner loads with a plain request, separate from the interstitial loaded in the base
        // class.
        mAdView.loadAd(adRequest);

        ll = findViewById(R.id.listAlphabets);
        // This runs before lv1 is assigned, which is fine because the click handlers read lv1 only
        // when tapped.
        listAlphabets();

        llNoBookmark = findViewById(R.id.llNoBookmark);
        llNoBookmark.setVisibility(View.GONE);

        lv1 = findViewById(R.id.listView1);
        lv2 = findViewById(R.id.listView2);
        lv1.setItemsCanFocus(false);
        // The text filter lets onQueryTextChange narrow the list through the adapter's filter.
        lv1.setTextFilterEnabled(true);
        lv1.clearFocus();
        ListAdapter listAdapter= new ListAdapter(this, R.layout.item_row, SplashScreen.words);
        lv1.setAdapter(listAdapter);
        lv1.setDividerHeight(1);

        lv1.setSelection(curr-1);
        lv1.smoothScrollToPosition(curr-1);
        System.out.println("Position:"+curr);
        navigation = findViewById(R.id.navigation);
        // The listener is attached last, after both lists and the panel are found.
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        // Any exception while wiring the search view is printed, and the menu is still shown.
        SearchView searchView = null;
        try {
            SearchManager searchManager =
                    (SearchManager) getSystemService(Context.SEARCH_SERVICE);
            SearchableInfo info = null;
            searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
            if(searchManager!=null){
                // The loop below only assigns while info is null, so the first matching global
                // searchable is the one used.
                List<SearchableInfo> searchables = searchManager.getSearchablesInGlobalSearch();

                // Starts from this activity's searchable info. Only without it does a global
                // searchable whose suggest authority starts with "applications" stand in.
                info = searchManager.getSearchableInfo(new ComponentName(getApplicationContext(),  Home.class));
                for (SearchableInfo inf : searchables) {
                    if (info == null && inf.getSuggestAuthority() != null && inf.getSuggestAuthority().startsWith("applications")) {
                        info = inf;
                    }
                }

                // Can receive null if neither lookup found searchable info.
                searchView.setSearchableInfo(info);
            }
            searchView.setSubmitButtonEnabled(true);
            searchView.setOnQueryTextListener(this);
        }catch(Exception e){
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        return true;
    }
    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets the search view run its default submit action.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // An empty query removes the filter and shows all words again.
        if(TextUtils.isEmpty(newText))
            lv1.clearTextFilter();
        else
            lv1.setFilterText(newText);
        return true;
    }
}
