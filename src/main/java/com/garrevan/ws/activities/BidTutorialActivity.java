package com.garrevan.ws.activities;

/**
 * The transfer tutorial (to be completed by the transfers work).
 */
public class BidTutorialActivity extends BaseActivity {

    @Override
    public String getScreenName() {
        return "Bid tutorial";
    }

    @Override
    protected void fillFooter() {
    }
}
