/*
 * Binds home, category and away statistic rows to a RecyclerView and, when a row is updated with a
 * payload, pulses the changed side's value. The payload overload of onBindViewHolder handles both
 * full and partial binds and sets the texts. The payload string picks which side to animate. The
 * pulse scales the value up and back down over the configured duration and shows it in white
 * meanwhile. The text color is saved on the view in a tag keyed by the view's own id.
 */
package com.garrevan.ws.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.garrevan.ws.R;
import com.garrevan.ws.models.Statistic;

import java.util.List;

public class StatisticAdapter extends RecyclerView.Adapter<StatisticAdapter.StatisticViewHolder> {
    private List<Statistic> statisticList;
    /**
     * Total pulse length in milliseconds; each of the two scale steps takes a quarter of it.
     */
    private double updateAnimDuratin;

    public StatisticAdapter(List<Statistic> statisticList, double updateAnimDuratin) {
        this.statisticList = statisticList;
        this.updateAnimDuratin = updateAnimDuratin;
    }


    @Override
    public StatisticViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //inflate your layout and pass it to view holder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_statistic,parent,false);
        return new StatisticViewHolder(view);
    }

    /**
     * Left empty because the three-argument overload below does all binding; since it is
     * overridden, RecyclerView calls it even without a payload, passing an empty list.
     */
    @Override
    public void onBindViewHolder(final StatisticViewHolder holder, final int position) {

    }

    @Override
    public void onBindViewHolder(StatisticViewHolder holder, final int position, List<Object> payloads) {

        // Only the first payload is read and it must be a String: "home" pulses the home value,
        // any other string pulses the away value; with no payload the row is just rebound.
        if(payloads.size()>0){
            if(((String) payloads.get(0)).equals("home")){
                animUpdateItem(holder.tvHomeValue);
            }else {
                animUpdateItem(holder.tvAwayValue);
            }
        }

        Statistic statistic = statisticList.get(position);

        holder.tvHomeValue.setText(statistic.getHomeValue());
        holder.tvCategory.setText(statistic.getCategoryName());
        holder.tvAwayValue.setText(statistic.getAwayValue());

    }




    private void animUpdateItem(final TextView tvValue) {

        AnimationSet scaleAnimation = new AnimationSet(false);
        // Grows to 1.5 times size around the centre over the first quarter; with a 1000 ms
        // duration this runs from 0 to 250 ms.
        ScaleAnimation scale = new ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);  //Up animation
        scale.setDuration((long) updateAnimDuratin /4);

        scaleAnimation.addAnimation(scale);
        // The second step starts at three quarters and scales by 0.67; inside the set the two
        // steps multiply, so the end size is about 1.5 × 0.67 ≈ 1.0, here reached between 750 and
        // 1000 ms.
        scale = new ScaleAnimation(1.0f, 0.67f, 1.0f, 0.67f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);//Down animation
        scale.setDuration((long) updateAnimDuratin /4);
        scale.setStartOffset((long) (3*updateAnimDuratin /4));
        scaleAnimation.addAnimation(scale);

        // Keeps the final, near-original scale when the set ends.
        scaleAnimation.setFillAfter(true);

        // While an earlier pulse is still running, the tag still holds the color captured before
        // it, so a new pulse reuses that color instead of capturing the temporary white.
        final Object savedColor = tvValue.getTag(tvValue.getId());
        final int color= savedColor instanceof Integer ? (Integer) savedColor : tvValue.getCurrentTextColor();
        tvValue.setTag(tvValue.getId(), color);
        // The value shows in white while animating. The original color is kept on the view while a
        // pulse runs and restored when the second, shrinking step ends.
        tvValue.setTextColor(tvValue.getContext().getResources().getColor(R.color.white));

        // scale now refers to the shrinking step, so this listener fires when the whole pulse
        // ends.
        scale.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tvValue.setTextColor(color);
                // Clearing the tag lets the next pulse capture whatever color the view has then.
                tvValue.setTag(tvValue.getId(), null);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        tvValue.startAnimation(scaleAnimation);

    }

    @Override
    public int getItemCount() {
        return statisticList.size();
    }

    //holder class to hold reference
    public class StatisticViewHolder extends RecyclerView.ViewHolder {
        //ViewHolder will have all the java objects for widgets in rv_item_statistic.xml
        public TextView tvHomeValue;
        public TextView tvCategory;
        public TextView tvAwayValue;

        public StatisticViewHolder(View view) {
            super(view);
            //get the reference of Views in rv_item_statistic.xml
            tvHomeValue = (TextView) view.findViewById(R.id.tvHomeValue);
            tvCategory = (TextView) view.findViewById(R.id.tvCategory);
            tvAwayValue = (TextView) view.findViewById(R.id.tvAwayValue);

        }
    }


}
