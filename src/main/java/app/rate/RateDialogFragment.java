/*
 * Presents the rating flow as a bottom sheet whose R.id.rate_container holds one child fragment at
 * a time. onCreateDialog inflates the layout, sizes it to 60% of the screen height, keeps its
 * BottomSheetBehavior and shows the choice fragment. The choice fragment calls showBadFragment,
 * showGoodFragment or showExcellentFragment, each of which replaces it with a new detail fragment
 * carrying that level. onStart expands the sheet, and onDismiss forwards to an optional listener.
 */
package app.rate;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class RateDialogFragment extends BottomSheetDialogFragment {

  private OnDismissListener dismissListener;
  BottomSheetBehavior behavior;

  private RateChoiceFragment choiceFragment;
  private RateDetailFragment detailFragment;

  public static RateDialogFragment newInstance() {
    RateDialogFragment fragment = new RateDialogFragment();

    return fragment;
  }

  /**
   * Replaces whatever child occupies rate_container. A fragment that is already added is skipped,
   * and any exception from replace or commit is logged instead of thrown.
   */
  private void showFragment(Fragment fragment){
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    if (fragment.isAdded()) return;
    try {
      transaction.replace(R.id.rate_container, fragment);
      transaction.commit();
    } catch (Exception e) {
      e.printStackTrace();
      Log.e("rate_fragment", String.valueOf(e));
    }
  }

  /**
   * Each call builds a fresh detail fragment, so the field always points at the most recently
   * requested one.
   */
  public void showBadFragment() {
    detailFragment = RateDetailFragment.newInstance(RatingLevel.BAD.getValue());
    showFragment(detailFragment);
  }

  public void showExcellentFragment() {
    detailFragment = RateDetailFragment.newInstance(RatingLevel.EXCELLENT.getValue());
    showFragment(detailFragment);
  }

  public void showGoodFragment() {
    detailFragment = RateDetailFragment.newInstance(RatingLevel.GOOD.getValue());
    showFragment(detailFragment);
  }

  public void setDismissListener(OnDismissListener dismissListener){
    this.dismissListener = dismissListener;
  }

  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
    View view = View.inflate(getContext(), R.layout.fragment_rate_dialog, null);
    dialog.setContentView(view);
    // The behavior belongs to the content view's parent, the sheet container; it is kept so
    // onStart can expand the sheet.
    behavior = BottomSheetBehavior.from((View) view.getParent());

    ViewGroup.LayoutParams params = view.getLayoutParams();
    // For example, a display 2000 px tall gives a sheet height of 1200 px.
    params.height = (int)(getResources().getDisplayMetrics().heightPixels * 0.6);
    view.setLayoutParams(params);

    choiceFragment = RateChoiceFragment.newInstance();
    // The choice step is installed as soon as the dialog is built, so the sheet always opens on
    // it.
    showFragment(choiceFragment);
    return dialog;
  }

  @Override
  @Nullable
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_rate_dialog, container, false);
  }

  @Override
  public void onDismiss(@NonNull DialogInterface dialog) {
    super.onDismiss(dialog);
    if (dismissListener != null) dismissListener.onDismiss();
  }

  @Override
  public void onStart() {
    super.onStart();
    // Guards against a missing behavior, then forces the sheet fully open instead of letting it
    // rest in its collapsed state.
    if (behavior != null) behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
  }

  /**
   * Notified from onDismiss after the sheet closes; it is set through setDismissListener.
   */
  public interface OnDismissListener {

    void onDismiss();
  }
}
