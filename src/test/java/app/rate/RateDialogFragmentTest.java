/*
 * Each test shows the rating sheet in an activity with the rated flag cleared, clicks through its
 * child fragments and checks which fragment is shown, which views are visible, what intent is
 * started and whether the flag is set. After every show or click the main looper is idled, so
 * fragment transactions and started activities are in place before the asserts.
 */
package app.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class RateDialogFragmentTest {

  private AppCompatActivity activity;
  private RateDialogFragment sheet;

  @Before
  public void showSheet() {
    activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    // Cleared so each test starts from an unrated state.
    RatePrefs.getInstance(activity).setRated(false);
    sheet = RateDialogFragment.newInstance();
    sheet.show(activity.getSupportFragmentManager(), "rate");
    shadowOf(Looper.getMainLooper()).idle();
  }

  private Fragment shown() {
    // Whichever child fragment currently fills the sheet's container.
    return sheet.getChildFragmentManager().findFragmentById(R.id.rate_container);
  }

  private void click(int id) {
    shown().getView().findViewById(id).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void excellentRatingOpensTheStoreAndMarksRated() {
    assertTrue(shown() instanceof RateChoiceFragment);

    click(R.id.rate_icon_excellent);
    assertTrue(shown() instanceof RateDetailFragment);
    assertEquals(activity.getString(R.string.rate_excellent_title),
        ((android.widget.TextView) shown().getView().findViewById(R.id.rate_title)).getText().toString());

    // The excellent action opens the store page for the configured package and sets the rated
    // flag.
    click(R.id.rate_action_excellent);
    Intent store = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    assertEquals("market://details?id=" + activity.getString(R.string.store_package_name),
        store.getDataString());
    assertTrue(RatePrefs.getInstance(activity).isRated());
  }

  @Test
  public void badRatingSendsFeedbackMail() {
    click(R.id.rate_icon_bad);
    View panel = shown().getView().findViewById(R.id.rate_action_bad);
    assertEquals(View.VISIBLE, panel.getVisibility());
    assertEquals(View.GONE, shown().getView().findViewById(R.id.rate_action_excellent).getVisibility());
    // Picking a rating alone leaves the flag unset; only the action sets it.
    assertFalse(RatePrefs.getInstance(activity).isRated());

    click(R.id.rate_action_bad);
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    // The chooser wraps the actual mail intent as its EXTRA_INTENT.
    Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertNotNull(mail);
    assertEquals(Intent.ACTION_SENDTO, mail.getAction());
    assertTrue(mail.getDataString().startsWith("mailto:" + activity.getString(R.string.feedback_email)));
    assertTrue(RatePrefs.getInstance(activity).isRated());
  }

  @Test
  public void detailIconSwitchesThePanelWithoutRating() {
    click(R.id.rate_icon_good);
    // A second icon picked on the detail screen switches the selection and the panel in place.
    click(R.id.rate_icon_excellent);
    View view = shown().getView();
    assertTrue(view.findViewById(R.id.rate_icon_excellent).isSelected());
    assertFalse(view.findViewById(R.id.rate_icon_good).isSelected());
    assertEquals(View.VISIBLE, view.findViewById(R.id.rate_action_excellent).getVisibility());
    assertFalse(RatePrefs.getInstance(activity).isRated());
  }
}
