/*
 * Binds a list of GroupCL groups into a RecyclerView, one item per group, each with a group-letter
 * icon and up to four club rows showing name, country code, flag, emblem, goal difference and
 * points. onBindViewHolder walks a group's clubs by index and writes club i into the fixed row i+1
 * of GroupHolder. The club whose manager id matches the stored user id gets its own background and
 * colours through setTextColor. Emblems and flags load asynchronously with Picasso, and
 * clearEmblem resets an emblem view that has no image. Taps on a club row go from
 * GroupHolder.onClick to the onGroupClick listener registered through SetOnGroupClick, so that
 * listener must be set before rows can be tapped.
 */
package com.garrevan.ws.adapters;

import android.content.Context;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.web.responsemodels.ClubCL;
import com.garrevan.ws.web.responsemodels.GroupCL;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class LCAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Held by reference, not copied. getItemCount and onBindViewHolder read it directly, so changes
   * to the list appear only after the adapter is notified.
   */
  private ArrayList<GroupCL> groups;
  private Context context;
  /**
   * Shared by every GroupHolder. Package-private and assigned only through SetOnGroupClick.
   */
  onGroupClick onGroupClickListener;

  /**
   * View-type values declared on the adapter. onCreateViewHolder does not branch on viewType and
   * always inflates item_group.
   */
  public static final int CREDITS_INFO_TYPE = 0;
  public static final int CREDITS_CONFIRM_TYPE = 1;

  public LCAdapter(Context context, ArrayList<GroupCL> groups) {
    this.groups = groups;
    this.context = context;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    // Passing the parent lets the layout params of item_group resolve against the RecyclerView.
    // attachToRoot is false because RecyclerView attaches item views itself.
    View v = LayoutInflater.from(viewGroup.getContext())
        .inflate(R.layout.item_group, viewGroup, false);

    RecyclerView.ViewHolder viewHolder = new GroupHolder(v);
    return viewHolder;
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast below holds because onCreateViewHolder only ever creates GroupHolder instances.
    GroupCL group = groups.get(position);
    GroupHolder groupHolder = (GroupHolder) holder;

    setGroupIcon(group, groupHolder);

    // Club order in the group decides the row. Index 0 is the top row and index 3 the bottom row.
    // Clubs past index 3 match no case and are not shown.
    for (int i = 0; i < group.getClubs().size(); i++) {
      ClubCL club = group.getClubs().get(i);

      String countryFlag;

      switch (i) {
        case 0:
          // Compares the club's manager id with the value stored under "user_id" in WSPref.GENERAL
          // to decide whether this row is the current user's club.
          if (TextUtils.equals(club.getManagerId(), WSPref.GENERAL.getPref().getString("user_id"))) {
            // The first and last rows use their own top and last backgrounds. Rows 2 and 3 share
            // the plain ones.
            groupHolder.rlClub1.setBackgroundResource(R.drawable.bck_club_cl_my_top);

            // The row number passed here is one-based, while the switch index is zero-based.
            setTextColor(true, groupHolder, 1);
          } else {
            groupHolder.rlClub1.setBackgroundResource(R.drawable.bck_club_cl_other_top);

            setTextColor(false, groupHolder, 1);
          }

          groupHolder.tvClub1Name.setText(club.getFcName());
          groupHolder.tvClub1Coutry.setText(club.getCountry().toUpperCase());
          // calculateGD turns the raw difference into display text. For example, "4" becomes "+4"
          // and "-1" stays "-1".
          groupHolder.tvClub1Gd.setText(calculateGD(club.getGoalsDiff()));
          groupHolder.tvClub1Pts.setText(club.getPoints());

          // The emblem is only requested when the club has a sign image. Otherwise any pending
          // request is cancelled and the ImageView shows the default club sign.
          if (!TextUtils.isEmpty(club.getSignImage())) {
            // fit() defers the load until the ImageView has been measured, and centerCrop fills
            // it. club_sign shows while loading and also if the load fails.
            Picasso.with(context)
                .load(club.getSignImage())
                .fit().centerCrop()
                .placeholder(R.drawable.club_sign).error(R.drawable.club_sign)
                .into(groupHolder.ivClub1Emblem);
          } else {
            clearEmblem(groupHolder.ivClub1Emblem);
          }

          // Built from the raw country code, while the text view above shows the upper-cased form.
          // For example, a code "rs" requests rs.png.
          countryFlag = "https://cdn.sportsapp.example/public/general/images/flags/"
              + club.getCountry() + ".png";
          if (!TextUtils.isEmpty(countryFlag)) {
            // The rs drawable is the placeholder and the error image for every flag load.
            Picasso.with(context)
                .load(countryFlag)
                .fit().centerCrop()
                .placeholder(R.drawable.rs).error(R.drawable.rs)
                .into(groupHolder.ivClub1Country);
          }
          break;
        // Middle row. Unlike the first and last rows, it uses the plain backgrounds.
        case 1:
          if (TextUtils.equals(club.getManagerId(), WSPref.GENERAL.getPref().getString("user_id"))) {
            groupHolder.rlClub2.setBackgroundResource(R.drawable.bck_club_cl_my);
            setTextColor(true, groupHolder, 2);
          } else {
            groupHolder.rlClub2.setBackgroundResource(R.drawable.bck_club_cl_other);

            setTextColor(false, groupHolder, 2);
          }

          groupHolder.tvClub2Name.setText(club.getFcName());
          groupHolder.tvClub2Coutry.setText(club.getCountry().toUpperCase());
          groupHolder.tvClub2Gd.setText(calculateGD(club.getGoalsDiff()));
          groupHolder.tvClub2Pts.setText(club.getPoints());

          if (!TextUtils.isEmpty(club.getSignImage())) {
            Picasso.with(context)
                .load(club.getSignImage())
                .fit().centerCrop()
                .placeholder(R.drawable.club_sign)
                .error(R.drawable.club_sign)
                .into(groupHolder.ivClub2Emblem);
          } else {
            clearEmblem(groupHolder.ivClub2Emblem);
          }

          countryFlag = "https://cdn.sportsapp.example/public/general/images/flags/"
              + club.getCountry() + ".png";
          if (!TextUtils.isEmpty(countryFlag)) {
            Picasso.with(context)
                .load(countryFlag)
                .fit().centerCrop()
                .placeholder(R.drawable.rs)
                .error(R.drawable.rs)
                .into(groupHolder.ivClub2Country);
          }
          break;
        case 2:
          // Same steps as row 2 but writing into the row-3 views.
          if (TextUtils.equals(club.getManagerId(), WSPref.GENERAL.getPref().getString("user_id"))) {
            groupHolder.rlClub3.setBackgroundResource(R.drawable.bck_club_cl_my);

            setTextColor(true, groupHolder, 3);
          } else {
            groupHolder.rlClub3.setBackgroundResource(R.drawable.bck_club_cl_other);

            setTextColor(false, groupHolder, 3);
          }

          groupHolder.tvClub3Name.setText(club.getFcName());
          groupHolder.tvClub3Coutry.setText(club.getCountry().toUpperCase().toUpperCase());
          groupHolder.tvClub3Gd.setText(calculateGD(club.getGoalsDiff()));
          groupHolder.tvClub3Pts.setText(club.getPoints());

          if (!TextUtils.isEmpty(club.getSignImage())) {

            Picasso.with(context)
                .load(club.getSignImage())
                .fit().centerCrop()
                .placeholder(R.drawable.club_sign).error(R.drawable.club_sign)
                .into(groupHolder.ivClub3Emblem);
          } else {
            clearEmblem(groupHolder.ivClub3Emblem);
          }

          countryFlag = "https://cdn.sportsapp.example/public/general/images/flags/"
              + club.getCountry() + ".png";
          if (!TextUtils.isEmpty(countryFlag)) {
            Picasso.with(context)
                .load(countryFlag)
                .fit().centerCrop()
                .placeholder(R.drawable.rs)
                .error(R.drawable.rs)
                .into(groupHolder.ivClub3Country);
          }
          break;
        // Bottom row. It takes the last-row background variants to close the card.
        case 3:
          if (TextUtils.equals(club.getManagerId(), WSPref.GENERAL.getPref().getString("user_id"))) {
            groupHolder.rlClub4.setBackgroundResource(R.drawable.bck_club_cl_my_last);

            setTextColor(true, groupHolder, 4);
          } else {
            groupHolder.rlClub4.setBackgroundResource(R.drawable.bck_club_cl_other_last);

            setTextColor(false, groupHolder, 4);
          }

          groupHolder.tvClub4Name.setText(club.getFcName());
          groupHolder.tvClub4Coutry.setText(club.getCountry().toUpperCase());
          groupHolder.tvClub4Gd.setText(calculateGD(club.getGoalsDiff()));
          groupHolder.tvClub4Pts.setText(club.getPoints());

          if (!TextUtils.isEmpty(club.getSignImage())) {
            Picasso.with(context)
                .load(club.getSignImage())
                .fit().centerCrop()
                .placeholder(R.drawable.club_sign).error(R.drawable.club_sign)
                .into(groupHolder.ivClub4Emblem);
          } else {
            clearEmblem(groupHolder.ivClub4Emblem);
          }

          countryFlag = "https://cdn.sportsapp.example/public/general/images/flags/"
              + club.getCountry() + ".png";
          if (!TextUtils.isEmpty(countryFlag)) {
            Picasso.with(context)
                .load(countryFlag)
                .fit().centerCrop()
                .placeholder(R.drawable.rs)
                .error(R.drawable.rs)
                .into(groupHolder.ivClub4Country);
          }

          // Logs only the flag URL of the fourth club, and only when a group has at least four
          // clubs.
          Log.d("Country", countryFlag);
          break;
      }
    }
  }

  /**
   * A recycled holder may still have an emblem load running for a club bound earlier. Cancelling
   * it first stops that image from later replacing the default sign set here.
   */
  private void clearEmblem(ImageView view) {
    Picasso.with(context).cancelRequest(view);
    view.setImageResource(R.drawable.club_sign);
  }

  /**
   * Selects one of the four rows by its one-based position and sets its name, country and points
   * colours. White is for the user's own club. Otherwise blue is used for name and points and grey
   * for the country. Goal-difference colour is never changed here. A position outside 1 to 4
   * changes nothing.
   */
  private void setTextColor(boolean isMy, GroupHolder holder, int position) {
    switch (position) {
      case 1:
        if (isMy) {
          holder.tvClub1Name.setTextColor(context.getResources().getColor(R.color.white));
          holder.tvClub1Coutry.setTextColor(context.getResources().getColor(R.color.white));
          holder.tvClub1Pts.setTextColor(context.getResources().getColor(R.color.white));
        } else {
          holder.tvClub1Name.setTextColor(context.getResources().getColor(R.color.blue_lc_club_name));
          holder.tvClub1Coutry.setTextColor(context.getResources().getColor(R.color.gray_lc_country));
          holder.tvClub1Pts.setTextColor(context.getResources().getColor(R.color.blue_lc_club_name));
        }
        break;
      case 2:
        if (isMy) {
          holder.tvClub2Name.setTextColor(context.getResources().getColor(R.color.white));
          holder.tvClub2Coutry.setTextColor(context.getResources().getColor(R.color.white));
          holder.tvClub2Pts.setTextColor(context.getResources().getColor(R.color.white));
        } else {
          holder.tvClub2Name.setTextColor(context.getResources().getColor(R.color.blue_lc_club_name));
          holder.tvClub2Coutry.setTextColor(context.getResources().getColor(R.color.gray_lc_country));
          holder.tvClub2Pts.setTextColor(context.getResources().getColor(R.color.blue_lc_club_name));
        }
        break;
      case 3:
        if (isMy) {
          holder.tvClub3Name.setTextColor(context.getResources().getColor(R.color.white));
          holder.tvClub3Coutry.setTextColor(context.getResources().getColor(R.color.white));
          holder.tvClub3Pts.setTextColor(context.getResources().getColor(R.color.white));
        } else {
          holder.tvClub3Name.setTextColor(context.getResources().getColor(R.color.blue_lc_club_name));
          holder.tvClub3Coutry.setTextColor(context.getResources().getColor(R.color.gray_lc_country));
          holder.tvClub3Pts.setTextColor(context.getResources().getColor(R.color.blue_lc_club_name));
        }
        break;
      case 4:
        if (isMy) {
          holder.tvClub4Name.setTextColor(context.getResources().getColor(R.color.white));
          holder.tvClub4Coutry.setTextColor(context.getResources().getColor(R.color.white));
          holder.tvClub4Pts.setTextColor(context.getResources().getColor(R.color.white));
        } else {
          holder.tvClub4Name.setTextColor(context.getResources().getColor(R.color.blue_lc_club_name));
          holder.tvClub4Coutry.setTextColor(context.getResources().getColor(R.color.gray_lc_country));
          holder.tvClub4Pts.setTextColor(context.getResources().getColor(R.color.blue_lc_club_name));
        }
        break;
    }
  }

  /**
   * Maps the group letter "A" to "H" to its drawable. Any other name matches no case and leaves
   * whatever icon the recycled view last showed.
   */
  private void setGroupIcon(GroupCL group, GroupHolder groupHolder) {
    switch (group.getGroupName()) {
      case "A":
        groupHolder.ivGroupType.setImageResource(R.drawable.group_a);
        break;
      case "B":
        groupHolder.ivGroupType.setImageResource(R.drawable.group_b);
        break;
      case "C":
        groupHolder.ivGroupType.setImageResource(R.drawable.group_c);
        break;
      case "D":
        groupHolder.ivGroupType.setImageResource(R.drawable.group_d);
        break;
      case "E":
        groupHolder.ivGroupType.setImageResource(R.drawable.group_e);
        break;
      case "F":
        groupHolder.ivGroupType.setImageResource(R.drawable.group_f);
        break;
      case "G":
        groupHolder.ivGroupType.setImageResource(R.drawable.group_g);
        break;
      case "H":
        groupHolder.ivGroupType.setImageResource(R.drawable.group_h);
        break;
    }
  }

  // Positive goal differences get a leading "+".
  private String calculateGD(String gd) {
    // Integer.parseInt throws NumberFormatException for text that is not a whole number, such as
    // "" or "1.5". Zero and negative values keep their plain form, so "0" becomes "0" and "-3"
    // becomes "-3". Only positives gain a sign, so "2" becomes "+2".
    int gdi = Integer.parseInt(gd);
    return gdi == 0
        ? Integer.toString(gdi)
        : gdi > 0 ? "+" + Integer.toString(gdi) : Integer.toString(gdi);
  }

  /**
   * One item per group, not per club.
   */
  @Override public int getItemCount() {
    return groups.size();
  }

  /**
   * Replaces any earlier listener. All holders read the field at click time, so the new one
   * applies to rows already on screen.
   */
  public void SetOnGroupClick(onGroupClick onGroupClick) {
    this.onGroupClickListener = onGroupClick;
  }

  /**
   * One callback per row slot. Each receives the tapped row view and the group's adapter position,
   * not the club's index.
   */
  public interface onGroupClick {
    void onClub1Click(View view, int position);

    void onClub2Click(View view, int position);

    void onClub3Click(View view, int position);

    void onClub4Click(View view, int position);
  }

  /**
   * Inner, non-static class, so onClick can reach the adapter's onGroupClickListener. All lookups
   * happen once per created holder, and binding reuses the stored references.
   */
  class GroupHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private ImageView ivGroupType;

    private PercentRelativeLayout rlClub1;
    private ImageView ivClub1Emblem, ivClub1Country;
    private TextView tvClub1Name, tvClub1Coutry, tvClub1Pts, tvClub1Gd;
    private PercentRelativeLayout rlClub2;
    private ImageView ivClub2Emblem, ivClub2Country;
    private TextView tvClub2Name, tvClub2Coutry, tvClub2Pts, tvClub2Gd;
    private PercentRelativeLayout rlClub3;
    private ImageView ivClub3Emblem, ivClub3Country;
    private TextView tvClub3Name, tvClub3Coutry, tvClub3Pts, tvClub3Gd;
    private PercentRelativeLayout rlClub4;
    private ImageView ivClub4Emblem, ivClub4Country;
    private TextView tvClub4Name, tvClub4Coutry, tvClub4Pts, tvClub4Gd;

    public GroupHolder(View itemView) {
      super(itemView);

      // Each lookup id must exist in item_group, or the field stays null and binding fails when it
      // touches that view.
      ivGroupType = (ImageView) itemView.findViewById(R.id.iv_league_type);

      rlClub1 = (PercentRelativeLayout) itemView.findViewById(R.id.rv_club_1);
      ivClub1Emblem = (ImageView) itemView.findViewById(R.id.iv_club1);
      ivClub1Country = (ImageView) itemView.findViewById(R.id.iv_club1_country);
      tvClub1Name = (TextView) itemView.findViewById(R.id.tv_club1_name);
      tvClub1Coutry = (TextView) itemView.findViewById(R.id.tv_club1_country_code);
      tvClub1Pts = (TextView) itemView.findViewById(R.id.tv_club1_pts);
      tvClub1Gd = (TextView) itemView.findViewById(R.id.tv_club1_gd);

      rlClub2 = (PercentRelativeLayout) itemView.findViewById(R.id.rv_club_2);
      ivClub2Emblem = (ImageView) itemView.findViewById(R.id.iv_club2);
      ivClub2Country = (ImageView) itemView.findViewById(R.id.iv_club2_country);
      tvClub2Name = (TextView) itemView.findViewById(R.id.tv_club2_name);
      tvClub2Coutry = (TextView) itemView.findViewById(R.id.tv_club2_country_code);
      tvClub2Pts = (TextView) itemView.findViewById(R.id.tv_club2_pts);
      tvClub2Gd = (TextView) itemView.findViewById(R.id.tv_club2_gd);

      rlClub3 = (PercentRelativeLayout) itemView.findViewById(R.id.rv_club_3);
      ivClub3Emblem = (ImageView) itemView.findViewById(R.id.iv_club3);
      ivClub3Country = (ImageView) itemView.findViewById(R.id.iv_club3_country);
      tvClub3Name = (TextView) itemView.findViewById(R.id.tv_club3_name);
      tvClub3Coutry = (TextView) itemView.findViewById(R.id.tv_club3_country_code);
      tvClub3Pts = (TextView) itemView.findViewById(R.id.tv_club3_pts);
      tvClub3Gd = (TextView) itemView.findViewById(R.id.tv_club3_gd);

      rlClub4 = (PercentRelativeLayout) itemView.findViewById(R.id.rv_club_4);
      ivClub4Emblem = (ImageView) itemView.findViewById(R.id.iv_club4);
      ivClub4Country = (ImageView) itemView.findViewById(R.id.iv_club4_country);
      tvClub4Name = (TextView) itemView.findViewById(R.id.tv_club4_name);
      tvClub4Coutry = (TextView) itemView.findViewById(R.id.tv_club4_country_code);
      tvClub4Pts = (TextView) itemView.findViewById(R.id.tv_club4_pts);
      tvClub4Gd = (TextView) itemView.findViewById(R.id.tv_club4_gd);

      // One listener handles all four rows. onClick tells them apart by view id.
      rlClub1.setOnClickListener(this);
      rlClub2.setOnClickListener(this);
      rlClub3.setOnClickListener(this);
      rlClub4.setOnClickListener(this);
    }

    @Override public void onClick(View v) {
      // Ids are compared with switch cases, which requires R.id values to be compile-time
      // constants, as in an application module.
      switch (v.getId()) {
        case R.id.rv_club_1:
          // getLayoutPosition gives the group's position in the current layout, which the listener
          // can use to index the group list.
          onGroupClickListener.onClub1Click(v, getLayoutPosition());
          break;
        case R.id.rv_club_2:
          onGroupClickListener.onClub2Click(v, getLayoutPosition());
          break;
        case R.id.rv_club_3:
          onGroupClickListener.onClub3Click(v, getLayoutPosition());
          break;
        case R.id.rv_club_4:
          onGroupClickListener.onClub4Click(v, getLayoutPosition());
          break;
      }
      // Runs after the listener returns and calls start() on whatever Utils.nudgeViews builds for
      // the tapped row, so every recognised row tap ends with it. A view id that matches no case
      // skips the listener but still reaches this call.
      Utils.nudgeViews(v).start();
    }
  }
}
