/*
 * Shows the detail step of the rating sheet: the rating level the user chose in the previous step,
 * a title and message for it, and one action panel. newInstance stores the level's int in the
 * arguments. onCreate maps that int to a RatingLevel, and onViewCreated binds the views, sets
 * listeners and shows the matching panel. Tapping an icon switches the visible panel. Tapping an
 * action panel either opens a feedback email (bad and good) or opens the store (excellent). Either
 * way it marks the app as rated in RatePrefs and notifies the host activity if it implements
 * OnRateActionListener.
 */
package app.rate;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * {@link Fragment} subclass.
 * Use the {@link RateDetailFragment#newInstance} factory method to create an instance of this fragment.
 */
public class RateDetailFragment extends Fragment implements View.OnClickListener {

  /**
   * Callback for the host activity, picked up in onAttach when the activity implements it; it
   * fires once per tap on an action panel.
   */
  public interface OnRateActionListener {

    void onActionCompleted();
  }

  /**
   * Argument key carrying RatingLevel.getValue() from newInstance to onCreate.
   */
  private static final String KEY_SELECTED = "selected_key";

  private RatePrefs ratePrefs;
  private OnRateActionListener listener;
  /**
   * Stays EXCELLENT when the fragment has no arguments; icon taps change only the shown panel, not
   * this field.
   */
  private RatingLevel level = RatingLevel.EXCELLENT;

  private TextView panelBad;
  private TextView panelGood;
  private TextView panelExcellent;

  private TextView titleView;
  private TextView messageView;

  private ImageView ratingIconBad;
  private ImageView ratingIconGood;
  private ImageView ratingIconExcellent;

  private TextView labelBad;
  private TextView labelGood;
  private TextView labelExcellent;

  public RateDetailFragment() {
    // Required empty public constructor
  }

  /**
   * Builds a mailto URI of the form address + "?body=" + encoded body, with "&subject=" + encoded
   * app name added when one is found. For example, address a@b and body "Hi there" give
   * "mailto:a@b?body=Hi%20there". It then lets the user pick an email app through a chooser.
   */
  private void sendFeedbackEmail() {
    String email = "mailto:" + getContext().getResources().getString(R.string.feedback_email);
    String body = "?body=" + Uri.encode(getString(R.string.feedback_body));

    String app_name = "";
    // The name comes from the manifest meta-data key "app_name". When there is no meta-data
    // bundle, or any other lookup error occurs, the exception is swallowed, app_name stays empty
    // and no subject is added.
    try {
      app_name = getContext().getPackageManager().getApplicationInfo(getContext().getPackageName(), PackageManager.GET_META_DATA).metaData.getString("app_name");
    } catch (Exception e){}
    if (!TextUtils.isEmpty(app_name)) {
      body = body + "&subject=" + Uri.encode(app_name);
    }

    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
    emailIntent.setData(Uri.parse(email+body));
    startActivity(Intent.createChooser(emailIntent, getString(R.string.feedback_chooser_title)));
    // Rated is recorded as soon as the chooser is started, whether or not a message is actually
    // sent.
    ratePrefs.setRated(true);
  }

  /**
   * Use this factory method to create a new instance of
   * this fragment using the provided parameters.
   *
   * @param level Selected rating level value.
   * @return A new instance of RateDetailFragment.
   */
  public static RateDetailFragment newInstance(int level) {
    // Arguments are restored by the framework when the fragment is recreated, so the chosen level
    // survives configuration changes.
    Bundle bundle = new Bundle();
    bundle.putInt(KEY_SELECTED, level);
    RateDetailFragment fragment = new RateDetailFragment();
    fragment.setArguments(bundle);

    return fragment;
  }

  /**
   * Opens the store listing for the package named in R.string.store_package_name, trying the
   * market: scheme first.
   */
  private void openStore() {
    Uri uri = Uri.parse("market://details?id=" + getContext().getString(R.string.store_package_name));
    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
        | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
    else goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
    // If no installed app handles market: URIs, the same listing is opened as a web page through a
    // plain VIEW intent.
    try {
      startActivity(goToMarket);
    } catch (ActivityNotFoundException e) {
        startActivity(new Intent(Intent.ACTION_VIEW,
            Uri.parse("http://play.google.com/store/apps/details?id=" +
                getContext().getString(R.string.store_package_name))));
    }
    ratePrefs.setRated(true);
  }

  /**
   * showBadPanel, showGoodPanel and showExcellentPanel mirror each other. Each one sets all three
   * panels, icons and labels, so whatever state came before is fully overwritten and exactly one
   * level appears selected. All of them need bindViews to have run first.
   */
  private void showBadPanel() {
    titleView.setText(getContext().getString(R.string.rate_bad_title));
    messageView.setText(getContext().getString(R.string.rate_bad_message));

    panelBad.setVisibility(View.VISIBLE);
    panelGood.setVisibility(View.GONE);
    panelExcellent.setVisibility(View.GONE);

    ratingIconBad.setSelected(true);
    ratingIconGood.setSelected(false);
    ratingIconExcellent.setSelected(false);

    labelBad.setTextColor(getContext().getResources().getColor(R.color.rate_selected));
    labelGood.setTextColor(getContext().getResources().getColor(R.color.rate_unselected));
    labelExcellent.setTextColor(getContext().getResources().getColor(R.color.rate_unselected));
  }

  private void showExcellentPanel() {
    titleView.setText(getContext().getString(R.string.rate_excellent_title));
    messageView.setText(getContext().getString(R.string.rate_excellent_message));

    panelBad.setVisibility(View.GONE);
    panelGood.setVisibility(View.GONE);
    panelExcellent.setVisibility(View.VISIBLE);

    ratingIconBad.setSelected(false);
    ratingIconGood.setSelected(false);
    ratingIconExcellent.setSelected(true);

    labelBad.setTextColor(getContext().getResources().getColor(R.color.rate_unselected));
    labelGood.setTextColor(getContext().getResources().getColor(R.color.rate_unselected));
    labelExcellent.setTextColor(getContext().getResources().getColor(R.color.rate_selected));
  }

  private void showGoodPanel() {
    titleView.setText(getContext().getString(R.string.rate_good_title));
    messageView.setText(getContext().getString(R.string.rate_good_message));

    panelBad.setVisibility(View.GONE);
    panelGood.setVisibility(View.VISIBLE);
    panelExcellent.setVisibility(View.GONE);

    ratingIconBad.setSelected(false);
    ratingIconGood.setSelected(true);
    ratingIconExcellent.setSelected(false);

    labelBad.setTextColor(getContext().getResources().getColor(R.color.rate_unselected));
    labelGood.setTextColor(getContext().getResources().getColor(R.color.rate_selected));
    labelExcellent.setTextColor(getContext().getResources().getColor(R.color.rate_unselected));
  }

  /**
   * Caches the views from the inflated layout. It must run before any show*Panel call or click;
   * otherwise these fields are null.
   */
  private void bindViews(View view) {
    panelBad = view.findViewById(R.id.rate_action_bad);
    panelGood = view.findViewById(R.id.rate_action_good);
    panelExcellent = view.findViewById(R.id.rate_action_excellent);

    titleView = view.findViewById(R.id.rate_title);
    messageView = view.findViewById(R.id.rate_message);

    ratingIconBad = view.findViewById(R.id.rate_icon_bad);
    ratingIconGood = view.findViewById(R.id.rate_icon_good);
    ratingIconExcellent = view.findViewById(R.id.rate_icon_excellent);

    labelBad = view.findViewById(R.id.rate_label_bad);
    labelGood = view.findViewById(R.id.rate_label_good);
    labelExcellent = view.findViewById(R.id.rate_label_excellent);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Only the attaching Context is checked, so a parent fragment that implements the interface is
    // not picked up; without a listener, completion is simply not reported.
    if (context instanceof OnRateActionListener) listener = (OnRateActionListener) context;
  }

  @Override
  public void onClick(View view) {
    // Icon ids only switch the visible panel. Action-panel ids perform the action and then report
    // completion.
    if (view.getId() == R.id.rate_icon_bad) {
      showBadPanel();

    } else if (view.getId() == R.id.rate_icon_good) {
      showGoodPanel();

    } else if (view.getId() == R.id.rate_icon_excellent) {
      showExcellentPanel();

    } else if (view.getId() == R.id.rate_action_bad) {
      // Bad and good ratings share the same path, a feedback email.
      sendFeedbackEmail();
      if (listener != null) listener.onActionCompleted();

    } else if (view.getId() == R.id.rate_action_good) {
      sendFeedbackEmail();
      if (listener != null) listener.onActionCompleted();

    } else if (view.getId() == R.id.rate_action_excellent) {
      openStore();
      if (listener != null) listener.onActionCompleted();

    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Shared singleton, so the rated flag written here is the same one read elsewhere through
    // RatePrefs.
    ratePrefs = RatePrefs.getInstance(getContext());

    if (getArguments() != null) {
      // Maps the int back to a level: 0 gives BAD, 1 gives GOOD, 2 gives EXCELLENT, and anything
      // else (for example 7) falls back to EXCELLENT. A bundle without the key yields 0, so it
      // gives BAD.
      switch (getArguments().getInt(KEY_SELECTED)) {
        case 0:
          level = RatingLevel.BAD;
          break;
        case 1:
          level = RatingLevel.GOOD;
          break;
        case 2:
          level = RatingLevel.EXCELLENT;
          break;
        default:
          level = RatingLevel.EXCELLENT;
          break;
      }
    }
  }

  @Override
  @Nullable
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.fragment_rate_detail, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Views are bound before listeners are set and before a panel is shown, because both steps
    // dereference the cached fields.
    bindViews(view);

    ratingIconBad.setOnClickListener(this);
    ratingIconGood.setOnClickListener(this);
    ratingIconExcellent.setOnClickListener(this);

    panelBad.setOnClickListener(this);
    panelGood.setOnClickListener(this);
    panelExcellent.setOnClickListener(this);

    // Shows the panel for the level taken from the arguments, so the sheet opens on the rating
    // picked in the previous step.
    switch (level) {
      case BAD:
        showBadPanel();
        break;
      case GOOD:
        showGoodPanel();
        break;
      case EXCELLENT:
        showExcellentPanel();
        break;
      default:
        showExcellentPanel();
        break;
    }
  }
}
