/*
 * Robolectric tests of navigation and screen content. Each drawer item swaps the fragment and the
 * toolbar title and closes the drawer, the changelog shows one card per entry in order, and the
 * third-party screen credits resources with author and license and opens library links. The
 * profile image shows a toast on the fifth tap, back closes an open drawer before asking to exit,
 * and the showcase takes the primary color. select, shown and text are shared helpers; select
 * calls settle because the drawer only moves during draw passes.
 */
package com.talmelia.zwcollection;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.mikepenz.materialdrawer.Drawer;
import com.talmelia.themeengine.ThemeEngine;
import com.talmelia.zwcollection.fragments.AboutFragment;
import com.talmelia.zwcollection.fragments.ChangelogFragment;
import com.talmelia.zwcollection.fragments.DashboardFragment;
import com.talmelia.zwcollection.fragments.ShowcaseFragment;
import com.talmelia.zwcollection.fragments.ThirdPartyRessourcesFragment;
import com.talmelia.zwcollection.misc.ChangelogItem;
import com.talmelia.zwcollection.misc.Changelogs;
import com.talmelia.zwcollection.views.NavigationDrawer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScreensTest extends DashboardTestBase {

    /** Opens the drawer, selects the item as a tap does and checks that the drawer closes. */
    private static void select(DashboardActivity activity, int identifier) {
        Drawer drawer = activity.navigationDrawer.getDrawerInstance();
        drawer.openDrawer();
        // Settling after opening and after selecting lets the drawer finish sliding, so
        // isDrawerOpen reports the end state instead of a state partway through.
        settle(activity);
        assertTrue(drawer.isDrawerOpen());
        // The second argument fires the item's click handling as a tap would, and that is what
        // swaps the screen.
        drawer.setSelection(identifier, true);
        settle(activity);
        assertFalse(drawer.isDrawerOpen());
    }

    private static Fragment shown(DashboardActivity activity, int placeholder) {
        return activity.getSupportFragmentManager().findFragmentById(placeholder);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void drawerItemsSwapScreensAndCloseDrawer() throws Exception {
        DashboardActivity activity = start();
        select(activity, NavigationDrawer.ABOUT_ITEM);
        assertTrue(shown(activity, R.id.activity_fragment_placeholder) instanceof AboutFragment);
        assertEquals("About Me", activity.toolbar.getTitle().toString());
        select(activity, NavigationDrawer.THIRD_PARTY_ITEM);
        assertTrue(shown(activity, R.id.activity_fragment_placeholder) instanceof ThirdPartyRessourcesFragment);
        assertEquals("Third Party Resources", activity.toolbar.getTitle().toString());
        select(activity, NavigationDrawer.CHANGELOG_ITEM);
        // The changelog goes into its own placeholder, not the main one the other items use.
        assertTrue(shown(activity, R.id.changelog_placeholder) instanceof ChangelogFragment);
        select(activity, NavigationDrawer.DASHBOARD_ITEM);
        assertTrue(shown(activity, R.id.activity_fragment_placeholder) instanceof DashboardFragment);
        // Going back to the dashboard makes the scroll view visible again after the changelog hid
        // it.
        assertEquals(View.VISIBLE, activity.scrollView.getVisibility());

        // The author link in the footer is part of the drawer layout, so it is looked up there
        // instead of in the activity content.
        activity.navigationDrawer.getDrawerInstance().getDrawerLayout().findViewById(R.id.navigation_footer_app_author).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void changelogShowsOneCardPerEntryInOrder() throws Exception {
        DashboardActivity activity = start();
        select(activity, NavigationDrawer.CHANGELOG_ITEM);
        // Showing the changelog hides the main scroll view.
        assertEquals(View.GONE, activity.scrollView.getVisibility());
        RecyclerView recycler = (RecyclerView) activity.findViewById(R.id.changelog_recycler);
        List<ChangelogItem> items = Changelogs.getChangelogList();
        // Child count matches the entry count only while every card is laid out at once; a list
        // taller than the screen would have fewer children.
        assertEquals(items.size(), recycler.getChildCount());
        // Card i is compared with entry i, so the order of the cards matters as well as their
        // text.
        for (int i = 0; i < items.size(); i++) {
            View card = recycler.getChildAt(i);
            assertEquals(items.get(i).getVersionString(), text(card, R.id.changelog_item_version_title));
            assertEquals(items.get(i).getReleaseDateString(), text(card, R.id.changelog_item_version_release_date));
            assertEquals(items.get(i).getReleaseContentString(), text(card, R.id.changelog_item_version_content));
        }
    }

    @Test
    public void thirdPartyCreditsLibrariesWithAuthorAndLicense() throws Exception {
        DashboardActivity activity = start();
        select(activity, NavigationDrawer.THIRD_PARTY_ITEM);
        View root = shown(activity, R.id.activity_fragment_placeholder).getView();
        assertEquals("Polygonal Weather", text(root, R.id.icon_set_title_4));
        assertEquals("- Roboto (by Google)", text(root, R.id.font5));
        // The expected text is the author line, a line break, and the license in parentheses.
        assertEquals("by devsample\n(License: Licensed under the Apache 2.0 License.)", text(root, R.id.lib_author_2));
        // The other entries are checked against getAuthorAndLicense itself, and an unknown name
        // gives an empty string.
        assertEquals(ThirdParty.Libraries.getAuthorAndLicense("Material Dialogs"), text(root, R.id.lib_author_1));
        assertEquals(ThirdParty.Libraries.getAuthorAndLicense("SimpleThemeEngine"), text(root, R.id.lib_author_3));
        assertEquals("", ThirdParty.Libraries.getAuthorAndLicense("Unknown Library"));
        root.findViewById(R.id.lib_url_2).performClick();
        assertEquals("https://code.example/paper-dev/Paper/", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void profileImageShowsToastOnEveryFifthTap() throws Exception {
        DashboardActivity activity = start();
        select(activity, NavigationDrawer.ABOUT_ITEM);
        View image = activity.findViewById(R.id.about_profile_image);
        // Four taps show no toast; the fifth must show one.
        for (int i = 0; i < 4; i++) image.performClick();
        assertNull(ShadowToast.getLatestToast());
        image.performClick();
        assertEquals("Stop it, please :|", ShadowToast.getTextOfLatestToast());
    }

    private static void pressBack(DashboardActivity activity) {
        // Activity handles back on key release, so a full down and up pair is sent.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backClosesDrawerThenAsksBeforeExit() throws Exception {
        DashboardActivity activity = start();
        // Dismisses the start-up dialog so that the later isShowing checks refer only to dialogs
        // that back opens.
        latestDialog().dismiss();
        activity.navigationDrawer.openDrawer();
        settle(activity);
        pressBack(activity);
        settle(activity);
        assertFalse(activity.navigationDrawer.isDrawerOpen());
        // The latest dialog is still the dismissed start-up one, so the first back closed the
        // drawer without opening the exit prompt.
        assertFalse(latestDialog().isShowing());

        // With the drawer closed, back opens the exit prompt.
        pressBack(activity);
        assertEquals("Exit?", latestDialog().getTitleView().getText().toString());
        assertTrue(latestDialog().isShowing());
        // The negative button dismisses the prompt.
        latestDialog().getActionButton(DialogAction.NEGATIVE).performClick();
        assertFalse(latestDialog().isShowing());
    }

    @Test
    public void showcaseTakesPrimaryColor() throws Exception {
        DashboardActivity activity = start();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.activity_fragment_placeholder, new ShowcaseFragment()).commit();
        // Runs the commit now so the showcase view exists before findViewById.
        activity.getSupportFragmentManager().executePendingTransactions();
        View leanBack = activity.findViewById(R.id.fragment_showcase_leanback);
        assertEquals(ThemeEngine.Color.primary(), ((ColorDrawable) leanBack.getBackground()).getColor());
    }
}
