package com.torsaria.explore.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.torsaria.explore.Screens;

import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** What the user does outside the app's own views: picks a picture in the system picker, types into fields. */
final class Pick {

    private Pick() {
    }

    /** Answers the picker the screen opened with a picture file (a placeholder PNG the server serves). */
    static void picture(Screens screens, Activity screen, String name) throws IOException {
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        if (pick == null) {
            throw new AssertionError("no picker opened by " + screen);
        }
        // the picker is not one of the app's screens: take it off the started screens too
        shadowOf(Screens.app()).getNextStartedActivity();
        File file = new File(screen.getCacheDir(), name);
        try (InputStream in = new URL(screens.server.baseUrl() + "img/" + name).openStream()) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // the picture is read (and cut) off the main thread, then handed to the screen
        sleep();
        screens.idle();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void sleep() {
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
