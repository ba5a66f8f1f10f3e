package com.app.montessori.models.locations;

/**
 * The address of a location. It is the same address as the events one, under the same keys; the
 * contact screen reads its second line as getAddress_line_2.
 */
public class Address extends com.app.montessori.models.events.Address {

    public String getAddress_line_2() {
        return getAddressLine2();
    }
}
