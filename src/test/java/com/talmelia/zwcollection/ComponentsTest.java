/*
 * Robolectric tests of manifest-declared components. A PACKAGE_REPLACED broadcast for the app's
 * own package must clear the hidden-icon preference, store the version and re-enable the launcher
 * alias, while one for another package must leave all three untouched. ZooperService must also
 * resolve, and ZooperAssetUtils must load its assets without throwing. The fields share the
 * package manager, the alias taken from the launch intent and the dashboard's private preferences.
 */
package com.talmelia.zwcollection;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.talmelia.zwcollection.zoopermod.ZooperAssetUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final PackageManager packageManager = app.getPackageManager();
    /**
     * The alias is the component named by the launch intent, the same one that hiding the icon
     * disables.
     */
    private final ComponentName alias = packageManager.getLaunchIntentForPackage(app.getPackageName()).getComponent();
    private final SharedPreferences preferences = app.getSharedPreferences(DashboardActivity.SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);

    /** Does the system's part of a PACKAGE_REPLACED broadcast: finds the declared receiver and calls it. */
    private void packageReplaced(String packageName) throws Exception {
        Intent intent = new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:" + packageName));
        // Receivers are resolved from the manifest rather than built by hand, so the test also
        // proves the intent filter matches the package URI; only the first receiver found is
        // checked and called.
        List<ResolveInfo> receivers = packageManager.queryBroadcastReceivers(intent, 0);
        assertEquals(UpdateService.class.getName(), receivers.get(0).activityInfo.name);
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(app, intent);
    }

    @Test
    public void ownUpdateShowsHiddenIconAgain() throws Exception {
        // Sets up the state a hidden icon leaves behind, with the preference true and the alias
        // disabled, so that the update has both to undo.
        preferences.edit().putBoolean(DashboardActivity.iconHiddenPrefKey, true).apply();
        packageManager.setComponentEnabledSetting(alias, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        packageReplaced(app.getPackageName());
        // With a default of true, only a false actually written by the receiver passes.
        assertFalse(preferences.getBoolean(DashboardActivity.iconHiddenPrefKey, true));
        // The receiver must store 4 under the version key; the default of -1 makes a missing write
        // fail rather than pass.
        assertEquals(4, preferences.getInt(DashboardActivity.appVersionPrefKey, -1));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, packageManager.getComponentEnabledSetting(alias));
    }

    @Test
    public void otherPackageUpdateIsIgnored() throws Exception {
        preferences.edit().putBoolean(DashboardActivity.iconHiddenPrefKey, true).apply();
        packageManager.setComponentEnabledSetting(alias, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        packageReplaced("com.example.other");
        // The default here is false, so the check passes only if the preset true survived the
        // foreign broadcast.
        assertTrue(preferences.getBoolean(DashboardActivity.iconHiddenPrefKey, false));
        assertFalse(preferences.contains(DashboardActivity.appVersionPrefKey));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, packageManager.getComponentEnabledSetting(alias));
    }

    @Test
    public void zooperServiceResolvesAndTemplatesLoad() {
        // Passes only if the package manager resolves an explicit intent for ZooperService.
        assertNotNull(packageManager.resolveActivity(new Intent().setClass(app, ZooperService.class), 0));
        // There is no assertion: the test fails only if loading the assets throws.
        new ZooperAssetUtils(app).loadAssets();
    }
}
