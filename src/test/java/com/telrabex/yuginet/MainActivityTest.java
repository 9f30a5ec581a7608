/*
 * Robolectric tests of the main screen: its two feature rows, the announcement fetched through the
 * remote config stub, the opening log entry, and navigation from rows and menu. A test points the
 * remote config at a JSON file through a system property, and the After method clears that
 * property so one test's server never reaches the next.
 */
package com.telrabex.yuginet;

import android.widget.ListView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void useDefaultServer() {
        System.clearProperty(FirebaseRemoteConfig.SERVER_PROPERTY);
    }

    @Test
    public void mainScreenShowsBothRowsTheFetchedAnnouncementAndLogsTheOpening() throws Exception {
        // A temporary JSON file stands in for the server and holds the welcome_message value the
        // screen must show.
        File server = File.createTempFile("remote-config", ".json");
        Files.write(server.toPath(), "{\"welcome_message\": \"Regional qualifier on Friday\"}".getBytes(StandardCharsets.UTF_8));
        System.setProperty(FirebaseRemoteConfig.SERVER_PROPERTY, server.getPath());

        MainActivity main = Screens.main();

        ListView rows = main.findViewById(R.id.act_main_lv_features_list);
        assertEquals(2, rows.getCount());
        assertEquals("Life Point Calculator", rows.getItemAtPosition(0));
        assertEquals("Ban List", rows.getItemAtPosition(1));
        assertEquals("Regional qualifier on Friday", Screens.text(main.findViewById(R.id.act_main_et_announcements)));
        // The opening is checked through Robolectric's captured log, by any message that contains
        // App_Opened.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("App_Opened")));
    }

    @Test
    public void announcementFallsBackToTheDefaultWhenTheFetchFails() {
        // A path that does not exist makes the fetch fail, so the default announcement must stay.
        System.setProperty(FirebaseRemoteConfig.SERVER_PROPERTY, "no-such-server.json");

        MainActivity main = Screens.main();

        assertEquals("Welcome to Security!", Screens.text(main.findViewById(R.id.act_main_et_announcements)));
    }

    @Test
    public void rowsOpenTheCalculatorAndTheBanList() {
        MainActivity main = Screens.main();

        Screens.tapRow(main, 0);
        Screens.next(main, DuelCalculator.class);
        Screens.tapRow(main, 1);
        Screens.next(main, BanList.class);
    }

    @Test
    public void menuOpensTheAboutPageAndTheFeedbackFormTwice() {
        MainActivity main = Screens.main();

        assertTrue(shadowOf(main).clickMenuItem(R.id.submenu_about));
        About about = Screens.next(main, About.class).get();
        assertEquals("Security", Screens.text(Screens.firstText(about.findViewById(android.R.id.content))));
        assertTrue(shadowOf(main).clickMenuItem(R.id.submenu_contact));
        Screens.next(main, FeedBack.class);
        // The contact submenu and the feedback menu item are expected to open the same form.
        shadowOf(main).clickMenuItem(R.id.menuFeedback);
        Screens.next(main, FeedBack.class);
    }
}
