/*
 * Shows a list of TaskModel rows in a RecyclerView with two row layouts, chosen per position by
 * whether the task is complete. getItemViewType picks the type, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder fills the holder's description and images from
 * the task's dash-type string through one of two parallel switch methods. Taps on an info row's
 * container go to the listener registered with setOnTaskManagerClickListener, along with the row's
 * layout position. The task list is held by reference, so every call reads whatever the list holds
 * at that moment.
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

import com.garrevan.ws.R;
import com.garrevan.ws.models.TaskModel;

import java.util.ArrayList;

public class TaskManagerAdapter
			extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{


	/**
	 * String values matched against TaskModel.getImageDashType() in both image switches; a dash
	 * type not listed here falls to the default case and gets the same images as CLUB.
	 */
	public final static String LEAGUE = "league";
	public final static String ONE_ON_ONE = "one_on_one";
	public final static String TRANSFER = "transfers";
	public final static String SQUAD = "squad";
	public final static String STADION = "stadion";
	public final static String TRAINING = "training";
	public final static String MATCH = "match";
	public final static String CLUB = "club";
	public final static String BUDGET = "budget";
	public final static String CREDITS = "credits";
	public final static String GIFTS = "gifts";

	/**
	 * View-type codes returned by getItemViewType and read by onCreateViewHolder: a complete task
	 * maps to 1 and any other task to 0.
	 */
	public final static int TASK_INFO_TYPE = 0;
	public final static int TASK_COMPLETE_TYPE = 1;

	/**
	 * Backing list shared with the caller and not copied; getItemCount and every bind read it
	 * directly, so the caller must notify the adapter after changing it before rows are rebound.
	 */
	private ArrayList<TaskModel> tasks;
	private Context context;
	/**
	 * Receiver of info-row taps, set through setOnTaskManagerClickListener and read by
	 * TaskInfoHolder.onClick only when a tap arrives.
	 */
	private OnTaskManagerClickListener mItemListener;

	/**
	 * Callback for a tap on an incomplete task row, given the tapped view and that row's layout
	 * position.
	 */
	public interface OnTaskManagerClickListener
	{
		public void onItemClick(View v, int position);
	}
	/**
	 * Holder for incomplete tasks, built from rv_item_task_manager; it looks up its views once and
	 * registers itself as the click listener of the row container.
	 */
	class TaskInfoHolder
				extends RecyclerView.ViewHolder
				implements View.OnClickListener
	{
		private ImageView       ivIcon;
		private ImageView       ivIconSign;
		private TextView        tvDescription;
		private ImageView       ivIconValue;
		private ImageView       ivTaskImage;
		private RelativeLayout  rlTaskItem;

		public TaskInfoHolder(View itemView)
		{
			super(itemView);
			ivIcon = (ImageView) itemView.findViewById(R.id.ivIcon);
			ivIconSign = (ImageView) itemView.findViewById(R.id.ivIconSign);
			tvDescription = (TextView) itemView.findViewById(R.id.tvDescription);
			ivIconValue = (ImageView) itemView.findViewById(R.id.ivIconValue);
			ivTaskImage = (ImageView) itemView.findViewById(R.id.ivTaskImage);
			rlTaskItem = (RelativeLayout) itemView.findViewById(R.id.rlTaskManagerItem);
			// Only the container is registered, so the id switch in onClick has just this one id
			// to match.
			rlTaskItem.setOnClickListener(this);
		}

		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
				case R.id.rlTaskManagerItem:
					// getLayoutPosition gives the row's position as currently laid out, which the
					// listener can use as an index into the same task list.
					mItemListener.onItemClick(v, getLayoutPosition());
					break;
				default:
					break;
			}
		}
	}
	/**
	 * Holder for completed tasks, built from rv_item_task_manager_complete; it has the same views
	 * as the info holder plus ivCheckinSign, and its constructor only looks up views.
	 */
	class TaskCompleteHolder
				extends RecyclerView.ViewHolder
				implements View.OnClickListener
	{
		private ImageView  ivIcon;
		private ImageView  ivIconSign;
		private TextView   tvDescription;
		private ImageView  ivIconValue;
		private ImageView  ivTaskImage;
		private ImageView  ivCheckinSign;

		public TaskCompleteHolder(View itemView)
		{
			super(itemView);
			ivIcon = (ImageView) itemView.findViewById(R.id.ivIcon);
			ivIconSign = (ImageView) itemView.findViewById(R.id.ivIconSign);
			tvDescription = (TextView) itemView.findViewById(R.id.tvDescription);
			ivIconValue = (ImageView) itemView.findViewById(R.id.ivIconValue);
			ivTaskImage = (ImageView) itemView.findViewById(R.id.ivTaskImage);
			ivCheckinSign = (ImageView) itemView.findViewById(R.id.ivCheckinSign);

		}

		@Override
		public void onClick(View v)
		{

		}
	}

	/**
	 * Stores the list and context as given, so the adapter and the caller work on the same list
	 * object.
	 */
	public TaskManagerAdapter(ArrayList<TaskModel> tasks, Context context)
	{
		this.tasks = tasks;
		this.context = context;
	}

	@Override
	public int getItemViewType(int position)
	{

		// Example: a task whose isComplete() is true gets type 1 and the complete layout. The type
		// is recomputed for each position, so a task that changes state gets the other holder kind
		// once it is rebound.
		return tasks.get(position).isComplete() ? TASK_COMPLETE_TYPE : TASK_INFO_TYPE;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{

		RecyclerView.ViewHolder viewHolder = null;

		switch (viewType)
		{
			case TASK_INFO_TYPE:
			{
				// attachToRoot is false so the row takes the parent's layout params without being
				// added to it; RecyclerView attaches the row itself.
				View v = LayoutInflater.from(parent.getContext())
							.inflate(R.layout.rv_item_task_manager, parent, false);
				viewHolder = new TaskInfoHolder(v);

				break;
			}
			case TASK_COMPLETE_TYPE:
			{
				View v = LayoutInflater.from(parent.getContext())
							.inflate(R.layout.rv_item_task_manager_complete, parent, false);
				viewHolder = new TaskCompleteHolder(v);

				break;
			}
			// Any view type other than 0 or 1 gets an info holder, so every branch assigns
			// viewHolder and the method does not return the initial null.
			default:
				View v = LayoutInflater.from(parent.getContext())
							.inflate(R.layout.rv_item_task_manager, parent, false);
				viewHolder = new TaskInfoHolder(v);
				break;
		}

		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		final TaskModel task = tasks.get(position);

		// The branch tests the holder's class, not the view type. Any holder that is not a
		// TaskInfoHolder is cast to TaskCompleteHolder, and the cast holds because
		// onCreateViewHolder creates only these two kinds.
		if (holder instanceof TaskInfoHolder)
		{
			final  TaskInfoHolder taskInfoHolder = (TaskInfoHolder) holder;
			setTaskImage(task, taskInfoHolder);
			taskInfoHolder.tvDescription.setText(task.getDescription());

		}
		else
		{
			final TaskCompleteHolder taskCompleteHolder = (TaskCompleteHolder) holder;

			setTaskImageComplete(task, taskCompleteHolder);
			taskCompleteHolder.tvDescription.setText(task.getDescription());
		}
	}
	@Override
	public int getItemCount()
	{
		return tasks.size();
	}

	/**
	 * Sets the three images for an info row from the task's dash type. Only BUDGET sets
	 * ivIconValue and ONE_ON_ONE hides ivIconSign, which is shown again for every other task; the
	 * dollar image is not reset by other cases, so a recycled holder can keep it from an earlier
	 * task.
	 */
	private void setTaskImage(TaskModel task, TaskInfoHolder taskInfoHolder)
	{
		taskInfoHolder.ivIconSign.setVisibility(View.VISIBLE);
		switch (task.getImageDashType())
		{
			case TRANSFER:
				taskInfoHolder.ivIcon.setImageResource(R.drawable.dsopt_transfers);
				taskInfoHolder.ivIconSign.setImageResource(R.drawable.dsopt_icon_transfers);
				taskInfoHolder.ivTaskImage.setImageResource(R.drawable.ic_stat_transfers_notifikacija);
				break;
			case SQUAD:
				taskInfoHolder.ivIcon.setImageResource(R.drawable.dsopt_squad);
				taskInfoHolder.ivIconSign.setImageResource(R.drawable.dsopt_icon_squad);
				taskInfoHolder.ivTaskImage.setImageResource(R.drawable.icon_message_squad);
				break;
			case STADION:
				taskInfoHolder.ivIcon.setImageResource(R.drawable.dsopt_stadion);
				taskInfoHolder.ivIconSign.setImageResource(R.drawable.dsopt_icon_stadion);
				taskInfoHolder.ivTaskImage.setImageResource(R.drawable.icon_message_stadion);
				break;
			case TRAINING:
				taskInfoHolder.ivIcon.setImageResource(R.drawable.dsopt_training);
				taskInfoHolder.ivIconSign.setImageResource(R.drawable.header_training);
				taskInfoHolder.ivTaskImage.setImageResource(R.drawable.icon_message_training);
				break;
			case BUDGET:
				taskInfoHolder.ivIcon.setImageResource(R.drawable.dsopt_budget);
				taskInfoHolder.ivIconSign.setImageResource(R.drawable.dsopt_icon_budget);
				taskInfoHolder.ivTaskImage.setImageResource(R.drawable.big_gift_moral);
				taskInfoHolder.ivIconValue.setImageResource(R.drawable.big_gift_dollar);
				break;
			case CREDITS:
				taskInfoHolder.ivIcon.setImageResource(R.drawable.dsopt_earncredits);
				taskInfoHolder.ivIconSign.setImageResource(R.drawable.dsopt_icon_credits);
				taskInfoHolder.ivTaskImage.setImageResource(R.drawable.big_gift_credit);
				break;
			case CLUB:
				taskInfoHolder.ivIcon.setImageResource(R.drawable.dsopt_club);
				taskInfoHolder.ivIconSign.setImageResource(R.drawable.dsopt_icon_club);
				taskInfoHolder.ivTaskImage.setImageResource(R.drawable.big_gift_moral);
				break;
			case MATCH:
				taskInfoHolder.ivIcon.setImageResource(R.drawable.live_match);
				taskInfoHolder.ivIconSign.setImageResource(R.drawable.icon_match);
				taskInfoHolder.ivTaskImage.setImageResource(R.drawable.ic_stat_match_notifikacija);
				break;
			case ONE_ON_ONE:
				taskInfoHolder.ivIcon.setImageResource(R.drawable.dsopt_oneonone);
				taskInfoHolder.ivIconSign.setVisibility(View.INVISIBLE);
				taskInfoHolder.ivTaskImage.setImageResource(R.drawable.header_type_oneonone);
				break;
			case GIFTS:
				taskInfoHolder.ivIcon.setImageResource(R.drawable.dsopt_gift);
				taskInfoHolder.ivIconSign.setImageResource(R.drawable.training_gift);
				taskInfoHolder.ivTaskImage.setImageResource(R.drawable.ic_stat_gift_notifikacija);
				break;
			case LEAGUE:
				taskInfoHolder.ivIcon.setImageResource(R.drawable.dsopt_league);
				taskInfoHolder.ivIconSign.setImageResource(R.drawable.dsop_icon_league);
				taskInfoHolder.ivTaskImage.setImageResource(R.drawable.icon_league);
				break;
			// Dash types not matched above show the same three images as CLUB.
			default:
				taskInfoHolder.ivIcon.setImageResource(R.drawable.dsopt_club);
				taskInfoHolder.ivIconSign.setImageResource(R.drawable.dsopt_icon_club);
				taskInfoHolder.ivTaskImage.setImageResource(R.drawable.big_gift_moral);
				break;


		}
	}

	/**
	 * Applies the same dash-type-to-image mapping as setTaskImage to a completed row.
	 * ivCheckinSign is left as the layout inflated it, and, as on the info row, only BUDGET sets
	 * ivIconValue.
	 */
	private void setTaskImageComplete(TaskModel task, TaskCompleteHolder taskInfoHolder)
	{
		// Visibility is restored first because ONE_ON_ONE hides ivIconSign, and this holder may be
		// recycled for a task of another type.
		taskInfoHolder.ivIconSign.setVisibility(View.VISIBLE);
		switch (task.getImageDashType())
		{
			case TRANSFER:
				taskInfoHolder.ivIcon.setImageResource(R.drawable.dsopt_transfers);
				taskInfoHolder.ivIconSign.setImageResource(R.drawable.dsopt_icon_transfers);
				taskInfoHolder.ivTaskImage.setImageResource(R.drawable.ic_stat_transfers_notifikacija);
				break;
			case SQUAD:
				taskInfoHolder.ivIcon.setImageResource(R.drawable.dsopt_squad);
				taskInfoHolder.ivIconSign.setImageResource(R.drawable.dsopt_icon_squad);
				taskInfoHolder.ivTaskImage.setImageResource(R.drawable.icon_message_squad);
				break;
			case STADION:
				taskInfoHolder.ivIcon.setImageResource(R.drawable.dsopt_stadion);
				taskInfoHolder.ivIconSign.setImageResource(R.drawable.dsopt_icon_stadion);
				taskInfoHolder.ivTaskImage.setImageResource(R.drawable.icon_message_stadion);
				break;
			case TRAINING:
				taskInfoHolder.ivIcon.setImageResource(R.drawable.dsopt_training);
				taskInfoHolder.ivIconSign.setImageResource(R.drawable.header_training);
				taskInfoHolder.ivTaskImage.setImageResource(R.drawable.icon_message_training);
				break;
			case BUDGET:
				taskInfoHolder.ivIcon.setImageResource(R.drawable.dsopt_budget);
				taskInfoHolder.ivIconSign.setImageResource(R.drawable.dsopt_icon_budget);
				taskInfoHolder.ivTaskImage.setImageResource(R.drawable.big_gift_moral);
				taskInfoHolder.ivIconValue.setImageResource(R.drawable.big_gift_dollar);
				break;
			case CREDITS:
				taskInfoHolder.ivIcon.setImageResource(R.drawable.dsopt_earncredits);
				taskInfoHolder.ivIconSign.setImageResource(R.drawable.dsopt_icon_credits);
				taskInfoHolder.ivTaskImage.setImageResource(R.drawable.big_gift_credit);
				break;
			case CLUB:
				taskInfoHolder.ivIcon.setImageResource(R.drawable.dsopt_club);
				taskInfoHolder.ivIconSign.setImageResource(R.drawable.dsopt_icon_club);
				taskInfoHolder.ivTaskImage.setImageResource(R.drawable.big_gift_moral);
				break;
			case MATCH:
				taskInfoHolder.ivIcon.setImageResource(R.drawable.live_match);
				taskInfoHolder.ivIconSign.setImageResource(R.drawable.icon_match);
				taskInfoHolder.ivTaskImage.setImageResource(R.drawable.ic_stat_match_notifikacija);
				break;
			case ONE_ON_ONE:
				taskInfoHolder.ivIcon.setImageResource(R.drawable.dsopt_oneonone);
				taskInfoHolder.ivIconSign.setVisibility(View.INVISIBLE);
				taskInfoHolder.ivTaskImage.setImageResource(R.drawable.header_type_oneonone);
				break;
			case GIFTS:
				taskInfoHolder.ivIcon.setImageResource(R.drawable.dsopt_gift);
				taskInfoHolder.ivIconSign.setImageResource(R.drawable.training_gift);
				taskInfoHolder.ivTaskImage.setImageResource(R.drawable.ic_stat_gift_notifikacija);
				break;
			case LEAGUE:
				taskInfoHolder.ivIcon.setImageResource(R.drawable.dsopt_league);
				taskInfoHolder.ivIconSign.setImageResource(R.drawable.dsop_icon_league);
				taskInfoHolder.ivTaskImage.setImageResource(R.drawable.icon_league);
				break;
			// Unmatched dash types fall back to the CLUB images, as on the info row.
			default:
				taskInfoHolder.ivIcon.setImageResource(R.drawable.dsopt_club);
				taskInfoHolder.ivIconSign.setImageResource(R.drawable.dsopt_icon_club);
				taskInfoHolder.ivTaskImage.setImageResource(R.drawable.big_gift_moral);
				break;


		}
	}

	/**
	 * Replaces any earlier listener. Holders read the field only when a tap happens, so a listener
	 * set after the rows exist still takes effect.
	 */
	public void setOnTaskManagerClickListener(OnTaskManagerClickListener mItemClickListener)
	{
		this.mItemListener = mItemClickListener;
	}
}
