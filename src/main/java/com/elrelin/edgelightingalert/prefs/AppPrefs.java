/*
 * Reads and writes typed values in one private SharedPreferences file and holds the key names
 * under which the app stores its lighting settings. The generic readers return a fixed default for
 * a missing key: false for booleans, 0 for floats and longs, -1 for ints and null for strings. The
 * named readers for display percent, gradient, linear gradient and sweep reverse use their own
 * defaults instead. saveBoolean writes with apply, and every other writer ends in commit. The
 * remaining save and read methods only forward to these core calls.
 */
package com.elrelin.edgelightingalert.prefs;

import android.content.Context;
import android.content.SharedPreferences.Editor;

public class AppPrefs {
  /**
   * Every read and write uses this one file name; changing it would leave the values saved under
   * the old name unread.
   */
  private static final String prefsName = "ELRELIN";
  /**
   * Unlike the key constants, this field is not final and can be reassigned.
   */
  public static String windowManagerTag = "ChangeWindowManager";
  /**
   * The width and height keys are read as ints; a missing key reads as -1 through readInt.
   */
  public static final String height = "height";
  public static final String width = "width";

  /**
   * Keys for the main effect; the finish group below repeats most of them with a "finish_" prefix.
   */
  public static final String checkNotch = "check_notch";
  public static final String bottom = "bottom";
  public static final String top = "top";
  public static final String color1 = "color1";
  public static final String color2 = "color2";
  public static final String color3 = "color3";
  public static final String color4 = "color4";
  public static final String color5 = "color5";
  public static final String color6 = "color6";
  public static final String singleColor = "single_color";
  public static final String backgroundColor = "background_color";
  public static final String background = "background";
  /**
   * Holds the string that the video wallpaper passes to MediaPlayer.setDataSource.
   */
  public static final String backgroundLink = "background_link";
  public static final String speed = "speed";
  public static final String shape = "shape";
  public static final String notchBottom = "notch_bottom";
  public static final String notchHeight = "notch_height";
  public static final String notchTop = "notch_top";
  public static final String notchRadiusBottom = "notch_radius_bottom";
  public static final String notchRadiusTop = "notch_radius_top";
  public static final String size = "size";
  public static final String holeCorner = "hole_corner";
  public static final String holeRadius = "hole_radius";
  public static final String holeRadiusY = "hole_radius_y";
  public static final String holeSharp = "hole_sharp";
  public static final String holeX = "hole_x";
  public static final String holeY = "hole_y";
  public static final String infinityHeight = "infinity_height";
  public static final String infinityRadius = "infinity_radius";
  public static final String infinityRadiusB = "infinity_radius_b";
  public static final String infinitySharp = "infinity_sharp";
  public static final String infinityWidth = "infinity_width";
  public static final String gradient = "gradient";
  public static final String linearGradient = "linear_gradient";
  public static final String sweepReverse = "is_sweep_reverse";

  /* FINISH EFFECT */
  public static final String finishCheckNotch = "finish_check_notch";
  public static final String finishBottom = "finish_bottom";
  public static final String finishTop = "finish_top";
  public static final String finishColor1 = "finish_color1";
  public static final String finishColor2 = "finish_color2";
  public static final String finishColor3 = "finish_color3";
  public static final String finishColor4 = "finish_color4";
  public static final String finishColor5 = "finish_color5";
  public static final String finishColor6 = "finish_color6";
  public static final String finishBackgroundColor = "finish_background_color";
  public static final String finishBackground = "finish_background";
  public static final String finishBackgroundLink = "finish_background_link";
  public static final String finishSpeed = "finish_speed";
  public static final String finishShape = "finish_shape";
  public static final String finishNotchBottom = "finish_notch_bottom";
  public static final String finishNotchHeight = "finish_notch_height";
  public static final String finishNotchTop = "finish_notch_top";
  public static final String finishNotchRadiusBottom = "finish_notch_radius_bottom";
  public static final String finishNotchRadiusTop = "finish_notch_radius_top";
  public static final String finishSize = "finish_size";
  public static final String finishHoleCorner = "finish_hole_corner";
  public static final String finishHoleRadius = "finish_hole_radius";
  public static final String finishHoleRadiusY = "finish_hole_radius_y";
  public static final String finishHoleSharp = "finish_hole_sharp";
  public static final String finishHoleX = "finish_hole_x";
  /**
   * The stored name is "finish_holey", not "finish_hole_y"; renaming it would lose values saved
   * under it.
   */
  public static final String finishHoley = "finish_holey";
  public static final String finishInfinityHeight = "finish_infinity_height";
  public static final String finishInfinityRadius = "finish_infinity_radius";
  public static final String finishInfinityRadiusB = "finish_infinity_radius_b";
  public static final String finishInfinitySharp = "finish_infinity_sharp";
  public static final String finishInfinityWidth = "finish_infinity_width";

