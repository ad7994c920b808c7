// Stand-in for the Unity engine's UnityPlayer, which is not here: it only logs each message that the
// bridge sends to a Unity object, under the tag "Unity".
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    /**
     * Unity calls methodName on the named GameObject; this stub calls nothing.
     */
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", gameObject + "." + methodName + ": " + message);
    }
}
