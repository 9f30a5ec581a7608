/*
 * Collects a feedback message and a type picked from a radio group, then hands them to a mail app
 * as a send intent. The radio-group listener stores the subject in a field. The send button's
 * click reads the text box and builds the intent from that field, so the subject is whatever was
 * last checked. The activity finishes itself on pause.
 */
package com.telrabex.yuginet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

public class FeedBack extends AppCompatActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener{

    RadioGroup feedbackTypeGroup;
    Button sendButton;
    EditText messageBody;
    /**
     * subject stays null until a radio button is checked; a checked id other than the two handled
     * keeps the previous value.
     */
    String subject, body;

    private void initViews(){
         messageBody=(EditText)findViewById(R.id.et_event_body);
        sendButton=(Button)findViewById(R.id.bt_event_send);
        feedbackTypeGroup=(RadioGroup)findViewById(R.id.rdGroup);

        feedbackTypeGroup.setOnCheckedChangeListener(this);
        sendButton.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId==R.id.rbFeature)
        {
            subject="Feature Comment";
        }
        else if(checkedId==R.id.rbBug)
        {
            subject="Bug Report";
        }
    }

    @Override
    public void onClick(View v) {
        body=messageBody.getText().toString();

        String [] recipients={"feedback@mail.example"};
        Intent emailIntent= new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.setType("plain/text");
        emailIntent.putExtra(Intent.EXTRA_TEXT, body);
        startActivity(emailIntent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        initViews();

    }

    @Override
    protected void onPause(){
        super.onPause();
        // Finishing on pause means that leaving this screen, including for the mail app launched
        // by onClick, closes it rather than returning to it.
        finish();
    }

}
