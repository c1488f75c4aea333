/*
 * Callback with a single no-argument method, onEvent, that returns nothing.
 */
package com.elrelin.edgelightingalert.notificationalert.listener;

public interface EventCallback {
    void onEvent();
}
