package com.torsaria.explore;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app (README: the start command): the replacement server on a free loopback port, then the
 * manifest's launcher activity under Robolectric; the app routes itself (the user grants what it asks). Each
 * screen reached is printed; a picture of the last one is saved as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void run() throws Exception {
        Screens screens = new Screens();
        screens.grantAll();
        System.out.println("server: " + screens.server.baseUrl());
        Intent launch = Screens.app().getPackageManager().getLaunchIntentForPackage(Screens.app().getPackageName());
        Activity shown = screens.start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        System.out.println("screen: " + shown.getClass().getSimpleName());
        for (int quiet = 0; quiet < 40; quiet++) {
            Thread.sleep(100);
            screens.advance(250);
            Activity next;
            while ((next = screens.follow()) != null) {
                shown = next;
                quiet = 0;
                System.out.println("screen: " + shown.getClass().getSimpleName());
            }
        }
        shown = screens.top();
        Screens.shot(shown, "target/start.png");
        System.out.println("last screen: " + shown.getClass().getSimpleName() + " (target/start.png)");
    }
}
