/*
 * Holds one persistent boolean, whether the user has rated, in the preferences file "rate1".
 * RateDetailFragment sets it after an email or store action.
 */
package app.rate;

import android.content.Context;
import android.content.SharedPreferences;

public class RatePrefs {

  public static final String PREFS_NAME = "rate1";

  public static final String KEY_RATED = "rated";


  private final SharedPreferences prefs;
  private final SharedPreferences.Editor editor;

  private static RatePrefs INSTANCE;

  private RatePrefs(Context context) {
    prefs = context.getSharedPreferences(
        PREFS_NAME, Context.MODE_MULTI_PROCESS
    );
    editor = prefs.edit();
  }

  /**
   * Lazy singleton: the Context passed on the first call is used for the rest of the process.
   */
  public static RatePrefs getInstance(Context context) {
    if (INSTANCE == null) INSTANCE = new RatePrefs(context);
    return INSTANCE;
  }

  public boolean isRated() {
    return prefs.getBoolean(KEY_RATED, false);
  }

  public void setRated(boolean rated) {
    editor.putBoolean(KEY_RATED, rated);
    editor.commit();
  }
}
