/*
 * Declares no methods or constants, so implementing it adds nothing.
 */
package com.app.montessori.interfaces;

public interface RetrofitInterface {

}
