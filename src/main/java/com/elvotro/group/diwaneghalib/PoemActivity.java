/*
 * Shows one poem passed in by extras, with its title as the action bar title and its opening
 * characters in bold, plus a banner ad and copy, share and favorite buttons. onCreate reads the
 * extras into fields that every later handler uses, then wires the buttons. The favorite button
 * keeps B_FavStatus in step with whether the poem's id has a row in the fav table. It reads that
 * once when the screen opens, and each click inserts or deletes the row and flips the state.
 * Before inserting, it calls getPoemBookFromDB so the saved row carries the book name.
 */
package com.elvotro.group.diwaneghalib;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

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

public class PoemActivity extends AppCompatActivity {
    TextView TV_Poem;
    Button B_Copy, B_Share1, B_fav1;
    ClipData myClip;
    ClipboardManager myClipboard;
    /**
     * Poem id from the "sPL_Id" extra, used as the key for the fav row and for the POEMS lookup;
     * getInt gives 0 if the extra is absent.
     */
    private int rPL_ID;
    /**
     * rPL_Book stays null until getPoemBookFromDB runs during a favorite click.
     */
    String rPL_Title, rPL_Data, rPL_Book;
    private int poemBookId;
    /**
     * 1 while the poem is in the fav table, 0 otherwise; the click handler acts only on these two
     * values.
     */
    private int B_FavStatus = 0;
    AdView BanAdsPA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poem);
        Intent receivePL_intent = getIntent();
        Bundle receive_bundle = receivePL_intent.getExtras();
        // A launch with no extras stops here with a NullPointerException, since every field set
        // below comes from them.
        Objects.requireNonNull(receive_bundle);
        rPL_ID = receive_bundle.getInt("sPL_Id");
        rPL_Title = receive_bundle.getString("sPL_Title");
        rPL_Data = receive_bundle.getString("sPL_Data");
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(rPL_Title);
        SetAdmobBanAds();
        SpannableStringBuilder str = new SpannableStringBuilder(rPL_Data);
        // Bolds the first title-length characters of the poem text, so rPL_Data must be at least
        // as long as rPL_Title or setSpan throws; with a 12-character title, characters 0 to 11
        // turn bold.
        str.setSpan(new StyleSpan(Typeface.BOLD), 0, rPL_Title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TV_Poem = findViewById(R.id.tv_poem);
        TV_Poem.setText(str);
        // These calls only register listeners. myClipboard, assigned two lines down, is set before
        // any click can run, because clicks arrive after onCreate returns.
        btnViewEventHandler();
        onClickFavButton();
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

    }

    /**
     * The banner loads inside the init callback, so the AdView is looked up and given a request
     * only after the Mobile Ads SDK reports ready; each adapter's name, description and latency is
     * logged first.
     */
    private void SetAdmobBanAds() {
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
                BanAdsPA = findViewById(R.id.Ban_Ads_PA);
                AdRequest banner_ad_req_pa = new AdRequest.Builder().build();
                BanAdsPA.loadAd(banner_ad_req_pa);
            }
        });
    }

    private void btnViewEventHandler() {
        B_Copy = findViewById(R.id.b_copy1);
        B_Copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the shown text as plain text; toString drops the bold span.
                String text = TV_Poem.getText().toString();
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(PoemActivity.this, "Poem Copied to Clipboard", Toast.LENGTH_SHORT).show();
            }
        });

        B_Share1 = findViewById(R.id.b_share1);
        B_Share1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sharePoemIntent = new Intent(Intent.ACTION_SEND);
                sharePoemIntent.setType("text/plain");
                sharePoemIntent.putExtra(Intent.EXTRA_SUBJECT, "Share Diwan E Ghalib");
                // The shared text is a fixed heading line, then the poem body, then the app link
                // from the string resource; the title is not added separately.
                sharePoemIntent.putExtra(Intent.EXTRA_TEXT, "مرزا غالب کی غزل \n\n" + rPL_Data+"\nVisit\n" + getString(R.string.App_Url));
                startActivity(Intent.createChooser(sharePoemIntent, "Share Via..."));
            }
        });

    }

    /**
     * Runs once from onCreate to set the button's starting image and state from the database, then
     * installs the toggle listener.
     */
    private void onClickFavButton() {
        B_fav1 = findViewById(R.id.b_fav1);

        DbHelperFavorite myDbHelper = new DbHelperFavorite(this);

        try {
            myDbHelper.createDataBase();
            myDbHelper.openDataBase();
        } catch (Exception ioe) {
            ioe.printStackTrace();
        }
        SQLiteDatabase db = myDbHelper.getReadableDatabase();
        // Any row with this id counts as a favorite; a count above zero selects the filled icon
        // and state 1.
        Cursor myCursor = db.rawQuery("SELECT * FROM fav WHERE _id='" + rPL_ID + "'", null);
        if (myCursor.getCount() > 0) {
            B_fav1.setBackgroundResource(R.drawable.ic_fav1);
            B_FavStatus = 1;
        } else {
            B_fav1.setBackgroundResource(R.drawable.ic_fav0);
            B_FavStatus = 0;
        }
        myCursor.close();

        if (!myCursor.isClosed()) {
            myCursor.close();
        }
        myDbHelper.close();

        // Each click opens a fresh helper, because the one above was closed after the first check.
        B_fav1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (B_FavStatus == 0) {
                    // Fills rPL_Book before the insert. If that lookup fails, the row is saved
                    // with the earlier value, which is null on the first try.
                    getPoemBookFromDB();
                    DbHelperFavorite myDbHelper = new DbHelperFavorite(PoemActivity.this);
                    try {
                        myDbHelper.createDataBase();
                        myDbHelper.openDataBase();
                    } catch (Exception ioe) {
                        ioe.printStackTrace();

                    }
                    SQLiteDatabase db = myDbHelper.getWritableDatabase();
                    ContentValues cv = new ContentValues();
                    cv.put("_id", rPL_ID);
                    cv.put("poem_title", rPL_Title);
                    cv.put("poem_data", rPL_Data);
                    cv.put("poem_book", rPL_Book);

                    db.insert("fav", null, cv);
                    myDbHelper.close();
                    B_fav1.setBackgroundResource(R.drawable.ic_fav1);
                    B_FavStatus = 1;
                } else if (B_FavStatus == 1) {
                    DbHelperFavorite myDbHelper = new DbHelperFavorite(PoemActivity.this);
                    try {
                        myDbHelper.createDataBase();
                        myDbHelper.openDataBase();
                    } catch (Exception ioe) {
                        ioe.printStackTrace();
                    }
                    SQLiteDatabase db = myDbHelper.getWritableDatabase();
                    // Deletes by id with a bound argument, so every fav row for this poem is
                    // removed, even if there are several.
                    db.delete("fav", "_id=?", new String[]{String.valueOf(rPL_ID)});
                    myDbHelper.close();
                    B_fav1.setBackgroundResource(R.drawable.ic_fav0);
                    B_FavStatus = 0;
                }
            }
        });
    }

    /**
     * Resolves rPL_Book in two lookups: POEMS gives the poem's book_id, then BOOKS gives that
     * book's name. If a lookup finds no row, the earlier value is kept: poemBookId starts at 0 and
     * rPL_Book at null. With several rows, the last one wins.
     */
    private void getPoemBookFromDB() {
        //get book id from poem data base
        DbHelperShayari myHelper = new DbHelperShayari(this);
        try {
            myHelper.createDataBase();
            myHelper.openDataBase();
        } catch (Exception ioe) {
            ioe.printStackTrace();
            // Returns before either lookup, so poemBookId and rPL_Book keep their earlier values.
            return;
        }
        SQLiteDatabase db = myHelper.getReadableDatabase();
        Cursor myCursor = db.rawQuery("SELECT book_id FROM POEMS WHERE _id='" + rPL_ID + "'", null);
        try {
            while (myCursor.moveToNext()) {
                poemBookId = myCursor.getInt(myCursor.getColumnIndex("book_id"));
            }
        } finally {
            if (myCursor != null && !myCursor.isClosed()) {
                myCursor.close();
            }
        }
        myHelper.close();
        //get book name from book data base
        DbHelperShayari myHelper1 = new DbHelperShayari(this);
        try {
            myHelper1.createDataBase();
            myHelper1.openDataBase();
        } catch (Exception ioe1) {
            ioe1.printStackTrace();
            // At this point poemBookId is already updated, but rPL_Book keeps its earlier value.
            return;
        }
        SQLiteDatabase db1 = myHelper1.getReadableDatabase();
        // poemBookId is still 0 when no POEMS row matched, so the book lookup then searches for id
        // 0.
        Cursor myCursor1 = db1.rawQuery("SELECT name FROM BOOKS WHERE _id='" + poemBookId + "'", null);
        try {
            while (myCursor1.moveToNext()) {
                rPL_Book = myCursor1.getString(myCursor1.getColumnIndex("name"));
            }
        } finally {
            if (myCursor1 != null && !myCursor1.isClosed()) {
                myCursor1.close();
            }
        }
        myHelper1.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        // Returns true for every item, so none goes on to the superclass; only Home does anything,
        // and it closes this screen.
        return true;
    }
}
