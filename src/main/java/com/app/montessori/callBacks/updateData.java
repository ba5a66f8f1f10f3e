/*
 * Callback that hands an updated object of any type back.
 */
package com.app.montessori.callBacks;

public interface updateData {
    void  updateData(Object data);
}
