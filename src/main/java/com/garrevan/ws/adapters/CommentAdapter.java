/*
 * Each row is inflated from rv_item_comment, and its holder finds the minute and text views once,
 * so binding a position only sets two texts and the text gravity. The adapter keeps the caller's
 * list itself rather than a copy. Changes to that list show only after the caller notifies the
 * adapter.
 */
package com.garrevan.ws.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrevan.ws.R;
import com.garrevan.ws.models.Comment;

import java.util.ArrayList;

/**
 * Shows the commentary history: each comment's minute and text, the home team's comments on the
 * left and the others on the right.
 */
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {

    /**
     * Used only to format the minute through a string resource.
     */
    private Context context;
    private ArrayList<Comment> commentList;

    public CommentAdapter(Context context, ArrayList<Comment> commentList) {
        this.context = context;
        this.commentList = commentList;
    }

    @Override
    public int getItemCount() {
        return commentList.size();
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params,
        // while RecyclerView still attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_comment, parent, false);
        return new CommentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        Comment comment = commentList.get(position);
        // The minute is the format argument of R.string.match_minute, so the resource decides how
        // it is written.
        holder.tvMinute.setText(context.getString(R.string.match_minute, comment.getMin()));
        holder.tvComment.setText(comment.getText());
        // Writing the constant first means a null team does not throw; it counts as not home and
        // is aligned to END.
        holder.tvComment.setGravity("home".equals(comment.getTeam()) ? android.view.Gravity.START : android.view.Gravity.END);
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder {
        TextView tvMinute;
        TextView tvComment;

        public CommentViewHolder(View itemView) {
            super(itemView);
            tvMinute = (TextView) itemView.findViewById(R.id.tvMinute);
            tvComment = (TextView) itemView.findViewById(R.id.tvComment);
        }
    }
}
