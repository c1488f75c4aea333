package app.rate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * {@link Fragment} subclass.
 * Use the {@link RateChoiceFragment#newInstance} factory method to create an instance of this fragment.
 */
public class RateChoiceFragment extends Fragment implements View.OnClickListener {

  public RateChoiceFragment() {
    // Required empty public constructor
  }

  /**
   * Use this factory method to create a new instance of
   * this fragment.
   *
   * @return A new instance of RateChoiceFragment.
   */
  public static RateChoiceFragment newInstance() {
    RateChoiceFragment fragment = new RateChoiceFragment();

    return fragment;
  }


  /**
   * Each icon asks the hosting dialog to show the detail view for that rating.
   */
  @Override
  public void onClick(View view) {
    // Clicks only act when hosted inside RateDialogFragment. Under any other parent they are
    // ignored.
    Fragment parent = getParentFragment();
    if (parent instanceof RateDialogFragment) {
      if (view.getId() == R.id.rate_icon_bad) {
        ((RateDialogFragment) parent).showBadFragment();
      } else if (view.getId() == R.id.rate_icon_good) {
        ((RateDialogFragment) parent).showGoodFragment();
      } else if (view.getId() == R.id.rate_icon_excellent) {
        ((RateDialogFragment) parent).showExcellentFragment();
      }
    }
  }

  @Override
  @Nullable
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.fragment_rate_choice, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // These ids must match the ones checked in onClick, or a tap has no effect.
    view.findViewById(R.id.rate_icon_bad).setOnClickListener(this);
    view.findViewById(R.id.rate_icon_good).setOnClickListener(this);
    view.findViewById(R.id.rate_icon_excellent).setOnClickListener(this);
  }
}
