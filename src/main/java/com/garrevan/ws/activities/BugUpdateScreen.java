/*
 * Transparent, untitled full-screen activity that only hosts a popup. It applies the app language,
 * shows the bug popup when the launching intent's TYPE extra equals BUG and the store popup for
 * any other TYPE, and closes itself once any activity result arrives.
 */
package com.garrevan.ws.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.garrevan.ws.R;
import com.garrevan.ws.Utils;

public class BugUpdateScreen  extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utils.checkAppLanguage(this);

        // request a window without the title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // make a full screen without status bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setTitle("");
        setContentView(R.layout.activity_store);

        // get the intent form the android system
        Intent intetnt = getIntent();
        // With no intent or no extras, neither popup is shown and the screen stays open; a missing
        // TYPE falls through to the store popup.
        if (intetnt != null) {

            // get the extras from the intent
            Bundle args = intetnt.getExtras();
            if (args != null) {
                String type =  args.getString("TYPE");
                if (type != null && type.compareTo("BUG") == 0) {
                    Utils.showBugPopUp(this);
                } else {
                    Utils.showStorePopUp(this, getPackageName());
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The screen finishes whatever request code or result comes back.
        finish();
    }
}
