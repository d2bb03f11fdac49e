package com.meltelix;

public class CategoryItem {
    public int id;
    public String title;
    public String link;
    public boolean hasIcon;
    public boolean isExpanded;
}
