package com.app.montessori.models.admissionModule;

import com.app.montessori.models.about.AboutData;

/**
 * One admission entry. It carries the same fields under the same keys as an about entry (title,
 * excerpt, description, cover photo and the is_fee_schedule flag read by isFees), so it reuses
 * AboutData; programs and banners are turned into it by a JSON round trip.
 */
public class AdmissionData extends AboutData {
}