  /**
   * custom color
   */
  public static final String customColor1 = "custom_color_1";
  /**
   * Six custom color slots, numbered 1 to 6 in both the field names and the stored names.
   */
  public static final String customColor2 = "custom_color_2";
  public static final String customColor3 = "custom_color_3";
  public static final String customColor4 = "custom_color_4";
  public static final String customColor5 = "custom_color_5";
  public static final String customColor6 = "custom_color_6";

  /**
   * color set
   */
  public static final String colorSet = "color_set";
  public static final String colorGridPosition = "color_grid_position";
  public static final String colorSetName = "color_set_name";
  /**
   * The default depends on the reader: readDisplayPercent gives 0 for a missing key, while readInt
   * gives -1.
   */
  public static final String displayPercent = "display_percent";


  /**
   * A missing key reads as false.
   */
  public static boolean readBoolean(String key, Context context){
    return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getBoolean(key, false);
  }

  /**
   * Autoboxes the primitive from getFloat, so the result is never null; a missing key reads as 0.
   */
  public static Float readFloatObject(String key, Context context){
    return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getFloat(key, 0);
  }

  /**
   * Unboxes the Float that readFloatObject returns.
   */
  public static float readFloat(String key, Context context){
    return readFloatObject(key,context);
  }

  public static int readInt(String key, Context context){
    return readIntValue(key,context);
  }

  /**
   * The -1 default lets callers tell a missing key from a stored 0, unless -1 itself was stored.
   */
  public static int readIntValue(String key, Context context) {
    return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt(key,-1);
  }

  /**
   * Returns a boxed value that is 0 when the key is missing.
   */
  public static Long readLong(String key, Context context) {
    return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getLong(key, 0);
  }

  public static String readString(String key, Context context){
    return readStringValue(key,context);
  }

  /**
   * Returns null for a missing key, so callers must check for null, as the video wallpaper does.
   */
  public static String readStringValue(String key, Context context) {
    return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, null);
  }

  /**
   * apply updates the in-memory values at once and writes to disk in the background, so this
   * method returns before the write finishes.
   */
  public static void saveBoolean(String key, boolean value, Context context) {
    Editor edit = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
    edit.putBoolean(key, value);
    edit.apply();
  }

  /**
   * commit writes synchronously on the calling thread; a null value throws NullPointerException
   * when it is unboxed.
   */
  public static void saveBooleanCommit(String key, Boolean value, Context context) {
    Editor edit = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
    edit.putBoolean(key, value);
    edit.commit();
  }

  /**
   * The Float value is unboxed for putFloat, so null throws NullPointerException.
   */
  public static void saveFloat(String key, Float value, Context context) {
    Editor edit = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
    edit.putFloat(key, value);
    edit.commit();
  }

  public static void saveInt(String key, int value, Context context) {
    Editor edit = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
    edit.putInt(key, value);
    edit.commit();
  }

  public static void saveLong(String key, long value, Context context) {
    Editor edit = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
    edit.putLong(key, value);
    edit.commit();
  }

  public static void saveString(String key, String value, Context context) {
    Editor edit = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
    edit.putString(key, value);
    edit.commit();
  }

  /**
   * Goes through saveInt, so the value is committed synchronously.
   */
  public static void saveDisplayPercent(Context context, int percent) {
    saveInt(displayPercent, percent, context);
  }

  public static void saveFloatPref(String key, float value, Context context) {
    saveFloat(key, value, context);
  }

  public static void saveGradient(Context context, int value) {
    saveInt(gradient, value, context);
  }

  public static void saveIntPref(String key, int value, Context context) {
    saveInt(key, value, context);
  }

  public static void saveLinearGradient(Context context, int value) {
    saveInt(linearGradient, value, context);
  }

  /**
   * Takes the context first, unlike saveString, whose key and value come first.
   */
  public static void saveStringPref(Context context,String key, String value) {
    saveString(key, value, context);
  }

  /**
   * Uses the commit variant, so the write completes before the method returns.
   */
  public static void saveSweepReverse(Context context, boolean value) {
    saveBooleanCommit(sweepReverse, value, context);
  }

  /**
   * Defaults to 0, where readInt on the same key would give -1.
   */
  public static int readDisplayPercent(Context context) {
    return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt(displayPercent, 0);
  }

  public static int readGradient(Context context) {
    return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt(gradient, 0);
  }

  /**
   * A missing key reads as 3 here, not 0.
   */
  public static int readLinearGradient(Context context) {
    return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt(linearGradient, 3);
  }

  /**
   * A missing key reads as false, the same default readBoolean uses.
   */
  public static boolean readSweepReverse(Context context) {
    return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getBoolean(sweepReverse, false);
  }
}
