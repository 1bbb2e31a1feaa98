/*
 * Shows a ranking list, one row per user in the RankingResponse, with each row widened to the
 * pixel width given to the constructor. For guests (any stored user_type other than "1"), the
 * constructor inserts a placeholder UserRank at index 0 of the response's own list; position 0
 * then uses the login layout, which calls the activity's fbLogin after an animation, and place
 * numbers shift back by one. Regular rows show images, a country name taken from the config, a
 * solid color swatch and points. Each row is tinted one color when its manager id matches the
 * stored user id and another color otherwise, and tapping another manager's row opens a compare
 * screen.
 */
package com.garrevan.ws.adapters;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.activities.RattingActivity;
import com.garrevan.ws.models.Config;
import com.garrevan.ws.models.Country;
import com.garrevan.ws.models.RankingResponse;
import com.garrevan.ws.models.UserRank;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.web.WSAnimations;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

import me.grantland.widget.AutofitTextView;

public class RattingAdapter extends RecyclerView.Adapter {

    /**
     * Set once in the constructor; drives the login row and the place-number offset.
     */
    private boolean guest = false;
    private final RattingActivity rattingActivity;
    private RankingResponse data;

    private final int width;
    private final String myId;

    /**
     * Country short code to display name, built from the stored config.
     */
    private HashMap<String, String> countryMap;

    public RattingAdapter(RattingActivity rattingActivity,RankingResponse data, int width) {
        this.rattingActivity = rattingActivity;
        this.data = data;
        this.width = width;

        initCountries();

        myId = WSPref.GENERAL.getPref().getString("user_id");

        // The placeholder goes into the response's own list, and only when it is empty or its
        // first entry has a full name; a first entry with a null full name counts as an existing
        // placeholder, so none is added.
        if (WSPref.GENERAL.getPref().getString("user_type").compareTo("1")!=0) {
            guest = true;

            // Guests get a login row at the top
            if (
                    data.getUsers().size() == 0 ||
                    data.getUsers().get(0).getFull_name()!=null
               )
                data.getUsers().add(0,new UserRank());

        }

    }

