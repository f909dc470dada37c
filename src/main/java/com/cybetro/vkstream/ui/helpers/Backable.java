package com.cybetro.vkstream.ui.helpers;

/**
 * Marker interface with no members.
 */
public interface Backable {

}
