package com.aldabex.communitybiz.activity;

/**
 * Opened from the screens here; its own screen is not part of this code.
 */
public class OutDeliverProductManagerActivity extends BaseActivity {
}
