/*
 * Callback that receives a finished rule as a type string and a value string.
 */
package com.cybetro.vkstream.ui.MVP.view;

public interface ICreateRuleListener {
    void onRuleReady(String type, String value);
}
