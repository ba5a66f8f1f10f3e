/*
 * Callback that delivers a number string together with its list position.
 */
package com.app.montessori.callBacks;

public interface onNumberResult {
    void getResult(String number,int position);
}
