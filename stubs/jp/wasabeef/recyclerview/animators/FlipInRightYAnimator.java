// Stand-in for recyclerview-animators' FlipInRightYAnimator (jp.wasabeef, the served version needs
// androidx): added items flip in around their Y axis; other changes animate as DefaultItemAnimator does.
package jp.wasabeef.recyclerview.animators;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class FlipInRightYAnimator extends DefaultItemAnimator {

    @Override
    public boolean animateAdd(final RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        view.animate().cancel();
        view.setRotationY(90f);
        dispatchAddStarting(holder);
        view.animate().rotationY(0f).setDuration(getAddDuration()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.animate().setListener(null);
                view.setRotationY(0f);
                dispatchAddFinished(holder);
            }
        }).start();
        return false;
    }
}
