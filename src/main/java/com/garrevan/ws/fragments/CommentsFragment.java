/*
 * Shows a comment list that starts from a history passed in the fragment arguments and grows as
 * comment events arrive on the default EventBus. newInstance puts the history in a Bundle.
 * onCreateView binds the views, registers for sticky events, reads the list back and hands it to
 * the adapter. Each incoming event appends to that list, shows a new-comment label once the list
 * is long enough and fades the label out over five seconds. Tapping the label scrolls to the
 * newest entry and hides it. Registration happens in onCreateView and is undone in onDestroy.
 */
package com.garrevan.ws.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrevan.ws.R;
import com.garrevan.ws.adapters.CommentAdapter;
import com.garrevan.ws.eventbus.EventBusUpdateCommentsInTab;
import com.garrevan.ws.models.Comment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CommentsFragment extends Fragment {
    private List<Comment> commentList = new ArrayList<>();
    /**
     * List handed to the adapter in onCreateView; onEvent appends here and then notifies the
     * adapter, so it must stay the list the adapter was built with.
     */
    private ArrayList<Comment> commentHistoryList;
    private CommentAdapter commentAdapter;
    public static final String COMMENT_HISTORY="COMMENT_HISTORY";
    private AlphaAnimation alphaAnimation;

    @Bind(R.id.rvComment)
    RecyclerView rvComment;
    @Bind(R.id.tvNewComment)
    TextView tvNewComment;
    private LinearLayoutManager mLayoutManager;

    /**
     * Stores the history as a Serializable argument, which onCreateView reads back; the fragment
     * has no other source for its initial comments.
     */
    public static CommentsFragment newInstance(ArrayList<Comment> commentHistory) {
        CommentsFragment matchFragment = new CommentsFragment();
        Bundle args = new Bundle();
        args.putSerializable(COMMENT_HISTORY,commentHistory);
        matchFragment.setArguments(args);
        return matchFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_comments, container, false);

        ButterKnife.bind(this, rootView);
        // The check avoids a second registration when the view is recreated while the instance
        // lives on; registerSticky also delivers the last posted sticky event right away.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().registerSticky(this);
        }
        commentHistoryList = (ArrayList<Comment>) getArguments().getSerializable(COMMENT_HISTORY);
        commentAdapter = new CommentAdapter(getContext(),commentHistoryList);
        mLayoutManager = new LinearLayoutManager(getActivity());
        // Both flags together set the edge the list is laid out from and anchored to;
        // showNewComments then scrolls to the last index, where appended comments land.
        mLayoutManager.setReverseLayout(true);
        mLayoutManager.setStackFromEnd(true);
        rvComment.setLayoutManager(mLayoutManager);
        rvComment.setItemAnimator(new DefaultItemAnimator());
        rvComment.setAdapter(commentAdapter);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.tvNewComment)
    public void showNewComments() {
        tvNewComment.clearAnimation();
        // Targets the last index of the history, which is where onEvent appends new comments.
        mLayoutManager.smoothScrollToPosition(rvComment,null,commentHistoryList.size()-1);
        tvNewComment.setVisibility(View.GONE);
    }
    public void onEvent(EventBusUpdateCommentsInTab eventBusUpdateCommentsInTab){

        // Appends to the list the adapter was built with, then redraws the whole list rather than
        // notifying a single insert.
        commentHistoryList.add(eventBusUpdateCommentsInTab.getComment());
        commentAdapter.notifyDataSetChanged();
        mLayoutManager.findLastVisibleItemPosition();
        // The label is made visible only once the history holds more than three comments: at size
        // 4, 2 < 3 shows it, while at size 3 its visibility is left unchanged.
        if(2 < commentHistoryList.size()-1) {
            tvNewComment.setVisibility(View.VISIBLE);
        }
        // A new fade from opaque to transparent over 5000 ms is attached on every event, even when
        // the label stays hidden; a tap clears it in showNewComments.
        alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(5000);
        tvNewComment.setAnimation(alphaAnimation);
        alphaAnimation.start();

    }
}
