package com.selterio.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.views.MapView;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The program's start: the server stand-in on loopback, then the manifest's launcher activity,
 * as Android starts it (Application first). Prints what the screens show.
 * Run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        System.out.println("server stand-in at " + Host.server().baseUrl());
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Host.start(cls, launch);
        System.out.println("== " + cls.getSimpleName() + "\n" + Host.screen(splash));
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            System.out.println("(the user agrees)");
            Host.click(consent.getWindow().getDecorView(), R.id.tv_sure);
        }
        Activity main = Host.follow(splash);
        // the map list arrives from the server stand-in and is shown on the map tab
        MapView map = main.findViewById(R.id.map_view);
        Host.waitFor(() -> map.getTileProvider().getTileSource().name().startsWith("first_tile:"));
        System.out.println("map tiles from " + ((OnlineTileSourceBase) map.getTileProvider().getTileSource()).getBaseUrl());
        System.out.println("== " + main.getClass().getSimpleName() + "\n" + Host.screen(main));
    }
}
