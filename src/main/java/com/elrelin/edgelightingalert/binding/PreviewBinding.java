/*
 * Connects the activity_preview layout to typed, final fields, so callers can reach each control
 * without doing their own lookups. inflate hands off to inflateWithParent. That method inflates
 * R.layout.activity_preview, adds the result to the parent if asked, and passes the inflated root
 * to bind. bind looks up 114 child IDs in a fixed nested order and calls the private constructor
 * only when every lookup is non-null. The constructor stores each child in its public field and
 * keeps the root for getRoot. When a lookup returns null, its else branch records that ID, and the
 * single throw at the end of bind reports it by resource name, so one call reports at most one
 * missing view.
 */
package com.elrelin.edgelightingalert.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Borderlight.edgelighting.R;
import com.elrelin.edgelightingalert.lighting.views.CustomImage;
import com.elrelin.edgelightingalert.lighting.views.EdgeLightView;
import com.elrelin.edgelightingalert.lighting.views.FullScreenVideoView;
import com.elrelin.edgelightingalert.lighting.views.SquareImageView;
import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Holds one reference for each required child of activity_preview, plus the root. The constructor
 * is private, so bind is the only way to get an instance. Every field is filled from a lookup that
 * bind has already checked for null, so each public field of a finished binding holds a view. The
 * fields are final, so a binding stays tied to the single view hierarchy it was built from.
 */
public final class PreviewBinding implements ViewBinding {
    /**
     * This is the view passed to bind, already cast to RelativeLayout. Unlike every other field it
     * is not found by ID. It stays private and is reached through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;
    /**
     * CheckBox found under R.id.checkCircle, through constructor parameter checkCircle. It is the
     * first of bind's 114 lookups, so its absence is reported before any other view is searched.
     */
    @NonNull
    public final CheckBox rbHoleCircle;
    /**
     * CheckBox from R.id.checkInfinityU, second in the lookup chain. A missing view here is
     * reported only when checkCircle exists.
     */
    @NonNull
    public final CheckBox rbInfinityU;
    /**
     * CheckBox from R.id.checkInfinityV, third lookup. The field keeps the ID's suffix but swaps
     * the check prefix for rb, even though the type is CheckBox.
     */
    @NonNull
    public final CheckBox rbInfinityV;
    /**
     * CheckBox from R.id.checkRound, fourth lookup. The field name does not repeat the ID's word,
     * so search by R.id.checkRound when tracing it in the layout.
     */
    @NonNull
    public final CheckBox rbHoleRound;
    /**
     * EdgeLightView from R.id.elvColorLight, fifth lookup. It reaches the constructor as
     * colorLightView. The binding only stores the reference and calls nothing on it.
     */
    @NonNull
    public final EdgeLightView edgeLightingView;
    /**
     * GridView from R.id.gvColors, sixth lookup, passed in as colorsGrid.
     */
    @NonNull
    public final GridView gridColorSets;
    /**
     * CustomImage from R.id.imgBackground, seventh lookup. bind's generic findViewById call casts
     * the result to CustomImage, so a different view type under that ID fails with
     * ClassCastException there instead of returning null.
     */
    @NonNull
    public final CustomImage viewBackground;
    /**
     * SquareImageView from R.id.imgColor1, eighth lookup, through parameter colorImage1. Fields
     * btnColor1 to btnColor6 map one to one, in order, onto imgColor1 to imgColor6.
     */
    @NonNull
    public final SquareImageView btnColor1;
    /**
     * SquareImageView from R.id.imgColor2, ninth lookup. It is reported missing only when
     * checkCircle through imgColor1 were all found.
     */
    @NonNull
    public final SquareImageView btnColor2;
    /**
     * SquareImageView from R.id.imgColor3, tenth lookup.
     */
    @NonNull
    public final SquareImageView btnColor3;
    /**
     * SquareImageView from R.id.imgColor4, eleventh lookup.
     */
    @NonNull
    public final SquareImageView btnColor4;
    /**
     * SquareImageView from R.id.imgColor5, twelfth lookup.
     */
    @NonNull
    public final SquareImageView btnColor5;
    /**
     * SquareImageView from R.id.imgColor6, thirteenth lookup and the last of the six colour
     * squares.
     */
    @NonNull
    public final SquareImageView btnColor6;
    /**
     * Plain ImageView from R.id.imgColorBg, fourteenth lookup. The field reverses the word order
     * of the ID.
     */
    @NonNull
    public final ImageView colorBgImage;
    /**
     * CropImageView from the Android Image Cropper library, found under R.id.imgCrop as the
     * fifteenth lookup and passed in as cropImage. The ID says img, but bind casts the result to
     * CropImageView, so the layout must hold that class under this ID.
     */
    @NonNull
    public final CropImageView cropImageView;
    /**
     * ImageView from R.id.imgHole, sixteenth lookup.
     */
    @NonNull
    public final ImageView holeImage;
    /**
     * ImageView from R.id.imgInfinity, seventeenth lookup.
     */
    @NonNull
    public final ImageView infinityImage;
    /**
     * ImageView from R.id.imgMore, eighteenth lookup.
     */
    @NonNull
    public final ImageView moreImage;
    /**
     * ImageView from R.id.imgNotch, nineteenth lookup.
     */
    @NonNull
    public final ImageView notchImage;
    /**
     * ImageView from R.id.imgPhotoBg, twentieth lookup.
     */
    @NonNull
    public final ImageView photoBgImage;
    /**
     * SquareImageView from R.id.imgSingleColor, lookup 21, passed in as singleColorImage. It
     * shares its type with btnColor1 to btnColor6 but is a separate lookup.
     */
    @NonNull
    public final SquareImageView btnSingleColor;
    /**
     * ImageView from R.id.imgTypeDot, lookup 22. The six imgShape fields take their views from the
     * imgType IDs, so the field prefix and the ID prefix differ.
     */
    @NonNull
    public final ImageView imgShapeDot;
    /**
     * ImageView from R.id.imgTypeHeart, lookup 23.
     */
    @NonNull
    public final ImageView imgShapeHeart;
    /**
     * ImageView from R.id.imgTypeLine, lookup 24.
     */
    @NonNull
    public final ImageView imgShapeLine;
    /**
     * ImageView from R.id.imgTypeMoon, lookup 25.
     */
    @NonNull
    public final ImageView imgShapeMoon;
    /**
     * ImageView from R.id.imgTypeSnow, lookup 26.
     */
    @NonNull
    public final ImageView imgShapeSnow;
    /**
     * ImageView from R.id.imgTypeSun, lookup 27, the last of the six shape images.
     */
    @NonNull
    public final ImageView imgShapeSun;
    /**
     * ImageView from R.id.imgWallpaperBG, lookup 28. The ID ends in an upper-case BG, unlike
     * imgColorBg and imgPhotoBg, so match its case exactly when searching.
     */
    @NonNull
    public final ImageView wallpaperBgImage;
    /**
     * LinearLayout from R.id.lnControl, lookup 29 and the first of 14 consecutive LinearLayout
     * lookups.
     */
    @NonNull
    public final LinearLayout controlLayout;
    /**
     * LinearLayout from R.id.lnControlGradientLinear, lookup 30.
     */
    @NonNull
    public final LinearLayout controlGradientLinearLayout;
    /**
     * LinearLayout from R.id.lnControlGradientSweep, lookup 31.
     */
    @NonNull
    public final LinearLayout controlGradientSweepLayout;
    /**
     * LinearLayout from R.id.lnControlHole, lookup 32.
     */
    @NonNull
    public final LinearLayout controlHoleLayout;
    /**
     * LinearLayout from R.id.lnControlInfinity, lookup 33.
     */
    @NonNull
    public final LinearLayout controlInfinityLayout;
    /**
     * LinearLayout from R.id.lnControlNotch, lookup 34, the last of the six lnControl containers.
     */
    @NonNull
    public final LinearLayout controlNotchLayout;
    /**
     * LinearLayout from R.id.lnCrop, lookup 35, passed in as cropLayout.
     */
    @NonNull
    public final LinearLayout layoutCrop;
    /**
     * LinearLayout from R.id.lnCustomColor, lookup 36, passed in as customColorLayout.
     */
    @NonNull
    public final LinearLayout layoutCustomColor;
    /**
     * LinearLayout from R.id.lnHole, lookup 37. It is a different container from
     * controlHoleLayout, which comes from lnControlHole.
     */
    @NonNull
    public final LinearLayout layoutHole;
    /**
     * LinearLayout from R.id.lnInfinity, lookup 38. It is separate from controlInfinityLayout,
     * which comes from lnControlInfinity.
     */
    @NonNull
    public final LinearLayout layoutInfinity;
    /**
     * LinearLayout from R.id.lnNotch, lookup 39. It is separate from controlNotchLayout, which
     * comes from lnControlNotch.
     */
    @NonNull
    public final LinearLayout layoutNotch;
    /**
     * LinearLayout from R.id.lnPreview, lookup 40.
     */
    @NonNull
    public final LinearLayout previewLayout;
    /**
     * LinearLayout from R.id.lnRound, lookup 41, passed in as roundLayout. The field name shares
     * no word with its ID, so look up R.id.lnRound when tracing this container in the layout.
     */
    @NonNull
    public final LinearLayout layoutHoleRadiusY;
    /**
     * LinearLayout from R.id.lnSingleColor, lookup 42, the last LinearLayout in the chain.
     */
    @NonNull
    public final LinearLayout layoutSingleColor;
    /**
     * RadioButton from R.id.rbBottomLeftToTopRight, lookup 43 and the first of 16 consecutive
     * RadioButton lookups.
     */
    @NonNull
    public final RadioButton bottomLeftToTopRightButton;
    /**
     * RadioButton from R.id.rbBottomRightToTopLeft, lookup 44.
     */
    @NonNull
    public final RadioButton bottomRightToTopLeftButton;
    /**
     * RadioButton from R.id.rbBottomToTop, lookup 45.
     */
    @NonNull
    public final RadioButton bottomToTopButton;
    /**
     * RadioButton from R.id.rbLeftToRight, lookup 46.
     */
    @NonNull
    public final RadioButton leftToRightButton;
    /**
     * RadioButton from R.id.rbLinear, lookup 47. The field shares the ID's name, though the
     * constructor parameter is linearButton.
     */
    @NonNull
    public final RadioButton rbLinear;
    /**
     * RadioButton from R.id.rbRightToLeft, lookup 48.
     */
    @NonNull
    public final RadioButton rightToLeftButton;
    /**
     * RadioButton from R.id.rbSweep, lookup 49.
     */
    @NonNull
    public final RadioButton sweepButton;
    /**
     * RadioButton from R.id.rbTopLeftToBottomRight, lookup 50.
     */
    @NonNull
    public final RadioButton topLeftToBottomRightButton;
    /**
     * RadioButton from R.id.rbTopRightToBottomLeft, lookup 51.
     */
    @NonNull
    public final RadioButton topRightToBottomLeftButton;
    /**
     * RadioButton from R.id.rbTopToBottom, lookup 52, the last of the direction and gradient-type
     * buttons.
     */
    @NonNull
    public final RadioButton topToBottomButton;
    /**
     * Bound from rdb1Color. rbPreset2, rbPreset3 and color4Button follow the same pattern.
     */
    @NonNull
    public final RadioButton rbPreset1;
    /**
     * RadioButton in lookup 54, passed to the constructor as color2Button.
     */
    @NonNull
    public final RadioButton rbPreset2;
    /**
     * RadioButton in lookup 55, passed to the constructor as color3Button.
     */
    @NonNull
    public final RadioButton rbPreset3;
    /**
     * RadioButton in lookup 56. Unlike rbPreset1 to rbPreset3, this field keeps the constructor
     * parameter's name.
     */
    @NonNull
    public final RadioButton color4Button;
    /**
     * RadioButton from R.id.rdbCustomColor, lookup 57. The ID prefix is rdb rather than the rb
     * used by the direction buttons.
     */
    @NonNull
    public final RadioButton customColorButton;
    /**
     * RadioButton from R.id.rdbMultiColor, lookup 58, passed in as multiColorButton, the last
     * RadioButton in the chain.
     */
    @NonNull
    public final RadioButton rbMultiColor;
    /**
     * RadioGroup from R.id.rdgColors, lookup 59, passed in as colorsGroup. The field name
     * describes presets, while the ID only says colors.
     */
    @NonNull
    public final RadioGroup rgPresetColors;
    /**
     * RadioGroup from R.id.rdgCustomColors, lookup 60, passed in as customColorsGroup. The field
     * calls these other colours, not custom ones.
     */
    @NonNull
    public final RadioGroup rgOtherColors;
    /**
     * RadioGroup from R.id.rdgGradient, lookup 61.
     */
    @NonNull
    public final RadioGroup gradientGroup;
    /**
     * RadioGroup from R.id.rdgLinearRight, lookup 63, passed in as linearRightGroup. It is
     * declared before rgStraight but looked up after it, so declaration order does not follow
     * bind's order here.
     */
    @NonNull
    public final RadioGroup rgDiagonal;
    /**
     * RadioGroup from R.id.rdgLinearLeft, lookup 62, passed in as linearLeftGroup. The left group
     * maps to rgStraight and the right group to rgDiagonal.
     */
    @NonNull
    public final RadioGroup rgStraight;
    /**
     * SeekBar from R.id.sbCenterX, lookup 64 and the first of 18 consecutive SeekBar lookups. The
     * field calls it a hole X control, while the ID names a centre X.
     */
    @NonNull
    public final SeekBar sbHoleX;
    /**
     * SeekBar from R.id.sbCenterY, lookup 65, with the same naming shift as sbHoleX.
     */
    @NonNull
    public final SeekBar sbHoleY;
    /**
     * SeekBar from R.id.sbHeightNotch, lookup 66. The field puts Notch before Height, the reverse
     * of the ID.
     */
    @NonNull
    public final SeekBar sbNotchHeight;
    /**
     * SeekBar from R.id.sbHoleCorner, lookup 67. Field and ID share a name, but the TextView
     * fields holeCornerText and txtHoleCornerLabel come from two different IDs.
     */
    @NonNull
    public final SeekBar sbHoleCorner;
    /**
     * SeekBar from R.id.sbHoleRadius, lookup 68.
     */
    @NonNull
    public final SeekBar sbHoleRadius;
    /**
     * SeekBar from R.id.sbHoleRadiusY, lookup 69.
     */
    @NonNull
    public final SeekBar sbHoleRadiusY;
    /**
     * SeekBar from R.id.sbInfinityHeight, lookup 70.
     */
    @NonNull
    public final SeekBar sbInfinityHeight;
    /**
     * SeekBar from R.id.sbInfinityRadius, lookup 71.
     */
    @NonNull
    public final SeekBar sbInfinityRadius;
    /**
     * SeekBar from R.id.sbInfinityRadiusB, lookup 72.
     */
    @NonNull
    public final SeekBar sbInfinityRadiusB;
    /**
     * SeekBar from R.id.sbInfinityWidth, lookup 73.
     */
    @NonNull
    public final SeekBar sbInfinityWidth;
    /**
     * SeekBar from R.id.sbNotchRadiusBottom, lookup 74. The field name doubles Notch, the ID does
     * not.
     */
    @NonNull
    public final SeekBar sbNotchNotchRadiusBottom;
    /**
     * SeekBar from R.id.sbNotchRadiusTop, lookup 75. It uses the SeekBar suffix style, while its
     * bottom counterpart uses the sb prefix style.
     */
    @NonNull
    public final SeekBar notchRadiusTopSeekBar;
    /**
     * SeekBar from R.id.sbRadiusBottom, lookup 76. It is a separate control from
     * sbNotchNotchRadiusBottom.
     */
    @NonNull
    public final SeekBar radiusBottomSeekBar;
    /**
     * SeekBar from R.id.sbRadiusTop, lookup 77. It is a separate control from
     * notchRadiusTopSeekBar.
     */
    @NonNull
    public final SeekBar radiusTopSeekBar;
    /**
     * SeekBar from R.id.sbSize, lookup 78.
     */
    @NonNull
    public final SeekBar sizeSeekBar;
    /**
     * SeekBar from R.id.sbSpeed, lookup 79.
     */
    @NonNull
    public final SeekBar speedSeekBar;
    /**
     * SeekBar from R.id.sbWidthBottom, lookup 80, passed in as widthBottomSeekBar. The field name
     * drops Width and adds Notch, so it does not match its ID.
     */
    @NonNull
    public final SeekBar sbNotchBottom;
    /**
     * SeekBar from R.id.sbWidthTop, lookup 81, passed in as widthTopSeekBar. This is the last
     * SeekBar in the chain.
     */
    @NonNull
    public final SeekBar sbNotchWidth;
    /**
     * ScrollView from R.id.svControl, lookup 82, the only ScrollView the binding holds.
     */
    @NonNull
    public final ScrollView controlScrollView;
    /**
     * Bound from swDisplay25, and swColorModeTwo below from swDisplay50.
     */
    @NonNull
    public final Switch swColorModeOne;
    /**
     * Switch in lookup 84, passed to the constructor as display50Switch.
     */
    @NonNull
    public final Switch swColorModeTwo;
    /**
     * Switch from R.id.swHole, lookup 85.
     */
    @NonNull
    public final Switch swHole;
    /**
     * Switch from R.id.swInfinity, lookup 86.
     */
    @NonNull
    public final Switch swInfinity;
    /**
     * Switch from R.id.swNotch, lookup 87.
     */
    @NonNull
    public final Switch swNotch;
    /**
     * Switch from R.id.swSweepReverse, lookup 88, the last Switch before the run of 25 TextViews.
     */
    @NonNull
    public final Switch swSweepReverse;
    /**
     * TextView from R.id.textView, lookup 89. The generic ID gives no hint of the title role the
     * field name claims, so search by R.id.textView in the layout.
     */
    @NonNull
    public final TextView titleTextView;
    /**
     * TextView from R.id.txtBorderSize, lookup 90.
     */
    @NonNull
    public final TextView borderSizeText;
    /**
     * TextView from R.id.txtCenterX, lookup 91, passed in as centerXText. The field follows the
     * hole naming used by sbHoleX.
     */
    @NonNull
    public final TextView txtHoleX;
    /**
     * TextView from R.id.txtCenterY, lookup 92. Unlike txtHoleX, this field keeps the centre-based
     * name.
     */
    @NonNull
    public final TextView centerYText;
    /**
     * TextView from R.id.txtCorner, lookup 93, passed in as cornerText. It is a different view
     * from holeCornerText, which comes from R.id.txtHoleCorner.
     */
    @NonNull
    public final TextView txtHoleCornerLabel;
    /**
     * TextView from R.id.txtHoleCorner, lookup 94. Do not confuse it with txtHoleCornerLabel,
     * which holds R.id.txtCorner.
     */
    @NonNull
    public final TextView holeCornerText;
    /**
     * TextView from R.id.txtHoleRadius, lookup 95.
     */
    @NonNull
    public final TextView holeRadiusText;
    /**
     * TextView from R.id.txtHoleRadiusY, lookup 96.
     */
    @NonNull
    public final TextView holeRadiusYText;
    /**
     * TextView from R.id.txtInfinityHeight, lookup 97.
     */
    @NonNull
    public final TextView infinityHeightText;
    /**
     * TextView from R.id.txtInfinityRadius, lookup 98.
     */
    @NonNull
    public final TextView infinityRadiusText;
    /**
     * TextView from R.id.txtInfinityRadiusB, lookup 99, passed in as infinityRadiusBText.
     */
    @NonNull
    public final TextView txtInfinityRadiusBLabel;
    /**
     * TextView from R.id.txtInfinityRadiusBValue, lookup 100, passed in as
     * infinityRadiusBValueText. This field is named like the ID R.id.txtInfinityRadiusB, but that
     * ID's view goes into txtInfinityRadiusBLabel.
     */
    @NonNull
    public final TextView txtInfinityRadiusB;
    /**
     * TextView from R.id.txtInfinityWidth, lookup 101.
     */
    @NonNull
    public final TextView infinityWidthText;
    /**
     * TextView from R.id.txtMoreType, lookup 102.
     */
    @NonNull
    public final TextView moreTypeText;
    /**
     * TextView from R.id.txtNoCrop, lookup 103.
     */
    @NonNull
    public final TextView noCropText;
    /**
     * TextView from R.id.txtNotchHeight, lookup 104.
     */
    @NonNull
    public final TextView notchHeightText;
    /**
     * TextView from R.id.txtNotchRadiusBottom, lookup 105.
     */
    @NonNull
    public final TextView notchRadiusBottomText;
    /**
     * TextView from R.id.txtNotchRadiusTop, lookup 106.
     */
    @NonNull
    public final TextView notchRadiusTopText;
    /**
     * TextView from R.id.txtNotchWidthBottom, lookup 107, passed in as notchWidthBottomText. The
     * field name drops Width and doubles Notch.
     */
    @NonNull
    public final TextView txtNotchNotchBottom;
    /**
     * TextView from R.id.txtNotchWidthTop, lookup 108.
     */
    @NonNull
    public final TextView notchWidthTopText;
    /**
     * TextView from R.id.txtRadiusBottom, lookup 109.
     */
    @NonNull
    public final TextView radiusBottomText;
    /**
     * TextView from R.id.txtRadiusTop, lookup 110.
     */
    @NonNull
    public final TextView radiusTopText;
    /**
     * TextView from R.id.txtRadiusX, lookup 111, passed in as radiusXText. It is separate from
     * holeRadiusText, which comes from R.id.txtHoleRadius.
     */
    @NonNull
    public final TextView txtHoleRadiusLabel;
    /**
     * TextView from R.id.txtSpeed, lookup 112.
     */
    @NonNull
    public final TextView speedText;
    /**
     * TextView from R.id.txtYesCrop, lookup 113, the last TextView in the chain.
     */
    @NonNull
    public final TextView yesCropText;
    /**
     * FullScreenVideoView from R.id.videoView, lookup 114. It is checked last, so it is reported
     * missing only when all 113 other children exist.
     */
    @NonNull
    public final FullScreenVideoView videoView;

