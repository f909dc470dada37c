/*
 * Empty generic interface that StateAdapter implements and hands to each holder as its callbacks.
 */
package com.cybetro.vkstream.ui.adapters;

public interface AdapterEventsCallback<T> {
}
