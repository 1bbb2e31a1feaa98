/*
 * Row showing one bid: the bidding club's sign and name, and the bid price formatted with
 * Utils.formatBankMoney. All content is set once in the constructor from a TransferBid. When first
 * is true, the row gets a highlight background and money-coloured price text.
 */
package com.garrevan.ws.classes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.models.transfermodels.TransferBid;
import com.squareup.picasso.Picasso;

/**
 * The lint suppression covers the missing standard view constructors. This view can only be built
 * in code with a bid and the first flag.
 */
@SuppressLint("ViewConstructor")
public class BitItemView extends RelativeLayout {
    public BitItemView(Context context, TransferBid transferBid, boolean first) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_bid, this, true);

        View container = findViewById(R.id.container);
        ImageView ivFc = (ImageView) findViewById(R.id.ivFcSign);
        TextView tvFc = (TextView) findViewById(R.id.tvFcName);
        TextView tvPrice = (TextView) findViewById(R.id.tvBidItemPrice);

        if (first){
            container.setBackgroundResource(R.drawable.bck_transfers_bid_first);
            tvPrice.setTextColor(getResources().getColor(R.color.transfers_text_money));
        }

        Picasso.with(context).load(transferBid.getSign_image()).into(ivFc);
        tvFc.setText(transferBid.getFc_name());
        tvPrice.setText(Utils.formatBankMoney(transferBid.getPrice()));
    }
}
