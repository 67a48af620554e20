/*
 * Runs the app's home screen, which has a navigation drawer, a banner ad and nine buttons that
 * open poem category lists, favorites, search or the poet introduction. onCreate wires these in a
 * fixed order: drawer toggle, drawer menu, banner, first interstitial, then the buttons. The
 * interstitial in myIntAds is shared state. The load callbacks set it, and each button click reads
 * it. A click shows the ad when one is present and navigates after the ad closes, and that
 * dismissal clears the field and loads a new ad. Back closes an open drawer before asking whether
 * to exit.
 */
package com.elvotro.group.diwaneghalib;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.navigation.NavigationView;

import java.util.Map;
import java.util.Objects;

public class MainActivity extends AppCompatActivity
{
    /**
     * The nine home buttons, all assigned and wired in btnViewEventHandler.
     */
    Button B_Gaz, B_Qit, B_Rub, B_Qas, B_Naz, B_Mut, B_Fav, B_Search, B_Intro;
    /**
     * Read by the drawer menu handlers and onBackPressed, so SetupDrawer must have assigned it
     * before either can run.
     */
    private DrawerLayout mDrawer;
    /**
     * Handles the home button in onOptionsItemSelected and keeps the drawer indicator in step with
     * the drawer.
     */
    private ActionBarDrawerToggle mToggle;
    NavigationView mNavigationView;
    /**
     * Stays null until the first MobileAds initialization callback looks it up.
     */
    AdView myBanAds;
    /**
     * The interstitial ready to show, or null when none is loaded. The load callbacks write it,
     * loadInterstitialAds clears it, and every button click reads it to choose between showing an
     * ad and navigating at once.
     */
    InterstitialAd myIntAds;
    /**
     * Written by callRateApp each time it runs; nothing else here reads it.
     */
    Intent rateIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ActionBar mActionBar = getSupportActionBar();
        // requireNonNull throws if the theme supplies no support action bar. Home-as-up shows the
        // indicator that the drawer toggle then drives.
        Objects.requireNonNull(mActionBar).setDisplayHomeAsUpEnabled(true);

