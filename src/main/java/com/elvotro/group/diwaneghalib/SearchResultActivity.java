/*
 * Shows the poems whose title contains the text chosen on the search screen. The text and a
 * ready-made count message arrive as intent extras and the message becomes both the action bar
 * title and a heading view. Creation starts the ads SDK, fills arrySearchResult from the bundled
 * database on the calling thread, and only then hands that list to an SRRvAdapter in a vertical
 * RecyclerView. If the database cannot be created or opened, the error is printed and the list is
 * shown empty.
 */
package com.elvotro.group.diwaneghalib;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

public class SearchResultActivity extends AppCompatActivity {

    String rSearchText, rSearchResult;
    TextView TvSraTitle;
    AdView BanAdsSRA;
    /**
     * Filled once by fetchSqLiteDatabase before the adapter is built, so the adapter sees the full
     * list without any change notification.
     */
    ArrayList<SRModel> arrySearchResult = new ArrayList<SRModel>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        Intent intent = getIntent();
        // Throws when the activity is started without extras; the two keys read below must match
        // the ones SearchActivity puts.
        Bundle bundle = Objects.requireNonNull(intent.getExtras());
        rSearchText = bundle.getString("sSearchText");
        rSearchResult = bundle.getString("sSearchResult");
        ActionBar actionBar = Objects.requireNonNull(getSupportActionBar());
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(rSearchResult);
        TvSraTitle = findViewById(R.id.tv_sra_title);
        TvSraTitle.setText(rSearchResult);
        SetAdmobBanAds();
        // Must run before the adapter is created, since the adapter is given arrySearchResult as
        // it stands at that moment.
        fetchSqLiteDatabase();
        RecyclerView recyclerView = findViewById(R.id.poem_list_rv_sra);
        SRRvAdapter mySRAdapter = new SRRvAdapter(this, arrySearchResult);
        // Tells the RecyclerView its own size does not depend on the adapter's contents, so item
        // changes need no full layout pass.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager
                (this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mySRAdapter);

    }

    /**
     * Same pattern as the search screen: adapter statuses are logged, then the banner is found and
     * loaded only once SDK initialisation completes.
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

                BanAdsSRA = findViewById(R.id.Ban_Ads_SRA);
                AdRequest adRequest2 = new AdRequest.Builder().build();
                BanAdsSRA.loadAd(adRequest2);

            }
        });
    }

    private void fetchSqLiteDatabase() {
        DbHelperShayari helperShayari = new DbHelperShayari(SearchResultActivity.this);
        // A failure here is printed, and the list stays empty.
        try {
            // Creation has to come before opening; both sit in the try so either failure skips the
            // query.
            helperShayari.createDataBase();
            helperShayari.openDataBase();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        SQLiteDatabase database = helperShayari.getReadableDatabase();
        // Uses the same title pattern as the count query on the search screen, so with unchanged
        // data the number of rows read here equals the count in the message.
        String searchData = "SELECT * FROM POEMS WHERE title LIKE ?";
        Cursor cursor = database.rawQuery(searchData, new String[]{"%" + rSearchText + "%"});
        try {
            while (cursor.moveToNext()) {
                SRModel srModel = new SRModel();
                // Relies on POEMS having the columns _id, title and data; each row becomes one
                // SRModel in cursor order.
                int poemId = cursor.getInt(cursor.getColumnIndex("_id"));
                String poemTitle = cursor.getString(cursor.getColumnIndex("title"));
                String poemData = cursor.getString(cursor.getColumnIndex("data"));
                srModel.setM_id(poemId);
                srModel.setM_title(poemTitle);
                srModel.setM_data(poemData);
                arrySearchResult.add(srModel);
            }
        } finally {
            // Closes the cursor even when building a row throws.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        // The helper is closed after the rows have been copied into SRModel objects.
        helperShayari.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // Up finishes this screen and returns to the search screen; true is returned for every
        // item.
        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }

}
