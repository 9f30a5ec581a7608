/*
 * Lets the user pick a duel timer length from a spinner and stores it in the private YugiNetPrefs
 * preferences, as display text plus milliseconds. The save button opens the duel calculator. Each
 * selection is written at once in onItemSelected, so the save button only navigates and stores
 * nothing itself.
 */
package com.telrabex.yuginet;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

public class TimerSettings extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    Spinner spinner;

    public void onClick(View view){
        final int selectedButton=view.getId();

        if (selectedButton==R.id.bt_Save_Prefs){
            Intent intent=new Intent(this, DuelCalculator.class);
            startActivity(intent);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer_settings);

        //layout spinner
        spinner=(Spinner)findViewById(R.id.timespinner);

        //option to select timer time

        ArrayAdapter<CharSequence> arrayAdapter=ArrayAdapter.createFromResource(this,
                R.array.TimerOptions, android.R.layout.simple_spinner_item);

        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(arrayAdapter);
        spinner.setOnItemSelectedListener(this);

    }

    // Stores the selected timer text and its length in milliseconds
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        SharedPreferences timerSettings=getSharedPreferences("YugiNetPrefs",MODE_PRIVATE);

        SharedPreferences.Editor editTimer=timerSettings.edit();

        switch (position){
            // Position 0 writes nothing, so the commit below leaves any stored timer unchanged.
            // The spinner also reports its initial selection, so just opening this screen does not
            // overwrite it.
            case 0:

                break;

            case 1:

                editTimer.putString("TimerText","60:00");
                // TimeValue is the length in milliseconds matching TimerText, e.g. 60 min × 60 s ×
                // 1000 = 3,600,000.
                editTimer.putLong("TimeValue",3600000L);

                break;
            case 2:
                editTimer.putString("TimerText","45:00");
                editTimer.putLong("TimeValue",2700000L);

                break;
            case 3:
                editTimer.putString("TimerText","30:00");
                editTimer.putLong("TimeValue",1800000L);

                break;
            case 4: editTimer.putString("TimerText","15:00");
                editTimer.putLong("TimeValue",900000L);

                break;

            // Any other position falls back to the 60-minute values.
            default:
                editTimer.putString("TimerText","60:00");
                editTimer.putLong("TimeValue",3600000L);
                break;

        }

        // commit saves the edits synchronously on the calling thread, even when nothing was put.
        editTimer.commit();

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


}
