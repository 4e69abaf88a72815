/*
 * Robolectric tests of the launcher menu: the first-start consent dialog, the location permission
 * request, the menu buttons and the bottom tabs. Every test starts the app through the manifest
 * launch intent and casts the activity it gets to MenuActivity. The "boot_count" preference at 1
 * marks consent as already given, so the menu skips the dialog. Location fixes are pushed into
 * started clients with the stub's LocationClient.report.
 */
package com.calvemex.wlq.map.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.calvemex.wlq.map.R;
import com.calvemex.wlq.map.data.SettingsValus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the app as the launcher does: the MAIN/LAUNCHER activity of the manifest. */
    private ActivityController<? extends Activity> launch() throws Exception {
        // This resolves whichever activity the manifest marks as MAIN/LAUNCHER. asSubclass throws
        // if that class is not an Activity.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup();
    }

    private MenuActivity launchAfterConsent() throws Exception {
        // Writing 1 before launch skips the consent dialog, as the second launch in the first test
        // shows.
        SettingsValus.setValusInt(app, "boot_count", 1);
        return (MenuActivity) launch().get();
    }

    private Intent click(Activity activity, int id) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each click sees only
        // its own launch. It returns null when the click started nothing.
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstStartAsksConsentAndAgreeRequestsLocation() throws Exception {
        // Each test gets a fresh application with empty preferences, so boot_count reads 0 and
        // this counts as a first start.
        MenuActivity menu = (MenuActivity) launch().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Nothing asks for location until the user agrees.
        assertNull(shadowOf(menu).getLastRequestedPermission());

        dialog.findViewById(R.id.confirm_ok).performClick();
        assertFalse(dialog.isShowing());
        // Agreeing closes the dialog, asks for fine location, and stores boot_count 1.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(menu).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(1, SettingsValus.getValusInt(app, "boot_count", 0));

        // The next start shows no dialog and checks the permission again.
        MenuActivity next = (MenuActivity) launch().get();
        // getShownDialogs counts every dialog shown in this test, so a count of 1 means the second
        // launch showed none, yet it still asked for location again.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(next).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // With only coarse location granted, the third launch asks for nothing.
        assertNull(shadowOf((MenuActivity) launch().get()).getLastRequestedPermission());
    }

    @Test
    public void disagreeClosesTheAppAndLinksOpenTheirScreens() throws Exception {
        MenuActivity menu = (MenuActivity) launch().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Each link starts its screen and leaves the dialog open for a choice.
        assertEquals(XieYiActivity.class.getName(), click(dialog.findViewById(R.id.confirm_xieyi), menu));
        assertEquals(YinSiActivity.class.getName(), click(dialog.findViewById(R.id.confirm_yinsi), menu));
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.confirm_cancel).performClick();
        // Disagreeing finishes the menu and closes the dialog. boot_count stays 0, so the dialog
        // comes back on the next start.
        assertTrue(menu.isFinishing());
        assertFalse(dialog.isShowing());
        assertEquals(0, SettingsValus.getValusInt(app, "boot_count", 0));
    }

    /**
     * This overload takes the view first and returns only the started class name. The other click
     * takes the activity and an id and returns the whole intent.
     */
    private String click(View link, Activity activity) {
        link.performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void menuButtonsOpenTheMapInTheirModeAndTheWeatherOfTheLastFix() throws Exception {
        MenuActivity menu = launchAfterConsent();
        assertEquals("MAP_TYPE_SATELLITE", click(menu, R.id.btn_wxdt).getStringExtra("type"));
        // With no ad loaded, the satellite button also shows this toast.
        assertEquals("成功加载广告后再进行广告展示！", ShadowToast.getTextOfLatestToast());
        assertEquals("MAP_TYPE_NORMAL", click(menu, R.id.btn_pmdt).getStringExtra("type"));
        // Each mode button opens MainActivity with its own "type" extra.
        Intent traffic = click(menu, R.id.btn_gjdt);
        assertEquals(MainActivity.class.getName(), traffic.getComponent().getClassName());
        assertEquals("MAP_TYPE_JT", traffic.getStringExtra("type"));

        // Before any fix, the weather button passes an empty "code", not a missing one.
        assertEquals("", click(menu, R.id.btn_tqyb).getStringExtra("code"));
        // report reaches only clients that have been started, so this shows the menu's client is
        // running.
        LocationClient.report(new BDLocation(31.2, 121.5, 10, "上海市", "310115"));
        Intent weather = click(menu, R.id.btn_tqyb);
        assertEquals(WeatherActivity.class.getName(), weather.getComponent().getClassName());
        assertEquals("310115", weather.getStringExtra("code"));
        // The weather intent carries only the area code of the last fix.
        assertFalse(weather.hasExtra("type"));
    }

    @Test
    public void tabsMarkTheirTabAndOpenTheirScreens() throws Exception {
        SettingsValus.setValusInt(app, "boot_count", 1);
        ActivityController<? extends Activity> controller = launch();
        Activity menu = controller.get();
        View home = menu.findViewById(R.id.homefragment);
        View guide = menu.findViewById(R.id.dhfragment);
        View settings = menu.findViewById(R.id.memfragment);
        // The home tab is marked selected on start.
        assertTrue(home.isSelected());

        Intent guideIntent = click(menu, R.id.dhfragment);
        // Tapping a tab moves the selection to it and opens its screen. The guide tab opens
        // MainGuideActivity in normal mode.
        assertTrue(guide.isSelected() && !home.isSelected());
        assertEquals(MainGuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        assertEquals("MAP_TYPE_NORMAL", guideIntent.getStringExtra("type"));

        assertEquals(SettingActivity.class.getName(), click(menu, R.id.memfragment).getComponent().getClassName());
        assertTrue(settings.isSelected() && !guide.isSelected());

        controller.pause().resume();
        // Coming back from pause marks the home tab again, whichever tab was tapped last.
        assertTrue(home.isSelected() && !settings.isSelected());

        controller.destroy();
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        // A zero next-task time means the main looper has nothing left scheduled after destroy.
        assertTrue(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero());
        LocationClient.report(new BDLocation(31.2, 121.5, 10, "上海市", "310115"));
        // After destroy, a new fix no longer reaches the menu, so the weather code stays empty.
        assertEquals("", click(menu, R.id.btn_tqyb).getStringExtra("code"));
    }
}