        // The drawer must be set up before its menu listener and the back handler can use mDrawer
        // and mToggle.
        SetupDrawer();
        AddDrawerListener();
        // The banner and the interstitial each call MobileAds.initialize, and each ad is requested
        // only from inside its own completion callback.
        setupAdMobAds();
        loadInterstitialAds();
        // The listeners read myIntAds at click time, so clicks made before the first interstitial
        // loads navigate straight away.
        btnViewEventHandler();
    }

    private void setupAdMobAds()
    {
        // Initialization completes asynchronously, and this callback is where the banner gets
        // loaded.
        MobileAds.initialize(this, new OnInitializationCompleteListener()
        {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus)
            {
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                // Logs each mediation adapter's description and latency under the tag MyApp. The
                // loop only logs.
                for (String adapterClass : statusMap.keySet())
                {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.d("MyApp", String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency()));
                }
                // The banner view is looked up here rather than in onCreate, so myBanAds is null
                // until initialization completes.
                myBanAds = findViewById(R.id.banner_ads);
                AdRequest adRequest = new AdRequest.Builder().build();
                myBanAds.loadAd(adRequest);
            }
        });
    }

    /**
     * This runs once from onCreate and again after every dismissed interstitial, so a new ad is
     * requested for the next click. The ad just shown cannot show again, so it is dropped first:
     * until the next one loads, clicks navigate directly.
     */
    private void loadInterstitialAds()
    {
        myIntAds = null;
        // Initialize is called again so that the interstitial request waits for its own completion
        // callback.
        MobileAds.initialize(this, new OnInitializationCompleteListener()
        {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus)
            {
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet())
                {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.d("MyApp", String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency()));
                }
                AdRequest adRequest = new AdRequest.Builder().build();
                // MainActivity.this is needed because `this` here is the listener. The ad unit id
                // comes from the Int_Ads_Id string resource.
                InterstitialAd.load(MainActivity.this, getString(R.string.Int_Ads_Id), adRequest, new InterstitialAdLoadCallback()
                {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd)
                    {
                        // From here on, the next button click shows this ad instead of navigating
                        // directly.
                        myIntAds = interstitialAd;
                        Log.i("ContentValues", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError)
                    {
                        Log.i("ContentValues", loadAdError.getMessage());
                        // The field stays null, so clicks keep navigating directly.
                        // loadInterstitialAds is called only from onCreate and from dismissal
                        // callbacks, and those callbacks need a loaded ad, so after a failure no
                        // new request is made until onCreate runs again.
                        myIntAds = null;
                    }
                });
            }
        });
    }

    /**
     * The home buttons' interstitial callback. Each button navigates from its dismissal; an ad that
     * fails to show counts as dismissed, so the button still navigates.
     */
    private abstract static class NavigatingAdCallback extends FullScreenContentCallback
    {
        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError)
        {
            // Dynamic dispatch runs the button's own override, so the reload and the navigation
            // happen just as after a real dismissal.
            onAdDismissedFullScreenContent();
        }
    }

    /**
     * Wires the nine home buttons. Each one navigates immediately when no interstitial is loaded.
     * When one is loaded, it shows the ad and navigates only from the dismiss callback, after the
     * user closes the ad, or when the ad fails to show.
     */
    private void btnViewEventHandler()
    {
        B_Gaz = findViewById(R.id.b_gaz);
        B_Gaz.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The branch is picked per click. If an ad is loaded, it is shown and navigation
                // waits. If the field is null, the category screen opens at once.
                if (myIntAds != null)
                {
                    myIntAds.show(MainActivity.this);
                    // Each click builds a fresh callback whose dismissal opens this button's
                    // screen, so the ad always leads to the button that was tapped.
                    myIntAds.setFullScreenContentCallback(new NavigatingAdCallback()
                    {
                        @Override
                        public void onAdDismissedFullScreenContent()
                        {
                            super.onAdDismissedFullScreenContent();
                            // The reload runs before navigating. It nulls myIntAds at once, so the
                            // ad just shown is never offered again, and a new one is requested
                            // while the next screen opens.
                            loadInterstitialAds();
                            Intent mIntent = new Intent(MainActivity.this, PoemsListActivity.class);
                            // "sIntentData" carries the category label and "sIntentData1" the
                            // string "1". The other five category buttons differ only in these two
                            // values, which run from "2" to "6".
                            mIntent.putExtra("sIntentData", "غزلیں");
                            mIntent.putExtra("sIntentData1", "1");
                            startActivity(mIntent);
                        }
                    });
                } else
                {
                    // These are the same extras as the dismissal path, so the user reaches the
                    // same screen whether or not an ad was shown.
                    Intent mIntent = new Intent(MainActivity.this, PoemsListActivity.class);
                    mIntent.putExtra("sIntentData", "غزلیں");
                    mIntent.putExtra("sIntentData1", "1");
                    startActivity(mIntent);
                }
            }
        });

        // Same ad-gated pattern as B_Gaz, with the number "2".
        B_Qit = findViewById(R.id.b_qit);
        B_Qit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (myIntAds != null)
                {
                    myIntAds.show(MainActivity.this);
                    myIntAds.setFullScreenContentCallback(new NavigatingAdCallback()
                    {
                        @Override
                        public void onAdDismissedFullScreenContent()
                        {
                            super.onAdDismissedFullScreenContent();
                            loadInterstitialAds();
                            Intent mIntent = new Intent(MainActivity.this, PoemsListActivity.class);
                            mIntent.putExtra("sIntentData", "قطعات");
                            mIntent.putExtra("sIntentData1", "2");
                            startActivity(mIntent);
                        }
                    });
                } else
                {
                    Intent mIntent = new Intent(MainActivity.this, PoemsListActivity.class);
                    mIntent.putExtra("sIntentData", "قطعات");
                    mIntent.putExtra("sIntentData1", "2");
                    startActivity(mIntent);
                }
            }
        });

        // Same pattern, with the number "3".
        B_Rub = findViewById(R.id.b_rub);
        B_Rub.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (myIntAds != null)
                {
                    myIntAds.show(MainActivity.this);
                    myIntAds.setFullScreenContentCallback(new NavigatingAdCallback()
                    {
                        @Override
                        public void onAdDismissedFullScreenContent()
                        {
                            super.onAdDismissedFullScreenContent();
                            loadInterstitialAds();
                            Intent mIntent = new Intent(MainActivity.this, PoemsListActivity.class);
                            mIntent.putExtra("sIntentData", "رباعیات");
                            mIntent.putExtra("sIntentData1", "3");
                            startActivity(mIntent);
                        }
                    });
                } else
                {
                    Intent mIntent = new Intent(MainActivity.this, PoemsListActivity.class);
                    mIntent.putExtra("sIntentData", "رباعیات");
                    mIntent.putExtra("sIntentData1", "3");
                    startActivity(mIntent);
                }
            }
        });


        // Same pattern, with the number "4".
        B_Qas = findViewById(R.id.b_qas);
        B_Qas.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (myIntAds != null)
                {
                    myIntAds.show(MainActivity.this);
                    myIntAds.setFullScreenContentCallback(new NavigatingAdCallback()
                    {
                        @Override
                        public void onAdDismissedFullScreenContent()
                        {
                            super.onAdDismissedFullScreenContent();
                            loadInterstitialAds();
                            Intent mIntent = new Intent(MainActivity.this, PoemsListActivity.class);
                            mIntent.putExtra("sIntentData", "قصائد");
                            mIntent.putExtra("sIntentData1", "4");
                            startActivity(mIntent);
                        }
                    });
                } else
                {
                    Intent mIntent = new Intent(MainActivity.this, PoemsListActivity.class);
                    mIntent.putExtra("sIntentData", "قصائد");
                    mIntent.putExtra("sIntentData1", "4");
                    startActivity(mIntent);
                }
            }
        });

        // Same pattern, with the number "5".
        B_Naz = findViewById(R.id.b_naz);
        B_Naz.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (myIntAds != null)
                {
                    myIntAds.show(MainActivity.this);
                    myIntAds.setFullScreenContentCallback(new NavigatingAdCallback()
                    {
                        @Override
                        public void onAdDismissedFullScreenContent()
                        {
                            super.onAdDismissedFullScreenContent();
                            loadInterstitialAds();
                            Intent mIntent = new Intent(MainActivity.this, PoemsListActivity.class);
                            mIntent.putExtra("sIntentData", "نظمیں");
                            mIntent.putExtra("sIntentData1", "5");
                            startActivity(mIntent);
                        }
                    });
                } else
                {
                    Intent mIntent = new Intent(MainActivity.this, PoemsListActivity.class);
                    mIntent.putExtra("sIntentData", "نظمیں");
                    mIntent.putExtra("sIntentData1", "5");
                    startActivity(mIntent);
                }
            }
        });

        // Same pattern, with the number "6".
        B_Mut = findViewById(R.id.b_mut);
        B_Mut.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (myIntAds != null)
                {
                    myIntAds.show(MainActivity.this);
                    myIntAds.setFullScreenContentCallback(new NavigatingAdCallback()
                    {
                        @Override
                        public void onAdDismissedFullScreenContent()
                        {
                            super.onAdDismissedFullScreenContent();
                            loadInterstitialAds();
                            Intent mIntent = new Intent(MainActivity.this, PoemsListActivity.class);
                            mIntent.putExtra("sIntentData", "متفرق اشعار");
                            mIntent.putExtra("sIntentData1", "6");
                            startActivity(mIntent);
                        }
                    });
                } else
                {
                    Intent mIntent = new Intent(MainActivity.this, PoemsListActivity.class);
                    mIntent.putExtra("sIntentData", "متفرق اشعار");
                    mIntent.putExtra("sIntentData1", "6");
                    startActivity(mIntent);
                }
            }
        });

        // Same ad gating, but it opens FavoriteActivity with no extras.
        B_Fav = findViewById(R.id.b_fav);
        B_Fav.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (myIntAds != null)
                {
                    myIntAds.show(MainActivity.this);
                    myIntAds.setFullScreenContentCallback(new NavigatingAdCallback()
                    {
                        @Override
                        public void onAdDismissedFullScreenContent()
                        {
                            super.onAdDismissedFullScreenContent();
                            loadInterstitialAds();
                            Intent mIntent = new Intent(MainActivity.this, FavoriteActivity.class);
                            startActivity(mIntent);
                        }
                    });
                } else
                {
                    Intent mIntent = new Intent(MainActivity.this, FavoriteActivity.class);
                    startActivity(mIntent);
                }
            }
        });

        // Same ad gating, opening SearchActivity with no extras.
        B_Search = findViewById(R.id.b_search);
        B_Search.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (myIntAds != null)
                {
                    myIntAds.show(MainActivity.this);
                    myIntAds.setFullScreenContentCallback(new NavigatingAdCallback()
                    {
                        @Override
                        public void onAdDismissedFullScreenContent()
                        {
                            super.onAdDismissedFullScreenContent();
                            loadInterstitialAds();
                            Intent mIntent = new Intent(MainActivity.this, SearchActivity.class);
                            startActivity(mIntent);
                        }
                    });
                } else
                {
                    Intent mIntent = new Intent(MainActivity.this, SearchActivity.class);
                    startActivity(mIntent);
                }
            }
        });

        // Same ad gating, opening PoetIntroActivity with no extras.
        B_Intro = findViewById(R.id.b_intro);
        B_Intro.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (myIntAds != null)
                {
                    myIntAds.show(MainActivity.this);
                    myIntAds.setFullScreenContentCallback(new NavigatingAdCallback()
                    {
                        @Override
                        public void onAdDismissedFullScreenContent()
                        {
                            super.onAdDismissedFullScreenContent();
                            loadInterstitialAds();
                            Intent mIntent = new Intent(MainActivity.this, PoetIntroActivity.class);
                            startActivity(mIntent);
                        }
                    });
                } else
                {
                    Intent mIntent = new Intent(MainActivity.this, PoetIntroActivity.class);
                    startActivity(mIntent);
                }
            }
        });
    }

    private void SetupDrawer()
    {
        mDrawer = findViewById(R.id.ma_drawerlayout);
        // The app_name string serves as both the open and the close description the toggle
        // requires.
        mToggle = new ActionBarDrawerToggle(this, mDrawer, R.string.app_name, R.string.app_name);
        // Registering the toggle as a drawer listener lets its indicator follow the drawer as it
        // slides.
        mDrawer.addDrawerListener(mToggle);
        // syncState matches the indicator to the drawer's current open or closed state, which the
        // toggle does not do on its own after construction.
        mToggle.syncState();
    }

    private void AddDrawerListener()
    {
        mNavigationView = findViewById(R.id.ma_nav_view);
        mNavigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener()
        {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem)
            {
                // The tapped item is marked checked even when its id matches no case below; such
                // items do nothing else.
                menuItem.setChecked(true);
                switch (menuItem.getItemId())
                {
                    case R.id.share_app:
                    {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Share Diwan E Ghalib");
                        // The shared text is a fixed line followed by the App_Url resource, the
                        // same link callRateApp opens.
                        intent.putExtra(Intent.EXTRA_TEXT, "The Complete Diwaan E Ghalib App" + "\nVisit\n" + getString(R.string.App_Url));
                        // The chooser lets the user pick the target app on every share rather than
                        // using a remembered default.
                        startActivity(Intent.createChooser(intent, "Share Via..."));
                        // Each case closes the drawer after starting its action, so the drawer is
                        // shut when the user comes back.
                        mDrawer.closeDrawers();
                        break;
                    }

                    case R.id.rate_app:
                    {
                        callRateApp();
                        mDrawer.closeDrawers();
                        break;
                    }

                    case R.id.privacy_policy:
                    {
                        Intent mIntent = new Intent(MainActivity.this, PrivacyPolicyActivity.class);
                        startActivity(mIntent);
                        mDrawer.closeDrawers();
                        break;
                    }

                    case R.id.about_us:
                    {
                        Intent mIntent = new Intent(MainActivity.this, AboutUsActivity.class);
                        startActivity(mIntent);
                        mDrawer.closeDrawers();
                        break;
                    }

                    case R.id.app_disclaimer:
                    {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
                        alertDialog.setTitle("Disclaimer...");
                        alertDialog.setIcon(R.mipmap.ic_fta_round);
                        // The disclaimer text is a fixed English string built here rather than a
                        // string resource.
                        alertDialog.setMessage("I do not own the content all are collected from the Internet and Public Domain" + "\n\n" + "This App was made merely for Educational purpose and not for any profit or commercial reason, No Copyright Infringement Intended." + "\n\n" + "Copyright Disclaimer U/S 107 of the copyright Act 1976, allowance is made for Fair Use for purpose such as criticism, comments, news reporting, teaching, scholarship and research fair use is a use permitted by copyright statute that might otherwise be infringment. Non-profit, education or personal use tips the balance in favor of fair use." + "\n\n" + "If person or entity have any concerns about the content or my position on the fair use, Please contact me so we can discuss amicably." + "\n" + "Thanks");
                        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // The OK button only dismisses the dialog.
                                dialog.cancel();
                            }
                        });
                        alertDialog.create().show();
                        mDrawer.closeDrawers();
                        break;
                    }
                }
                // Returning true for every item, matched or not, tells the view to keep the item
                // shown as selected.
                return true;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem)
    {
        // Because home-as-up was enabled in onCreate, a tap on the home button reaches the toggle.
        // The toggle opens or closes the drawer and consumes the event.
        if(mToggle.onOptionsItemSelected(menuItem))
        {
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed()
    {
        // With the drawer open, back only closes it. A later back press, with the drawer shut,
        // reaches the exit dialog.
        if (mDrawer.isDrawerOpen(GravityCompat.START))
        {
            mDrawer.closeDrawer(GravityCompat.START);
        } else
        {
            // super.onBackPressed is never called, so back alone never closes the activity; only
            // the Yes button does.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Exit Notification...");
            builder.setIcon(R.mipmap.ic_fta);
            // A cancelable dialog can also be dismissed with back or an outside tap, which leaves
            // the app open.
            builder.setMessage("Are you sure you want to Exit this App?")
                    .setCancelable(true)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int id)
                        {
                            // This finishes only this activity.
                            MainActivity.this.finish();
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int id)
                        {
                            // The No button shows a short toast and then dismisses the dialog.
                            Toast.makeText(MainActivity.this, "You Tap Over No", Toast.LENGTH_SHORT).show();
                            dialog.cancel();
                        }
                    }).setNeutralButton("Rate App", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int id)
                        {
                            // Rate App opens the store link and leaves the activity running.
                            callRateApp();
                        }
                    });


            builder.create().show();
        }
    }

    private void callRateApp()
    {
        // ACTION_VIEW on the App_Url resource lets the system choose which app handles the link.
        rateIntent = new Intent(Intent.ACTION_VIEW);
        rateIntent.setData(Uri.parse(getString(R.string.App_Url)));
        startActivity(rateIntent);
    }
}
