package com.cybetro.vkstream.ui.holders;

/**
 * Two toolbar flags for a list page, both false by default.
 */
public class ListPageToolbarConfig {
    public boolean hideOnScroll;
    public boolean hideElevation;
}
