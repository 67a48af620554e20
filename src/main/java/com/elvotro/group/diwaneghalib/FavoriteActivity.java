/*
 * Shows the favourites table as a scrolling list. onCreate starts the banner ad's initialisation,
 * which finishes later on its own callback. It then reads every fav row into arryFavList
 * synchronously, and only afterwards builds the adapter over that list. The database is opened and
 * closed within the read, so the list holds copies of the rows, and later changes to the table
 * show only when the screen is created again.
 */
package com.elvotro.group.diwaneghalib;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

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

/**
 * Lists the user's favourite poems from the "fav" table. A row opens the poem as a book's list
 * does.
 */
public class FavoriteActivity extends AppCompatActivity {
    /**
     * Filled once by fetchSqLiteDatabase in onCreate; the adapter is handed this same list.
     */
    ArrayList<PLModel> arryFavList = new ArrayList<>();
    /**
     * Assigned only inside the ads initialisation callback, so it stays null until that callback
     * has run.
     */
    AdView BanAdsFA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        SetAdmobBanAds();
        fetchSqLiteDatabase();
        RecyclerView FavListRecycleView = findViewById(R.id.poem_list_rv_fa);
        PLRvAdapter myAdapter = new PLRvAdapter(this, arryFavList);
        FavListRecycleView.setHasFixedSize(true);
        FavListRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        FavListRecycleView.setAdapter(myAdapter);
    }

    private void SetAdmobBanAds() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // Only logs each adapter's description and latency; nothing here gates the banner
                // request.
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.d("MyApp", String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency()));
                }
                // The banner is looked up and its request built only after initialisation
                // completes.
                BanAdsFA = findViewById(R.id.Ban_Ads_FA);
                AdRequest banner_ad_req_fa = new AdRequest.Builder().build();
                BanAdsFA.loadAd(banner_ad_req_fa);
            }
        });
    }

    /**
     * Appends every "fav" row to arryFavList, in query order.
     */
    private void fetchSqLiteDatabase() {
        DbHelperFavorite myDbHelper = new DbHelperFavorite(this);
        // On the first run this creates favorite.db and its fav table, so the query below finds
        // the table even when no poem has been added.
        myDbHelper.createDataBase();
        myDbHelper.openDataBase();
        SQLiteDatabase db = myDbHelper.getReadableDatabase();
        // poem_book is not selected, so the models carry only id, title and text.
        Cursor myCursor = db.rawQuery("SELECT _id, poem_title, poem_data FROM fav", null);
        try {
            while (myCursor.moveToNext()) {
                PLModel myPLModel = new PLModel();
                myPLModel.setM_id(myCursor.getInt(0));
                myPLModel.setM_title(myCursor.getString(1));
                myPLModel.setM_data(myCursor.getString(2));
                arryFavList.add(myPLModel);
            }
        } finally {
            // The cursor is closed even if a read throws; the helper is closed only after the
            // loop, when every row has been copied into a PLModel.
            myCursor.close();
        }
        myDbHelper.close();
    }

    /**
     * The up arrow closes the screen. Every menu item is reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returning true for other items too means no further handling of them runs.
        return true;
    }
}
