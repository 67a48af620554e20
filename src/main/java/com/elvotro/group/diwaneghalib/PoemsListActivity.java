/*
 * Lists the poems of one book, read from the POEMS table by the book id in the "sIntentData1"
 * extra. The "sIntentData" extra is shown as both the action bar title and the on-screen heading.
 * fetchSqLiteDatabase runs before the adapter is created, so arryPoemList is fully filled when it
 * is handed over. A banner ad loads once the Mobile Ads SDK finishes starting up.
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

public class PoemsListActivity extends AppCompatActivity {
    /**
     * Filled only by fetchSqLiteDatabase, with one entry per matching POEMS row in cursor order.
     */
    ArrayList<PLModel> arryPoemList = new ArrayList<>();
    TextView TvPlaTitle;
    /**
     * rIntentData is the display title; rIntentData1 is the book id text matched against book_id.
     */
    String rIntentData,rIntentData1;
    AdView BanAdsPLA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poems_list);
        Intent receivePLintent = getIntent();
        Bundle receivePLbundle = receivePLintent.getExtras();
        // A launch without extras fails here with a NullPointerException.
        Objects.requireNonNull(receivePLbundle);
        rIntentData = receivePLbundle.getString("sIntentData");
        rIntentData1 = receivePLbundle.getString("sIntentData1");
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(rIntentData);
        TvPlaTitle = findViewById(R.id.tv_pla_title);
        TvPlaTitle.setText(rIntentData);
        SetAdmobBanAds();
        // Must run before the adapter is built below, because it is what fills arryPoemList.
        fetchSqLiteDatabase();
        RecyclerView PoemListRecycleView = findViewById(R.id.poem_list_rv);
        PLRvAdapter myAdapter = new PLRvAdapter(this, arryPoemList);
        PoemListRecycleView.setHasFixedSize(true);
        LinearLayoutManager Poem_List_linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        PoemListRecycleView.setLayoutManager(Poem_List_linearLayoutManager);
        PoemListRecycleView.setAdapter(myAdapter);
    }

    private void SetAdmobBanAds() {
        // The banner request waits for the SDK's init callback, which first logs every adapter's
        // status.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.d("MyApp", String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency()));
                }
                // Start loading ads here...
                BanAdsPLA = findViewById(R.id.Ban_Ads_PLA);
                AdRequest banner_ad_req_pLa = new AdRequest.Builder().build();
                BanAdsPLA.loadAd(banner_ad_req_pLa);
            }
        });
    }

    /**
     * Reads _id, title and data of every poem whose book_id equals rIntentData1 into arryPoemList.
     * If setup throws, it returns early and the list stays empty, so the screen shows no rows.
     */
    private void fetchSqLiteDatabase() {
        DbHelperShayari myDbHelper = new DbHelperShayari(this);
        try {
            myDbHelper.createDataBase();
            myDbHelper.openDataBase();
        } catch (Exception ioe) {
            ioe.printStackTrace();
            return;
        }
        SQLiteDatabase db = myDbHelper.getReadableDatabase();
        // String.valueOf turns a null extra into the text "null" instead of failing; the id goes
        // in as a bound argument.
        Cursor myCursor = db.rawQuery("SELECT * FROM POEMS WHERE book_id=?", new String[]{String.valueOf(rIntentData1)});
        try {

            while (myCursor.moveToNext()) {
                PLModel myPLModel = new PLModel();
                int i_id = myCursor.getInt(myCursor.getColumnIndex("_id"));
                String s_title = myCursor.getString(myCursor.getColumnIndex("title"));
                String s_data = myCursor.getString(myCursor.getColumnIndex("data"));
                myPLModel.setM_id(i_id);
                myPLModel.setM_title(s_title);
                myPLModel.setM_data(s_data);
                arryPoemList.add(myPLModel);
            }
        } finally {
            // The finally block closes the cursor even when a column read throws.
            if (myCursor != null && !myCursor.isClosed()) {
                myCursor.close();
            }
        }
        myDbHelper.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        // Reports every item as handled; only Home acts, by finishing the activity.
        return true;
    }
}
