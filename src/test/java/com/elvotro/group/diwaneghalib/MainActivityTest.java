/*
 * Tests the home screen: its buttons, the interstitial ad each button shows before navigating, the
 * navigation drawer and the exit dialog. A button with an ad loaded must wait until the ad is
 * dismissed, then start its screen and request a new ad. Without an ad it navigates at once.
 * Drawer tests open the drawer through the action-bar toggle and need settle(), because the drawer
 * animates and the test environment draws no frames by itself.
 */
package com.elvotro.group.diwaneghalib;

import static com.elvotro.group.diwaneghalib.Screens.home;
import static com.elvotro.group.diwaneghalib.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The store link that sharing, rating and the exit dialog's neutral button all use.
     */
    private static final String APP_URL = "https://app.example/diwan-e-ghalib";

    /** Each home button: the screen it opens, and the book title and id it hands on, if any. */
    private static final Object[][] BUTTONS = {
            {R.id.b_gaz, PoemsListActivity.class, "غزلیں", "1"},
            {R.id.b_qit, PoemsListActivity.class, "قطعات", "2"},
            {R.id.b_rub, PoemsListActivity.class, "رباعیات", "3"},
            {R.id.b_qas, PoemsListActivity.class, "قصائد", "4"},
            {R.id.b_naz, PoemsListActivity.class, "نظمیں", "5"},
            {R.id.b_mut, PoemsListActivity.class, "متفرق اشعار", "6"},
            {R.id.b_fav, FavoriteActivity.class, null, null},
            {R.id.b_search, SearchActivity.class, null, null},
            {R.id.b_intro, PoetIntroActivity.class, null, null},
    };

    /**
     * For non-book buttons the expected title and id are null, so this also checks that those
     * extras are absent.
     */
    private static void assertOpens(Object[] button, Intent started) {
        assertNotNull(started);
        assertEquals(((Class<?>) button[1]).getName(), started.getComponent().getClassName());
        assertEquals(button[2], started.getStringExtra("sIntentData"));
        assertEquals(button[3], started.getStringExtra("sIntentData1"));
    }

    private static void selectDrawerItem(MainActivity home, int itemId) {
        // Runs the navigation menu's listener for the item as a selection would, then drains the
        // main looper.
        home.mNavigationView.getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    /** Taps the action bar's drawer toggle, as a user does, and lets the drawer slide. */
    private static void toggleDrawer(MainActivity home) {
        shadowOf(home).clickMenuItem(android.R.id.home);
        settle(home);
    }

    private static boolean drawerOpen(MainActivity home) {
        return ((DrawerLayout) home.findViewById(R.id.ma_drawerlayout)).isDrawerOpen(GravityCompat.START);
    }

    /** Lets the drawer's slide run out: Robolectric draws no frames, so one is drawn by hand. */
    private static void settle(MainActivity home) {
        // Advances the clock a second so the slide's scheduled steps run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Any bitmap size serves; only the draw pass matters.
        home.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        idle();
    }

    @Test
    public void homeScreenShowsActionBarButtonsDrawerAndBanner() {
        MainActivity home = home();
        assertTrue(home.getSupportActionBar().isShowing());
        for (Object[] button : BUTTONS) {
            assertEquals(View.VISIBLE, home.findViewById((Integer) button[0]).getVisibility());
        }
        assertNotNull(home.findViewById(R.id.ma_nav_view));
        assertEquals("Ad", ((TextView) home.findViewById(R.id.banner_ads)).getText().toString());
    }

    @Test
    public void withAnAdLoadedEachButtonShowsItAndNavigatesWhenItIsDismissed() {
        MainActivity home = home();
        for (Object[] button : BUTTONS) {
            // Holds the interstitial loaded so far; each loop pass expects a new one, left by the
            // previous button.
            InterstitialAd shown = home.myIntAds;
            assertNotNull(shown);
            home.findViewById((Integer) button[0]).performClick();
            // Tapping shows the ad instead of starting anything; navigation waits for dismissal.
            assertNull("navigated before the ad was dismissed", shadowOf(home).getNextStartedActivity());
            // Idling runs the dismissal, which starts the screen and requests the next ad.
            idle();
            assertOpens(button, shadowOf(home).getNextStartedActivity());
            assertNotSame("the next ad was not requested", shown, home.myIntAds);
        }
    }

    @Test
    public void aButtonTappedBeforeTheNextAdHasLoadedStillNavigates() {
        MainActivity home = home();
        Object[] button = BUTTONS[0];
        home.findViewById(R.id.b_gaz).performClick();
        shadowOf(Looper.getMainLooper()).runOneTask(); // the ad is dismissed; the next one is not loaded yet
        // Navigation happens on dismissal itself, not after the next ad loads.
        assertOpens(button, shadowOf(home).getNextStartedActivity());
        // The second tap comes before the pending load has run, yet must still open the same book.
        home.findViewById(R.id.b_gaz).performClick();
        idle();
        assertOpens(button, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void withNoAdLoadedEachButtonNavigatesAtOnce() {
        MainActivity home = home();
        for (Object[] button : BUTTONS) {
            // Clearing the field imitates a failed or pending load, so the tap must start the
            // screen synchronously, with no idling.
            home.myIntAds = null;
            home.findViewById((Integer) button[0]).performClick();
            assertOpens(button, shadowOf(home).getNextStartedActivity());
        }
    }

    @Test
    public void drawerToggleOpensItAndEachItemActsAndClosesIt() {
        MainActivity home = home();

        // The toggle is clicked as the home menu item, just as the action bar delivers it.
        toggleDrawer(home);
        assertTrue(drawerOpen(home));
        selectDrawerItem(home, R.id.share_app);
        // Sharing goes through a chooser wrapping an ACTION_SEND whose text includes the store
        // link.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(APP_URL));
        // Each item closes the drawer; settling lets the close animation end before checking.
        settle(home);
        assertFalse(drawerOpen(home));

        toggleDrawer(home);
        selectDrawerItem(home, R.id.rate_app);
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rating opens the store link itself with ACTION_VIEW.
        assertEquals(Uri.parse(APP_URL), rate.getData());
        settle(home);
        assertFalse(drawerOpen(home));

        toggleDrawer(home);
        selectDrawerItem(home, R.id.privacy_policy);
        assertEquals(PrivacyPolicyActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        toggleDrawer(home);
        selectDrawerItem(home, R.id.about_us);
        assertEquals(AboutUsActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        settle(home);
        assertFalse(drawerOpen(home));

        toggleDrawer(home);
        selectDrawerItem(home, R.id.app_disclaimer);
        // The disclaimer is a dialog rather than a screen, shown while the drawer closes behind
        // it.
        Dialog disclaimer = ShadowDialog.getLatestDialog();
        assertTrue(disclaimer.isShowing());
        settle(home);
        assertFalse(drawerOpen(home));
        ((AlertDialog) disclaimer).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Its positive button only dismisses it.
        assertFalse(disclaimer.isShowing());
    }

    @Test
    public void backClosesAnOpenDrawerElseAsksBeforeExit() {
        MainActivity home = home();
        toggleDrawer(home);
        // With the drawer open, back only closes it and must not raise the exit dialog.
        home.onBackPressed();
        settle(home);
        assertFalse(drawerOpen(home));
        assertNull("asked to exit with the drawer open", ShadowDialog.getLatestDialog());

        home.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // The negative button keeps the app open and shows this toast.
        assertEquals("You Tap Over No", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        // The neutral button opens the store page but leaves the home screen running.
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse(APP_URL), rate.getData());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Only the positive button finishes the activity.
        assertTrue(home.isFinishing());
    }
}