    /**
     * When a short code repeats, the later name wins; codes not in the config map to null.
     */
    private void initCountries() {
        Config config = WSPref.GENERAL.getConfig();
        countryMap = new HashMap<>();
        for (int i = 0; i < config.getCountries().size();i++)
            countryMap.put(config.getCountries().get(i).getShort_code(),
                    config.getCountries().get(i).getCountry_name());
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        // Type 0 is a ranking row, and any other type the login row, matching getItemViewType.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_ratting, parent, false);
            holder = new RattingViewHolder(view);
        }
        else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_ratting_fb, parent, false);
            holder = new FbRattingHolder(view);
        }


        return holder;
    }

    /**
     * Applied on every bind, so a recycled row never keeps the previous user's tint; SRC_ATOP
     * paints the color over the background's drawn pixels.
     */
    private void checkMe(RecyclerView.ViewHolder holder, String id) {
        holder.itemView.getBackground().setColorFilter(
            getColor(holder,myId.compareTo(id) ==0 ? R.color.tirkizna : R.color.rank_my ),
            PorterDuff.Mode.SRC_ATOP);
    }

    private int getColor(RecyclerView.ViewHolder holder,int colorId) {
        return holder.itemView.getResources().getColor(colorId);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The login row reads no data; only its tap handler is set.
        if (holder instanceof FbRattingHolder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    SoundUtils.getInstance().playSound(R.raw.big_button, holder.itemView.getContext());
                    WSAnimations.playDashboardItemAnimation(holder.itemView, new Runnable() {
                        @Override
                        public void run() {
                            rattingActivity.fbLogin();
                        }
                    });
                }
            });
        }
        else {
            RattingViewHolder rattHolder = ((RattingViewHolder) holder);

            UserRank datItem = data.getUsers().get(position);

            rattHolder.mangerName.setText(datItem.getFull_name());
            rattHolder.fcName.setText(datItem.getFc_name());

            // The guest placeholder takes index 0, so for a guest position 3 shows "3", while for
            // others it shows "4".
            rattHolder.placeNum.setText(Integer.toString(position + 1 + (guest ? -1 : 0)));
            rattHolder.placeNum.invalidate();
            rattHolder.placeNum.forceLayout();

            Picasso.with(holder.itemView.getContext()).load(datItem.getProfile_img())
                    .placeholder(R.drawable.profile)
                    .into(rattHolder.profile);

            Picasso.with(holder.itemView.getContext()).load(datItem.getSign_image())
                    .placeholder(R.drawable.club_sign)
                    .into(rattHolder.sign);

            // The flag URL uses the raw country code as the file name.
            Picasso.with(holder.itemView.getContext())
                    .load("https://cdn.example/public/general/images/flags/" + datItem.getCountry() + ".png")
                    .into(rattHolder.flag);

            rattHolder.country.setText(countryMap.get(datItem.getCountry()));
            rattHolder.country.invalidate();
            rattHolder.country.forceLayout();

            // A 200 by 200 bitmap filled with the user's color, made on every bind;
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
            int color = Color.parseColor(datItem.getColor());
            bitmap.eraseColor(color);

            rattHolder.ivGroup.setImageBitmap(bitmap);

            rattHolder.group.setText(datItem.getGroup());
            rattHolder.groupPoints.setText(Long.toString(datItem.getPoints()));

            // The listener is set once per holder and looks up the holder's current adapter
            // position at tap time, so it stays correct after the holder is recycled to another
            // user.
            if (!holder.itemView.hasOnClickListeners()) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapter_position = holder.getAdapterPosition();

                        // Tapping one's own row does nothing; myId must parse as a long.
                        if (Long.parseLong(myId)!=data.getUsers().get(adapter_position).getManager_id()) {

                            SoundUtils.getInstance().playSound(R.raw.big_button, holder.itemView.getContext());
                            WSAnimations.playDashboardItemAnimation(holder.itemView, null);

                            Utils.showCompareScreen(holder.itemView.getContext(),
                                    Long.toString(data.getUsers().get(adapter_position).getManager_id()));
                        }
                    }
                });
            }

            checkMe(holder, Long.toString(datItem.getManager_id()));
        }
    }



    @Override
    public int getItemCount() {
        // Includes the guest placeholder when one was inserted.
        return data.getUsers().size();
    }

    class RattingViewHolder extends RecyclerView.ViewHolder {


        ImageView profile;
        ImageView sign;
        TextView fcName;
        TextView mangerName;
        TextView country;
        ImageView flag;
        ImageView ivGroup;
        TextView group;
        TextView groupPoints;
        AutofitTextView placeNum;


        /**
         * Forces the row to the given width and sets margins to 3% of it, e.g. 18 px for a width
         * of 600.
         */
        public RattingViewHolder(View itemView) {
            super(itemView);

            itemView.getLayoutParams().width = width;

            profile = ((ImageView) itemView.findViewById(R.id.profile));
            ivGroup = ((ImageView) itemView.findViewById(R.id.ivGroup));

            int margin = (int) (width * 0.03);

            ((RelativeLayout.LayoutParams)profile.getLayoutParams()).setMargins(margin,margin,margin, margin);
            ((RelativeLayout.LayoutParams)ivGroup.getLayoutParams()).setMargins(margin,0,margin, 0);


            sign = ((ImageView) itemView.findViewById(R.id.sign));
            fcName = ((TextView) itemView.findViewById(R.id.fcName));
            mangerName = ((TextView) itemView.findViewById(R.id.managerName));
            country = ((TextView) itemView.findViewById(R.id.country));
            flag = ((ImageView) itemView.findViewById(R.id.flag));
            group = ((TextView) itemView.findViewById(R.id.group));
            groupPoints = ((TextView) itemView.findViewById(R.id.groupPoints));
            placeNum = ((AutofitTextView) itemView.findViewById(R.id.placeNum));


        }



    }

    /**
     * Login row: only its width is set, and its tap handler is attached in onBindViewHolder.
     */
    class FbRattingHolder extends RecyclerView.ViewHolder {


        public FbRattingHolder(View itemView) {
            super(itemView);
            itemView.getLayoutParams().width = width;
        }



    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0, and only for guests, uses the login layout.
        return (position == 0 && guest) ? 1 : 0;
    }
}
