package com.app.montessori.models.login;

import java.io.Serializable;

/**
 * One entry of the "children" array of a login response. Nothing reads its fields yet, so it
 * declares none; it is Serializable because ChildDetailsData, which holds it, is.
 */
public class ChildrenData implements Serializable {
}
