/*
 * Home screen that lists two features, which open the life-point calculator or the ban list. It
 * shows a welcome message from Firebase Remote Config in a text field, loads a banner ad, and logs
 * an app-open analytics event. onCreate sets Remote Config defaults before starting the
 * asynchronous fetch, whose callback later writes the message into the text field. The options
 * menu opens the about or feedback screens.
 */
package com.telrabex.yuginet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class MainActivity extends AppCompatActivity {

    private String[] features;
    private ArrayAdapter featuresAdapter;

    private ListView featuresList;
    private Toolbar toolbar;
    private AdView adView;
    private EditText announcementText;

    FirebaseRemoteConfig remoteConfig;
    FirebaseAnalytics analytics;

    public static final String TAG=MainActivity.class.getSimpleName();
    /**
     * Maximum age of cached config before fetch goes to the server again: 12*60*60 = 43200
     * seconds, i.e. twelve hours.
     */
    private int cacheExpirationSeconds=12*60*60;

    /**
     * Starts an asynchronous fetch; the listener is registered with the activity, so it is tied to
     * the activity's lifecycle and runs on the main thread, where view text may be set.
     */
    public void fetchRemoteConfig(){

            remoteConfig.fetch(cacheExpirationSeconds)
                    .addOnCompleteListener(MainActivity.this, new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            // The welcome message below is read whether or not the fetch succeeded.
                            if (task.isSuccessful()) {
                                // Fetched values become visible to getString only after
                                // activation; on failure the values already active, or the XML
                                // defaults, are read instead.
                                remoteConfig.activateFetched();

                            }

                            String welcomeMessage=remoteConfig.getString("welcome_message");
                            // announcementText is looked up later in onCreate than the fetch is
                            // started, so this relies on the callback running after onCreate has
                            // set it.
                            announcementText.setText(welcomeMessage);

                        }
                    });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        remoteConfig=FirebaseRemoteConfig.getInstance();
        // Defaults are set before fetching so that welcome_message has a value even when no fetch
        // has succeeded yet.
        remoteConfig.setDefaults(R.xml.remote_config_defaults);
        fetchRemoteConfig();

        // Order matters: the item-click switch maps position 0 to the calculator and position 1 to
        // the ban list.
        features = new String[]{"Life Point Calculator", "Ban List"};

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        featuresList = (ListView) findViewById(R.id.act_main_lv_features_list);
        announcementText = (EditText) findViewById(R.id.act_main_et_announcements);

        analytics = FirebaseAnalytics.getInstance(getApplicationContext());
        analytics.logEvent("App_Opened",null);

        setSupportActionBar(toolbar);

        featuresAdapter =
                new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                        features);

        featuresList.setAdapter(featuresAdapter);

        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        featuresList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                switch (position) {

                    case 0:
                        startActivity(new Intent(getApplicationContext(), DuelCalculator.class));
                        break;
                    case 1:
                        startActivity(new Intent(getApplicationContext(), BanList.class));
                        break;
                    default:
                        return;
                }


            }
        });
    }


    // Creates the "over-flow" menu on the action bar
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean handled = false;

        switch (item.getItemId()) {

            case R.id.submenu_about:
                startActivity(new Intent(this, About.class));
                handled=true;
                break;

            case R.id.submenu_contact:
                startActivity(new Intent(this,FeedBack.class));
                handled=true;
                break;
            case R.id.menuFeedback:
                startActivity(new Intent(this,FeedBack.class));
                // Unlike the other items, this returns the superclass's result instead of true.
                handled=super.onOptionsItemSelected(item);

                break;
            default:
        }

        // Unmatched ids return false, which leaves them for the system to handle.
        return handled;

    }
}
