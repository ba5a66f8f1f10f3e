package com.app.montessori.models.calendarData;

import java.io.Serializable;

/**
 * An event of the attendance calendar. The calendar keeps a list of them in its Singleton but
 * reads no fields yet, so it declares none; it is Serializable because the Singleton is.
 */
public class Event implements Serializable {
}
