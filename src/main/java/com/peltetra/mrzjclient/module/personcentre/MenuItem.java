/*
 * Immutable pair of an icon resource id and a title, rendered by the personal-centre menu adapter
 * as one row.
 */
package com.peltetra.mrzjclient.module.personcentre;

public class MenuItem {
    private int iconRes;
    private String title;

    public MenuItem(int iconRes, String title) {
        this.iconRes = iconRes;
        this.title = title;
    }

    public int getIconRes() {
            return iconRes;
        }

    public String getTitle() {
            return title;
        }
}
