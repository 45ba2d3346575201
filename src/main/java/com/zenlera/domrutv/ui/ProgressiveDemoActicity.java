package com.zenlera.domrutv.ui;

import android.support.v7.app.AppCompatActivity;

/**
 * The progressive demo screen that the diagnostic screen opens (Screen.PROGRESSIVE_DEMO_SCREEN).
 */
public class ProgressiveDemoActicity extends AppCompatActivity {
}
