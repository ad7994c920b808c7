/*
 * Declares the app's MIPUSH_RECEIVE permission name as a string constant.
 */
package com.peldevik.ltby.vivo;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String MIPUSH_RECEIVE="com.peldevik.ltby.vivo.permission.MIPUSH_RECEIVE";
    }
}