    /**
     * Takes the root and then the 114 children in exactly the order bind finds them, which is not
     * the order the fields are declared in. Long runs share a type: 18 SeekBars and 25 TextViews
     * sit side by side. Swapping two of those arguments in bind would still compile but would wire
     * each view into the other's field. Parameter names mostly follow the IDs, while the field
     * names often do not.
     */
    private PreviewBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkCircle, @NonNull CheckBox checkInfinityU,
                           @NonNull CheckBox checkInfinityV, @NonNull CheckBox checkRound,
                           @NonNull EdgeLightView colorLightView, @NonNull GridView colorsGrid, @NonNull CustomImage backgroundImage,
                           @NonNull SquareImageView colorImage1, @NonNull SquareImageView colorImage2,
                           @NonNull SquareImageView colorImage3, @NonNull SquareImageView colorImage4,
                           @NonNull SquareImageView colorImage5, @NonNull SquareImageView colorImage6,
                           @NonNull ImageView colorBgImage, @NonNull CropImageView cropImage,
                           @NonNull ImageView holeImage, @NonNull ImageView infinityImage, @NonNull ImageView moreImage,
                           @NonNull ImageView notchImage, @NonNull ImageView photoBgImage,
                           @NonNull SquareImageView singleColorImage, @NonNull ImageView typeDotImage,
                           @NonNull ImageView typeHeartImage, @NonNull ImageView typeLineImage, @NonNull ImageView typeMoonImage,
                           @NonNull ImageView typeSnowImage, @NonNull ImageView typeSunImage,
                           @NonNull ImageView wallpaperBgImage, @NonNull LinearLayout controlLayout,
                           @NonNull LinearLayout controlGradientLinearLayout,
                           @NonNull LinearLayout controlGradientSweepLayout, @NonNull LinearLayout controlHoleLayout,
                           @NonNull LinearLayout controlInfinityLayout, @NonNull LinearLayout controlNotchLayout,
                           @NonNull LinearLayout cropLayout, @NonNull LinearLayout customColorLayout,
                           @NonNull LinearLayout holeLayout, @NonNull LinearLayout infinityLayout,
                           @NonNull LinearLayout notchLayout, @NonNull LinearLayout previewLayout,
                           @NonNull LinearLayout roundLayout, @NonNull LinearLayout singleColorLayout,
                           @NonNull RadioButton bottomLeftToTopRightButton,
                           @NonNull RadioButton bottomRightToTopLeftButton, @NonNull RadioButton bottomToTopButton,
                           @NonNull RadioButton leftToRightButton, @NonNull RadioButton linearButton,
                           @NonNull RadioButton rightToLeftButton, @NonNull RadioButton sweepButton,
                           @NonNull RadioButton topLeftToBottomRightButton,
                           @NonNull RadioButton topRightToBottomLeftButton, @NonNull RadioButton topToBottomButton,
                           @NonNull RadioButton color1Button, @NonNull RadioButton color2Button,
                           @NonNull RadioButton color3Button, @NonNull RadioButton color4Button,
                           @NonNull RadioButton customColorButton, @NonNull RadioButton multiColorButton,
                           @NonNull RadioGroup colorsGroup, @NonNull RadioGroup customColorsGroup,
                           @NonNull RadioGroup gradientGroup, @NonNull RadioGroup linearLeftGroup,
                           @NonNull RadioGroup linearRightGroup, @NonNull SeekBar centerXSeekBar,
                           @NonNull SeekBar centerYSeekBar, @NonNull SeekBar heightNotchSeekBar,
                           @NonNull SeekBar holeCornerSeekBar, @NonNull SeekBar holeRadiusSeekBar,
                           @NonNull SeekBar holeRadiusYSeekBar, @NonNull SeekBar infinityHeightSeekBar,
                           @NonNull SeekBar infinityRadiusSeekBar, @NonNull SeekBar infinityRadiusBSeekBar,
                           @NonNull SeekBar infinityWidthSeekBar, @NonNull SeekBar notchRadiusBottomSeekBar,
                           @NonNull SeekBar notchRadiusTopSeekBar, @NonNull SeekBar radiusBottomSeekBar,
                           @NonNull SeekBar radiusTopSeekBar, @NonNull SeekBar sizeSeekBar,
                           @NonNull SeekBar speedSeekBar, @NonNull SeekBar widthBottomSeekBar,
                           @NonNull SeekBar widthTopSeekBar, @NonNull ScrollView controlScrollView,
                           @NonNull Switch display25Switch, @NonNull Switch display50Switch,
                           @NonNull Switch holeSwitch, @NonNull Switch infinitySwitch,
                           @NonNull Switch notchSwitch, @NonNull Switch sweepReverseSwitch,
                           @NonNull TextView titleTextView, @NonNull TextView borderSizeText,
                           @NonNull TextView centerXText, @NonNull TextView centerYText,
                           @NonNull TextView cornerText, @NonNull TextView holeCornerText,
                           @NonNull TextView holeRadiusText, @NonNull TextView holeRadiusYText,
                           @NonNull TextView infinityHeightText, @NonNull TextView infinityRadiusText,
                           @NonNull TextView infinityRadiusBText, @NonNull TextView infinityRadiusBValueText,
                           @NonNull TextView infinityWidthText, @NonNull TextView moreTypeText,
                           @NonNull TextView noCropText, @NonNull TextView notchHeightText,
                           @NonNull TextView notchRadiusBottomText, @NonNull TextView notchRadiusTopText,
                           @NonNull TextView notchWidthBottomText, @NonNull TextView notchWidthTopText,
                           @NonNull TextView radiusBottomText, @NonNull TextView radiusTopText,
                           @NonNull TextView radiusXText, @NonNull TextView speedText,
                           @NonNull TextView yesCropText,
                           @NonNull FullScreenVideoView videoView) {
        // Stores the root exactly as bind cast it. There is no second type check here.
        this.rootView = rootView;
        // Fills rbHoleCircle with the R.id.checkCircle view, the first child in parameter order.
        this.rbHoleCircle = checkCircle;
        // Fills rbInfinityU with the R.id.checkInfinityU view.
        this.rbInfinityU = checkInfinityU;
        // Fills rbInfinityV with the R.id.checkInfinityV view.
        this.rbInfinityV = checkInfinityV;
        // Fills rbHoleRound with the R.id.checkRound view.
        this.rbHoleRound = checkRound;
        // Fills edgeLightingView with the R.id.elvColorLight view.
        this.edgeLightingView = colorLightView;
        // Fills gridColorSets with the R.id.gvColors view.
        this.gridColorSets = colorsGrid;
        // Fills viewBackground with the R.id.imgBackground view.
        this.viewBackground = backgroundImage;
        // Fills btnColor1 with the R.id.imgColor1 view. The next five assignments follow the same
        // numbering.
        this.btnColor1 = colorImage1;
        this.btnColor2 = colorImage2;
        this.btnColor3 = colorImage3;
        this.btnColor4 = colorImage4;
        this.btnColor5 = colorImage5;
        // Fills btnColor6 with the R.id.imgColor6 view, closing the colour-square run.
        this.btnColor6 = colorImage6;
        // Same name on both sides, holding the view found under R.id.imgColorBg.
        this.colorBgImage = colorBgImage;
        // Fills cropImageView with the R.id.imgCrop view.
        this.cropImageView = cropImage;
        // Holds the R.id.imgHole view. The next four plain ImageViews keep their parameter names
        // as well.
        this.holeImage = holeImage;
        this.infinityImage = infinityImage;
        this.moreImage = moreImage;
        this.notchImage = notchImage;
        this.photoBgImage = photoBgImage;
        // Fills btnSingleColor with the R.id.imgSingleColor view.
        this.btnSingleColor = singleColorImage;
        // Fills imgShapeDot with the R.id.imgTypeDot view. The next five shape assignments map
        // Type IDs to Shape fields in the same order.
        this.imgShapeDot = typeDotImage;
        this.imgShapeHeart = typeHeartImage;
        this.imgShapeLine = typeLineImage;
        this.imgShapeMoon = typeMoonImage;
        this.imgShapeSnow = typeSnowImage;
        this.imgShapeSun = typeSunImage;
        // Holds the R.id.imgWallpaperBG view.
        this.wallpaperBgImage = wallpaperBgImage;
        // Holds the R.id.lnControl view. The next five lnControl containers also keep their names.
        this.controlLayout = controlLayout;
        this.controlGradientLinearLayout = controlGradientLinearLayout;
        this.controlGradientSweepLayout = controlGradientSweepLayout;
        this.controlHoleLayout = controlHoleLayout;
        this.controlInfinityLayout = controlInfinityLayout;
        this.controlNotchLayout = controlNotchLayout;
        // Fills layoutCrop with the R.id.lnCrop view.
        this.layoutCrop = cropLayout;
        // Fills layoutCustomColor with the R.id.lnCustomColor view.
        this.layoutCustomColor = customColorLayout;
        // Fills layoutHole with the R.id.lnHole view.
        this.layoutHole = holeLayout;
        // Fills layoutInfinity with the R.id.lnInfinity view.
        this.layoutInfinity = infinityLayout;
        // Fills layoutNotch with the R.id.lnNotch view.
        this.layoutNotch = notchLayout;
        // Holds the R.id.lnPreview view.
        this.previewLayout = previewLayout;
        // Fills layoutHoleRadiusY with the R.id.lnRound view.
        this.layoutHoleRadiusY = roundLayout;
        // Fills layoutSingleColor with the R.id.lnSingleColor view.
        this.layoutSingleColor = singleColorLayout;
        // Holds the R.id.rbBottomLeftToTopRight view. The other direction buttons through
        // topToBottomButton also keep their names, except rbLinear.
        this.bottomLeftToTopRightButton = bottomLeftToTopRightButton;
        this.bottomRightToTopLeftButton = bottomRightToTopLeftButton;
        this.bottomToTopButton = bottomToTopButton;
        this.leftToRightButton = leftToRightButton;
        // Fills rbLinear with the R.id.rbLinear view, passed in as linearButton.
        this.rbLinear = linearButton;
        this.rightToLeftButton = rightToLeftButton;
        this.sweepButton = sweepButton;
        this.topLeftToBottomRightButton = topLeftToBottomRightButton;
        this.topRightToBottomLeftButton = topRightToBottomLeftButton;
        this.topToBottomButton = topToBottomButton;
        // Fills rbPreset1 with the R.id.rdb1Color view.
        this.rbPreset1 = color1Button;
        // Fills rbPreset2 with the R.id.rdb2Color view.
        this.rbPreset2 = color2Button;
        // Fills rbPreset3 with the R.id.rdb3Color view.
        this.rbPreset3 = color3Button;
        // Holds the R.id.rdb4Color view under its parameter's name.
        this.color4Button = color4Button;
        // Holds the R.id.rdbCustomColor view.
        this.customColorButton = customColorButton;
        // Fills rbMultiColor with the R.id.rdbMultiColor view.
        this.rbMultiColor = multiColorButton;
        // Fills rgPresetColors with the R.id.rdgColors view.
        this.rgPresetColors = colorsGroup;
        // Fills rgOtherColors with the R.id.rdgCustomColors view.
        this.rgOtherColors = customColorsGroup;
        // Holds the R.id.rdgGradient view.
        this.gradientGroup = gradientGroup;
        // Fills rgStraight with the R.id.rdgLinearLeft view. It is assigned here, before
        // rgDiagonal, even though rgStraight is declared after it.
        this.rgStraight = linearLeftGroup;
        // Fills rgDiagonal with the R.id.rdgLinearRight view.
        this.rgDiagonal = linearRightGroup;
        // Fills sbHoleX with the R.id.sbCenterX view.
        this.sbHoleX = centerXSeekBar;
        // Fills sbHoleY with the R.id.sbCenterY view.
        this.sbHoleY = centerYSeekBar;
        // Fills sbNotchHeight with the R.id.sbHeightNotch view.
        this.sbNotchHeight = heightNotchSeekBar;
        // Holds the R.id.sbHoleCorner view, passed in as holeCornerSeekBar.
        this.sbHoleCorner = holeCornerSeekBar;
        // Holds the R.id.sbHoleRadius view.
        this.sbHoleRadius = holeRadiusSeekBar;
        // Holds the R.id.sbHoleRadiusY view.
        this.sbHoleRadiusY = holeRadiusYSeekBar;
        // Holds the R.id.sbInfinityHeight view. The three infinity SeekBars after it follow the
        // same ID-to-field pattern.
        this.sbInfinityHeight = infinityHeightSeekBar;
        this.sbInfinityRadius = infinityRadiusSeekBar;
        this.sbInfinityRadiusB = infinityRadiusBSeekBar;
        this.sbInfinityWidth = infinityWidthSeekBar;
        // Fills sbNotchNotchRadiusBottom with the R.id.sbNotchRadiusBottom view.
        this.sbNotchNotchRadiusBottom = notchRadiusBottomSeekBar;
        // Holds the R.id.sbNotchRadiusTop view.
        this.notchRadiusTopSeekBar = notchRadiusTopSeekBar;
        // Holds the R.id.sbRadiusBottom view.
        this.radiusBottomSeekBar = radiusBottomSeekBar;
        // Holds the R.id.sbRadiusTop view.
        this.radiusTopSeekBar = radiusTopSeekBar;
        // Holds the R.id.sbSize view.
        this.sizeSeekBar = sizeSeekBar;
        // Holds the R.id.sbSpeed view.
        this.speedSeekBar = speedSeekBar;
        // Fills sbNotchBottom with the R.id.sbWidthBottom view.
        this.sbNotchBottom = widthBottomSeekBar;
        // Fills sbNotchWidth with the R.id.sbWidthTop view.
        this.sbNotchWidth = widthTopSeekBar;
        // Holds the R.id.svControl view.
        this.controlScrollView = controlScrollView;
        // Fills swColorModeOne with the switch from its documented ID.
        this.swColorModeOne = display25Switch;
        // Fills swColorModeTwo, the second display switch in lookup order.
        this.swColorModeTwo = display50Switch;
        // Holds the R.id.swHole view. The next three switches keep their names too.
        this.swHole = holeSwitch;
        this.swInfinity = infinitySwitch;
        this.swNotch = notchSwitch;
        this.swSweepReverse = sweepReverseSwitch;
        // Fills titleTextView with the R.id.textView view.
        this.titleTextView = titleTextView;
        // Holds the R.id.txtBorderSize view.
        this.borderSizeText = borderSizeText;
        // Fills txtHoleX with the R.id.txtCenterX view.
        this.txtHoleX = centerXText;
        // Holds the R.id.txtCenterY view.
        this.centerYText = centerYText;
        // Fills txtHoleCornerLabel with the R.id.txtCorner view.
        this.txtHoleCornerLabel = cornerText;
        // Fills holeCornerText with the R.id.txtHoleCorner view.
        this.holeCornerText = holeCornerText;
        // Holds the R.id.txtHoleRadius view.
        this.holeRadiusText = holeRadiusText;
        // Holds the R.id.txtHoleRadiusY view.
        this.holeRadiusYText = holeRadiusYText;
        // Holds the R.id.txtInfinityHeight view.
        this.infinityHeightText = infinityHeightText;
        // Holds the R.id.txtInfinityRadius view.
        this.infinityRadiusText = infinityRadiusText;
        // Fills txtInfinityRadiusBLabel with the R.id.txtInfinityRadiusB view.
        this.txtInfinityRadiusBLabel = infinityRadiusBText;
        // Fills txtInfinityRadiusB with the R.id.txtInfinityRadiusBValue view. The field's name
        // matches the ID used on the line above, not its own ID.
        this.txtInfinityRadiusB = infinityRadiusBValueText;
        // Holds the R.id.txtInfinityWidth view.
        this.infinityWidthText = infinityWidthText;
        // Holds the R.id.txtMoreType view.
        this.moreTypeText = moreTypeText;
        // Holds the R.id.txtNoCrop view.
        this.noCropText = noCropText;
        // Holds the R.id.txtNotchHeight view.
        this.notchHeightText = notchHeightText;
        // Holds the R.id.txtNotchRadiusBottom view.
        this.notchRadiusBottomText = notchRadiusBottomText;
        // Holds the R.id.txtNotchRadiusTop view.
        this.notchRadiusTopText = notchRadiusTopText;
        // Fills txtNotchNotchBottom with the R.id.txtNotchWidthBottom view.
        this.txtNotchNotchBottom = notchWidthBottomText;
        // Holds the R.id.txtNotchWidthTop view.
        this.notchWidthTopText = notchWidthTopText;
        // Holds the R.id.txtRadiusBottom view.
        this.radiusBottomText = radiusBottomText;
        // Holds the R.id.txtRadiusTop view.
        this.radiusTopText = radiusTopText;
        // Fills txtHoleRadiusLabel with the R.id.txtRadiusX view.
        this.txtHoleRadiusLabel = radiusXText;
        // Holds the R.id.txtSpeed view.
        this.speedText = speedText;
        // Holds the R.id.txtYesCrop view.
        this.yesCropText = yesCropText;
        // Holds the R.id.videoView view, the last parameter. After this line every final field has
        // been assigned exactly once.
        this.videoView = videoView;
    }

    /**
     * Fulfils ViewBinding by returning the layout root, narrowed to RelativeLayout. Callers get
     * the type without casting.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same object bind received. After inflateWithParent with attachToParent true,
        // this is the child that was added to the parent.
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching, by delegating with null and false. The
     * returned root therefore has no parent and no layout params generated by a parent; a caller
     * that puts it in a container must supply those.
     */
    @NonNull
    public static PreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing false keeps inflateWithParent off its addView branch, which would otherwise
        // dereference the null parent.
        return inflateWithParent(inflater, null, false);
    }

    /**
     * Inflates activity_preview, optionally attaches it to the parent, then builds the binding
     * through bind. A caller passing attachToParent true must also pass a non-null parent, because
     * addView is called on it without a check.
     */
    @NonNull
    public static PreviewBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes LayoutInflater return the layout's own root
        // instead of the parent. The parent, when given, is still used to generate layout params
        // for that root. This is why bind receives the RelativeLayout that the cast at the end of
        // bind expects.
        View inflate = inflater.inflate(R.layout.activity_preview, parent, false);
        // Attaching by hand after inflation, rather than through the inflater, keeps the return
        // value as the layout root whichever way the flag is set.
        if (attachToParent) {
            parent.addView(inflate);
        }
        // bind runs after any addView. If a required child is missing, the exception is thrown
        // while the inflated view stays attached to the parent.
        return bind(inflate);
    }

    // Looks up every required child view; the first missing one is reported by its resource name.
    @NonNull
    public static PreviewBinding bind(@NonNull View view) {
        // Receives the ID of the first missing view. Every else branch assigns it and the success
        // path returns before the throw, so the compiler sees it definitely assigned wherever
        // control reaches the final statement.
        int id;
        // Lookup 1 of 114, for rbHoleCircle. All later lookups sit inside this if, so a null here
        // skips the other 113 and leaves only the outermost else to run.
        CheckBox checkBox = view.findViewById(R.id.checkCircle);
        // Each null check guards exactly one lookup. Checking them one at a time in this order is
        // what makes the reported ID the earliest missing one rather than every missing one.
        if (checkBox != null) {
            // Lookup 2, for rbInfinityU. A null here skips 112 lookups.
            CheckBox checkBox2 = view.findViewById(R.id.checkInfinityU);
            if (checkBox2 != null) {
                // Lookup 3, for rbInfinityV. A null here skips 111 lookups.
                CheckBox checkBox3 = view.findViewById(R.id.checkInfinityV);
                if (checkBox3 != null) {
                    // Lookup 4, for rbHoleRound. A null here skips 110 lookups.
                    CheckBox checkBox4 = view.findViewById(R.id.checkRound);
                    if (checkBox4 != null) {
                        // Lookup 5, for edgeLightingView. bind's generic findViewById call casts
                        // the found view to EdgeLightView, so a view of another class under this
                        // ID throws ClassCastException here instead of returning null.
                        EdgeLightView colorLightView = view.findViewById(R.id.elvColorLight);
                        if (colorLightView != null) {
                            // Lookup 6, for gridColorSets. A null here skips 108 lookups.
                            GridView colorsGrid = view.findViewById(R.id.gvColors);
                            if (colorsGrid != null) {
                                // Lookup 7, for viewBackground, cast to CustomImage.
                                CustomImage backgroundImage = view.findViewById(R.id.imgBackground);
                                if (backgroundImage != null) {
                                    // Lookup 8 starts the six colour squares, imgColor1 to
                                    // imgColor6, each cast to SquareImageView. For example, if
                                    // imgColor3 is absent, imgColor4 to imgColor6 are never
                                    // searched.
                                    SquareImageView colorImage1 = view.findViewById(R.id.imgColor1);
                                    if (colorImage1 != null) {
                                        // Lookup 9, imgColor2.
                                        SquareImageView colorImage2 = view.findViewById(R.id.imgColor2);
                                        if (colorImage2 != null) {
                                            // Lookup 10, imgColor3.
                                            SquareImageView colorImage3 = view.findViewById(R.id.imgColor3);
                                            if (colorImage3 != null) {
                                                // Lookup 11, imgColor4.
                                                SquareImageView colorImage4 = view.findViewById(R.id.imgColor4);
                                                if (colorImage4 != null) {
                                                    // Lookup 12, imgColor5.
                                                    SquareImageView colorImage5 = view.findViewById(R.id.imgColor5);
                                                    if (colorImage5 != null) {
                                                        // Lookup 13, imgColor6, the last colour square.
                                                        SquareImageView colorImage6 = view.findViewById(R.id.imgColor6);
                                                        if (colorImage6 != null) {
                                                            // Lookup 14, for colorBgImage.
                                                            ImageView colorBgImage = view.findViewById(R.id.imgColorBg);
                                                            if (colorBgImage != null) {
                                                                // Lookup 15, for cropImageView, cast to the cropper
                                                                // library's CropImageView. A plain ImageView under
                                                                // R.id.imgCrop would fail the cast here.
                                                                CropImageView cropImage = view.findViewById(R.id.imgCrop);
                                                                if (cropImage != null) {
                                                                    // Lookup 16, for holeImage.
                                                                    ImageView holeImage = view.findViewById(R.id.imgHole);
                                                                    if (holeImage != null) {
                                                                        // Lookup 17, for infinityImage.
                                                                        ImageView infinityImage = view.findViewById(R.id.imgInfinity);
                                                                        if (infinityImage != null) {
                                                                            // Lookup 18, for moreImage.
                                                                            ImageView moreImage = view.findViewById(R.id.imgMore);
                                                                            if (moreImage != null) {
                                                                                // Lookup 19, for notchImage.
                                                                                ImageView notchImage = view.findViewById(R.id.imgNotch);
                                                                                if (notchImage != null) {
                                                                                    // Lookup 20, for photoBgImage.
                                                                                    ImageView photoBgImage = view.findViewById(R.id.imgPhotoBg);
                                                                                    if (photoBgImage != null) {
                                                                                        // Lookup 21, for btnSingleColor, another
                                                                                        // SquareImageView cast.
                                                                                        SquareImageView singleColorImage = view.findViewById(R.id.imgSingleColor);
                                                                                        if (singleColorImage != null) {
                                                                                            // Lookup 22 opens the six imgType lookups feeding
                                                                                            // the imgShape fields.
                                                                                            ImageView typeDotImage = view.findViewById(R.id.imgTypeDot);
                                                                                            if (typeDotImage != null) {
                                                                                                // Lookup 23, imgTypeHeart.
                                                                                                ImageView typeHeartImage = view.findViewById(R.id.imgTypeHeart);
                                                                                                if (typeHeartImage != null) {
                                                                                                    // Lookup 24, imgTypeLine.
                                                                                                    ImageView typeLineImage = view.findViewById(R.id.imgTypeLine);
                                                                                                    if (typeLineImage != null) {
                                                                                                        // Lookup 25, imgTypeMoon.
                                                                                                        ImageView typeMoonImage = view.findViewById(R.id.imgTypeMoon);
                                                                                                        if (typeMoonImage != null) {
                                                                                                            // Lookup 26, imgTypeSnow.
                                                                                                            ImageView typeSnowImage = view.findViewById(R.id.imgTypeSnow);
                                                                                                            if (typeSnowImage != null) {
                                                                                                                // Lookup 27, imgTypeSun, the last shape image.
                                                                                                                ImageView typeSunImage = view.findViewById(R.id.imgTypeSun);
                                                                                                                if (typeSunImage != null) {
                                                                                                                    // Lookup 28, for wallpaperBgImage. Resource IDs are
                                                                                                                    // case-sensitive, so the upper-case BG must match
                                                                                                                    // the layout exactly.
                                                                                                                    ImageView wallpaperBgImage = view.findViewById(R.id.imgWallpaperBG);
                                                                                                                    if (wallpaperBgImage != null) {
                                                                                                                        // Lookup 29 opens the 14 LinearLayout lookups,
                                                                                                                        // starting with lnControl.
                                                                                                                        LinearLayout controlLayout = view.findViewById(R.id.lnControl);
                                                                                                                        if (controlLayout != null) {
                                                                                                                            // Lookup 30, lnControlGradientLinear.
                                                                                                                            LinearLayout controlGradientLinearLayout = view.findViewById(R.id.lnControlGradientLinear);
                                                                                                                            if (controlGradientLinearLayout != null) {
                                                                                                                                // Lookup 31, lnControlGradientSweep.
                                                                                                                                LinearLayout controlGradientSweepLayout = view.findViewById(R.id.lnControlGradientSweep);
                                                                                                                                if (controlGradientSweepLayout != null) {
                                                                                                                                    // Lookup 32, lnControlHole.
                                                                                                                                    LinearLayout controlHoleLayout = view.findViewById(R.id.lnControlHole);
                                                                                                                                    if (controlHoleLayout != null) {
                                                                                                                                        // Lookup 33, lnControlInfinity.
                                                                                                                                        LinearLayout controlInfinityLayout = view.findViewById(R.id.lnControlInfinity);
                                                                                                                                        if (controlInfinityLayout != null) {
                                                                                                                                            // Lookup 34, lnControlNotch.
                                                                                                                                            LinearLayout controlNotchLayout = view.findViewById(R.id.lnControlNotch);
                                                                                                                                            if (controlNotchLayout != null) {
                                                                                                                                                // Lookup 35, lnCrop, for layoutCrop.
                                                                                                                                                LinearLayout cropLayout = view.findViewById(R.id.lnCrop);
                                                                                                                                                if (cropLayout != null) {
                                                                                                                                                    // Lookup 36, lnCustomColor, for layoutCustomColor.
                                                                                                                                                    LinearLayout customColorLayout = view.findViewById(R.id.lnCustomColor);
                                                                                                                                                    if (customColorLayout != null) {
                                                                                                                                                        // Lookup 37, lnHole.
                                                                                                                                                        LinearLayout holeLayout = view.findViewById(R.id.lnHole);
                                                                                                                                                        if (holeLayout != null) {
                                                                                                                                                            // Lookup 38, lnInfinity.
                                                                                                                                                            LinearLayout infinityLayout = view.findViewById(R.id.lnInfinity);
                                                                                                                                                            if (infinityLayout != null) {
                                                                                                                                                                // Lookup 39, lnNotch.
                                                                                                                                                                LinearLayout notchLayout = view.findViewById(R.id.lnNotch);
                                                                                                                                                                if (notchLayout != null) {
                                                                                                                                                                    // Lookup 40, lnPreview.
                                                                                                                                                                    LinearLayout previewLayout = view.findViewById(R.id.lnPreview);
                                                                                                                                                                    if (previewLayout != null) {
                                                                                                                                                                        // Lookup 41, lnRound, whose view ends up in
                                                                                                                                                                        // layoutHoleRadiusY.
                                                                                                                                                                        LinearLayout roundLayout = view.findViewById(R.id.lnRound);
                                                                                                                                                                        if (roundLayout != null) {
                                                                                                                                                                            // Lookup 42, lnSingleColor, the last LinearLayout. A
                                                                                                                                                                            // null here skips 72 lookups.
                                                                                                                                                                            LinearLayout singleColorLayout = view.findViewById(R.id.lnSingleColor);
                                                                                                                                                                            if (singleColorLayout != null) {
                                                                                                                                                                                // Lookup 43 opens the 16 RadioButton lookups with
                                                                                                                                                                                // the first diagonal direction.
                                                                                                                                                                                RadioButton bottomLeftToTopRightButton = view.findViewById(R.id.rbBottomLeftToTopRight);
                                                                                                                                                                                if (bottomLeftToTopRightButton != null) {
                                                                                                                                                                                    // Lookup 44, rbBottomRightToTopLeft.
                                                                                                                                                                                    RadioButton bottomRightToTopLeftButton = view.findViewById(R.id.rbBottomRightToTopLeft);
                                                                                                                                                                                    if (bottomRightToTopLeftButton != null) {
                                                                                                                                                                                        // Lookup 45, rbBottomToTop.
                                                                                                                                                                                        RadioButton bottomToTopButton = view.findViewById(R.id.rbBottomToTop);
                                                                                                                                                                                        if (bottomToTopButton != null) {
                                                                                                                                                                                            // Lookup 46, rbLeftToRight.
                                                                                                                                                                                            RadioButton leftToRightButton = view.findViewById(R.id.rbLeftToRight);
                                                                                                                                                                                            if (leftToRightButton != null) {
                                                                                                                                                                                                // Lookup 47, rbLinear.
                                                                                                                                                                                                RadioButton linearButton = view.findViewById(R.id.rbLinear);
                                                                                                                                                                                                if (linearButton != null) {
                                                                                                                                                                                                    // Lookup 48, rbRightToLeft.
                                                                                                                                                                                                    RadioButton rightToLeftButton = view.findViewById(R.id.rbRightToLeft);
                                                                                                                                                                                                    if (rightToLeftButton != null) {
                                                                                                                                                                                                        // Lookup 49, rbSweep.
                                                                                                                                                                                                        RadioButton sweepButton = view.findViewById(R.id.rbSweep);
                                                                                                                                                                                                        if (sweepButton != null) {
                                                                                                                                                                                                            // Lookup 50, rbTopLeftToBottomRight.
                                                                                                                                                                                                            RadioButton topLeftToBottomRightButton = view.findViewById(R.id.rbTopLeftToBottomRight);
                                                                                                                                                                                                            if (topLeftToBottomRightButton != null) {
                                                                                                                                                                                                                // Lookup 51, rbTopRightToBottomLeft.
                                                                                                                                                                                                                RadioButton topRightToBottomLeftButton = view.findViewById(R.id.rbTopRightToBottomLeft);
                                                                                                                                                                                                                if (topRightToBottomLeftButton != null) {
                                                                                                                                                                                                                    // Lookup 52, rbTopToBottom.
                                                                                                                                                                                                                    RadioButton topToBottomButton = view.findViewById(R.id.rbTopToBottom);
                                                                                                                                                                                                                    if (topToBottomButton != null) {
                                                                                                                                                                                                                        // Lookup 53, rdb1Color, whose view becomes
                                                                                                                                                                                                                        // rbPreset1.
                                                                                                                                                                                                                        RadioButton color1Button = view.findViewById(R.id.rdb1Color);
                                                                                                                                                                                                                        if (color1Button != null) {
                                                                                                                                                                                                                            // Lookup 54, rdb2Color.
                                                                                                                                                                                                                            RadioButton color2Button = view.findViewById(R.id.rdb2Color);
                                                                                                                                                                                                                            if (color2Button != null) {
                                                                                                                                                                                                                                // Lookup 55, rdb3Color.
                                                                                                                                                                                                                                RadioButton color3Button = view.findViewById(R.id.rdb3Color);
                                                                                                                                                                                                                                if (color3Button != null) {
                                                                                                                                                                                                                                    // Lookup 56, rdb4Color.
                                                                                                                                                                                                                                    RadioButton color4Button = view.findViewById(R.id.rdb4Color);
                                                                                                                                                                                                                                    if (color4Button != null) {
                                                                                                                                                                                                                                        // Lookup 57, rdbCustomColor.
                                                                                                                                                                                                                                        RadioButton customColorButton = view.findViewById(R.id.rdbCustomColor);
                                                                                                                                                                                                                                        if (customColorButton != null) {
                                                                                                                                                                                                                                            // Lookup 58, rdbMultiColor, the last RadioButton.
                                                                                                                                                                                                                                            RadioButton multiColorButton = view.findViewById(R.id.rdbMultiColor);
                                                                                                                                                                                                                                            if (multiColorButton != null) {
                                                                                                                                                                                                                                                // Lookup 59 opens the five RadioGroup lookups with
                                                                                                                                                                                                                                                // rdgColors, stored as rgPresetColors.
                                                                                                                                                                                                                                                RadioGroup colorsGroup = view.findViewById(R.id.rdgColors);
                                                                                                                                                                                                                                                if (colorsGroup != null) {
                                                                                                                                                                                                                                                    // Lookup 60, rdgCustomColors, stored as
                                                                                                                                                                                                                                                    // rgOtherColors.
                                                                                                                                                                                                                                                    RadioGroup customColorsGroup = view.findViewById(R.id.rdgCustomColors);
                                                                                                                                                                                                                                                    if (customColorsGroup != null) {
                                                                                                                                                                                                                                                        // Lookup 61, rdgGradient.
                                                                                                                                                                                                                                                        RadioGroup gradientGroup = view.findViewById(R.id.rdgGradient);
                                                                                                                                                                                                                                                        if (gradientGroup != null) {
                                                                                                                                                                                                                                                            // Lookup 62, rdgLinearLeft, stored as rgStraight.
                                                                                                                                                                                                                                                            RadioGroup linearLeftGroup = view.findViewById(R.id.rdgLinearLeft);
                                                                                                                                                                                                                                                            if (linearLeftGroup != null) {
                                                                                                                                                                                                                                                                // Lookup 63, rdgLinearRight, stored as rgDiagonal.
                                                                                                                                                                                                                                                                RadioGroup linearRightGroup = view.findViewById(R.id.rdgLinearRight);
                                                                                                                                                                                                                                                                if (linearRightGroup != null) {
                                                                                                                                                                                                                                                                    // Lookup 64 opens the 18 SeekBar lookups with
                                                                                                                                                                                                                                                                    // sbCenterX, stored as sbHoleX.
                                                                                                                                                                                                                                                                    SeekBar centerXSeekBar = view.findViewById(R.id.sbCenterX);
                                                                                                                                                                                                                                                                    if (centerXSeekBar != null) {
                                                                                                                                                                                                                                                                        // Lookup 65, sbCenterY.
                                                                                                                                                                                                                                                                        SeekBar centerYSeekBar = view.findViewById(R.id.sbCenterY);
                                                                                                                                                                                                                                                                        if (centerYSeekBar != null) {
                                                                                                                                                                                                                                                                            // Lookup 66, sbHeightNotch.
                                                                                                                                                                                                                                                                            SeekBar heightNotchSeekBar = view.findViewById(R.id.sbHeightNotch);
                                                                                                                                                                                                                                                                            if (heightNotchSeekBar != null) {
                                                                                                                                                                                                                                                                                // Lookup 67, sbHoleCorner.
                                                                                                                                                                                                                                                                                SeekBar holeCornerSeekBar = view.findViewById(R.id.sbHoleCorner);
                                                                                                                                                                                                                                                                                if (holeCornerSeekBar != null) {
                                                                                                                                                                                                                                                                                    // Lookup 68, sbHoleRadius.
                                                                                                                                                                                                                                                                                    SeekBar holeRadiusSeekBar = view.findViewById(R.id.sbHoleRadius);
                                                                                                                                                                                                                                                                                    if (holeRadiusSeekBar != null) {
                                                                                                                                                                                                                                                                                        // Lookup 69, sbHoleRadiusY.
                                                                                                                                                                                                                                                                                        SeekBar holeRadiusYSeekBar = view.findViewById(R.id.sbHoleRadiusY);
                                                                                                                                                                                                                                                                                        if (holeRadiusYSeekBar != null) {
                                                                                                                                                                                                                                                                                            // Lookup 70, sbInfinityHeight.
                                                                                                                                                                                                                                                                                            SeekBar infinityHeightSeekBar = view.findViewById(R.id.sbInfinityHeight);
                                                                                                                                                                                                                                                                                            if (infinityHeightSeekBar != null) {
                                                                                                                                                                                                                                                                                                // Lookup 71, sbInfinityRadius.
                                                                                                                                                                                                                                                                                                SeekBar infinityRadiusSeekBar = view.findViewById(R.id.sbInfinityRadius);
                                                                                                                                                                                                                                                                                                if (infinityRadiusSeekBar != null) {
                                                                                                                                                                                                                                                                                                    // Lookup 72, sbInfinityRadiusB.
                                                                                                                                                                                                                                                                                                    SeekBar infinityRadiusBSeekBar = view.findViewById(R.id.sbInfinityRadiusB);
                                                                                                                                                                                                                                                                                                    if (infinityRadiusBSeekBar != null) {
                                                                                                                                                                                                                                                                                                        // Lookup 73, sbInfinityWidth.
                                                                                                                                                                                                                                                                                                        SeekBar infinityWidthSeekBar = view.findViewById(R.id.sbInfinityWidth);
                                                                                                                                                                                                                                                                                                        if (infinityWidthSeekBar != null) {
                                                                                                                                                                                                                                                                                                            // Lookup 74, sbNotchRadiusBottom.
                                                                                                                                                                                                                                                                                                            SeekBar notchRadiusBottomSeekBar = view.findViewById(R.id.sbNotchRadiusBottom);
                                                                                                                                                                                                                                                                                                            if (notchRadiusBottomSeekBar != null) {
                                                                                                                                                                                                                                                                                                                // Lookup 75, sbNotchRadiusTop.
                                                                                                                                                                                                                                                                                                                SeekBar notchRadiusTopSeekBar = view.findViewById(R.id.sbNotchRadiusTop);
                                                                                                                                                                                                                                                                                                                if (notchRadiusTopSeekBar != null) {
                                                                                                                                                                                                                                                                                                                    // Lookup 76, sbRadiusBottom.
                                                                                                                                                                                                                                                                                                                    SeekBar radiusBottomSeekBar = view.findViewById(R.id.sbRadiusBottom);
                                                                                                                                                                                                                                                                                                                    if (radiusBottomSeekBar != null) {
                                                                                                                                                                                                                                                                                                                        // Lookup 77, sbRadiusTop.
                                                                                                                                                                                                                                                                                                                        SeekBar radiusTopSeekBar = view.findViewById(R.id.sbRadiusTop);
                                                                                                                                                                                                                                                                                                                        if (radiusTopSeekBar != null) {
                                                                                                                                                                                                                                                                                                                            // Lookup 78, sbSize.
                                                                                                                                                                                                                                                                                                                            SeekBar sizeSeekBar = view.findViewById(R.id.sbSize);
                                                                                                                                                                                                                                                                                                                            if (sizeSeekBar != null) {
                                                                                                                                                                                                                                                                                                                                // Lookup 79, sbSpeed.
                                                                                                                                                                                                                                                                                                                                SeekBar speedSeekBar = view.findViewById(R.id.sbSpeed);
                                                                                                                                                                                                                                                                                                                                if (speedSeekBar != null) {
                                                                                                                                                                                                                                                                                                                                    // Lookup 80, sbWidthBottom, stored as sbNotchBottom.
                                                                                                                                                                                                                                                                                                                                    SeekBar widthBottomSeekBar = view.findViewById(R.id.sbWidthBottom);
                                                                                                                                                                                                                                                                                                                                    if (widthBottomSeekBar != null) {
                                                                                                                                                                                                                                                                                                                                        // Lookup 81, sbWidthTop, stored as sbNotchWidth, the
                                                                                                                                                                                                                                                                                                                                        // last SeekBar.
                                                                                                                                                                                                                                                                                                                                        SeekBar widthTopSeekBar = view.findViewById(R.id.sbWidthTop);
                                                                                                                                                                                                                                                                                                                                        if (widthTopSeekBar != null) {
                                                                                                                                                                                                                                                                                                                                            // Lookup 82, svControl, the only ScrollView.
                                                                                                                                                                                                                                                                                                                                            ScrollView controlScrollView = view.findViewById(R.id.svControl);
                                                                                                                                                                                                                                                                                                                                            if (controlScrollView != null) {
                                                                                                                                                                                                                                                                                                                                                // Lookup 83, swDisplay25, the first of six Switch
                                                                                                                                                                                                                                                                                                                                                // lookups.
                                                                                                                                                                                                                                                                                                                                                Switch display25Switch = view.findViewById(R.id.swDisplay25);
                                                                                                                                                                                                                                                                                                                                                if (display25Switch != null) {
                                                                                                                                                                                                                                                                                                                                                    // Lookup 84, swDisplay50.
                                                                                                                                                                                                                                                                                                                                                    Switch display50Switch = view.findViewById(R.id.swDisplay50);
                                                                                                                                                                                                                                                                                                                                                    if (display50Switch != null) {
                                                                                                                                                                                                                                                                                                                                                        // Lookup 85, swHole.
                                                                                                                                                                                                                                                                                                                                                        Switch holeSwitch = view.findViewById(R.id.swHole);
                                                                                                                                                                                                                                                                                                                                                        if (holeSwitch != null) {
                                                                                                                                                                                                                                                                                                                                                            // Lookup 86, swInfinity.
                                                                                                                                                                                                                                                                                                                                                            Switch infinitySwitch = view.findViewById(R.id.swInfinity);
                                                                                                                                                                                                                                                                                                                                                            if (infinitySwitch != null) {
                                                                                                                                                                                                                                                                                                                                                                // Lookup 87, swNotch.
                                                                                                                                                                                                                                                                                                                                                                Switch notchSwitch = view.findViewById(R.id.swNotch);
                                                                                                                                                                                                                                                                                                                                                                if (notchSwitch != null) {
                                                                                                                                                                                                                                                                                                                                                                    // Lookup 88, swSweepReverse, the last Switch.
                                                                                                                                                                                                                                                                                                                                                                    Switch sweepReverseSwitch = view.findViewById(R.id.swSweepReverse);
                                                                                                                                                                                                                                                                                                                                                                    if (sweepReverseSwitch != null) {
                                                                                                                                                                                                                                                                                                                                                                        // Lookup 89 opens the 25 TextView lookups with the
                                                                                                                                                                                                                                                                                                                                                                        // generic R.id.textView, stored as titleTextView.
                                                                                                                                                                                                                                                                                                                                                                        TextView titleTextView = view.findViewById(R.id.textView);
                                                                                                                                                                                                                                                                                                                                                                        if (titleTextView != null) {
                                                                                                                                                                                                                                                                                                                                                                            // Lookup 90, txtBorderSize.
                                                                                                                                                                                                                                                                                                                                                                            TextView borderSizeText = view.findViewById(R.id.txtBorderSize);
                                                                                                                                                                                                                                                                                                                                                                            if (borderSizeText != null) {
                                                                                                                                                                                                                                                                                                                                                                                // Lookup 91, txtCenterX, stored as txtHoleX.
                                                                                                                                                                                                                                                                                                                                                                                TextView centerXText = view.findViewById(R.id.txtCenterX);
                                                                                                                                                                                                                                                                                                                                                                                if (centerXText != null) {
                                                                                                                                                                                                                                                                                                                                                                                    // Lookup 92, txtCenterY.
                                                                                                                                                                                                                                                                                                                                                                                    TextView centerYText = view.findViewById(R.id.txtCenterY);
                                                                                                                                                                                                                                                                                                                                                                                    if (centerYText != null) {
                                                                                                                                                                                                                                                                                                                                                                                        // Lookup 93, txtCorner, stored as
                                                                                                                                                                                                                                                                                                                                                                                        // txtHoleCornerLabel.
                                                                                                                                                                                                                                                                                                                                                                                        TextView cornerText = view.findViewById(R.id.txtCorner);
                                                                                                                                                                                                                                                                                                                                                                                        if (cornerText != null) {
                                                                                                                                                                                                                                                                                                                                                                                            // Lookup 94, txtHoleCorner, stored as
                                                                                                                                                                                                                                                                                                                                                                                            // holeCornerText.
                                                                                                                                                                                                                                                                                                                                                                                            TextView holeCornerText = view.findViewById(R.id.txtHoleCorner);
                                                                                                                                                                                                                                                                                                                                                                                            if (holeCornerText != null) {
                                                                                                                                                                                                                                                                                                                                                                                                // Lookup 95, txtHoleRadius.
                                                                                                                                                                                                                                                                                                                                                                                                TextView holeRadiusText = view.findViewById(R.id.txtHoleRadius);
                                                                                                                                                                                                                                                                                                                                                                                                if (holeRadiusText != null) {
                                                                                                                                                                                                                                                                                                                                                                                                    // Lookup 96, txtHoleRadiusY.
                                                                                                                                                                                                                                                                                                                                                                                                    TextView holeRadiusYText = view.findViewById(R.id.txtHoleRadiusY);
                                                                                                                                                                                                                                                                                                                                                                                                    if (holeRadiusYText != null) {
                                                                                                                                                                                                                                                                                                                                                                                                        // Lookup 97, txtInfinityHeight.
                                                                                                                                                                                                                                                                                                                                                                                                        TextView infinityHeightText = view.findViewById(R.id.txtInfinityHeight);
                                                                                                                                                                                                                                                                                                                                                                                                        if (infinityHeightText != null) {
                                                                                                                                                                                                                                                                                                                                                                                                            // Lookup 98, txtInfinityRadius.
                                                                                                                                                                                                                                                                                                                                                                                                            TextView infinityRadiusText = view.findViewById(R.id.txtInfinityRadius);
                                                                                                                                                                                                                                                                                                                                                                                                            if (infinityRadiusText != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                // Lookup 99, txtInfinityRadiusB, stored as
                                                                                                                                                                                                                                                                                                                                                                                                                // txtInfinityRadiusBLabel.
                                                                                                                                                                                                                                                                                                                                                                                                                TextView infinityRadiusBText = view.findViewById(R.id.txtInfinityRadiusB);
                                                                                                                                                                                                                                                                                                                                                                                                                if (infinityRadiusBText != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                    // Lookup 100, txtInfinityRadiusBValue, stored as
                                                                                                                                                                                                                                                                                                                                                                                                                    // txtInfinityRadiusB. A null here skips 14 lookups.
                                                                                                                                                                                                                                                                                                                                                                                                                    TextView infinityRadiusBValueText = view.findViewById(R.id.txtInfinityRadiusBValue);
                                                                                                                                                                                                                                                                                                                                                                                                                    if (infinityRadiusBValueText != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                        // Lookup 101, txtInfinityWidth.
                                                                                                                                                                                                                                                                                                                                                                                                                        TextView infinityWidthText = view.findViewById(R.id.txtInfinityWidth);
                                                                                                                                                                                                                                                                                                                                                                                                                        if (infinityWidthText != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                            // Lookup 102, txtMoreType.
                                                                                                                                                                                                                                                                                                                                                                                                                            TextView moreTypeText = view.findViewById(R.id.txtMoreType);
                                                                                                                                                                                                                                                                                                                                                                                                                            if (moreTypeText != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                // Lookup 103, txtNoCrop.
                                                                                                                                                                                                                                                                                                                                                                                                                                TextView noCropText = view.findViewById(R.id.txtNoCrop);
                                                                                                                                                                                                                                                                                                                                                                                                                                if (noCropText != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                    // Lookup 104, txtNotchHeight.
                                                                                                                                                                                                                                                                                                                                                                                                                                    TextView notchHeightText = view.findViewById(R.id.txtNotchHeight);
                                                                                                                                                                                                                                                                                                                                                                                                                                    if (notchHeightText != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                        // Lookup 105, txtNotchRadiusBottom.
                                                                                                                                                                                                                                                                                                                                                                                                                                        TextView notchRadiusBottomText = view.findViewById(R.id.txtNotchRadiusBottom);
                                                                                                                                                                                                                                                                                                                                                                                                                                        if (notchRadiusBottomText != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                            // Lookup 106, txtNotchRadiusTop.
                                                                                                                                                                                                                                                                                                                                                                                                                                            TextView notchRadiusTopText = view.findViewById(R.id.txtNotchRadiusTop);
                                                                                                                                                                                                                                                                                                                                                                                                                                            if (notchRadiusTopText != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                // Lookup 107, txtNotchWidthBottom, stored as
                                                                                                                                                                                                                                                                                                                                                                                                                                                // txtNotchNotchBottom.
                                                                                                                                                                                                                                                                                                                                                                                                                                                TextView notchWidthBottomText = view.findViewById(R.id.txtNotchWidthBottom);
                                                                                                                                                                                                                                                                                                                                                                                                                                                if (notchWidthBottomText != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                    // Lookup 108, txtNotchWidthTop.
                                                                                                                                                                                                                                                                                                                                                                                                                                                    TextView notchWidthTopText = view.findViewById(R.id.txtNotchWidthTop);
                                                                                                                                                                                                                                                                                                                                                                                                                                                    if (notchWidthTopText != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                        // Lookup 109, txtRadiusBottom.
                                                                                                                                                                                                                                                                                                                                                                                                                                                        TextView radiusBottomText = view.findViewById(R.id.txtRadiusBottom);
                                                                                                                                                                                                                                                                                                                                                                                                                                                        if (radiusBottomText != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                            // Lookup 110, txtRadiusTop.
                                                                                                                                                                                                                                                                                                                                                                                                                                                            TextView radiusTopText = view.findViewById(R.id.txtRadiusTop);
                                                                                                                                                                                                                                                                                                                                                                                                                                                            if (radiusTopText != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                                // Lookup 111, txtRadiusX, stored as
                                                                                                                                                                                                                                                                                                                                                                                                                                                                // txtHoleRadiusLabel.
                                                                                                                                                                                                                                                                                                                                                                                                                                                                TextView radiusXText = view.findViewById(R.id.txtRadiusX);
                                                                                                                                                                                                                                                                                                                                                                                                                                                                if (radiusXText != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                                    // Lookup 112, txtSpeed.
                                                                                                                                                                                                                                                                                                                                                                                                                                                                    TextView speedText = view.findViewById(R.id.txtSpeed);
                                                                                                                                                                                                                                                                                                                                                                                                                                                                    if (speedText != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                                        // Lookup 113, txtYesCrop, the last TextView.
                                                                                                                                                                                                                                                                                                                                                                                                                                                                        TextView yesCropText = view.findViewById(R.id.txtYesCrop);
                                                                                                                                                                                                                                                                                                                                                                                                                                                                        if (yesCropText != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                                            // Lookup 114 and the last. A null here is the only
                                                                                                                                                                                                                                                                                                                                                                                                                                                                            // failure that can happen after every other child
                                                                                                                                                                                                                                                                                                                                                                                                                                                                            // was found.
                                                                                                                                                                                                                                                                                                                                                                                                                                                                            FullScreenVideoView videoView = view.findViewById(R.id.videoView);
                                                                                                                                                                                                                                                                                                                                                                                                                                                                            // Only this innermost branch builds a binding, so an
                                                                                                                                                                                                                                                                                                                                                                                                                                                                            // instance exists only when all 114 lookups returned
                                                                                                                                                                                                                                                                                                                                                                                                                                                                            // non-null.
                                                                                                                                                                                                                                                                                                                                                                                                                                                                            if (videoView != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                // Passes the views in lookup order, which is the
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                // constructor's parameter order. The root is cast to
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                // RelativeLayout only now, after every lookup. A
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                // layout whose root is some other class therefore
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                // throws ClassCastException here, and only when no
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                // child is missing.
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                return new PreviewBinding((RelativeLayout) view, checkBox, checkBox2, checkBox3, checkBox4, colorLightView, colorsGrid, backgroundImage, colorImage1, colorImage2, colorImage3, colorImage4, colorImage5, colorImage6, colorBgImage, cropImage, holeImage, infinityImage, moreImage, notchImage, photoBgImage, singleColorImage, typeDotImage, typeHeartImage, typeLineImage, typeMoonImage, typeSnowImage, typeSunImage, wallpaperBgImage, controlLayout, controlGradientLinearLayout, controlGradientSweepLayout, controlHoleLayout, controlInfinityLayout, controlNotchLayout, cropLayout, customColorLayout, holeLayout, infinityLayout, notchLayout, previewLayout, roundLayout, singleColorLayout, bottomLeftToTopRightButton, bottomRightToTopLeftButton, bottomToTopButton, leftToRightButton, linearButton, rightToLeftButton, sweepButton, topLeftToBottomRightButton, topRightToBottomLeftButton, topToBottomButton, color1Button, color2Button, color3Button, color4Button, customColorButton, multiColorButton, colorsGroup, customColorsGroup, gradientGroup, linearLeftGroup, linearRightGroup, centerXSeekBar, centerYSeekBar, heightNotchSeekBar, holeCornerSeekBar, holeRadiusSeekBar, holeRadiusYSeekBar, infinityHeightSeekBar, infinityRadiusSeekBar, infinityRadiusBSeekBar, infinityWidthSeekBar, notchRadiusBottomSeekBar, notchRadiusTopSeekBar, radiusBottomSeekBar, radiusTopSeekBar, sizeSeekBar, speedSeekBar, widthBottomSeekBar, widthTopSeekBar, controlScrollView, display25Switch, display50Switch, holeSwitch, infinitySwitch, notchSwitch, sweepReverseSwitch, titleTextView, borderSizeText, centerXText, centerYText, cornerText, holeCornerText, holeRadiusText, holeRadiusYText, infinityHeightText, infinityRadiusText, infinityRadiusBText, infinityRadiusBValueText, infinityWidthText, moreTypeText, noCropText, notchHeightText, notchRadiusBottomText, notchRadiusTopText, notchWidthBottomText, notchWidthTopText, radiusBottomText, radiusTopText, radiusXText, speedText, yesCropText, videoView);
                                                                                                                                                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                                                                                                                                                            // Reached when videoView alone is missing. All 113
                                                                                                                                                                                                                                                                                                                                                                                                                                                                            // earlier lookups succeeded, and nothing remains
                                                                                                                                                                                                                                                                                                                                                                                                                                                                            // unsearched.
                                                                                                                                                                                                                                                                                                                                                                                                                                                                            id = R.id.videoView;
                                                                                                                                                                                                                                                                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                                                                                                                                                                                                                                                                            // Lookup 113 failed. videoView, the one remaining
                                                                                                                                                                                                                                                                                                                                                                                                                                                                            // lookup, never runs.
                                                                                                                                                                                                                                                                                                                                                                                                                                                                            id = R.id.txtYesCrop;
                                                                                                                                                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                                                                                                                                                    } else {
                                                                                                                                                                                                                                                                                                                                                                                                                                                                        // Lookup 112 failed, so txtYesCrop and videoView
                                                                                                                                                                                                                                                                                                                                                                                                                                                                        // stay unsearched.
                                                                                                                                                                                                                                                                                                                                                                                                                                                                        id = R.id.txtSpeed;
                                                                                                                                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                                                                                                                                                                                                                                                    // Lookup 111 failed. The message names txtRadiusX,
                                                                                                                                                                                                                                                                                                                                                                                                                                                                    // the ID, not the field txtHoleRadiusLabel.
                                                                                                                                                                                                                                                                                                                                                                                                                                                                    id = R.id.txtRadiusX;
                                                                                                                                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                                                                                                                                                                                                                                                                // Lookup 110 failed after 109 successes.
                                                                                                                                                                                                                                                                                                                                                                                                                                                                id = R.id.txtRadiusTop;
                                                                                                                                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                                                                                                                                                                                                                                                            // Lookup 109 failed after 108 successes.
                                                                                                                                                                                                                                                                                                                                                                                                                                                            id = R.id.txtRadiusBottom;
                                                                                                                                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                                                                                                                                    } else {
                                                                                                                                                                                                                                                                                                                                                                                                                                                        // Lookup 108 failed. The six lookups after it never
                                                                                                                                                                                                                                                                                                                                                                                                                                                        // run.
                                                                                                                                                                                                                                                                                                                                                                                                                                                        id = R.id.txtNotchWidthTop;
                                                                                                                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                                                                                                                                                                                                                                    // Lookup 107 failed. The message shows
                                                                                                                                                                                                                                                                                                                                                                                                                                                    // txtNotchWidthBottom, not the field name
                                                                                                                                                                                                                                                                                                                                                                                                                                                    // txtNotchNotchBottom.
                                                                                                                                                                                                                                                                                                                                                                                                                                                    id = R.id.txtNotchWidthBottom;
                                                                                                                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                                                                                                                                                                                                                                                // Lookup 106 failed.
                                                                                                                                                                                                                                                                                                                                                                                                                                                id = R.id.txtNotchRadiusTop;
                                                                                                                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                                                                                                                                                                                                                                            // Lookup 105 failed.
                                                                                                                                                                                                                                                                                                                                                                                                                                            id = R.id.txtNotchRadiusBottom;
                                                                                                                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                                                                                                                    } else {
                                                                                                                                                                                                                                                                                                                                                                                                                                        // Lookup 104 failed. Ten later lookups are skipped.
                                                                                                                                                                                                                                                                                                                                                                                                                                        id = R.id.txtNotchHeight;
                                                                                                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                                                                                                                                                                                                                    // Lookup 103 failed.
                                                                                                                                                                                                                                                                                                                                                                                                                                    id = R.id.txtNoCrop;
                                                                                                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                                                                                                                                                                                                                                // Lookup 102 failed.
                                                                                                                                                                                                                                                                                                                                                                                                                                id = R.id.txtMoreType;
                                                                                                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                                                                                                                                                                                                                            // Lookup 101 failed.
                                                                                                                                                                                                                                                                                                                                                                                                                            id = R.id.txtInfinityWidth;
                                                                                                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                                                                                                    } else {
                                                                                                                                                                                                                                                                                                                                                                                                                        // Lookup 100 failed. The message names
                                                                                                                                                                                                                                                                                                                                                                                                                        // txtInfinityRadiusBValue, although the field that
                                                                                                                                                                                                                                                                                                                                                                                                                        // would have held the view is txtInfinityRadiusB.
                                                                                                                                                                                                                                                                                                                                                                                                                        id = R.id.txtInfinityRadiusBValue;
                                                                                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                                                                                                                                                                                                    // Lookup 99 failed. The message names
                                                                                                                                                                                                                                                                                                                                                                                                                    // txtInfinityRadiusB, whose view would have gone
                                                                                                                                                                                                                                                                                                                                                                                                                    // into txtInfinityRadiusBLabel, so the reported ID
                                                                                                                                                                                                                                                                                                                                                                                                                    // and the field of the same name do not correspond.
                                                                                                                                                                                                                                                                                                                                                                                                                    id = R.id.txtInfinityRadiusB;
                                                                                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                                                                                                                                                                                                                // Lookup 98 failed.
                                                                                                                                                                                                                                                                                                                                                                                                                id = R.id.txtInfinityRadius;
                                                                                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                                                                                                                                                                                                            // Lookup 97 failed.
                                                                                                                                                                                                                                                                                                                                                                                                            id = R.id.txtInfinityHeight;
                                                                                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                                                                                    } else {
                                                                                                                                                                                                                                                                                                                                                                                                        // Lookup 96 failed.
                                                                                                                                                                                                                                                                                                                                                                                                        id = R.id.txtHoleRadiusY;
                                                                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                                                                                                                                                                                    // Lookup 95 failed.
                                                                                                                                                                                                                                                                                                                                                                                                    id = R.id.txtHoleRadius;
                                                                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                                                                                                                                                                                                // Lookup 94 failed. The message shows txtHoleCorner,
                                                                                                                                                                                                                                                                                                                                                                                                // the view meant for holeCornerText.
                                                                                                                                                                                                                                                                                                                                                                                                id = R.id.txtHoleCorner;
                                                                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                                                                                                                                                                                            // Lookup 93 failed. The message shows txtCorner, the
                                                                                                                                                                                                                                                                                                                                                                                            // view meant for txtHoleCornerLabel.
                                                                                                                                                                                                                                                                                                                                                                                            id = R.id.txtCorner;
                                                                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                                                                    } else {
                                                                                                                                                                                                                                                                                                                                                                                        // Lookup 92 failed.
                                                                                                                                                                                                                                                                                                                                                                                        id = R.id.txtCenterY;
                                                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                                                                                                                                                                    // Lookup 91 failed. The reported ID is txtCenterX
                                                                                                                                                                                                                                                                                                                                                                                    // even though the field is txtHoleX.
                                                                                                                                                                                                                                                                                                                                                                                    id = R.id.txtCenterX;
                                                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                                                                                                                                                                                // Lookup 90 failed.
                                                                                                                                                                                                                                                                                                                                                                                id = R.id.txtBorderSize;
                                                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                                                                                                                                                                            // Lookup 89 failed. The message names the generic
                                                                                                                                                                                                                                                                                                                                                                            // textView ID, the one behind titleTextView.
                                                                                                                                                                                                                                                                                                                                                                            id = R.id.textView;
                                                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                                                    } else {
                                                                                                                                                                                                                                                                                                                                                                        // Lookup 88 failed, the last Switch. Its 26
                                                                                                                                                                                                                                                                                                                                                                        // successors are skipped.
                                                                                                                                                                                                                                                                                                                                                                        id = R.id.swSweepReverse;
                                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                                                                                                                                                    // Lookup 87 failed.
                                                                                                                                                                                                                                                                                                                                                                    id = R.id.swNotch;
                                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                                                                                                                                                                // Lookup 86 failed.
                                                                                                                                                                                                                                                                                                                                                                id = R.id.swInfinity;
                                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                                                                                                                                                            // Lookup 85 failed.
                                                                                                                                                                                                                                                                                                                                                            id = R.id.swHole;
                                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                                    } else {
                                                                                                                                                                                                                                                                                                                                                        // Lookup 84 failed. The message names swDisplay50,
                                                                                                                                                                                                                                                                                                                                                        // not swColorModeTwo.
                                                                                                                                                                                                                                                                                                                                                        id = R.id.swDisplay50;
                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                                                                                                                                    // Lookup 83 failed. The message names swDisplay25,
                                                                                                                                                                                                                                                                                                                                                    // not swColorModeOne.
                                                                                                                                                                                                                                                                                                                                                    id = R.id.swDisplay25;
                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                                                                                                                                                // Lookup 82 failed, the ScrollView. All 32 later
                                                                                                                                                                                                                                                                                                                                                // lookups are skipped.
                                                                                                                                                                                                                                                                                                                                                id = R.id.svControl;
                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                                                                                                                                            // Lookup 81 failed. The message shows sbWidthTop,
                                                                                                                                                                                                                                                                                                                                            // not sbNotchWidth.
                                                                                                                                                                                                                                                                                                                                            id = R.id.sbWidthTop;
                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                    } else {
                                                                                                                                                                                                                                                                                                                                        // Lookup 80 failed. The message shows sbWidthBottom,
                                                                                                                                                                                                                                                                                                                                        // not sbNotchBottom.
                                                                                                                                                                                                                                                                                                                                        id = R.id.sbWidthBottom;
                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                                                                                                                    // Lookup 79 failed.
                                                                                                                                                                                                                                                                                                                                    id = R.id.sbSpeed;
                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                                                                                                                                // Lookup 78 failed.
                                                                                                                                                                                                                                                                                                                                id = R.id.sbSize;
                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                                                                                                                            // Lookup 77 failed.
                                                                                                                                                                                                                                                                                                                            id = R.id.sbRadiusTop;
                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                    } else {
                                                                                                                                                                                                                                                                                                                        // Lookup 76 failed.
                                                                                                                                                                                                                                                                                                                        id = R.id.sbRadiusBottom;
                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                                                                                                    // Lookup 75 failed.
                                                                                                                                                                                                                                                                                                                    id = R.id.sbNotchRadiusTop;
                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                                                                                                                // Lookup 74 failed. The message names the
                                                                                                                                                                                                                                                                                                                // single-Notch ID, not the field
                                                                                                                                                                                                                                                                                                                // sbNotchNotchRadiusBottom.
                                                                                                                                                                                                                                                                                                                id = R.id.sbNotchRadiusBottom;
                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                                                                                                            // Lookup 73 failed.
                                                                                                                                                                                                                                                                                                            id = R.id.sbInfinityWidth;
                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                    } else {
                                                                                                                                                                                                                                                                                                        // Lookup 72 failed.
                                                                                                                                                                                                                                                                                                        id = R.id.sbInfinityRadiusB;
                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                                                                                    // Lookup 71 failed.
                                                                                                                                                                                                                                                                                                    id = R.id.sbInfinityRadius;
                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                                                                                                // Lookup 70 failed.
                                                                                                                                                                                                                                                                                                id = R.id.sbInfinityHeight;
                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                                                                                            // Lookup 69 failed.
                                                                                                                                                                                                                                                                                            id = R.id.sbHoleRadiusY;
                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                    } else {
                                                                                                                                                                                                                                                                                        // Lookup 68 failed.
                                                                                                                                                                                                                                                                                        id = R.id.sbHoleRadius;
                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                                                                    // Lookup 67 failed.
                                                                                                                                                                                                                                                                                    id = R.id.sbHoleCorner;
                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                                                                                // Lookup 66 failed. The message uses the ID's word
                                                                                                                                                                                                                                                                                // order, sbHeightNotch.
                                                                                                                                                                                                                                                                                id = R.id.sbHeightNotch;
                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                                                                            // Lookup 65 failed. The reported ID is sbCenterY,
                                                                                                                                                                                                                                                                            // the view meant for sbHoleY.
                                                                                                                                                                                                                                                                            id = R.id.sbCenterY;
                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                    } else {
                                                                                                                                                                                                                                                                        // Lookup 64 failed, the first SeekBar. None of the
                                                                                                                                                                                                                                                                        // 18 SeekBars is stored, and 50 lookups are skipped.
                                                                                                                                                                                                                                                                        id = R.id.sbCenterX;
                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                                                    // Lookup 63 failed. The reported rdgLinearRight is
                                                                                                                                                                                                                                                                    // the group meant for rgDiagonal.
                                                                                                                                                                                                                                                                    id = R.id.rdgLinearRight;
                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                                                                // Lookup 62 failed. The reported rdgLinearLeft is
                                                                                                                                                                                                                                                                // the group meant for rgStraight.
                                                                                                                                                                                                                                                                id = R.id.rdgLinearLeft;
                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                                                            // Lookup 61 failed.
                                                                                                                                                                                                                                                            id = R.id.rdgGradient;
                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                    } else {
                                                                                                                                                                                                                                                        // Lookup 60 failed. The message names
                                                                                                                                                                                                                                                        // rdgCustomColors, the group meant for
                                                                                                                                                                                                                                                        // rgOtherColors.
                                                                                                                                                                                                                                                        id = R.id.rdgCustomColors;
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                                    // Lookup 59 failed. The message names rdgColors, the
                                                                                                                                                                                                                                                    // group meant for rgPresetColors.
                                                                                                                                                                                                                                                    id = R.id.rdgColors;
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                                                // Lookup 58 failed.
                                                                                                                                                                                                                                                id = R.id.rdbMultiColor;
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                                            // Lookup 57 failed.
                                                                                                                                                                                                                                            id = R.id.rdbCustomColor;
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    } else {
                                                                                                                                                                                                                                        // Lookup 56 failed.
                                                                                                                                                                                                                                        id = R.id.rdb4Color;
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                    // Lookup 55 failed. The message shows rdb3Color, not
                                                                                                                                                                                                                                    // rbPreset3.
                                                                                                                                                                                                                                    id = R.id.rdb3Color;
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                                // Lookup 54 failed.
                                                                                                                                                                                                                                id = R.id.rdb2Color;
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                            // Lookup 53 failed. The first colour preset is
                                                                                                                                                                                                                            // missing after all 52 earlier views were found.
                                                                                                                                                                                                                            id = R.id.rdb1Color;
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    } else {
                                                                                                                                                                                                                        // Lookup 52 failed.
                                                                                                                                                                                                                        id = R.id.rbTopToBottom;
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                    // Lookup 51 failed.
                                                                                                                                                                                                                    id = R.id.rbTopRightToBottomLeft;
                                                                                                                                                                                                                }
                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                // Lookup 50 failed.
                                                                                                                                                                                                                id = R.id.rbTopLeftToBottomRight;
                                                                                                                                                                                                            }
                                                                                                                                                                                                        } else {
                                                                                                                                                                                                            // Lookup 49 failed.
                                                                                                                                                                                                            id = R.id.rbSweep;
                                                                                                                                                                                                        }
                                                                                                                                                                                                    } else {
                                                                                                                                                                                                        // Lookup 48 failed.
                                                                                                                                                                                                        id = R.id.rbRightToLeft;
                                                                                                                                                                                                    }
                                                                                                                                                                                                } else {
                                                                                                                                                                                                    // Lookup 47 failed.
                                                                                                                                                                                                    id = R.id.rbLinear;
                                                                                                                                                                                                }
                                                                                                                                                                                            } else {
                                                                                                                                                                                                // Lookup 46 failed.
                                                                                                                                                                                                id = R.id.rbLeftToRight;
                                                                                                                                                                                            }
                                                                                                                                                                                        } else {
                                                                                                                                                                                            // Lookup 45 failed.
                                                                                                                                                                                            id = R.id.rbBottomToTop;
                                                                                                                                                                                        }
                                                                                                                                                                                    } else {
                                                                                                                                                                                        // Lookup 44 failed.
                                                                                                                                                                                        id = R.id.rbBottomRightToTopLeft;
                                                                                                                                                                                    }
                                                                                                                                                                                } else {
                                                                                                                                                                                    // Lookup 43 failed, the first RadioButton. Every
                                                                                                                                                                                    // button, group, SeekBar, Switch and TextView lookup
                                                                                                                                                                                    // is skipped.
                                                                                                                                                                                    id = R.id.rbBottomLeftToTopRight;
                                                                                                                                                                                }
                                                                                                                                                                            } else {
                                                                                                                                                                                // Lookup 42 failed.
                                                                                                                                                                                id = R.id.lnSingleColor;
                                                                                                                                                                            }
                                                                                                                                                                        } else {
                                                                                                                                                                            // Lookup 41 failed. The message names lnRound, the
                                                                                                                                                                            // container behind layoutHoleRadiusY.
                                                                                                                                                                            id = R.id.lnRound;
                                                                                                                                                                        }
                                                                                                                                                                    } else {
                                                                                                                                                                        // Lookup 40 failed.
                                                                                                                                                                        id = R.id.lnPreview;
                                                                                                                                                                    }
                                                                                                                                                                } else {
                                                                                                                                                                    // Lookup 39 failed.
                                                                                                                                                                    id = R.id.lnNotch;
                                                                                                                                                                }
                                                                                                                                                            } else {
                                                                                                                                                                // Lookup 38 failed.
                                                                                                                                                                id = R.id.lnInfinity;
                                                                                                                                                            }
                                                                                                                                                        } else {
                                                                                                                                                            // Lookup 37 failed.
                                                                                                                                                            id = R.id.lnHole;
                                                                                                                                                        }
                                                                                                                                                    } else {
                                                                                                                                                        // Lookup 36 failed.
                                                                                                                                                        id = R.id.lnCustomColor;
                                                                                                                                                    }
                                                                                                                                                } else {
                                                                                                                                                    // Lookup 35 failed.
                                                                                                                                                    id = R.id.lnCrop;
                                                                                                                                                }
                                                                                                                                            } else {
                                                                                                                                                // Lookup 34 failed.
                                                                                                                                                id = R.id.lnControlNotch;
                                                                                                                                            }
                                                                                                                                        } else {
                                                                                                                                            // Lookup 33 failed.
                                                                                                                                            id = R.id.lnControlInfinity;
                                                                                                                                        }
                                                                                                                                    } else {
                                                                                                                                        // Lookup 32 failed.
                                                                                                                                        id = R.id.lnControlHole;
                                                                                                                                    }
                                                                                                                                } else {
                                                                                                                                    // Lookup 31 failed.
                                                                                                                                    id = R.id.lnControlGradientSweep;
                                                                                                                                }
                                                                                                                            } else {
                                                                                                                                // Lookup 30 failed.
                                                                                                                                id = R.id.lnControlGradientLinear;
                                                                                                                            }
                                                                                                                        } else {
                                                                                                                            // Lookup 29 failed, the first LinearLayout. 85
                                                                                                                            // lookups are skipped.
                                                                                                                            id = R.id.lnControl;
                                                                                                                        }
                                                                                                                    } else {
                                                                                                                        // Lookup 28 failed. The message carries the ID with
                                                                                                                        // its upper-case BG.
                                                                                                                        id = R.id.imgWallpaperBG;
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    // Lookup 27 failed.
                                                                                                                    id = R.id.imgTypeSun;
                                                                                                                }
                                                                                                            } else {
                                                                                                                // Lookup 26 failed.
                                                                                                                id = R.id.imgTypeSnow;
                                                                                                            }
                                                                                                        } else {
                                                                                                            // Lookup 25 failed.
                                                                                                            id = R.id.imgTypeMoon;
                                                                                                        }
                                                                                                    } else {
                                                                                                        // Lookup 24 failed.
                                                                                                        id = R.id.imgTypeLine;
                                                                                                    }
                                                                                                } else {
                                                                                                    // Lookup 23 failed.
                                                                                                    id = R.id.imgTypeHeart;
                                                                                                }
                                                                                            } else {
                                                                                                // Lookup 22 failed. The message uses the imgType
                                                                                                // name, not the imgShape field name.
                                                                                                id = R.id.imgTypeDot;
                                                                                            }
                                                                                        } else {
                                                                                            // Lookup 21 failed.
                                                                                            id = R.id.imgSingleColor;
                                                                                        }
                                                                                    } else {
                                                                                        // Lookup 20 failed.
                                                                                        id = R.id.imgPhotoBg;
                                                                                    }
                                                                                } else {
                                                                                    // Lookup 19 failed.
                                                                                    id = R.id.imgNotch;
                                                                                }
                                                                            } else {
                                                                                // Lookup 18 failed.
                                                                                id = R.id.imgMore;
                                                                            }
                                                                        } else {
                                                                            // Lookup 17 failed.
                                                                            id = R.id.imgInfinity;
                                                                        }
                                                                    } else {
                                                                        // Lookup 16 failed.
                                                                        id = R.id.imgHole;
                                                                    }
                                                                } else {
                                                                    // Lookup 15 failed. A wrong class under R.id.imgCrop
                                                                    // fails the cast instead and never reaches this
                                                                    // branch.
                                                                    id = R.id.imgCrop;
                                                                }
                                                            } else {
                                                                // Lookup 14 failed.
                                                                id = R.id.imgColorBg;
                                                            }
                                                        } else {
                                                            // Lookup 13 failed. Colour squares 1 to 5 were found
                                                            // but are discarded with the exception.
                                                            id = R.id.imgColor6;
                                                        }
                                                    } else {
                                                        // Lookup 12 failed.
                                                        id = R.id.imgColor5;
                                                    }
                                                } else {
                                                    // Lookup 11 failed.
                                                    id = R.id.imgColor4;
                                                }
                                            } else {
                                                // Lookup 10 failed.
                                                id = R.id.imgColor3;
                                            }
                                        } else {
                                            // Lookup 9 failed.
                                            id = R.id.imgColor2;
                                        }
                                    } else {
                                        // Lookup 8 failed, the first colour square.
                                        id = R.id.imgColor1;
                                    }
                                } else {
                                    // Lookup 7 failed.
                                    id = R.id.imgBackground;
                                }
                            } else {
                                // Lookup 6 failed.
                                id = R.id.gvColors;
                            }
                        } else {
                            // Lookup 5 failed. The four check boxes before it were found, and 109
                            // lookups are skipped.
                            id = R.id.elvColorLight;
                        }
                    } else {
                        // Lookup 4 failed.
                        id = R.id.checkRound;
                    }
                } else {
                    // Lookup 3 failed.
                    id = R.id.checkInfinityV;
                }
            } else {
                // Lookup 2 failed. Only checkCircle was found.
                id = R.id.checkInfinityU;
            }
        } else {
            // Outermost else, for the very first lookup. Because it failed, no other ID in the
            // layout was searched, so other missing views could only be seen on later attempts.
            id = R.id.checkCircle;
        }
        // Every failed path ends here with exactly one ID. getResourceName turns it into the full
        // package:type/entry form, so the message shows the resource name rather than a raw
        // integer. For example, if both imgCrop and sbSpeed were missing, only imgCrop appears,
        // because lookup 15 fails before lookup 79 can run.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
