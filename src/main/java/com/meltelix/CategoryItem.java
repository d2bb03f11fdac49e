/*
 * Plain data for one category row: icon, title, link and two on/off toggles.
 */
package com.meltelix;

public class CategoryItem {
    public int iconResId;
    public String title;
    public String link;
    public boolean notificationEnabled;
    public boolean showPostsEnabled;
}
