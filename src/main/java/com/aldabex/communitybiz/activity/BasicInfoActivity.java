package com.aldabex.communitybiz.activity;

/**
 * Opened from the screens here; its own screen is not part of this code.
 */
public class BasicInfoActivity extends BaseActivity {
}
