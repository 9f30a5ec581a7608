/*
 * Hosts a swipeable pager of two ban-list pages under a toolbar with an up button, and opens the
 * about or feedback screens from its options menu. onCreate installs the toolbar as the action bar
 * first, so the up-button call has a bar to configure. It then attaches a SectionsPagerAdapter,
 * built on the support fragment manager, to the pager.
 */
package com.telrabex.yuginet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.telrabex.yuginet.adapter.SectionsPagerAdapter;

/**
 * The Ban List Activity that hosts the ban list fragments in a ViewPager
 */
public class BanList extends AppCompatActivity {

    SectionsPagerAdapter pagerAdapter;
    private ViewPager viewPager;

    private static final String TAG = BanList.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ban_list2);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The adapter is given the support fragment manager, which creates and keeps the page
        // fragments; getItem builds the fragment for position 0 or 1.
        pagerAdapter = new SectionsPagerAdapter(this, getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_ban_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Each handled item returns true to end processing; any other id, including the up
            // button, falls through to the superclass.
            case R.id.submenu_about:
                startActivity(new Intent(this,About.class));
                return true;
            case R.id.submenu_contact:
                startActivity(new Intent(this,FeedBack.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
