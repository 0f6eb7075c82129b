/*
 * Stand-in for SecVerify's UiLocationHelper (com.mob.secverify, not rebuilt here): where the
 * authorization page's views were, by name, as x, y, w, h. The stand-in's page shows no views, so
 * the map is empty.
 */
package com.mob.secverify;

import java.util.HashMap;
import java.util.List;

public final class UiLocationHelper {
    private static final UiLocationHelper INSTANCE = new UiLocationHelper();

    private UiLocationHelper() {
    }

    public static UiLocationHelper getInstance() {
        return INSTANCE;
    }

    public HashMap<String, List<Integer>> getViewLocations() {
        return new HashMap<>();
    }
}
