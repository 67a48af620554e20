/*
 * Types into the search field, taps the search button and checks where the results appear. A match
 * starts a results screen whose heading counts the rows, while no match or blank input stays on
 * the search screen.
 */
package com.elvotro.group.diwaneghalib;

import static com.elvotro.group.diwaneghalib.Screens.follow;
import static com.elvotro.group.diwaneghalib.Screens.home;
import static com.elvotro.group.diwaneghalib.Screens.open;
import static com.elvotro.group.diwaneghalib.Screens.tap;
import static com.elvotro.group.diwaneghalib.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Searching poem titles from the home screen's search button. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private static Intent search(SearchActivity screen, String text) {
        ((EditText) screen.findViewById(R.id.et_search)).setText(text);
        // Returns the intent the tap started, or null when the search stayed on its own screen.
        return tap(screen, R.id.b_search1);
    }

    private static String shown(SearchActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aWordInSeveralTitlesListsThemAndARowOpensItsPoem() throws Exception {
        SearchActivity screen = follow(home(), R.id.b_search);
        SearchResultActivity results = open(search(screen, "دل"));
        // The count sits between two spaces on each side, in both the action bar and the heading.
        String heading = "تلاش کا نتیجہ  5  ریکارڈ";
        assertEquals(heading, results.getSupportActionBar().getTitle());
        assertEquals(heading, ((TextView) results.findViewById(R.id.tv_sra_title)).getText().toString());
        RecyclerView rows = results.findViewById(R.id.poem_list_rv_sra);
        assertEquals(5, rows.getAdapter().getItemCount());
        for (int i = 0; i < 5; i++) {
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            // Rows are numbered from 1 in order, and each title contains the searched word.
            assertEquals(String.valueOf(i + 1), ((TextView) row.findViewById(R.id.tv_pl_cv_srn_sr)).getText().toString());
            assertTrue(((TextView) row.findViewById(R.id.tv_pl_cv_sr)).getText().toString().contains("دل"));
        }

        Intent poem = tapRow(results, R.id.poem_list_rv_sra, 0);
        assertEquals(PoemActivity.class.getName(), poem.getComponent().getClassName());
        // The first result is POEMS id 2, with this title.
        assertEquals(2, poem.getIntExtra("sPL_Id", 0));
        assertEquals("دل ناداں تجھے ہوا کیا ہے", poem.getStringExtra("sPL_Title"));
    }

    @Test
    public void aWordInNoTitleShowsTheZeroCountEvenAfterAMatch() throws Exception {
        SearchActivity screen = follow(home(), R.id.b_search);
        search(screen, "دل");
        // No results screen is started for zero matches; the search screen shows the zero count
        // instead.
        assertNull(search(screen, "نہیں ملا"));
        assertEquals("تلاش کا نتیجہ  0  ریکارڈ", shown(screen, R.id.tv_search_result));
    }

    @Test
    public void blankInputOnlyClears() throws Exception {
        SearchActivity screen = follow(home(), R.id.b_search);
        search(screen, "نہیں ملا");
        // Whitespace-only input starts nothing and empties both the field and the earlier zero
        // count.
        assertNull(search(screen, "   "));
        assertEquals("", shown(screen, R.id.et_search));
        assertEquals("", shown(screen, R.id.tv_search_result));
    }
}
