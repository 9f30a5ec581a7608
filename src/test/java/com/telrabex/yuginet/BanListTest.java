/*
 * Robolectric tests of the ban list screen, reached from the main screen's second row, and its two
 * pages, advanced and traditional. Each page test finds its fragment by class, picks a spinner
 * position and drains the main looper so the choice takes effect. It then binds every adapter row
 * to compare names, colours and remark visibility. Another test follows the stub database's
 * listener list to check that each choice swaps in a new adapter and that closing the screen
 * removes the last ones. A last test covers the menu and Up.
 */
package com.telrabex.yuginet;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.support.v4.app.NavUtils;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.telrabex.yuginet.banlist.BanlistFragment;
import com.telrabex.yuginet.banlist.TraditionalBanlistFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BanListTest {

    /**
     * Every card in the test data, in the order both pages list them at spinner position 0; each
     * narrower choice keeps this order.
     */
    private static final String[] ALL = {"Ancient Stone Golem", "Burning Lancer", "Endless Harvest", "Mirror Snare",
            "Moonlit Priestess", "Gear Drake", "Night Lattice Dragon", "Twin Fusion Chimera"};

    /**
     * Row 1 of the main list opens the ban list, which is built from the intent the main screen
     * started.
     */
    private static BanList openBanList() {
        MainActivity main = Screens.main();
        Screens.tapRow(main, 1);
        return Screens.next(main, BanList.class).get();
    }

    /**
     * Finds a page by its class among the activity's attached fragments, and fails the test when
     * none matches.
     */
    private static <T extends Fragment> T page(BanList banList, Class<T> type) {
        for (Fragment fragment : banList.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    @Test
    public void advancedPageShowsTheEffectiveDateAndEachChoiceItsFormatsCards() {
        BanlistFragment page = page(openBanList(), BanlistFragment.class);

        assertEquals("Effective from 1 January 2026", Screens.text(page.getView().findViewById(R.id.tv_BanList_EffectiveDate)));
        // Positions 1 to 4 split the eight cards by format, each card in exactly one group, with
        // 3, 2, 2 and 1 cards.
        assertShows(page, 0, ALL);
        assertShows(page, 1, "Ancient Stone Golem", "Moonlit Priestess", "Twin Fusion Chimera");
        assertShows(page, 2, "Burning Lancer", "Gear Drake");
        assertShows(page, 3, "Endless Harvest", "Night Lattice Dragon");
        assertShows(page, 4, "Mirror Snare");
    }

    @Test
    public void traditionalPageShowsTheEffectiveDateAndEachChoiceItsFormatsCards() {
        TraditionalBanlistFragment page = page(openBanList(), TraditionalBanlistFragment.class);

        assertEquals("Effective from 1 January 2026", Screens.text(page.getView().findViewById(R.id.tv_BanList_EffectiveDate)));
        assertShows(page, 0, ALL);
        // Here positions 1 to 3 split the same eight cards into groups of 4, 2 and 2.
        assertShows(page, 1, "Ancient Stone Golem", "Burning Lancer", "Night Lattice Dragon", "Twin Fusion Chimera");
        assertShows(page, 2, "Endless Harvest", "Moonlit Priestess");
        assertShows(page, 3, "Mirror Snare", "Gear Drake");
    }

    /**
     * Chooses a spinner position, then binds every row into one recycled row view: the names in
     * order, each row in its type's colours, the remark hidden only where it reads "null".
     */
    private static void assertShows(ListFragment page, int position, String... names) {
        ((Spinner) page.getView().findViewById(R.id.banSpinner)).setSelection(position);
        // Idling the main looper lets the spinner's selection callback run and replace the adapter
        // before it is read.
        shadowOf(getMainLooper()).idle();
        ListView list = page.getListView();
        ListAdapter adapter = list.getAdapter();
        // Expected background for each card type text; a type missing here gives null, and
        // unboxing it in color() fails the test.
        Map<String, Integer> background = new HashMap<>();
        background.put("Monster", R.color.NormalMonster);
        background.put("Monster/Effect", R.color.EffectMonster);
        background.put("Spell", R.color.SpellCard);
        background.put("Trap", R.color.Trap);
        background.put("Monster/Ritual", R.color.RitualMonster);
        background.put("Monster/Synchro", R.color.SynchroMonster);
        background.put("Monster/Xyz", R.color.XYZMonster);
        background.put("Monster/Fusion", R.color.FusionMonster);
        List<String> shown = new ArrayList<>();
        View row = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Handing the last row back makes the adapter rebind one recycled view, so every field
            // and colour must be set on each bind, not only on the first.
            row = adapter.getView(i, row, list);
            shown.add(Screens.text(row.findViewById(R.id.tvCardName)));
            String type = Screens.text(row.findViewById(R.id.tvCardType));
            assertEquals(type, color(page, background.get(type)), ((ColorDrawable) row.getBackground()).getColor());
            int text = type.equals("Monster/Xyz") ? R.color.TextWhite : R.color.black;
            assertEquals(type, color(page, text), ((TextView) row.findViewById(R.id.tvCardName)).getCurrentTextColor());
            TextView remark = row.findViewById(R.id.tvCardRemark);
            // Only the literal text null must hide the remark; any other text, even an empty one,
            // must leave it visible.
            assertEquals(remark.getText().toString().equals("null") ? View.GONE : View.VISIBLE, remark.getVisibility());
            // Both pages call this, so traditional rows are also expected to carry the advanced
            // format label.
            assertTrue(Screens.text(row.findViewById(R.id.tvFormat)).startsWith("Advanced: "));
        }
        assertEquals(Arrays.asList(names), shown);
    }

    private static int color(Fragment page, int id) {
        return ContextCompat.getColor(page.getContext(), id);
    }

    @Test
    public void eachPageListensToTheDatabaseOnlyForTheListItShowsUntilTheScreenCloses() {
        MainActivity main = Screens.main();
        Screens.tapRow(main, 1);
        ActivityController<BanList> screen = Screens.next(main, BanList.class);
        // The stub database keeps every live adapter in this list: an adapter is added on
        // construction and removed by cleanup.
        List<Object> listeners = FirebaseDatabase.getInstance().listeners;
        List<ListAdapter> shown = new ArrayList<>();
        for (Class<? extends ListFragment> type : Arrays.asList(BanlistFragment.class, TraditionalBanlistFragment.class)) {
            ListFragment page = page(screen.get(), type);
            // Each choice must build a new adapter that listens, while the one it replaced has
            // stopped.
            for (int position = 1; position <= 3; position++) {
                ListAdapter before = page.getListAdapter();
                ((Spinner) page.getView().findViewById(R.id.banSpinner)).setSelection(position);
                shadowOf(getMainLooper()).idle();
                assertFalse(listeners.contains(before));
                assertTrue(listeners.contains(page.getListAdapter()));
            }
            // The adapter left after position 3 is kept so it can be checked once the screen is
            // gone.
            shown.add(page.getListAdapter());
        }

        // Destroying the screen must clean up both pages' current adapters.
        screen.pause().stop().destroy();
        assertFalse(listeners.contains(shown.get(0)));
        assertFalse(listeners.contains(shown.get(1)));
    }

    @Test
    public void upGoesToTheMainScreenAndTheMenuOpensAboutAndContact() {
        BanList banList = openBanList();

        // next() consumes each started intent, so the second check sees only what the contact item
        // started.
        assertTrue(shadowOf(banList).clickMenuItem(R.id.submenu_about));
        Screens.next(banList, About.class);
        assertTrue(shadowOf(banList).clickMenuItem(R.id.submenu_contact));
        Screens.next(banList, FeedBack.class);
        // AppCompat takes Up to the parent that the manifest names.
        assertTrue(shadowOf(banList).clickMenuItem(android.R.id.home));
        assertEquals(MainActivity.class.getName(), NavUtils.getParentActivityIntent(banList).getComponent().getClassName());
    }
}
