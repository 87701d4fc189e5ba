// Stand-in for the app maker's base library (com.vtb.commonlibrary), which no registry serves.
package com.vtb.commonlibrary.api;

/**
 * Server addresses. The wallpaper server comes from the "vtb.wallpaper.url" setting, which
 * defaults to the stand-in server on this machine.
 */
public class VTBUrl {
    public static String getWallpaperUrl() {
        return System.getProperty("vtb.wallpaper.url", "http://localhost:8090/");
    }
}
