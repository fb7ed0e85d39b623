package com.aldabex.communitybiz.model;

/**
 * EventBus message telling the screens which data to reload.
 */
public class RefreshEvent {
    /**
     * A key such as "bank_refresh" that subscribers compare to choose what to reload.
     */
    private String mMsg;

    public RefreshEvent(String msg) {
        mMsg = msg;
    }

    public String getmMsg() {
        return mMsg;
    }
}
