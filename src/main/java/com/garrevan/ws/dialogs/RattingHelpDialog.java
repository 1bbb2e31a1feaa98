/*
 * Shows a ranking help dialog with a table of the points each league, champions and cup finish
 * earns, the bonus values, the rank groups and, when a MyRank is given, that user's photo, group
 * and point breakdown. newInstance packs the config and the rank into the fragment arguments.
 * onCreateView inflates the layout, binds the fields through ButterKnife, reads both objects back
 * and fills the views in a fixed order. The close button plays a sound and an animation, then
 * dismisses the dialog.
 */
package com.garrevan.ws.dialogs;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrevan.ws.R;
import com.garrevan.ws.models.MyRank;
import com.garrevan.ws.models.RankGroups;
import com.garrevan.ws.models.RankingConfig;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.web.WSAnimations;
import com.squareup.picasso.Picasso;

public class RattingHelpDialog extends BaseDialog {
	@Bind(R.id.rl_close) View close;
	@Bind(R.id.groups) LinearLayout groups;
	@Bind(R.id.ivProfilePhoto) ImageView ivProfilePhoto;
	@Bind(R.id.ivSign) ImageView ivSign;
	@Bind(R.id.tvGroup) TextView tvGroup;
	@Bind(R.id.myPoints) TextView myPoints;
	@Bind(R.id.myProfile) View myProfile;

	@Bind(R.id.tvBonusPoints) TextView tvBonusPoints;
	@Bind(R.id.tvLeaguePoints) TextView tvLeaguePoints;
	@Bind(R.id.tvChLeaguePoints) TextView tvChLeaguePoints;
	@Bind(R.id.tvCupPoints) TextView tvCupPoints;
	@Bind(R.id.tvTotalPoints) TextView tvTotalPoints;

	@Bind(R.id.lSt1) TextView lSt1;
	@Bind(R.id.lSt2) TextView lSt2;
	@Bind(R.id.lSt3) TextView lSt3;
	@Bind(R.id.lSt4) TextView lSt4;
	@Bind(R.id.lSt5) TextView lSt5;
	@Bind(R.id.lSt6) TextView lSt6;
	@Bind(R.id.lSt7) TextView lSt7;
	@Bind(R.id.lMw) TextView lMw;

	@Bind(R.id.clSt1) TextView clSt1;
	@Bind(R.id.clSt2) TextView clSt2;
	@Bind(R.id.clSt3) TextView clSt3;
	@Bind(R.id.clSt4) TextView clSt4;
	@Bind(R.id.clSt5) TextView clSt5;
	@Bind(R.id.clMw) TextView clMw;

	@Bind(R.id.cSt1) TextView cSt1;
	@Bind(R.id.cSt2) TextView cSt2;
	@Bind(R.id.cSt3) TextView cSt3;
	@Bind(R.id.cSt4) TextView cSt4;
	@Bind(R.id.cSt5) TextView cSt5;
	@Bind(R.id.cMw) TextView cMw;

	@Bind(R.id.lc) TextView lc;
	@Bind(R.id.lch) TextView lch;
	@Bind(R.id.cc) TextView cc;
	@Bind(R.id.lcch) TextView lcch;

	@Override public String getScreenName() {
		return "Ratting help dialog";
	}

	private static final String CONFIG = "CONFIG";
	private static final String ME = "ME";

	private RankingConfig config;
	private MyRank me;

	/**
	 * Both objects travel as Serializable entries in the arguments bundle, which the framework
	 * keeps when the fragment is re-created, rather than in fields a restored instance would lose;
	 * me may be null.
	 */
	public static RattingHelpDialog newInstance(RankingConfig config, MyRank me) {
		RattingHelpDialog result = new RattingHelpDialog();
		Bundle arg = new Bundle();
		arg.putSerializable(CONFIG, config);
		arg.putSerializable(ME, me);
		result.setArguments(arg);
		return result;
	}

	private View decorView;

