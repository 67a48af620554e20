/*
 * Drives the favourite heart and the favourites list end to end. Poems are reached through home, a
 * book button and a list row, then hearted through their button. The result is checked both in the
 * button's drawable and directly in the fav table. A reopened poem is a new activity started from
 * the same intent, so its heart state must come from the stored rows, not from the earlier screen.
 */
package com.elvotro.group.diwaneghalib;

import static com.elvotro.group.diwaneghalib.Screens.follow;
import static com.elvotro.group.diwaneghalib.Screens.home;
import static com.elvotro.group.diwaneghalib.Screens.open;
import static com.elvotro.group.diwaneghalib.Screens.tap;
import static com.elvotro.group.diwaneghalib.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The heart on a poem, and the favourites list that the home screen opens. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {

    /** Opens poem {@code row} of the book behind a home button. */
    private static PoemActivity poem(int bookButton, int row) throws Exception {
        return open(tapRow(follow(home(), bookButton), R.id.poem_list_rv, row));
    }

    private static int heart(PoemActivity poem) {
        // Gives the drawable id the heart's background was inflated from: ic_fav1 when hearted,
        // ic_fav0 when not.
        return shadowOf(poem.findViewById(R.id.b_fav1).getBackground()).getCreatedFromResId();
    }

    /** The fav rows as "_id|poem_title|poem_book|poem_data". */
    private static List<String> favRows() {
        // Opens the same favorite.db as the app, since both use the application context and the
        // helper's fixed file name.
        DbHelperFavorite helper = new DbHelperFavorite(RuntimeEnvironment.getApplication());
        List<String> rows = new ArrayList<>();
        try (Cursor fav = helper.getReadableDatabase().rawQuery(
                "SELECT _id, poem_title, poem_book, poem_data FROM fav", null)) {
            while (fav.moveToNext()) {
                rows.add(fav.getInt(0) + "|" + fav.getString(1) + "|" + fav.getString(2) + "|" + fav.getString(3));
            }
        } finally {
            helper.close();
        }
        return rows;
    }

    @Test
    public void theHeartAddsAndRemovesTheFavouriteAndAReopenedPoemShowsIt() throws Exception {
        PoemActivity poem = poem(R.id.b_mut, 1);
        assertEquals(R.drawable.ic_fav0, heart(poem));

        tap(poem, R.id.b_fav1);
        assertEquals(R.drawable.ic_fav1, heart(poem));
        String title = "عشق نے غالبؔ نکما کر دیا";
        // Row 1 of the last book is poem 15; its stored data is the title line, a newline and the
        // second line, and poem_book carries the book's name.
        assertEquals(Collections.singletonList("15|" + title + "|متفرق اشعار|" + title
                + "\nورنہ ہم بھی آدمی تھے کام کے"), favRows());
        PoemActivity again = open(poem.getIntent());
        assertEquals(R.drawable.ic_fav1, heart(again));

        tap(again, R.id.b_fav1);
        assertEquals(R.drawable.ic_fav0, heart(again));
        // Un-hearting deletes the row rather than leaving a flag behind.
        assertEquals(Collections.emptyList(), favRows());
        assertEquals(R.drawable.ic_fav0, heart(open(poem.getIntent())));
    }

    @Test
    public void theFavouritesListShowsNoneUntilPoemsAreAddedAndARowOpensOne() throws Exception {
        FavoriteActivity empty = follow(home(), R.id.b_fav);
        // No poem is hearted yet in this test, so the adapter has no rows.
        assertEquals(0, ((RecyclerView) empty.findViewById(R.id.poem_list_rv_fa)).getAdapter().getItemCount());

        tap(poem(R.id.b_gaz, 2), R.id.b_fav1);
        tap(poem(R.id.b_rub, 0), R.id.b_fav1);
        FavoriteActivity favourites = follow(home(), R.id.b_fav);
        assertEquals(2, ((RecyclerView) favourites.findViewById(R.id.poem_list_rv_fa)).getAdapter().getItemCount());

        // Row 1 is the second poem hearted, the first of book 3, which has id 8; this relies on
        // fav rows coming back in insertion order.
        Intent opened = tapRow(favourites, R.id.poem_list_rv_fa, 1);
        assertEquals(PoemActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(8, opened.getIntExtra("sPL_Id", 0));
        assertEquals("مشکل ہے زبس کلام میرا اے دل", opened.getStringExtra("sPL_Title"));
        assertFalse(opened.getStringExtra("sPL_Data").isEmpty());
    }
}
