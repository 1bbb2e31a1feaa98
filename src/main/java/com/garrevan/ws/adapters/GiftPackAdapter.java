/*
 * Shows a list of gift packs as RecyclerView rows, one per GiftPack, each with its icon, reward
 * values and cost. onBindViewHolder sizes the row from the height given to the constructor or to
 * setItemSize, then fills the text fields. It enables the row and its cost button only when the
 * player's points in the shared Gifts data cover the pack's cost. Tapping an enabled cost button
 * plays a sound and an animation, then asks the owning fragment to collect the pack by its index.
 */
package com.garrevan.ws.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.fragments.GiftsFragment;
import com.garrevan.ws.models.GiftPack;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.web.WSAnimations;
import com.garrevan.ws.web.responsemodels.Gifts;

import java.util.List;

public class GiftPackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final GiftsFragment         fragment;
    private final List<GiftPack>        giftPacks;
    private final Gifts                 giftsData;
    /**
     * Height the rows are sized from; each row's height and the cost button's width get a third of
     * it.
     */
    private int itemHeight = 0;

    public GiftPackAdapter(GiftsFragment fragment, List<GiftPack> giftPacks, Gifts data, int size) {
        this.fragment = fragment;
        this.giftPacks = giftPacks;
        this.giftsData = data;
        this.itemHeight = size;
    }

    /**
     * Only rows bound after this call use the new size, since it does not notify the adapter.
     */
    public void setItemSize(int size){
        itemHeight = size;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gift_item, viewGroup, false);

        GiftPackViewHolder viewHolder = new GiftPackViewHolder(v);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // A null entry returns early, so the row keeps whatever it showed when last bound.
        GiftPack giftPack = giftPacks.get(i);

        if ( giftPack == null )
            return;

        GiftPackViewHolder myViewHolder = (GiftPackViewHolder) viewHolder;

        myViewHolder.giftImage.setImageResource(getPackIco(i));
        // Integer division: a size of 900 gives 300 px tall rows and a 300 px wide cost button,
        // and 901 gives the same.
        myViewHolder.itemView.getLayoutParams().height = itemHeight/3;
        myViewHolder.giftPoints.getLayoutParams().width = itemHeight/3;
        setValue(myViewHolder.energy, giftPack.getCondition_busters());
        setValue(myViewHolder.health, giftPack.getHealth_busters());
        setValue(myViewHolder.moral, giftPack.getMoral_busters());
        setValue(myViewHolder.points, giftPack.getGeneral_points());
        setValue(myViewHolder.bank_money, Utils.formatBankMoney(giftPack.getBank_moneyLong()));
        myViewHolder.giftPoints.setText(giftPack.getGifts());
        // The cost string is parsed as an int, so a non-numeric cost throws NumberFormatException.
        // With 120 points, a cost of "100" enables the row and "150" dims it. The pack's own
        // index, not the list position, goes on to collectPack.
        checkAvailability(myViewHolder, giftPack.getIndex(), giftsData.getPoints() >= Integer.parseInt(giftPack.getGifts()));
    }

    /**
     * Only positions 0 to 2 have an icon; any later position gets resource id 0.
     */
    private int getPackIco(int i) {
        switch (i) {
            case 0:
                return R.drawable.gift_pack_01;
            case 1:
                return R.drawable.gift_pack_02;
            case 2:
                return R.drawable.gift_pack_03;
            default:
                return 0;
        }
    }

    /**
     * Enabled state and alpha are set both ways because rows are recycled. The click listener is
     * attached only when state is true, and it is never removed here.
     */
    private void checkAvailability( GiftPackViewHolder item, final int index, boolean state ) {

        item.giftPoints.setEnabled( state );
        item.itemView.setEnabled( state );
        item.itemView.setAlpha( state ? 1f : 0.5f );

        if ( state ) {
            item.giftPoints.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SoundUtils.getInstance().playSound(R.raw.save, fragment.getContext());
                    WSAnimations.playOnClickAnimationImageVide( fragment.getContext(), v);
                    // index is captured as final, so the listener passes the pack index from the
                    // time of binding.
                    fragment.collectPack(index);
                }
            });
        }
    }

    /**
     * A value of exactly "0" is blanked and dimmed, not shown. Alpha is reset to 1 for
     * non-zero values, so recycled views show them at full opacity. A null value throws.
     */
    private void setValue( TextView view, String value ) {
        if ( value.compareTo("0") != 0 ) {
            view.setAlpha(1f);
            view.setText(value);
        } else {
            view.setAlpha(0.5f);
            view.setText(" ");
        }
    }

    @Override
    public int getItemCount() {
        return giftPacks.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so later binds reuse them.
     */
    class GiftPackViewHolder extends RecyclerView.ViewHolder {

        public ImageView giftImage;
        public TextView energy;
        public TextView health;
        public TextView moral;
        public TextView points;
        public TextView bank_money;
        public TextView giftPoints;

        public GiftPackViewHolder(final View itemView) {
            super(itemView);

            giftImage = (ImageView)itemView.findViewById(R.id.gift_image);
            energy = (TextView)itemView.findViewById(R.id.energy);
            health = (TextView)itemView.findViewById(R.id.health);
            moral = (TextView)itemView.findViewById(R.id.moral);
            points = (TextView)itemView.findViewById(R.id.points);
            bank_money = (TextView)itemView.findViewById(R.id.bank_money);
            giftPoints = (TextView)itemView.findViewById(R.id.giftPoints);
        }
    }
}
