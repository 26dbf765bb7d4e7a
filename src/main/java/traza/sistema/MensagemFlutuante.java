package traza.sistema;

import android.app.Activity;
import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Shows Snackbar messages on the activity's root content view.
 */
public class MensagemFlutuante {

  public static int LENGTH_SHORT = Snackbar.LENGTH_SHORT;
  public static int LENGTH_LONG = Snackbar.LENGTH_LONG;

  /**
   * Shows text with an action button. The bar has indefinite length, so it does not time out, and
   * tapping the action dismisses it.
   */
  public static void show(Activity context, String action, String text) {

    final Snackbar snackBar = Snackbar.make(context.findViewById(android.R.id.content), text, Snackbar.LENGTH_INDEFINITE);

    // The action label colour is parsed from a hex RGB string.
    snackBar.setActionTextColor(Color.parseColor("#007CED"));
    snackBar.setAction(action, new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        snackBar.dismiss();
      }

    }).show(); // Don’t forget to show!
  }

  public static void show(Activity activity, String content, int duration) {

    Snackbar snackbar = null;

    // The duration is compared with the two constants above, and the one that matches sets the
    // Snackbar's length.
    if (duration == LENGTH_SHORT)
      snackbar = Snackbar.make(activity.findViewById(android.R.id.content), content, Snackbar.LENGTH_SHORT);
    if (duration == LENGTH_LONG)
      snackbar = Snackbar.make(activity.findViewById(android.R.id.content), content, Snackbar.LENGTH_LONG);

    snackbar.show(); // Don’t forget to show!
  }
}
