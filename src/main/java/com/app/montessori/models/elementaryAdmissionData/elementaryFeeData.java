/*
 * Declares a class with no fields or methods, so instances carry no data.
 */
package com.app.montessori.models.elementaryAdmissionData;

public class elementaryFeeData{

}
