/*
 * Shows a list of WinCredit entries in a RecyclerView, using a progress row for entries not yet
 * collectable and a confirm row for entries whose isCollect() is true. The progress row shows
 * title, description, reward, score against need with a progress bar, and a level image. The
 * confirm row shows the reward and switches between its main container and a loader depending on
 * isLoading(). Taps on the confirm area go to the listener set with setOnWinCreditconfirmClick,
 * and a change to an entry's flags shows when that row is rebound.
 */
package com.garrevan.ws.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.garrevan.ws.R;
import com.garrevan.ws.web.responsemodels.WinCredit;

import java.util.ArrayList;

public class WinCreditsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

	public static final int WIN_CREDITS_INFO_TYPE = 0;
	public static final int WIN_CREDITS_CONFIRM_TYPE = 1;
	private ArrayList<WinCredit> winCredits;
	private OnWinCreditConfirmClick onWinCreditConfirmClick;
	private Context context;

	public WinCreditsAdapter(Context context, ArrayList<WinCredit> winCredits)
	{
		this.context = context;
		this.winCredits = winCredits;
	}

	@Override
	public int getItemViewType(int position)
	{
		boolean isCollect = winCredits.get(position).isCollect();
		// Example: an entry whose isCollect() is true gets type 1 and the confirm layout; any
		// other entry gets 0 and the progress layout.
		return isCollect ? WIN_CREDITS_CONFIRM_TYPE : WIN_CREDITS_INFO_TYPE;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{

		RecyclerView.ViewHolder viewHolder;

		switch (viewType)
		{
			case WIN_CREDITS_INFO_TYPE:
				View v = LayoutInflater.from(parent.getContext())
							.inflate(R.layout.rv_item_win_credits_not_ready, parent, false);
				viewHolder = new WinCreditsInfoHolder(v);
				break;
			case WIN_CREDITS_CONFIRM_TYPE:

				// v reuses the declaration from the first case, because all cases of a switch
				// share one scope; here it is only assigned.
				v = LayoutInflater.from(parent.getContext())
							.inflate(R.layout.rv_item_win_credits_confirm, parent, false);
				viewHolder = new WinCreditsConfirmHolder(v);
				break;
			// Unknown view types fall back to the progress row.
			default:
				v = LayoutInflater.from(parent.getContext())
							.inflate(R.layout.rv_item_win_credits_not_ready, parent, false);
				viewHolder = new WinCreditsInfoHolder(v);
				break;
		}


		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		final WinCredit winCredit = winCredits.get(position);

		// The branch tests the holder's class; anything that is not a WinCreditsInfoHolder is cast
		// to the confirm holder, which matches the only two kinds onCreateViewHolder creates.
		if (holder instanceof  WinCreditsInfoHolder)
		{
			WinCreditsInfoHolder winCreditsInfoHolder = (WinCreditsInfoHolder) holder;
			setLevelImage(winCredit, winCreditsInfoHolder);
			winCreditsInfoHolder.tvTitle.setText(winCredit.getTitle());
			winCreditsInfoHolder.tvDescription.setText(winCredit.getDescription());
			winCreditsInfoHolder.tvReward.setText(Integer.toString(winCredit.getReward()));
			winCreditsInfoHolder.tvScore.setText(Integer.toString(winCredit.getScore()));
			winCreditsInfoHolder.tvTotal.setText(Integer.toString(winCredit.getNeed()));
			// The bar's maximum is the entry's need and its progress is the score, so a score of 3
			// against a need of 10 fills three tenths of the bar.
			winCreditsInfoHolder.rcWinCreditsProgress.setMax(winCredit.getNeed());
			winCreditsInfoHolder.rcWinCreditsProgress.setProgress(winCredit.getScore());
		}
		else
		{
			WinCreditsConfirmHolder winCreditsConfirmHolder = (WinCreditsConfirmHolder) holder;

			winCreditsConfirmHolder.tvReward.setText(Integer.toString(winCredit.getReward()));

			// Exactly one of loader and main container is visible. Both are set on every bind
			// because a recycled holder may still show the other state.
			if (winCredit.isLoading())
			{
				winCreditsConfirmHolder.rlMainContainer.setVisibility(View.GONE);
				winCreditsConfirmHolder.rlLoader.setVisibility(View.VISIBLE);
			}
			else
			{
				winCreditsConfirmHolder.rlLoader.setVisibility(View.GONE);
				winCreditsConfirmHolder.rlMainContainer.setVisibility(View.VISIBLE);
			}

		}

	}
	@Override
	public int getItemCount()
	{
		return winCredits.size();
	}

	public interface OnWinCreditConfirmClick
	{
		public void onConfirmButton(View v, int position);
	}

	/**
	 * Replaces any earlier listener. WinCreditsConfirmHolder reads the field only at tap time, so
	 * a listener set after rows exist still takes effect.
	 */
	public void setOnWinCreditconfirmClick(OnWinCreditConfirmClick onWinCreditconfirmClick)
	{
		this.onWinCreditConfirmClick = onWinCreditconfirmClick;
	}

	/**
	 * Levels 0 to 3 each have their own image. Any other level, whether negative or above 3, shows
	 * the level-0 image.
	 */
	private void setLevelImage(WinCredit winCredit, WinCreditsInfoHolder winCreditsInfoHolder)
	{
		switch (winCredit.getLevel())
		{
			case 0:
				winCreditsInfoHolder.ivWinCredits.setImageResource(R.drawable.credits_0_level);
				break;
			case 1:
				winCreditsInfoHolder.ivWinCredits.setImageResource(R.drawable.credits_1st_level);
				break;
			case 2:
				winCreditsInfoHolder.ivWinCredits.setImageResource(R.drawable.credits_2nd_level);
				break;
			case 3:
				winCreditsInfoHolder.ivWinCredits.setImageResource(R.drawable.credits_3rd_level);
				break;
			default:
				winCreditsInfoHolder.ivWinCredits.setImageResource(R.drawable.credits_0_level);
				break;
		}
	}

	/**
	 * Holds the progress row's views, looked up once when the holder is created and filled on each
	 * bind.
	 */
	class WinCreditsInfoHolder extends RecyclerView.ViewHolder
											implements View.OnClickListener
	{
		private ImageView            ivWinCredits;
		private TextView             tvReward;
		private TextView             tvScore;
		private TextView             tvTotal;
		private TextView             tvTitle;
		private TextView             tvDescription;
		private RoundCornerProgressBar  rcWinCreditsProgress;

		public WinCreditsInfoHolder(View itemView)
		{
			super(itemView);

			ivWinCredits = (ImageView) itemView.findViewById(R.id.iv_win_credits_status);
			tvReward = (TextView) itemView.findViewById(R.id.tv_win_reward);
			tvScore = (TextView) itemView.findViewById(R.id.tv_win_score);
			tvTotal = (TextView) itemView.findViewById(R.id.tv_win_total);
			tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
			tvDescription = (TextView) itemView.findViewById(R.id.tv_description);
			rcWinCreditsProgress = (RoundCornerProgressBar) itemView.findViewById(R.id.rcWinPercentage);
		}

		@Override
		public void onClick(View v)
		{

		}
	}

	/**
	 * Holds the confirm row's views. Only rl_confirm is registered for clicks, so a tap elsewhere
	 * on the row does not reach the listener.
	 */
	class WinCreditsConfirmHolder extends RecyclerView.ViewHolder
												implements View.OnClickListener
	{
		private TextView       tvReward;
		private RelativeLayout rlConfirm;
		private RelativeLayout rlLoader;
		private RelativeLayout rlMainContainer;

		public WinCreditsConfirmHolder(View itemView)
		{
			super(itemView);

			tvReward = (TextView) itemView.findViewById(R.id.tv_win_reward);
			rlConfirm = (RelativeLayout) itemView.findViewById(R.id.rl_confirm);
			rlLoader = (RelativeLayout) itemView.findViewById(R.id.rl_loader);
			rlMainContainer = (RelativeLayout) itemView.findViewById(R.id.rl_main_container);
			rlConfirm.setOnClickListener(this);
		}

		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
				case R.id.rl_confirm:
					// Passes the row's current layout position, which the listener can use as an
					// index into the same winCredits list.
					onWinCreditConfirmClick.onConfirmButton(v, getLayoutPosition());
					break;

			}

		}
	}
}
