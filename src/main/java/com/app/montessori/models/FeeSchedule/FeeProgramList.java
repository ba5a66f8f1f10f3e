package com.app.montessori.models.FeeSchedule;

import java.io.Serializable;

/**
 * One entry of the "program_list" array of a fee schedule. Nothing reads its fields yet, so it
 * declares none; it is Serializable because Data, which holds it, is.
 */
public class FeeProgramList implements Serializable {
}
