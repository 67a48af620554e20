/*
 * Lets the user search poem titles and either opens a result screen or shows a zero count in
 * place. Creation turns on the Up button, starts the ads SDK and wires the search button. Each
 * click reads the text field, opens the bundled database through DbHelperShayari, counts titles
 * containing the text, and closes the helper again. The count lives in the field searchCount
 * between clicks and is reset to 0 after navigating or when the input is blank. A non-zero count
 * sends the typed text and a count message to SearchResultActivity.
 */
package com.elvotro.group.diwaneghalib;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;
import java.util.Objects;

public class SearchActivity extends AppCompatActivity {

    EditText Et_Search;
    Button B_Search1;
    AdView BanAdsSA;
    String mEText, mSearchResult;
    /**
     * Keeps its value across clicks, so each path that finishes a search puts it back to 0 before
     * the next click reads it.
     */
    int searchCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Throws a NullPointerException when the activity's theme gives it no action bar.
        ActionBar actionBar = Objects.requireNonNull(getSupportActionBar());
        actionBar.setDisplayHomeAsUpEnabled(true);
        SetAdmobBanAds();
        SearchText();
    }

    /**
     * The banner view is looked up and its ad requested only inside the completion callback, so no
     * ad request is sent before the SDK reports it is ready; adapter statuses are first logged
     * under the tag "MyApp".
     */
    private void SetAdmobBanAds() {
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Map < String, AdapterStatus > statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.d("MyApp", String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency()));
                }

                BanAdsSA = findViewById(R.id.Ban_Ads_SA);
                AdRequest adRequest2 = new AdRequest.Builder().build();
                BanAdsSA.loadAd(adRequest2);

            }
        });
    }

    private void SearchText() {

        B_Search1 = findViewById(R.id.b_search1);
        B_Search1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field and result view are looked up again on every click.
                Et_Search = findViewById(R.id.et_search);
                mEText = Et_Search.getText().toString();
                TextView Tv_search_result = findViewById(R.id.tv_search_result);
                Tv_search_result.setText("");

                // Whitespace-only input counts as empty; for example "  " trims to length 0 and
                // goes to the branch that clears the field and the message.
                if (mEText.trim().length() > 0) {

                    DbHelperShayari helperShayari = new DbHelperShayari(SearchActivity.this);
                    // A failure here is printed, and the search stops.
                    try {
                        // The database must be created before it is opened; if either step throws,
                        // the click ends with nothing shown.
                        helperShayari.createDataBase();
                        helperShayari.openDataBase();
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    SQLiteDatabase database = helperShayari.getReadableDatabase();
                    String dCount = "SELECT title FROM POEMS WHERE title LIKE ?";
                    // The untrimmed text is bound as an argument between two % wildcards, so it
                    // matches anywhere in a title; a leading space typed by the user becomes part
                    // of the pattern.
                    Cursor cursor1 = database.rawQuery(dCount, new String[]{"%" + mEText + "%"});
                    try {
                        // getCount returns the cursor's total row count, so every pass stores the
                        // same number; for 3 matching titles searchCount becomes 3. With no rows
                        // the body never runs and searchCount keeps its earlier value, 0 after a
                        // reset.
                        while (cursor1.moveToNext()) {
                            searchCount = cursor1.getCount();
                        }
                    } finally {
                        // Runs even if reading the cursor throws, so the cursor is never left
                        // open.
                        if (cursor1 != null && !cursor1.isClosed()) {
                            cursor1.close();
                        }
                    }
                    helperShayari.close();

                    if (searchCount > 0) {
                        // The count sits between two fixed text parts; SearchResultActivity shows
                        // this string as its title.
                        mSearchResult = "تلاش کا نتیجہ  " + searchCount + "  ریکارڈ";
                        Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
                        intent.putExtra("sSearchText", mEText);
                        intent.putExtra("sSearchResult", mSearchResult);
                        startActivity(intent);
                        searchCount = 0;
                    } else {
                        // Only reached when searchCount is 0, so the message shows a count of 0
                        // under the field.
                        mSearchResult = "تلاش کا نتیجہ  " + searchCount + "  ریکارڈ";
                        Tv_search_result.setText(mSearchResult);
                        Et_Search.setCursorVisible(true);
                    }

                } else {
                    Et_Search.setText("");
                    Et_Search.setCursorVisible(true);
                    searchCount = 0;
                    Tv_search_result.setText("");
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // Up closes this screen; true is returned for every item, so no menu selection is passed
        // on to the base class.
        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }
}
