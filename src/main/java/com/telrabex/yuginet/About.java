/*
 * Shows a static screen by inflating the about layout when the activity is created; it holds no
 * state or logic.
 */
package com.telrabex.yuginet;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class About extends AppCompatActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
