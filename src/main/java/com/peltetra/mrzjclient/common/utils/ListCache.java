/*
 * Lazily creates the single instance and, only on that first call, a new empty public items list,
 * so items stays null until getInstance runs.
 */
package com.peltetra.mrzjclient.common.utils;

import java.util.ArrayList;

public class ListCache {
    public static ArrayList<String> items;
    private static ListCache instance;

    public static ListCache getInstance() {
        if(instance == null) {
            items = new ArrayList<String>();
            instance = new ListCache();
        }
        return instance;
    }

}
