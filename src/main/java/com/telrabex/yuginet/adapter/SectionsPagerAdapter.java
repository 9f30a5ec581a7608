package com.telrabex.yuginet.adapter;

import android.content.Context;
import android.support.v4.b.ac;
import android.support.v4.b.o;
import android.support.v4.b.t;
import android.support.v4.b.x;

import com.telrabex.yuginet.banlist.BanlistFragment;
import com.telrabex.yuginet.banlist.TraditionalBanlistFragment;

public class SectionsPagerAdapter extends x {

    protected Context context;

    public SectionsPagerAdapter(Context context, t fm) {
        super(fm);
        this.context = context;
    }

    // Returns the fragment for the given page
    @Override
    public o a(int position) {

        // Positions other than 0 or 1 return null. b() returns 2, keeping requests within those
        // two.
        ac fragment = null;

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
    public int b() {
        // Must match the cases in a(int): two fragments, at positions 0 and 1.
        return 2;
    }
}
