/*
 * Single-method callback that hands a string to whoever implements onClick.
 */
package com.app.montessori.interfaces;

public interface OnclickEventDrawer {
    void onClick(String data);
}
