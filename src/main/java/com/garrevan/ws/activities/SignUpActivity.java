/*
 * Shows the sign-up screen, starting at step one, or at step two when a "full_name" extra is
 * present, and plays or fades out the theme music when a theme-setting event arrives.
 */
package com.garrevan.ws.activities;

import android.os.Bundle;

import com.garrevan.ws.R;
import com.garrevan.ws.eventbus.EbusThemeSetting;
import com.garrevan.ws.fragments.SignUpStepOneFragment;
import com.garrevan.ws.fragments.SignUpStepTwoFragment;
import com.garrevan.ws.sound.SoundUtils;

public class SignUpActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        String fbName = getIntent().getStringExtra("full_name");
        // A missing "full_name" extra means no name was passed in, so the flow begins at step one;
        // otherwise step one is skipped and the name goes straight into step two.
        if (fbName == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.mainContainer, SignUpStepOneFragment.newInstance()).commit();
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.mainContainer,
                    SignUpStepTwoFragment.newInstance(fbName)).commit();
        }
    }

    @Override
    protected void fillFooter() {

    }

    /**
     * The event decides the audio: on starts the jungle theme for this context, off fades the
     * theme out.
     */
    public void onEvent(EbusThemeSetting theme) {
        if (theme.isOn()) {
            SoundUtils.getInstance().playTheme(R.raw.theme_audio_jungle, this);
        } else {
            SoundUtils.getInstance().fadeOutTheme();
        }
    }

    @Override
    public String getScreenName() {
        // Fixed label returned as this screen's name.
        return "Sign Up";
    }

}