	@Nullable @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_rank_help, container, false);
		// Requesting no title has to happen before the dialog's content view is set, which a
		// DialogFragment does only after onCreateView returns.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawableResource(R.color.rang_color_5);
		decorView = getDialog().getWindow().getDecorView();
		// Binding must come before the populate calls below, because each of them writes to fields
		// that stay null until this line.
		ButterKnife.bind(this, view);
		Bundle args = getArguments();
		// With no arguments every table stays blank and myProfile keeps its layout visibility.
		// Each populate step reads config without a null check, so a null config fails here, while
		// setMyPoints and setMe are skipped or skip their work for a null me.
		if (args != null) {
			config = (RankingConfig) args.get(CONFIG);
			me = (MyRank) args.get(ME);
			setPointsTable();
			// setMyPoints runs only for a non-null me, matching the null check in setMe.
			if (me != null) {
				setMyPoints();
			}
			setGroups();
			setMe();
		}
		return view;
	}

	private void setPointsTable() {
		// Seven league finishing places come first, then five champions and five cup entries read
		// from _1, F, S, Q1 and Q2 in that order; each int is shown as plain decimal text.
		lSt1.setText(Integer.toString(config.getPoints().getLeague_position().get_1()));
		lSt2.setText(Integer.toString(config.getPoints().getLeague_position().get_2()));
		lSt3.setText(Integer.toString(config.getPoints().getLeague_position().get_3()));
		lSt4.setText(Integer.toString(config.getPoints().getLeague_position().get_4()));
		lSt5.setText(Integer.toString(config.getPoints().getLeague_position().get_5()));
		lSt6.setText(Integer.toString(config.getPoints().getLeague_position().get_6()));
		lSt7.setText(Integer.toString(config.getPoints().getLeague_position().get_7()));

		clSt1.setText(Integer.toString(config.getPoints().getChampions_position().get_1()));
		clSt2.setText(Integer.toString(config.getPoints().getChampions_position().getF()));
		clSt3.setText(Integer.toString(config.getPoints().getChampions_position().getS()));
		clSt4.setText(Integer.toString(config.getPoints().getChampions_position().getQ1()));
		clSt5.setText(Integer.toString(config.getPoints().getChampions_position().getQ2()));

		cSt1.setText(Integer.toString(config.getPoints().getCup_position().get_1()));
		cSt2.setText(Integer.toString(config.getPoints().getCup_position().getF()));
		cSt3.setText(Integer.toString(config.getPoints().getCup_position().getS()));
		cSt4.setText(Integer.toString(config.getPoints().getCup_position().getQ1()));
		cSt5.setText(Integer.toString(config.getPoints().getCup_position().getQ2()));

		lMw.setText(Integer.toString(config.getPoints().getLeague_wins()));
		clMw.setText(Integer.toString(config.getPoints().getChampions_wins()));
		cMw.setText(Integer.toString(config.getPoints().getCup_wins()));

		lc.setText(Integer.toString(config.getPoints().getBonus().getLeague_cup()));
		lch.setText(Integer.toString(config.getPoints().getBonus().getLeague_champions()));
		cc.setText(Integer.toString(config.getPoints().getBonus().getCup_champions()));
		lcch.setText(Integer.toString(config.getPoints().getBonus().getLeague_cup_champions()));

	}

	private void setMyPoints() {
		tvBonusPoints.setText(Integer.toString(me.getBonus_points()));
		tvLeaguePoints.setText(Integer.toString(me.getLeague_points()));
		tvChLeaguePoints.setText(Integer.toString(me.getChampions_points()));
		tvCupPoints.setText(Integer.toString(me.getCup_points()));
		// The total is recomputed as the int sum of the four parts, so bonus 10, league 20,
		// champions 5 and cup 3 give 38; it does not use me.getPoints(), which setMe shows
		// separately as a long.
		tvTotalPoints.setText(Integer.toString(me.getBonus_points() + me.getLeague_points() + me.getChampions_points() +
				me.getCup_points()));
	}

	private void setMe() {
		if (me != null) {
			// Picasso loads both images asynchronously, so they can appear after the dialog is
			// already showing.
			Picasso.with(getContext()).load(me.getProfile_img()).into(ivProfilePhoto);
			Picasso.with(getContext()).load(me.getSign_image()).into(ivSign);
			// The next line assumes tvGroup's background is a GradientDrawable and that getColor()
			// is a string Color.parseColor accepts, such as #RRGGBB; otherwise it throws and
			// myProfile is never made visible.
			tvGroup.setText(me.getGroup());
			((GradientDrawable) tvGroup.getBackground()).setColor(Color.parseColor(me.getColor()));
			myPoints.setText(Long.toString(me.getPoints()));
			myProfile.setVisibility(View.VISIBLE);
		}
	}

	private void setGroups() {
		for (RankGroups group : config.getGroups()) {
			// Width 0 with weight 1 and MATCH_PARENT (-1) height splits the row evenly, so four
			// groups each take a quarter; views are appended after whatever children the layout
			// already holds.
			groups.addView(makeView(group), new LinearLayout.LayoutParams(0, -1, 1));
		}
	}

	private View makeView(RankGroups group) {
		// Inflating with a null root drops group_item's own root layout params; setGroups supplies
		// the params when it adds the view.
		View v = LayoutInflater.from(getContext()).inflate(R.layout.group_item, null);
		ImageView back = (ImageView) v.findViewById(R.id.ivGroup);
		TextView groupLetter = (TextView) v.findViewById(R.id.group);
		TextView groupPoints = (TextView) v.findViewById(R.id.groupPoints);
		// A 200x200 bitmap filled with the group colour becomes the tile background and is scaled
		// by the ImageView; an unparsable colour string throws on the next line.
		Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		int colorP = Color.parseColor(group.getColor());
		bitmap.eraseColor(colorP);
		back.setImageBitmap(bitmap);
		groupLetter.setText(group.getGroup());
		groupPoints.setText(Integer.toString(group.getGroup_points()));
		return v;
	}

	@OnClick(R.id.rl_close)
	public void close() {
		SoundUtils.getInstance().playSound(R.raw.back, getContext());
		// dismiss is passed as a callback rather than called directly, so the dialog closes only
		// when the animation helper runs the Runnable.
		WSAnimations.playOnClickAnimationImageVide(getContext(), close, new Runnable() {
			@Override public void run() {
				RattingHelpDialog.this.dismiss();
			}
		});
	}
}
