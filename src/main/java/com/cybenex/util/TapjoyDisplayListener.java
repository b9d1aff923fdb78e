/*
 * Event-listener callback with a single refresh method for implementers.
 */
package com.cybenex.util;

import java.util.EventListener;

public interface TapjoyDisplayListener extends EventListener {
    void refresh();
}
