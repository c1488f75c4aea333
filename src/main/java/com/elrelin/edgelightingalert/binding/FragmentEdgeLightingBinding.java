/*
 * Wraps the inflated fragment_edge_lighting layout so the fragment code can reach its views
 * through typed, final fields instead of repeated id lookups. A caller gets an instance from
 * either inflate overload, which inflates the layout and hands the root to bind, or calls bind
 * directly on a view tree that already exists. bind resolves every required id once, in a fixed
 * order, and passes the results to the private constructor, which only stores them. If any
 * required id is absent, no instance is built and the call fails with an exception naming the
 * first absent id. Nothing is looked up again after construction, so the fields stay valid only
 * while that same view tree is in use.
 */
package com.elrelin.edgelightingalert.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Borderlight.edgelighting.R;
import com.tormezo.MyBannerView;

/**
 * Holds references only and has no behaviour beyond getRoot. Every field is final and set exactly
 * once by the constructor, so a binding instance always describes one inflated tree. Several
 * public fields carry names that differ from the layout ids they come from (for example
 * iconMoreSetting is the view under id imgMore). When tracing a field back to the XML, follow the
 * constructor assignments rather than matching names.
 */
public final class FragmentEdgeLightingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It receives the same object that bind stores in
   * the public scrollView field, because both are the cast rootView.
   */
  @NonNull
  private final ScrollView rootScrollView;

  /**
   * Looked up under id btnInfoChargingColor. Like every ImageView field here, it is cast directly
   * from findViewById, so the layout must declare an ImageView or a subclass of it for this id.
   */
  @NonNull
  public final ImageView btnInfoChargingColor;

  /**
   * Looked up under id btnInfoDefaultColor and paired in the layout sections with
   * btnInfoChargingColor.
   */
  @NonNull
  public final ImageView btnInfoDefaultColor;

  /**
   * Looked up under id btnPauseResumeInfo.
   */
  @NonNull
  public final ImageView btnPauseResumeInfo;

  /**
   * The image* fields that follow each come from the id of the same name, checked in the order
   * they are declared.
   */
  @NonNull
  public final ImageView imageAppSetting;

  @NonNull
  public final ImageView imageBattery;

  @NonNull
  public final ImageView imageCall;

  @NonNull
  public final ImageView imageDNDEnd;

  @NonNull
  public final ImageView imageDNDStart;

  @NonNull
  public final ImageView imageEdgeLighting;

  @NonNull
  public final ImageView imageEnableEdge;

  @NonNull
  public final ImageView imageEnableOverlay;

  @NonNull
  public final ImageView imageFlash;

  @NonNull
  public final ImageView imageHideContent;

  @NonNull
  public final ImageView imageNormal;

  @NonNull
  public final ImageView imageOtherApps;

  @NonNull
  public final ImageView imagePauseResume;

  @NonNull
  public final ImageView imageScreenOff;

  @NonNull
  public final ImageView imageScreenOn;

  @NonNull
  public final ImageView imageShowCharging;

  @NonNull
  public final ImageView imageSilent;

  @NonNull
  public final ImageView imageSms;

  @NonNull
  public final ImageView imageVibration;

  /**
   * Holds the view found under id imgMore; the field name and the id differ, so searches of the
   * layout by this field name will not find it.
   */
  @NonNull
  public final ImageView iconMoreSetting;

  /**
   * Looked up under id imgNotificationTime, the last ImageView resolved before the Switch lookups
   * begin.
   */
  @NonNull
  public final ImageView imgNotificationTime;

  /**
   * The iv* fields hold Switch widgets, not ImageViews, despite the prefix. Each comes from the id
   * of the same name, so a layout that declares any of these ids with another widget type makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final Switch ivAppSetting;

  @NonNull
  public final Switch ivCallOnOff;

  /**
   * Looked up under id ivDNDTitle; a Switch even though its id and name read like a title.
   */
  @NonNull
  public final Switch ivDNDTitle;

  @NonNull
  public final Switch ivEnableEdge;

  @NonNull
  public final Switch ivEnableOverlay;

  @NonNull
  public final Switch ivFlashOnOff;

  @NonNull
  public final Switch ivHideContent;

  @NonNull
  public final Switch ivNormalMode;

  @NonNull
  public final Switch ivSMSOnOff;

  @NonNull
  public final Switch ivScreenOff;

  @NonNull
  public final Switch ivScreenOn;

  @NonNull
  public final Switch ivShowCharging;

  @NonNull
  public final Switch ivSilentMode;

  @NonNull
  public final Switch ivVibrateMode;

  /**
   * A nested binding object rather than a View. bind builds it from the view under id
   * layout_more_app by calling MoreAppLayoutBinding.bind, so its inner views are reached through
   * this object.
   */
  @NonNull
  public final MoreAppLayoutBinding layoutMoreApp;

  /**
   * Looked up under id llDNDSetting, the only LinearLayout field with the ll prefix.
   */
  @NonNull
  public final LinearLayout llDNDSetting;

  /**
   * Typed as the library banner class MyBannerView, so the layout must use that class or a
   * subclass for id lnAds1.
   */
  @NonNull
  public final MyBannerView lnAds1;

  /**
   * The ln* LinearLayout fields from here through lnMode each come from the id of the same name.
   */
  @NonNull
  public final LinearLayout lnApp;

  @NonNull
  public final LinearLayout lnBattery;

  @NonNull
  public final LinearLayout lnEdgeLighting;

  @NonNull
  public final LinearLayout lnFlash;

  @NonNull
  public final LinearLayout lnMode;

  /**
   * Holds the LinearLayout found under id lnNotificationControl; the field name differs from the
   * id.
   */
  @NonNull
  public final LinearLayout layoutOverlayOptions;

  /**
   * Holds the LinearLayout found under id lnWhenCharging; the field name differs from the id.
   */
  @NonNull
  public final LinearLayout layoutChargingOptions;

  /**
   * A RadioButton found under id rbChargingColor, whatever the switch prefix suggests; it is not a
   * Switch and has no Switch methods.
   */
  @NonNull
  public final RadioButton switchChargingColor;

  /**
   * A RadioButton found under id rbDefaultColor; like switchChargingColor, it is a RadioButton
   * despite its name.
   */
  @NonNull
  public final RadioButton switchDefaultColor;

  /**
   * The RadioGroup under id rdgChargingColor. The binding does not check that the two RadioButtons
   * above sit inside it; that depends on the layout.
   */
  @NonNull
  public final RadioGroup rdgChargingColor;

  /**
   * The rl* fields hold LinearLayouts, not RelativeLayouts; each is cast to LinearLayout in bind,
   * so changing the container type in XML needs a matching change here.
   */
  @NonNull
  public final LinearLayout rlAppSetting;

  @NonNull
  public final LinearLayout rlBattery;

  @NonNull
  public final LinearLayout rlCallOnOff;

  @NonNull
  public final LinearLayout rlDNDEnd;

  @NonNull
  public final LinearLayout rlDNDStart;

  @NonNull
  public final LinearLayout rlEdgeLighting;

  @NonNull
  public final LinearLayout rlEnableEdge;

  @NonNull
  public final LinearLayout rlEnableOverlay;

  /**
   * Holds the view found under id rlFLashOnOff, whose capital L differs from the field name;
   * renaming either side must keep bind's lookup in step.
   */
  @NonNull
  public final LinearLayout rlFlashOnOff;

  @NonNull
  public final LinearLayout rlHideContent;

  @NonNull
  public final LinearLayout rlNormalMode;

  @NonNull
  public final LinearLayout rlNotificationTime;

  @NonNull
  public final LinearLayout rlOtherApps;

  @NonNull
  public final LinearLayout rlPauseResume;

  @NonNull
  public final LinearLayout rlSMSOnOff;

  @NonNull
  public final LinearLayout rlScreenOff;

  @NonNull
  public final LinearLayout rlScreenOn;

  @NonNull
  public final LinearLayout rlShowCharging;

  @NonNull
  public final LinearLayout rlSilentMode;

  @NonNull
  public final LinearLayout rlVibrateMode;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * The TextView fields start here. Most tv* fields come from the id of the same name; the title*
   * fields come from tv* ids.
   */
  @NonNull
  public final TextView tvAppCount;

  @NonNull
  public final TextView tvAppSetting;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvBatteryPercent;

  @NonNull
  public final TextView tvBatteryTitle;

  /**
   * Holds the TextView found under id tvCallOnOff.
   */
  @NonNull
  public final TextView titleCallOnOff;

  @NonNull
  public final TextView tvDNDEnd;

  @NonNull
  public final TextView tvDNDEndTime;

  @NonNull
  public final TextView tvDNDStart;

  @NonNull
  public final TextView tvDNDStartTime;

  @NonNull
  public final TextView tvDNDTitle;

  @NonNull
  public final TextView tvEdgeLighting;

  /**
   * Holds the TextView found under id tvEdgeLighting_2nd; the underscore is dropped in the field
   * name.
   */
  @NonNull
  public final TextView tvEdgeLighting2nd;

  @NonNull
  public final TextView tvEdgeLightingLabel;

  /**
   * Holds the TextView found under id tvEnableEdge.
   */
  @NonNull
  public final TextView titleEdge;

  /**
   * Holds the TextView found under id tvEnableOverlay.
   */
  @NonNull
  public final TextView titleOverlay;

  @NonNull
  public final TextView tvFlashAlert;

  /**
   * Holds the TextView found under id tvFlashOnOff.
   */
  @NonNull
  public final TextView titleFlash;

  /**
   * Holds the TextView found under id tvHideContent.
   */
  @NonNull
  public final TextView titleHideContent;

  @NonNull
  public final TextView tvModeSetting;

  /**
   * Holds the TextView found under id tvNormalMode.
   */
  @NonNull
  public final TextView titleNormalMode;

  @NonNull
  public final TextView tvNotificationControl;

  @NonNull
  public final TextView tvNotificationTime;

  @NonNull
  public final TextView tvNotificationTimeValue;

  /**
   * Holds the TextView found under id tvOtherApps.
   */
  @NonNull
  public final TextView titleOtherApps;

  @NonNull
  public final TextView tvPauseResume;

  /**
   * Holds the TextView found under id tvSMSOnOff.
   */
  @NonNull
  public final TextView titleSms;

  @NonNull
  public final TextView tvScreenOff;

  @NonNull
  public final TextView tvScreenOn;

  /**
   * Holds the TextView found under id tvShowCharging.
   */
  @NonNull
  public final TextView titleShowCharging;

  /**
   * Holds the TextView found under id tvSilentMode.
   */
  @NonNull
  public final TextView titleSilentMode;

  @NonNull
  public final TextView tvStatus;

  /**
   * Holds the TextView found under id tvVibrateMode.
   */
  @NonNull
  public final TextView titleVibrateMode;

  /**
   * Looked up under id tvWhenCharging, the last id bind resolves before building the instance.
   */
  @NonNull
  public final TextView tvWhenCharging;

  /**
   * Private, so bind is the only path that creates an instance. Parameters are positional and many
   * share a type, so swapping two ImageView or TextView arguments at the call in bind would still
   * compile and silently attach the wrong view to a field. Keep the parameter list, the
   * assignments and the call site in the same order. The parameter names follow the layout ids,
   * while several field names do not.
   */
  private FragmentEdgeLightingBinding(@NonNull ScrollView rootScrollView,
      @NonNull ImageView btnInfoChargingColor, @NonNull ImageView btnInfoDefaultColor,
      @NonNull ImageView btnPauseResumeInfo, @NonNull ImageView imageAppSetting,
      @NonNull ImageView imageBattery, @NonNull ImageView imageCall, @NonNull ImageView imageDNDEnd,
      @NonNull ImageView imageDNDStart, @NonNull ImageView imageEdgeLighting,
      @NonNull ImageView imageEnableEdge, @NonNull ImageView imageEnableOverlay,
      @NonNull ImageView imageFlash, @NonNull ImageView imageHideContent,
      @NonNull ImageView imageNormal, @NonNull ImageView imageOtherApps,
      @NonNull ImageView imagePauseResume, @NonNull ImageView imageScreenOff,
      @NonNull ImageView imageScreenOn, @NonNull ImageView imageShowCharging,
      @NonNull ImageView imageSilent, @NonNull ImageView imageSms,
      @NonNull ImageView imageVibration, @NonNull ImageView imgMore,
      @NonNull ImageView imgNotificationTime, @NonNull Switch ivAppSetting,
      @NonNull Switch ivCallOnOff, @NonNull Switch ivDNDTitle, @NonNull Switch ivEnableEdge,
      @NonNull Switch ivEnableOverlay, @NonNull Switch ivFlashOnOff, @NonNull Switch ivHideContent,
      @NonNull Switch ivNormalMode, @NonNull Switch ivSMSOnOff, @NonNull Switch ivScreenOff,
      @NonNull Switch ivScreenOn, @NonNull Switch ivShowCharging, @NonNull Switch ivSilentMode,
      @NonNull Switch ivVibrateMode, @NonNull MoreAppLayoutBinding layoutMoreApp,
      @NonNull LinearLayout llDNDSetting, @NonNull MyBannerView lnAds1,
      @NonNull LinearLayout lnApp, @NonNull LinearLayout lnBattery,
      @NonNull LinearLayout lnEdgeLighting, @NonNull LinearLayout lnFlash,
      @NonNull LinearLayout lnMode, @NonNull LinearLayout lnNotificationControl,
      @NonNull LinearLayout lnWhenCharging, @NonNull RadioButton rbChargingColor,
      @NonNull RadioButton rbDefaultColor, @NonNull RadioGroup rdgChargingColor,
      @NonNull LinearLayout rlAppSetting, @NonNull LinearLayout rlBattery,
      @NonNull LinearLayout rlCallOnOff, @NonNull LinearLayout rlDNDEnd,
      @NonNull LinearLayout rlDNDStart, @NonNull LinearLayout rlEdgeLighting,
      @NonNull LinearLayout rlEnableEdge, @NonNull LinearLayout rlEnableOverlay,
      @NonNull LinearLayout rlFLashOnOff, @NonNull LinearLayout rlHideContent,
      @NonNull LinearLayout rlNormalMode, @NonNull LinearLayout rlNotificationTime,
      @NonNull LinearLayout rlOtherApps, @NonNull LinearLayout rlPauseResume,
      @NonNull LinearLayout rlSMSOnOff, @NonNull LinearLayout rlScreenOff,
      @NonNull LinearLayout rlScreenOn, @NonNull LinearLayout rlShowCharging,
      @NonNull LinearLayout rlSilentMode, @NonNull LinearLayout rlVibrateMode,
      @NonNull ScrollView scrollView, @NonNull TextView tvAppCount, @NonNull TextView tvAppSetting,
      @NonNull TextView tvBattery, @NonNull TextView tvBatteryPercent,
      @NonNull TextView tvBatteryTitle, @NonNull TextView tvCallOnOff, @NonNull TextView tvDNDEnd,
      @NonNull TextView tvDNDEndTime, @NonNull TextView tvDNDStart,
      @NonNull TextView tvDNDStartTime, @NonNull TextView tvDNDTitle,
      @NonNull TextView tvEdgeLighting, @NonNull TextView tvEdgeLighting2nd,
      @NonNull TextView tvEdgeLightingLabel, @NonNull TextView tvEnableEdge,
      @NonNull TextView tvEnableOverlay, @NonNull TextView tvFlashAlert,
      @NonNull TextView tvFlashOnOff, @NonNull TextView tvHideContent,
      @NonNull TextView tvModeSetting, @NonNull TextView tvNormalMode,
      @NonNull TextView tvNotificationControl, @NonNull TextView tvNotificationTime,
      @NonNull TextView tvNotificationTimeValue, @NonNull TextView tvOtherApps,
      @NonNull TextView tvPauseResume, @NonNull TextView tvSMSOnOff, @NonNull TextView tvScreenOff,
      @NonNull TextView tvScreenOn, @NonNull TextView tvShowCharging, @NonNull TextView tvSilentMode,
      @NonNull TextView tvStatus, @NonNull TextView tvVibrateMode, @NonNull TextView tvWhenCharging) {
    // No argument is checked for null here. The non-null guarantee comes from bind, which returns
    // early by throwing before this constructor is reached if any lookup failed.
    this.rootScrollView = rootScrollView;
    this.btnInfoChargingColor = btnInfoChargingColor;
    this.btnInfoDefaultColor = btnInfoDefaultColor;
    this.btnPauseResumeInfo = btnPauseResumeInfo;
    this.imageAppSetting = imageAppSetting;
    this.imageBattery = imageBattery;
    this.imageCall = imageCall;
    this.imageDNDEnd = imageDNDEnd;
    this.imageDNDStart = imageDNDStart;
    this.imageEdgeLighting = imageEdgeLighting;
    this.imageEnableEdge = imageEnableEdge;
    this.imageEnableOverlay = imageEnableOverlay;
    this.imageFlash = imageFlash;
    this.imageHideContent = imageHideContent;
    this.imageNormal = imageNormal;
    this.imageOtherApps = imageOtherApps;
    this.imagePauseResume = imagePauseResume;
    this.imageScreenOff = imageScreenOff;
    this.imageScreenOn = imageScreenOn;
    this.imageShowCharging = imageShowCharging;
    this.imageSilent = imageSilent;
    this.imageSms = imageSms;
    this.imageVibration = imageVibration;
    // The imgMore argument is stored under the differently named field iconMoreSetting.
    this.iconMoreSetting = imgMore;
    this.imgNotificationTime = imgNotificationTime;
    this.ivAppSetting = ivAppSetting;
    this.ivCallOnOff = ivCallOnOff;
    this.ivDNDTitle = ivDNDTitle;
    this.ivEnableEdge = ivEnableEdge;
    this.ivEnableOverlay = ivEnableOverlay;
    this.ivFlashOnOff = ivFlashOnOff;
    this.ivHideContent = ivHideContent;
    this.ivNormalMode = ivNormalMode;
    this.ivSMSOnOff = ivSMSOnOff;
    this.ivScreenOff = ivScreenOff;
    this.ivScreenOn = ivScreenOn;
    this.ivShowCharging = ivShowCharging;
    this.ivSilentMode = ivSilentMode;
    this.ivVibrateMode = ivVibrateMode;
    // Stores the nested binding built in bind, not the raw included view.
    this.layoutMoreApp = layoutMoreApp;
    this.llDNDSetting = llDNDSetting;
    this.lnAds1 = lnAds1;
    this.lnApp = lnApp;
    this.lnBattery = lnBattery;
    this.lnEdgeLighting = lnEdgeLighting;
    this.lnFlash = lnFlash;
    this.lnMode = lnMode;
    // The lnNotificationControl and lnWhenCharging arguments are stored under layoutOverlayOptions
    // and layoutChargingOptions respectively.
    this.layoutOverlayOptions = lnNotificationControl;
    this.layoutChargingOptions = lnWhenCharging;
    // The rb* arguments are stored under the switch* field names.
    this.switchChargingColor = rbChargingColor;
    this.switchDefaultColor = rbDefaultColor;
    this.rdgChargingColor = rdgChargingColor;
    this.rlAppSetting = rlAppSetting;
    this.rlBattery = rlBattery;
    this.rlCallOnOff = rlCallOnOff;
    this.rlDNDEnd = rlDNDEnd;
    this.rlDNDStart = rlDNDStart;
    this.rlEdgeLighting = rlEdgeLighting;
    this.rlEnableEdge = rlEnableEdge;
    this.rlEnableOverlay = rlEnableOverlay;
    // The rlFLashOnOff argument, spelled as its id, is stored in rlFlashOnOff.
    this.rlFlashOnOff = rlFLashOnOff;
    this.rlHideContent = rlHideContent;
    this.rlNormalMode = rlNormalMode;
    this.rlNotificationTime = rlNotificationTime;
    this.rlOtherApps = rlOtherApps;
    this.rlPauseResume = rlPauseResume;
    this.rlSMSOnOff = rlSMSOnOff;
    this.rlScreenOff = rlScreenOff;
    this.rlScreenOn = rlScreenOn;
    this.rlShowCharging = rlShowCharging;
    this.rlSilentMode = rlSilentMode;
    this.rlVibrateMode = rlVibrateMode;
    // Receives the cast root view that bind also passes as the first argument, so rootScrollView
    // and scrollView end up referring to one object.
    this.scrollView = scrollView;
    this.tvAppCount = tvAppCount;
    this.tvAppSetting = tvAppSetting;
    this.tvBattery = tvBattery;
    this.tvBatteryPercent = tvBatteryPercent;
    this.tvBatteryTitle = tvBatteryTitle;
    // From here on, tv* arguments for the title rows are stored under title* field names; the tv*
    // names of the other TextViews are kept unchanged.
    this.titleCallOnOff = tvCallOnOff;
    this.tvDNDEnd = tvDNDEnd;
    this.tvDNDEndTime = tvDNDEndTime;
    this.tvDNDStart = tvDNDStart;
    this.tvDNDStartTime = tvDNDStartTime;
    this.tvDNDTitle = tvDNDTitle;
    this.tvEdgeLighting = tvEdgeLighting;
    this.tvEdgeLighting2nd = tvEdgeLighting2nd;
    this.tvEdgeLightingLabel = tvEdgeLightingLabel;
    // tvEnableEdge and tvEnableOverlay become titleEdge and titleOverlay.
    this.titleEdge = tvEnableEdge;
    this.titleOverlay = tvEnableOverlay;
    this.tvFlashAlert = tvFlashAlert;
    this.titleFlash = tvFlashOnOff;
    this.titleHideContent = tvHideContent;
    this.tvModeSetting = tvModeSetting;
    this.titleNormalMode = tvNormalMode;
    this.tvNotificationControl = tvNotificationControl;
    this.tvNotificationTime = tvNotificationTime;
    this.tvNotificationTimeValue = tvNotificationTimeValue;
    this.titleOtherApps = tvOtherApps;
    this.tvPauseResume = tvPauseResume;
    this.titleSms = tvSMSOnOff;
    this.tvScreenOff = tvScreenOff;
    this.tvScreenOn = tvScreenOn;
    this.titleShowCharging = tvShowCharging;
    this.titleSilentMode = tvSilentMode;
    this.tvStatus = tvStatus;
    this.titleVibrateMode = tvVibrateMode;
    this.tvWhenCharging = tvWhenCharging;
  }

  /**
   * Satisfies the ViewBinding contract by returning the outermost view of the bound tree, typed as
   * ScrollView. That works because bind only succeeds when the root casts to ScrollView.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootScrollView;
  }

  /**
   * Convenience overload for when there is no parent container: the layout is inflated without
   * parent layout parameters and is not attached anywhere, so the caller must add getRoot() to a
   * hierarchy itself.
   */
  @NonNull
  public static FragmentEdgeLightingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, so the three-argument branch that adds
    // to the parent is never taken here.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. A non-null parent is used by the inflater for the root's
   * layout parameters even when attachToParent is false. Passing attachToParent true requires a
   * non-null parent, because the parent is then dereferenced directly.
   */
  @NonNull
  public static FragmentEdgeLightingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater returns the layout's own root
    // rather than the parent. bind needs that root to cast it to ScrollView and search beneath it.
    // Attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_edge_lighting, parent, false);
    // Adding only after inflation keeps the returned root the inflated ScrollView in both cases.
    // With attachToParent true and parent null this line throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so the view is already in the parent when the binding is
    // returned.
    return bind(root);
  }

  /**
   * Resolves every required view under rootView and builds the binding, or throws. Lookups run top
   * to bottom, each assigning id first, so the exception always names the first id in this order
   * that is absent. For example, a tree containing everything except rbDefaultColor fails with a
   * message ending in id/rbDefaultColor. A view that exists but has the wrong class makes a cast
   * throw ClassCastException instead, without the id message.
   */
  @NonNull
  public static FragmentEdgeLightingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // A labelled block is used as a single shared exit. Each failed lookup breaks out of it,
    // skipping the rest and the constructor call, and control lands after the block, where id
    // still holds the last value assigned.
    missingId: {
      // id must be assigned before the lookup, not after, because the failure path reads it to
      // build the message; reversing the two lines would report the previous view's id.
      id = R.id.btnInfoChargingColor;
      // findViewById searches rootView and its descendants, so the view may sit at any depth in
      // the tree, not only as a direct child.
      ImageView btnInfoChargingColor = (ImageView) rootView.findViewById(id);
      if (btnInfoChargingColor == null) {
        break missingId;
      }

      id = R.id.btnInfoDefaultColor;
      ImageView btnInfoDefaultColor = (ImageView) rootView.findViewById(id);
      if (btnInfoDefaultColor == null) {
        break missingId;
      }

      id = R.id.btnPauseResumeInfo;
      ImageView btnPauseResumeInfo = (ImageView) rootView.findViewById(id);
      if (btnPauseResumeInfo == null) {
        break missingId;
      }

      id = R.id.imageAppSetting;
      ImageView imageAppSetting = (ImageView) rootView.findViewById(id);
      if (imageAppSetting == null) {
        break missingId;
      }

      id = R.id.imageBattery;
      ImageView imageBattery = (ImageView) rootView.findViewById(id);
      if (imageBattery == null) {
        break missingId;
      }

      id = R.id.imageCall;
      ImageView imageCall = (ImageView) rootView.findViewById(id);
      if (imageCall == null) {
        break missingId;
      }

      id = R.id.imageDNDEnd;
      ImageView imageDNDEnd = (ImageView) rootView.findViewById(id);
      if (imageDNDEnd == null) {
        break missingId;
      }

      id = R.id.imageDNDStart;
      ImageView imageDNDStart = (ImageView) rootView.findViewById(id);
      if (imageDNDStart == null) {
        break missingId;
      }

      id = R.id.imageEdgeLighting;
      ImageView imageEdgeLighting = (ImageView) rootView.findViewById(id);
      if (imageEdgeLighting == null) {
        break missingId;
      }

      id = R.id.imageEnableEdge;
      ImageView imageEnableEdge = (ImageView) rootView.findViewById(id);
      if (imageEnableEdge == null) {
        break missingId;
      }

      id = R.id.imageEnableOverlay;
      ImageView imageEnableOverlay = (ImageView) rootView.findViewById(id);
      if (imageEnableOverlay == null) {
        break missingId;
      }

      id = R.id.imageFlash;
      ImageView imageFlash = (ImageView) rootView.findViewById(id);
      if (imageFlash == null) {
        break missingId;
      }

      id = R.id.imageHideContent;
      ImageView imageHideContent = (ImageView) rootView.findViewById(id);
      if (imageHideContent == null) {
        break missingId;
      }

      id = R.id.imageNormal;
      ImageView imageNormal = (ImageView) rootView.findViewById(id);
      if (imageNormal == null) {
        break missingId;
      }

      id = R.id.imageOtherApps;
      ImageView imageOtherApps = (ImageView) rootView.findViewById(id);
      if (imageOtherApps == null) {
        break missingId;
      }

      id = R.id.imagePauseResume;
      ImageView imagePauseResume = (ImageView) rootView.findViewById(id);
      if (imagePauseResume == null) {
        break missingId;
      }

      id = R.id.imageScreenOff;
      ImageView imageScreenOff = (ImageView) rootView.findViewById(id);
      if (imageScreenOff == null) {
        break missingId;
      }

      id = R.id.imageScreenOn;
      ImageView imageScreenOn = (ImageView) rootView.findViewById(id);
      if (imageScreenOn == null) {
        break missingId;
      }

      id = R.id.imageShowCharging;
      ImageView imageShowCharging = (ImageView) rootView.findViewById(id);
      if (imageShowCharging == null) {
        break missingId;
      }

      id = R.id.imageSilent;
      ImageView imageSilent = (ImageView) rootView.findViewById(id);
      if (imageSilent == null) {
        break missingId;
      }

      id = R.id.imageSms;
      ImageView imageSms = (ImageView) rootView.findViewById(id);
      if (imageSms == null) {
        break missingId;
      }

      id = R.id.imageVibration;
      ImageView imageVibration = (ImageView) rootView.findViewById(id);
      if (imageVibration == null) {
        break missingId;
      }

      // The id here is imgMore; this local is later stored in the field iconMoreSetting.
      id = R.id.imgMore;
      ImageView imgMore = (ImageView) rootView.findViewById(id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.imgNotificationTime;
      ImageView imgNotificationTime = (ImageView) rootView.findViewById(id);
      if (imgNotificationTime == null) {
        break missingId;
      }

      id = R.id.ivAppSetting;
      Switch ivAppSetting = (Switch) rootView.findViewById(id);
      if (ivAppSetting == null) {
        break missingId;
      }

      id = R.id.ivCallOnOff;
      Switch ivCallOnOff = (Switch) rootView.findViewById(id);
      if (ivCallOnOff == null) {
        break missingId;
      }

      id = R.id.ivDNDTitle;
      Switch ivDNDTitle = (Switch) rootView.findViewById(id);
      if (ivDNDTitle == null) {
        break missingId;
      }

      id = R.id.ivEnableEdge;
      Switch ivEnableEdge = (Switch) rootView.findViewById(id);
      if (ivEnableEdge == null) {
        break missingId;
      }

      id = R.id.ivEnableOverlay;
      Switch ivEnableOverlay = (Switch) rootView.findViewById(id);
      if (ivEnableOverlay == null) {
        break missingId;
      }

      id = R.id.ivFlashOnOff;
      Switch ivFlashOnOff = (Switch) rootView.findViewById(id);
      if (ivFlashOnOff == null) {
        break missingId;
      }

      id = R.id.ivHideContent;
      Switch ivHideContent = (Switch) rootView.findViewById(id);
      if (ivHideContent == null) {
        break missingId;
      }

      id = R.id.ivNormalMode;
      Switch ivNormalMode = (Switch) rootView.findViewById(id);
      if (ivNormalMode == null) {
        break missingId;
      }

      id = R.id.ivSMSOnOff;
      Switch ivSMSOnOff = (Switch) rootView.findViewById(id);
      if (ivSMSOnOff == null) {
        break missingId;
      }

      id = R.id.ivScreenOff;
      Switch ivScreenOff = (Switch) rootView.findViewById(id);
      if (ivScreenOff == null) {
        break missingId;
      }

      id = R.id.ivScreenOn;
      Switch ivScreenOn = (Switch) rootView.findViewById(id);
      if (ivScreenOn == null) {
        break missingId;
      }

      id = R.id.ivShowCharging;
      Switch ivShowCharging = (Switch) rootView.findViewById(id);
      if (ivShowCharging == null) {
        break missingId;
      }

      id = R.id.ivSilentMode;
      Switch ivSilentMode = (Switch) rootView.findViewById(id);
      if (ivSilentMode == null) {
        break missingId;
      }

      id = R.id.ivVibrateMode;
      Switch ivVibrateMode = (Switch) rootView.findViewById(id);
      if (ivVibrateMode == null) {
        break missingId;
      }

      // Kept as a plain View because it is only handed to the nested binding, which does its own
      // typing of the included layout's contents.
      id = R.id.layout_more_app;
      View layoutMoreApp = rootView.findViewById(id);
      if (layoutMoreApp == null) {
        break missingId;
      }
      // The nested binding is created right away, before the remaining lookups. An exception
      // thrown from MoreAppLayoutBinding.bind leaves this method at once, without the missing-id
      // message built below.
      MoreAppLayoutBinding layoutMoreAppBinding = MoreAppLayoutBinding.bind(layoutMoreApp);

      id = R.id.llDNDSetting;
      LinearLayout llDNDSetting = (LinearLayout) rootView.findViewById(id);
      if (llDNDSetting == null) {
        break missingId;
      }

      id = R.id.lnAds1;
      // The cast requires the layout to declare MyBannerView, or a subclass of it, for this id.
      MyBannerView lnAds1 = (MyBannerView) rootView.findViewById(id);
      if (lnAds1 == null) {
        break missingId;
      }

      id = R.id.lnApp;
      LinearLayout lnApp = (LinearLayout) rootView.findViewById(id);
      if (lnApp == null) {
        break missingId;
      }

      id = R.id.lnBattery;
      LinearLayout lnBattery = (LinearLayout) rootView.findViewById(id);
      if (lnBattery == null) {
        break missingId;
      }

      id = R.id.lnEdgeLighting;
      LinearLayout lnEdgeLighting = (LinearLayout) rootView.findViewById(id);
      if (lnEdgeLighting == null) {
        break missingId;
      }

      id = R.id.lnFlash;
      LinearLayout lnFlash = (LinearLayout) rootView.findViewById(id);
      if (lnFlash == null) {
        break missingId;
      }

      id = R.id.lnMode;
      LinearLayout lnMode = (LinearLayout) rootView.findViewById(id);
      if (lnMode == null) {
        break missingId;
      }

      // The container under this id is later stored in layoutOverlayOptions.
      id = R.id.lnNotificationControl;
      LinearLayout lnNotificationControl = (LinearLayout) rootView.findViewById(id);
      if (lnNotificationControl == null) {
        break missingId;
      }

      // The container under this id is later stored in layoutChargingOptions.
      id = R.id.lnWhenCharging;
      LinearLayout lnWhenCharging = (LinearLayout) rootView.findViewById(id);
      if (lnWhenCharging == null) {
        break missingId;
      }

      // Cast to RadioButton; the resulting local feeds the field switchChargingColor.
      id = R.id.rbChargingColor;
      RadioButton rbChargingColor = (RadioButton) rootView.findViewById(id);
      if (rbChargingColor == null) {
        break missingId;
      }

      id = R.id.rbDefaultColor;
      RadioButton rbDefaultColor = (RadioButton) rootView.findViewById(id);
      if (rbDefaultColor == null) {
        break missingId;
      }

      id = R.id.rdgChargingColor;
      RadioGroup rdgChargingColor = (RadioGroup) rootView.findViewById(id);
      if (rdgChargingColor == null) {
        break missingId;
      }

      id = R.id.rlAppSetting;
      LinearLayout rlAppSetting = (LinearLayout) rootView.findViewById(id);
      if (rlAppSetting == null) {
        break missingId;
      }

      id = R.id.rlBattery;
      LinearLayout rlBattery = (LinearLayout) rootView.findViewById(id);
      if (rlBattery == null) {
        break missingId;
      }

      id = R.id.rlCallOnOff;
      LinearLayout rlCallOnOff = (LinearLayout) rootView.findViewById(id);
      if (rlCallOnOff == null) {
        break missingId;
      }

      id = R.id.rlDNDEnd;
      LinearLayout rlDNDEnd = (LinearLayout) rootView.findViewById(id);
      if (rlDNDEnd == null) {
        break missingId;
      }

      id = R.id.rlDNDStart;
      LinearLayout rlDNDStart = (LinearLayout) rootView.findViewById(id);
      if (rlDNDStart == null) {
        break missingId;
      }

      id = R.id.rlEdgeLighting;
      LinearLayout rlEdgeLighting = (LinearLayout) rootView.findViewById(id);
      if (rlEdgeLighting == null) {
        break missingId;
      }

      id = R.id.rlEnableEdge;
      LinearLayout rlEnableEdge = (LinearLayout) rootView.findViewById(id);
      if (rlEnableEdge == null) {
        break missingId;
      }

      id = R.id.rlEnableOverlay;
      LinearLayout rlEnableOverlay = (LinearLayout) rootView.findViewById(id);
      if (rlEnableOverlay == null) {
        break missingId;
      }

      // The id keeps its capital L in rlFLashOnOff; renaming it in XML requires changing this
      // reference too.
      id = R.id.rlFLashOnOff;
      LinearLayout rlFLashOnOff = (LinearLayout) rootView.findViewById(id);
      if (rlFLashOnOff == null) {
        break missingId;
      }

      id = R.id.rlHideContent;
      LinearLayout rlHideContent = (LinearLayout) rootView.findViewById(id);
      if (rlHideContent == null) {
        break missingId;
      }

      id = R.id.rlNormalMode;
      LinearLayout rlNormalMode = (LinearLayout) rootView.findViewById(id);
      if (rlNormalMode == null) {
        break missingId;
      }

      id = R.id.rlNotificationTime;
      LinearLayout rlNotificationTime = (LinearLayout) rootView.findViewById(id);
      if (rlNotificationTime == null) {
        break missingId;
      }

      id = R.id.rlOtherApps;
      LinearLayout rlOtherApps = (LinearLayout) rootView.findViewById(id);
      if (rlOtherApps == null) {
        break missingId;
      }

      id = R.id.rlPauseResume;
      LinearLayout rlPauseResume = (LinearLayout) rootView.findViewById(id);
      if (rlPauseResume == null) {
        break missingId;
      }

      id = R.id.rlSMSOnOff;
      LinearLayout rlSMSOnOff = (LinearLayout) rootView.findViewById(id);
      if (rlSMSOnOff == null) {
        break missingId;
      }

      id = R.id.rlScreenOff;
      LinearLayout rlScreenOff = (LinearLayout) rootView.findViewById(id);
      if (rlScreenOff == null) {
        break missingId;
      }

      id = R.id.rlScreenOn;
      LinearLayout rlScreenOn = (LinearLayout) rootView.findViewById(id);
      if (rlScreenOn == null) {
        break missingId;
      }

      id = R.id.rlShowCharging;
      LinearLayout rlShowCharging = (LinearLayout) rootView.findViewById(id);
      if (rlShowCharging == null) {
        break missingId;
      }

      id = R.id.rlSilentMode;
      LinearLayout rlSilentMode = (LinearLayout) rootView.findViewById(id);
      if (rlSilentMode == null) {
        break missingId;
      }

      id = R.id.rlVibrateMode;
      LinearLayout rlVibrateMode = (LinearLayout) rootView.findViewById(id);
      if (rlVibrateMode == null) {
        break missingId;
      }

      // No lookup or null check is needed because this is the argument itself. If the layout root
      // is not a ScrollView, this cast throws ClassCastException before any TextView is checked.
      ScrollView scrollView = (ScrollView) rootView;

      // The TextView lookups follow and use the same id-then-check sequence.
      id = R.id.tvAppCount;
      TextView tvAppCount = (TextView) rootView.findViewById(id);
      if (tvAppCount == null) {
        break missingId;
      }

      id = R.id.tvAppSetting;
      TextView tvAppSetting = (TextView) rootView.findViewById(id);
      if (tvAppSetting == null) {
        break missingId;
      }

      id = R.id.tvBattery;
      TextView tvBattery = (TextView) rootView.findViewById(id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tvBatteryPercent;
      TextView tvBatteryPercent = (TextView) rootView.findViewById(id);
      if (tvBatteryPercent == null) {
        break missingId;
      }

      id = R.id.tvBatteryTitle;
      TextView tvBatteryTitle = (TextView) rootView.findViewById(id);
      if (tvBatteryTitle == null) {
        break missingId;
      }

      id = R.id.tvCallOnOff;
      TextView tvCallOnOff = (TextView) rootView.findViewById(id);
      if (tvCallOnOff == null) {
        break missingId;
      }

      id = R.id.tvDNDEnd;
      TextView tvDNDEnd = (TextView) rootView.findViewById(id);
      if (tvDNDEnd == null) {
        break missingId;
      }

      id = R.id.tvDNDEndTime;
      TextView tvDNDEndTime = (TextView) rootView.findViewById(id);
      if (tvDNDEndTime == null) {
        break missingId;
      }

      id = R.id.tvDNDStart;
      TextView tvDNDStart = (TextView) rootView.findViewById(id);
      if (tvDNDStart == null) {
        break missingId;
      }

      id = R.id.tvDNDStartTime;
      TextView tvDNDStartTime = (TextView) rootView.findViewById(id);
      if (tvDNDStartTime == null) {
        break missingId;
      }

      id = R.id.tvDNDTitle;
      TextView tvDNDTitle = (TextView) rootView.findViewById(id);
      if (tvDNDTitle == null) {
        break missingId;
      }

      id = R.id.tvEdgeLighting;
      TextView tvEdgeLighting = (TextView) rootView.findViewById(id);
      if (tvEdgeLighting == null) {
        break missingId;
      }

      // The layout id uses an underscore, tvEdgeLighting_2nd, while the local and field drop it.
      id = R.id.tvEdgeLighting_2nd;
      TextView tvEdgeLighting2nd = (TextView) rootView.findViewById(id);
      if (tvEdgeLighting2nd == null) {
        break missingId;
      }

      id = R.id.tvEdgeLightingLabel;
      TextView tvEdgeLightingLabel = (TextView) rootView.findViewById(id);
      if (tvEdgeLightingLabel == null) {
        break missingId;
      }

      id = R.id.tvEnableEdge;
      TextView tvEnableEdge = (TextView) rootView.findViewById(id);
      if (tvEnableEdge == null) {
        break missingId;
      }

      id = R.id.tvEnableOverlay;
      TextView tvEnableOverlay = (TextView) rootView.findViewById(id);
      if (tvEnableOverlay == null) {
        break missingId;
      }

      id = R.id.tvFlashAlert;
      TextView tvFlashAlert = (TextView) rootView.findViewById(id);
      if (tvFlashAlert == null) {
        break missingId;
      }

      id = R.id.tvFlashOnOff;
      TextView tvFlashOnOff = (TextView) rootView.findViewById(id);
      if (tvFlashOnOff == null) {
        break missingId;
      }

      id = R.id.tvHideContent;
      TextView tvHideContent = (TextView) rootView.findViewById(id);
      if (tvHideContent == null) {
        break missingId;
      }

      id = R.id.tvModeSetting;
      TextView tvModeSetting = (TextView) rootView.findViewById(id);
      if (tvModeSetting == null) {
        break missingId;
      }

      id = R.id.tvNormalMode;
      TextView tvNormalMode = (TextView) rootView.findViewById(id);
      if (tvNormalMode == null) {
        break missingId;
      }

      id = R.id.tvNotificationControl;
      TextView tvNotificationControl = (TextView) rootView.findViewById(id);
      if (tvNotificationControl == null) {
        break missingId;
      }

      id = R.id.tvNotificationTime;
      TextView tvNotificationTime = (TextView) rootView.findViewById(id);
      if (tvNotificationTime == null) {
        break missingId;
      }

      id = R.id.tvNotificationTimeValue;
      TextView tvNotificationTimeValue = (TextView) rootView.findViewById(id);
      if (tvNotificationTimeValue == null) {
        break missingId;
      }

      id = R.id.tvOtherApps;
      TextView tvOtherApps = (TextView) rootView.findViewById(id);
      if (tvOtherApps == null) {
        break missingId;
      }

      id = R.id.tvPauseResume;
      TextView tvPauseResume = (TextView) rootView.findViewById(id);
      if (tvPauseResume == null) {
        break missingId;
      }

      id = R.id.tvSMSOnOff;
      TextView tvSMSOnOff = (TextView) rootView.findViewById(id);
      if (tvSMSOnOff == null) {
        break missingId;
      }

      id = R.id.tvScreenOff;
      TextView tvScreenOff = (TextView) rootView.findViewById(id);
      if (tvScreenOff == null) {
        break missingId;
      }

      id = R.id.tvScreenOn;
      TextView tvScreenOn = (TextView) rootView.findViewById(id);
      if (tvScreenOn == null) {
        break missingId;
      }

      id = R.id.tvShowCharging;
      TextView tvShowCharging = (TextView) rootView.findViewById(id);
      if (tvShowCharging == null) {
        break missingId;
      }

      id = R.id.tvSilentMode;
      TextView tvSilentMode = (TextView) rootView.findViewById(id);
      if (tvSilentMode == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = (TextView) rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvVibrateMode;
      TextView tvVibrateMode = (TextView) rootView.findViewById(id);
      if (tvVibrateMode == null) {
        break missingId;
      }

      // The final lookup; reaching the statement after it means every required id was found.
      id = R.id.tvWhenCharging;
      TextView tvWhenCharging = (TextView) rootView.findViewById(id);
      if (tvWhenCharging == null) {
        break missingId;
      }

      // Runs only when no break was taken, so every argument is non-null here. The root is cast
      // again for the first parameter, and scrollView, which was cast from the same rootView, is
      // passed separately, so two constructor arguments carry the same object.
      return new FragmentEdgeLightingBinding((ScrollView) rootView, btnInfoChargingColor,
          btnInfoDefaultColor, btnPauseResumeInfo, imageAppSetting, imageBattery, imageCall,
          imageDNDEnd, imageDNDStart, imageEdgeLighting, imageEnableEdge, imageEnableOverlay,
          imageFlash, imageHideContent, imageNormal, imageOtherApps, imagePauseResume,
          imageScreenOff, imageScreenOn, imageShowCharging, imageSilent, imageSms, imageVibration,
          imgMore, imgNotificationTime, ivAppSetting, ivCallOnOff, ivDNDTitle, ivEnableEdge,
          ivEnableOverlay, ivFlashOnOff, ivHideContent, ivNormalMode, ivSMSOnOff, ivScreenOff,
          ivScreenOn, ivShowCharging, ivSilentMode, ivVibrateMode, layoutMoreAppBinding,
          llDNDSetting, lnAds1, lnApp, lnBattery, lnEdgeLighting, lnFlash, lnMode,
          lnNotificationControl, lnWhenCharging, rbChargingColor, rbDefaultColor, rdgChargingColor,
          rlAppSetting, rlBattery, rlCallOnOff, rlDNDEnd, rlDNDStart, rlEdgeLighting, rlEnableEdge,
          rlEnableOverlay, rlFLashOnOff, rlHideContent, rlNormalMode, rlNotificationTime,
          rlOtherApps, rlPauseResume, rlSMSOnOff, rlScreenOff, rlScreenOn, rlShowCharging,
          rlSilentMode, rlVibrateMode, scrollView, tvAppCount, tvAppSetting, tvBattery,
          tvBatteryPercent, tvBatteryTitle, tvCallOnOff, tvDNDEnd, tvDNDEndTime, tvDNDStart,
          tvDNDStartTime, tvDNDTitle, tvEdgeLighting, tvEdgeLighting2nd, tvEdgeLightingLabel,
          tvEnableEdge, tvEnableOverlay, tvFlashAlert, tvFlashOnOff, tvHideContent, tvModeSetting,
          tvNormalMode, tvNotificationControl, tvNotificationTime, tvNotificationTimeValue,
          tvOtherApps, tvPauseResume, tvSMSOnOff, tvScreenOff, tvScreenOn, tvShowCharging,
          tvSilentMode, tvStatus, tvVibrateMode, tvWhenCharging);
    }
    // Reached only through a break, with id holding the id whose lookup returned null.
    // getResourceName turns it into the full resource name, for example one ending in id/tvStatus,
    // which names the view more clearly than the raw integer would.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the failure as NullPointerException carrying the resource name, so callers of
    // inflate or bind see which layout id was absent rather than failing later on a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
