/*
 * Checks the static inner screens, and that every inner screen's action-bar up arrow finishes it.
 * Screens reached from the home drawer are started through the navigation menu's own listener. The
 * others are built directly from hand-made intents carrying the extras each needs.
 */
package com.elvotro.group.diwaneghalib;

import static com.elvotro.group.diwaneghalib.Screens.follow;
import static com.elvotro.group.diwaneghalib.Screens.home;
import static com.elvotro.group.diwaneghalib.Screens.idle;
import static com.elvotro.group.diwaneghalib.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The poet, about and privacy pages, and the up arrow of every inner screen. */
@RunWith(RobolectricTestRunner.class)
public class InnerScreensTest {

    /** All the text that a screen's views show. */
    private static String text(View view) {
        // A TextView adds its own text, then a ViewGroup adds each child's text depth first, so
        // the result is every TextView string joined without separators.
        StringBuilder all = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() : "");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /** Opens a screen from the home screen's drawer. */
    private static <T extends Activity> T fromDrawer(int itemId) throws Exception {
        MainActivity home = home();
        // Runs the navigation view's item listener as a real selection would; idling then lets the
        // start request be recorded.
        home.mNavigationView.getMenu().performIdentifierAction(itemId, 0);
        idle();
        return open(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void thePoetAndAboutPagesShowTheirText() throws Exception {
        PoetIntroActivity poet = follow(home(), R.id.b_intro);
        // android.R.id.content is the root of the inflated layout, so all of the page's text is
        // searched.
        assertTrue(text(poet.findViewById(android.R.id.content)).contains("مرزا اسد اللہ خاں غالبؔ"));
        AboutUsActivity about = fromDrawer(R.id.about_us);
        assertTrue(text(about.findViewById(android.R.id.content)).contains("Mirza Ghalib"));
    }

    @Test
    public void thePrivacyPageLoadsThePolicy() throws Exception {
        PrivacyPolicyActivity privacy = fromDrawer(R.id.privacy_policy);
        WebView page = privacy.findViewById(R.id.wv_p_policy);
        // The shadow records the last URL handed to the WebView, so this checks the policy address
        // without loading anything.
        assertEquals("https://policy.example/privacy", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void theUpArrowClosesEachInnerScreen() throws Exception {
        // Each intent carries its extras under the same keys the app's own navigation uses.
        Intent poem = new Intent().putExtra("sPL_Id", 1).putExtra("sPL_Title", "t").putExtra("sPL_Data", "text");
        Intent book = new Intent().putExtra("sIntentData", "غزلیں").putExtra("sIntentData1", "1");
        Intent results = new Intent().putExtra("sSearchText", "دل").putExtra("sSearchResult", "r");
        Object[][] screens = {
                {PoemsListActivity.class, book}, {PoemActivity.class, poem},
                {SearchActivity.class, new Intent()}, {SearchResultActivity.class, results},
                {FavoriteActivity.class, new Intent()}, {PoetIntroActivity.class, new Intent()},
                {AboutUsActivity.class, new Intent()}, {PrivacyPolicyActivity.class, new Intent()},
        };
        for (Object[] screen : screens) {
            // Copies the extras into a fresh intent and points it at the screen class explicitly.
            Intent intent = new Intent((Intent) screen[1]).setClassName(
                    "com.elvotro.group.diwaneghalib", ((Class<?>) screen[0]).getName());
            AppCompatActivity activity = open(intent);
            assertTrue(activity.getSupportActionBar().isShowing());
            // Delivers the up arrow as an options item, which each screen must answer by
            // finishing.
            shadowOf(activity).clickMenuItem(android.R.id.home);
            assertTrue(screen[0] + " stayed open", activity.isFinishing());
        }
    }
}
