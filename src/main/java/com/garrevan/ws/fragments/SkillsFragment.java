/*
 * Shows a player's mental, physical and technical skill levels as three SkillColumnView columns.
 * onCreateView inflates the layout, binds the columns and gives each its title and its skill
 * labels from resources. initViews later pushes five levels per column from a
 * PlayerTransferDetails. Because initViews uses the bound views, it must be called after
 * onCreateView has run.
 */
package com.garrevan.ws.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garrevan.ws.R;
import com.garrevan.ws.classes.SkillColumnView;
import com.garrevan.ws.models.transfermodels.PlayerMental;
import com.garrevan.ws.models.transfermodels.PlayerPhysical;
import com.garrevan.ws.models.transfermodels.PlayerTechnique;
import com.garrevan.ws.models.transfermodels.PlayerTransferDetails;

public class SkillsFragment extends BaseFragment {

    public static SkillsFragment getInstance() {
        return new SkillsFragment();
    }

    @Bind(R.id.scv_0)
    SkillColumnView scvMental;

    @Bind(R.id.scv_1)
    SkillColumnView scvPhysical;

    @Bind(R.id.scv_2)
    SkillColumnView scvTechnical;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_skills, container, false);
        ButterKnife.bind(this, view);
        // setRetainInstance keeps this fragment object across a configuration change, but
        // onCreateView still runs for each new view, so titles and labels are set again every
        // time.
        setRetainInstance(true);

        scvMental.setSkillSet(getString(R.string.transfers_skill_set_mental));
        scvPhysical.setSkillSet(getString(R.string.transfers_skill_set_physical));
        scvTechnical.setSkillSet(getString(R.string.transfers_skill_set_technical));

        // Each string array supplies labels whose order must match the order of the five levels
        // passed for that column in initViews.
        scvMental.setSkills(getResources().getStringArray(R.array.skills_mental));
        scvPhysical.setSkills(getResources().getStringArray(R.array.skills_physical));
        scvTechnical.setSkills(getResources().getStringArray(R.array.skills_technical));

        return view;
    }

    public void initViews(PlayerTransferDetails playerTransferDetails) {

        // All three parts must be non-null; initViews calls their getters without checking.
        PlayerMental playerMental = playerTransferDetails.getPlayer_mental();
        PlayerPhysical playerPhysical = playerTransferDetails.getPlayer_physical();
        PlayerTechnique playerTechnique = playerTransferDetails.getPlayer_technique();

        // The argument order here pairs with the label order in skills_mental, so reordering
        // either side attaches levels to the wrong labels.
        scvMental.setLevels(
                playerMental.getPersistence(),
                playerMental.getCreativity(),
                playerMental.getInteligence(),
                playerMental.getDiscipline(),
                playerMental.getAggresive()
        );

        scvPhysical.setLevels(
                playerPhysical.getSpeed(),
                playerPhysical.getStrength(),
                playerPhysical.getCardio(),
                playerPhysical.getJump(),
                playerPhysical.getPower_kick()
        );

        scvTechnical.setLevels(
                playerTechnique.getDribble(),
                playerTechnique.getKick_precision(),
                playerTechnique.getPass_precision(),
                playerTechnique.getHendling(),
                playerTechnique.getHeads()
        );
    }

    @Override
    public String getScreenName() {
        return "Skills";
    }

}
