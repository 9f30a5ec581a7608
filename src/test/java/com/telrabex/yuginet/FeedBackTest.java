/*
 * Robolectric tests of the feedback form opened from the main menu: a radio choice picks the
 * subject, the typed text becomes the body, and the send button starts an ACTION_SEND intent to a
 * fixed recipient. The form is expected to stay open after sending and to finish once it is
 * paused.
 */
package com.telrabex.yuginet;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {

    private static ActivityController<FeedBack> openForm() {
        MainActivity main = Screens.main();
        shadowOf(main).clickMenuItem(R.id.submenu_contact);
        return Screens.next(main, FeedBack.class);
    }

    /**
     * Returns the intent the send button started, or null when it started none.
     */
    private static Intent send(FeedBack form, int kind, String body) {
        ((RadioGroup) form.findViewById(R.id.rdGroup)).check(kind);
        ((EditText) form.findViewById(R.id.et_event_body)).setText(body);
        form.findViewById(R.id.bt_event_send).performClick();
        return shadowOf(form).getNextStartedActivity();
    }

    @Test
    public void sendStartsAMailWithRecipientSubjectAndBodyAndTheFormClosesWhenCovered() {
        ActivityController<FeedBack> controller = openForm();

        Intent mail = send(controller.get(), R.id.rbBug, "The timer skips a second.");

        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"feedback@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Bug Report", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("The timer skips a second.", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("plain/text", mail.getType());
        // The form stays open after sending and is expected to finish only once it is paused, as
        // when the mail app covers it.
        assertFalse(controller.get().isFinishing());
        controller.pause();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void featureChoiceSetsTheFeatureSubject() {
        // Only the subject changes with the feature choice.
        Intent mail = send(openForm().get(), R.id.rbFeature, "Add a second timer.");

        assertEquals("Feature Comment", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
