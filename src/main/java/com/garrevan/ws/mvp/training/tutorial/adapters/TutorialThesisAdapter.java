/*
 * Lists tutorial sentences in a recycler view, where each row shows its one-based number, the
 * sentence and a circle background chosen by position. onCreateViewHolder inflates rows into
 * TutorialThesisHolder, which caches the three child views. onBindViewHolder fills them from the
 * list given to the constructor.
 */
package com.garrevan.ws.mvp.training.tutorial.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrevan.ws.R;

import java.util.List;

public class TutorialThesisAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Context context;
	/**
	 * The list is kept by reference and read for both the count and each row, so it must not be
	 * null.
	 */
	private List<String> thesis;


	public TutorialThesisAdapter(Context context, List<String> thesis) {
		this.context = context;
		this.thesis = thesis;
	}


	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
	                                                  int viewType) {
		// Inflating with the parent and attachToRoot false gives the row the recycler view's
		// layout parameters without adding it yet.
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_tutorial, parent, false);

		RecyclerView.ViewHolder viewHolder = new TutorialThesisHolder(itemView);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder,
	                             int position) {
		String thesisItem = thesis.get(position);

		// The cast holds because onCreateViewHolder only ever creates this holder type.
		TutorialThesisHolder tutorialThesisHolder = (TutorialThesisHolder) holder;
		tutorialThesisHolder.tvPosition.setText(Integer.toString(position + 1));
		tutorialThesisHolder.tvThesis.setText(thesisItem);

		// Positions 0 to 3 get their own background; from the fifth row on, for example position
		// 4, the first background is reused.
		switch (position) {
			case 0:
				tutorialThesisHolder.rlPosition.setBackground(context.getResources().getDrawable(R.drawable.tutoriali_position_1));
				break;
			case 1:
				tutorialThesisHolder.rlPosition.setBackground(context.getResources().getDrawable(R.drawable.tutoriali_position_2));
				break;
			case 2:
				tutorialThesisHolder.rlPosition.setBackground(context.getResources().getDrawable(R.drawable.tutoriali_position_3));
				break;
			case 3:
				tutorialThesisHolder.rlPosition.setBackground(context.getResources().getDrawable(R.drawable.tutoriali_position_4));
				break;
			default:
				tutorialThesisHolder.rlPosition.setBackground(context.getResources().getDrawable(R.drawable.tutoriali_position_1));
				break;
		}


	}

	@Override
	public int getItemCount() {
		return thesis.size();
	}

	class TutorialThesisHolder extends RecyclerView.ViewHolder {
		public TextView tvThesis;
		public TextView tvPosition;
		public RelativeLayout rlPosition;

		public TutorialThesisHolder(View itemView) {
			super(itemView);

			this.tvThesis = (TextView) itemView.findViewById(R.id.tv_text_tutorial);
			this.tvPosition = (TextView) itemView.findViewById(R.id.tv_position_of_text);
			this.rlPosition = (RelativeLayout) itemView.findViewById(R.id.rl_text_circle);
		}
	}
}
