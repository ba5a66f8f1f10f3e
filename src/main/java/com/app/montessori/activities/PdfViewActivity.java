/*
 * An activity class that adds nothing to AppCompatActivity.
 */
package com.app.montessori.activities;

import android.support.v7.app.AppCompatActivity;

public class PdfViewActivity extends AppCompatActivity {

}
