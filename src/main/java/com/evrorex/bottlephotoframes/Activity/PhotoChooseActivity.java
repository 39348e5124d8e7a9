package com.evrorex.bottlephotoframes.Activity;

import androidx.appcompat.app.AppCompatActivity;

/** The screen that a chosen frame opens. */
public class PhotoChooseActivity extends AppCompatActivity {
}
