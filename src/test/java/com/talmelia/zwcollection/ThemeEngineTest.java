/*
 * Robolectric tests of ThemeEngine as the app wires it up. Colors set through BackendService must
 * reach ThemeEngine, be stored with Paper, survive a reload and notify listeners in order. With
 * nothing stored, the fallback colors apply when there is no backend, and DashboardActivity's
 * fallbacks apply with the app's backend. Recorder logs each callback as a string, so one
 * assertion checks both which callbacks ran and their order.
 */
package com.talmelia.zwcollection;

import android.graphics.Color;

import com.talmelia.themeengine.OnThemeChangedListener;
import com.talmelia.themeengine.ThemeEngine;
import com.talmelia.themeengine.data.ThemeObject;
import com.talmelia.themeengine.types.ApplicationTheme;
import com.talmelia.themeengine.types.CallAction;
import com.talmelia.themeengine.types.ThemeFontColor;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import io.paperdb.Paper;

import static org.junit.Assert.assertEquals;

public class ThemeEngineTest extends DashboardTestBase {

    /** Records which listener methods were called, in order. */
    private static final class Recorder implements OnThemeChangedListener {
        final List<String> calls = new ArrayList<>();

        public void onPrimaryColorChanged() { calls.add("primary"); }

        public void onPrimaryColorDarkChanged() { calls.add("primaryDark"); }

        public void onAccentColorChanged() { calls.add("accent"); }

        public void onFontColorChanged(ThemeFontColor fontColor) { calls.add("font " + fontColor); }

        public void onApplicationStyleChanged(ApplicationTheme style) { calls.add("style " + style); }
    }

    @Test
    public void colorSetThroughBackendIsKeptStoredAndHeard() throws Exception {
        DashboardActivity activity = start();
        Recorder recorder = new Recorder();
        ThemeEngine.registerThemeListener(activity, recorder);

        // Each setter goes through the backend into ThemeEngine and notifies the recorder, which
        // gives the first two entries of the later list.
        BackendService.via(activity).setPrimaryDarkColor(Color.BLUE);
        BackendService.via(activity).setAccentColor(Color.GREEN);
        assertEquals(Color.GREEN, ThemeEngine.Color.accent());
        // Reads what the backend wrote to Paper, showing that the change was stored and not only
        // kept in memory.
        ThemeObject stored = Paper.book().read(BackendService.THEME_OBJECT);
        assertEquals(Color.BLUE, stored.primaryDarkColor);
        assertEquals(Color.GREEN, stored.accentColor);

        // Reloading from the backend must return the stored accent, not a fallback.
        ThemeEngine.loadSettingsThemeObject();
        assertEquals(Color.GREEN, ThemeEngine.Color.accent());
        ThemeEngine.refreshColorListeners(CallAction.ALL_COLORS);
        // ALL_COLORS runs all five checks in refreshColorListeners order, so primary, primaryDark,
        // accent, font and style follow the two setter entries.
        assertEquals("[primaryDark, accent, primary, primaryDark, accent, font LIGHT_FONT_COLOR, style THEME_LIGHT]",
                recorder.calls.toString());
    }

    @Test
    public void fallbackColorsStandWhenNothingIsStored() throws Exception {
        start();
        // Destroying the Paper book leaves the backend no saved theme to load.
        Paper.book().destroy();
        ThemeEngine.setFallbackColors(Color.RED, Color.RED, Color.YELLOW, ApplicationTheme.THEME_DARK, ThemeFontColor.DARK_FONT_COLOR);
        // Without a backend, loadSettingsThemeObject copies the fallback just set, so the accent
        // is the YELLOW given above.
        ThemeEngine.setBackendNotificationInterface(null);
        ThemeEngine.loadSettingsThemeObject();
        assertEquals(Color.YELLOW, ThemeEngine.Color.accent());

        // With the app's backend and an empty store, the colors come from DashboardActivity's
        // fallbacks instead of the ones set in this test.
        ThemeEngine.setBackendNotificationInterface(BackendService.backendNotificationInterface);
        ThemeEngine.loadSettingsThemeObject();
        assertEquals(DashboardActivity.fallbackPrimary, ThemeEngine.Color.primary());
        assertEquals(DashboardActivity.fallbackAccent, ThemeEngine.Color.accent());
    }
}
