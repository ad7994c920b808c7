/*
 * Runs MainActivity in Robolectric and feeds it a script of calls, one per line, from the file
 * named by -Dcalls or else the resource /unity-calls.txt. run prints the log so far, streams later
 * log lines to stdout and builds the activity. For each script line it echoes the line, hands the
 * first word and the rest to carryOut, and idles the main looper. carryOut treats type and tap as
 * player actions on the alert dialog still showing; for other words it calls the public
 * MainActivity method of that name. This way the dialogs the stub SDK opens are answered by the
 * following script lines.
 */
package com.peldevik.ltby.vivo;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

/**
 * The program's start: does Unity's part. It starts the app as Android does, then carries out a
 * calls file line by line (README.md), calling MainActivity's public methods by name as Unity does
 * and answering the SDK's dialogs as a player would. Not a test: surefire runs it only when named,
 * with -Dtest=UnityHost.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {

    @Test
    public void run() throws Exception {
        // Every log line shows: those of the app's start, then each as it comes.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        // From here on every log line prints as it is written, interleaved with the echoed script
        // lines.
        ShadowLog.stream = System.out;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String calls = System.getProperty("calls");
        BufferedReader reader = new BufferedReader(calls == null
                ? new InputStreamReader(UnityHost.class.getResourceAsStream("/unity-calls.txt"), "UTF-8")
                : new FileReader(calls));
        for (String line; (line = reader.readLine()) != null; ) {
            System.out.println("> " + line);
            // Splits only at the first space, so JSON with spaces stays whole, and "tap Log in"
            // gives tap and the label Log in.
            String[] parts = line.trim().split(" ", 2);
            // A line of one word calls a method without parameters.
            String argument = parts.length > 1 ? parts[1] : null;
            if (!carryOut(activity, parts[0], argument)) {
                System.out.println("skipped, can't be carried out: " + line);
            }
            // Clicks reach the dialog listeners through the main looper, so idling after each line
            // lets their callbacks run and lets the next line see the dialog that is now showing.
            shadowOf(Looper.getMainLooper()).idle();
        }
        reader.close();
    }

    private static boolean carryOut(MainActivity activity, String word, String argument) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a showing AlertDialog counts; with none, type and tap fall through to the method
        // lookup like any other word.
        AlertDialog shown = dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
        if (word.equals("type") && shown != null && shadowOf(shown).getView() instanceof EditText) {
            ((EditText) shadowOf(shown).getView()).setText(argument);
            return true;
        }
        if (word.equals("tap") && shown != null) {
            // Buttons are matched by label; for example, Log out exists only while the stub has an
            // account. The result is performClick's, which is true when a listener is attached.
            for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
                Button button = shown.getButton(which);
                if (button != null && button.getText().toString().equals(argument)) {
                    return button.performClick();
                }
            }
            return false;
        }
        // getMethods includes inherited public Activity methods, and the first one matching the
        // name and the parameter count 0 or 1 is called.
        for (Method method : MainActivity.class.getMethods()) {
            if (method.getName().equals(word) && method.getParameterCount() == (argument == null ? 0 : 1)) {
                if (argument == null) {
                    method.invoke(activity);
                } else {
                    // A boolean parameter gets Boolean.parseBoolean, so anything but true (in any
                    // case) is false; every other parameter gets the argument text unchanged.
                    method.invoke(activity, method.getParameterTypes()[0] == boolean.class
                            ? (Object) Boolean.parseBoolean(argument) : argument);
                }
                return true;
            }
        }
        return false;
    }
}
