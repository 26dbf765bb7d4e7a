/*
 * Slides a view in by making it visible and then starting the top-down animation. Slides it out
 * only if it is currently visible, by starting the reverse animation and setting it to GONE.
 */
package traza.projeto;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import projeto.traza.R;

public class Animacoes {

    public static void viewAnimateIn(Context context, View v) {

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_top_down);
        v.setVisibility(View.VISIBLE);
        v.startAnimation(animation);
    }

    public static void viewAnimateOut(Context context, View v) {

        if (v.getVisibility() == View.VISIBLE) {

            Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_down_top);
            v.startAnimation(animation);
            v.setVisibility(View.GONE);
        }
    }
}
