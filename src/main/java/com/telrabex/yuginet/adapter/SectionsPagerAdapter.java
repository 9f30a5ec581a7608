package com.telrabex.yuginet.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.ListFragment;

import com.telrabex.yuginet.banlist.BanlistFragment;
import com.telrabex.yuginet.banlist.TraditionalBanlistFragment;

public class SectionsPagerAdapter extends FragmentPagerAdapter {

    protected Context context;

    public SectionsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    // Returns the fragment for the given page
    @Override
    public Fragment getItem(int position) {

        // Positions other than 0 or 1 return null. getCount() returns 2, keeping requests within those
        // two.
        ListFragment fragment = null;

        switch (position) {
            case 0:
                fragment = new BanlistFragment();
                break;
            case 1:
                fragment = new TraditionalBanlistFragment();
                break;
        }

        return fragment;
    }

    // Number of pages
    @Override
    public int getCount() {
        // Must match the cases in getItem(int): two fragments, at positions 0 and 1.
        return 2;
    }
}
