package com.aldabex.communitybiz.activity;

import android.app.Activity;

/**
 * Base of every screen.
 */
public class BaseActivity extends Activity {
}
