package com.app.montessori.models.events;

/**
 * Declares no fields, so an instance carries no data.
 */
public class Venues {

}
