package com.torsaria.explore.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.app.AppConfig;
import com.torsaria.explore.stub.Db;

import org.robolectric.shadows.ShadowDialog;

/** What the user does on the account screens: types into fields, reads the SMS, types the code. */
final class Steps {

    private Steps() {
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The code the server sent to the phone (the user reads it from the SMS). */
    static String sms(Screens screens, String phone) {
        for (JsonObject c : screens.server.db.table("smsCodes")) {
            if (phone.equals(Db.str(c, "_phone"))) {
                return Db.str(c, "_code");
            }
        }
        throw new AssertionError("no SMS sent to " + phone);
    }

    /** Types a code into the check screen's code boxes. */
    static void typeCode(Screens screens, Activity check, String code) {
        edit(check.findViewById(R.id.phoneCode)).setText(code);
        screens.idle();
    }

    private static EditText edit(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = edit(((ViewGroup) v).getChildAt(i));
            if (e != null) {
                return e;
            }
        }
        return null;
    }

    /** The tip dialog the screen shows (not the loading one), once it is up. */
    static Dialog tipDialog(Screens screens) {
        screens.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.sure) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** The app keeps a login the server knows for the user (appconfig Token, TokenKey, UserBean). */
    static void assertLoggedInAs(Screens screens, String phone) {
        AppConfig config = AppConfig.getInstance();
        assertEquals("Bearer", config.getTokenKey());
        JsonObject user = screens.server.db.userByToken(config.getToken());
        assertNotNull("the kept token is the server's", user);
        assertEquals(phone, Db.str(user, "phonenumber"));
        assertEquals(Db.str(user, "code"), config.getUser().getCode());
    }
}
