/*
 * Walks from the home screen into the second book and checks the list, the poem screen's title
 * styling, and the copy and share buttons. firstQita gives each poem test a fresh path through
 * home, book button and first list row, so the poem screen receives exactly the intent the list
 * builds.
 */
package com.elvotro.group.diwaneghalib;

import static com.elvotro.group.diwaneghalib.Screens.follow;
import static com.elvotro.group.diwaneghalib.Screens.home;
import static com.elvotro.group.diwaneghalib.Screens.open;
import static com.elvotro.group.diwaneghalib.Screens.tap;
import static com.elvotro.group.diwaneghalib.Screens.tapRow;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Browsing a book from the home screen, then reading, copying and sharing one of its poems. */
@RunWith(RobolectricTestRunner.class)
public class PoemActivityTest {
    /**
     * Titles of the book's two poems, in list order; each poem's text begins with its title.
     */
    private static final String QITA_1 = "اے تازہ واردان بساط ہوائے دل";
    private static final String QITA_2 = "منظور ہے گزارش احوال واقعی";

    /** Opens the second book, قطعات, from the home screen and its first poem from the list. */
    private static PoemActivity firstQita() throws Exception {
        PoemsListActivity list = follow(home(), R.id.b_qit);
        return open(tapRow(list, R.id.poem_list_rv, 0));
    }

    @Test
    public void aCategoryListsItsBooksPoemsOnlyAndARowOpensThePoem() throws Exception {
        PoemsListActivity list = follow(home(), R.id.b_qit);
        // The book's name arrives from the home button's extra and is shown both as the action-bar
        // title and as the heading.
        assertEquals("قطعات", list.getSupportActionBar().getTitle());
        assertEquals("قطعات", ((TextView) list.findViewById(R.id.tv_pla_title)).getText().toString());
        RecyclerView rows = list.findViewById(R.id.poem_list_rv);
        String[] shown = new String[rows.getAdapter().getItemCount()];
        for (int i = 0; i < shown.length; i++) {
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            // Each row shows its serial number and title in separate views, joined here with a
            // space.
            shown[i] = ((TextView) row.findViewById(R.id.tv_pl_cv_srn)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_pl_cv)).getText();
        }
        // Serial numbers start at 1, and only this book's two poems appear.
        assertArrayEquals(new String[]{"1 " + QITA_1, "2 " + QITA_2}, shown);

        Intent poem = tapRow(list, R.id.poem_list_rv, 1);
        assertEquals(PoemActivity.class.getName(), poem.getComponent().getClassName());
        // Row 1 carries POEMS id 7, its title and its full text, the text starting with the title
        // line.
        assertEquals(7, poem.getIntExtra("sPL_Id", 0));
        assertEquals(QITA_2, poem.getStringExtra("sPL_Title"));
        assertTrue(poem.getStringExtra("sPL_Data").startsWith(QITA_2 + "\n"));
    }

    @Test
    public void thePoemShowsItsTitleInTheActionBarAndBoldAtTheStart() throws Exception {
        PoemActivity poem = firstQita();
        assertEquals(QITA_1, poem.getSupportActionBar().getTitle());
        Spanned text = (Spanned) ((TextView) poem.findViewById(R.id.tv_poem)).getText();
        StyleSpan[] bold = text.getSpans(0, text.length(), StyleSpan.class);
        assertEquals(1, bold.length);
        assertEquals(Typeface.BOLD, bold[0].getStyle());
        // The title is bolded once, exactly over its characters at the very start of the shown
        // text, so the text view must begin with the title.
        assertEquals(0, text.getSpanStart(bold[0]));
        assertEquals(QITA_1.length(), text.getSpanEnd(bold[0]));
    }

    @Test
    public void copyPutsThePoemOnTheClipboard() throws Exception {
        PoemActivity poem = firstQita();
        tap(poem, R.id.b_copy1);
        ClipboardManager clipboard = (ClipboardManager) poem.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard gets the displayed text, which includes the title line.
        assertEquals(((TextView) poem.findViewById(R.id.tv_poem)).getText().toString(),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith(QITA_1));
        assertEquals("Poem Copied to Clipboard", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOffersThePoemAndTheAppLinkInAChooser() throws Exception {
        PoemActivity poem = firstQita();
        // The share tap starts a chooser, which tap returns as the started intent.
        Intent chooser = tap(poem, R.id.b_share1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text contains the full poem data from the intent and ends with the store
        // link.
        assertTrue(text.contains(poem.getIntent().getStringExtra("sPL_Data")));
        assertTrue(text.endsWith("https://app.example/diwan-e-ghalib"));
    }
}
