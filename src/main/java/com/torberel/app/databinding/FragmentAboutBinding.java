/*
 * Binds the views of the fragment_about layout to typed fields so callers need no findViewById
 * calls of their own. A caller either inflates through one of the inflate methods or passes an
 * already inflated root to bind. Both paths end in bind, which looks up each child id in a fixed
 * order and only then calls the private constructor. An instance therefore exists only when every
 * looked-up view was found, so none of its fields is null. The fields are final and keep the same
 * view references for the life of the binding.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;
import com.torberel.app.widget.customview.LargeToolbar;

public final class FragmentAboutBinding implements ViewBinding {
  /**
   * The layout's top-level view. It is private and reached only through getRoot, and it is typed
   * ConstraintLayout because bind casts the passed root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView batteryLevel;

  @NonNull
  public final TextView batteryLevelInfo;

  @NonNull
  public final LinearLayout descriptionGeneral;

  @NonNull
  public final LinearLayout descriptionHardware;

  /**
   * Bound from R.id.divide11, which breaks the dividerN pattern of the other separators. Renaming
   * that id in the layout would break the R.id.divide11 reference in bind.
   */
  @NonNull
  public final View divide11;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider10;

  @NonNull
  public final View divider12;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final View divider6;

  @NonNull
  public final View divider7;

  @NonNull
  public final View divider8;

  @NonNull
  public final View divider9;

  @NonNull
  public final ConstraintLayout general;

  @NonNull
  public final ConstraintLayout hardware;

  @NonNull
  public final TextView hardwareVersion;

  @NonNull
  public final TextView hardwareVersionInfo;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final LinearLayout infoHardware;

  @NonNull
  public final TextView ipAddress;

  @NonNull
  public final TextView ipAddressInfo;

  @NonNull
  public final TextView macAddress;

  @NonNull
  public final TextView macAddressInfo;

  @NonNull
  public final TextView manufacturedAt;

  @NonNull
  public final TextView manufacturedAtInfo;

  @NonNull
  public final TextView mcu;

  @NonNull
  public final TextView mcuInfo;

  @NonNull
  public final TextView sensorName;

  @NonNull
  public final TextView sensorNameInfo;

  @NonNull
  public final TextView titleGeneral;

  @NonNull
  public final TextView titleHardware;

  @NonNull
  public final LargeToolbar toolbar;

  @NonNull
  public final TextView wifi;

  @NonNull
  public final TextView wifiInfo;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only views it has already
   * checked for null. The argument order in bind must match this list exactly. Many parameters
   * share the type View or TextView, so a swapped pair would still compile and bind the wrong
   * views.
   */
  private FragmentAboutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView batteryLevel,
      @NonNull TextView batteryLevelInfo, @NonNull LinearLayout descriptionGeneral,
      @NonNull LinearLayout descriptionHardware, @NonNull View divide11, @NonNull View divider,
      @NonNull View divider10, @NonNull View divider12, @NonNull View divider2,
      @NonNull View divider3, @NonNull View divider4, @NonNull View divider5,
      @NonNull View divider6, @NonNull View divider7, @NonNull View divider8,
      @NonNull View divider9, @NonNull ConstraintLayout general,
      @NonNull ConstraintLayout hardware, @NonNull TextView hardwareVersion,
      @NonNull TextView hardwareVersionInfo, @NonNull LinearLayout info,
      @NonNull LinearLayout infoHardware, @NonNull TextView ipAddress,
      @NonNull TextView ipAddressInfo, @NonNull TextView macAddress,
      @NonNull TextView macAddressInfo, @NonNull TextView manufacturedAt,
      @NonNull TextView manufacturedAtInfo, @NonNull TextView mcu, @NonNull TextView mcuInfo,
      @NonNull TextView sensorName, @NonNull TextView sensorNameInfo, @NonNull TextView titleGeneral,
      @NonNull TextView titleHardware, @NonNull LargeToolbar toolbar, @NonNull TextView wifi,
      @NonNull TextView wifiInfo) {
    this.rootView = rootView;
    this.batteryLevel = batteryLevel;
    this.batteryLevelInfo = batteryLevelInfo;
    this.descriptionGeneral = descriptionGeneral;
    this.descriptionHardware = descriptionHardware;
    this.divide11 = divide11;
    this.divider = divider;
    this.divider10 = divider10;
    this.divider12 = divider12;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.divider7 = divider7;
    this.divider8 = divider8;
    this.divider9 = divider9;
    this.general = general;
    this.hardware = hardware;
    this.hardwareVersion = hardwareVersion;
    this.hardwareVersionInfo = hardwareVersionInfo;
    this.info = info;
    this.infoHardware = infoHardware;
    this.ipAddress = ipAddress;
    this.ipAddressInfo = ipAddressInfo;
    this.macAddress = macAddress;
    this.macAddressInfo = macAddressInfo;
    this.manufacturedAt = manufacturedAt;
    this.manufacturedAtInfo = manufacturedAtInfo;
    this.mcu = mcu;
    this.mcuInfo = mcuInfo;
    this.sensorName = sensorName;
    this.sensorNameInfo = sensorNameInfo;
    this.titleGeneral = titleGeneral;
    this.titleHardware = titleHardware;
    this.toolbar = toolbar;
    this.wifi = wifi;
    this.wifiInfo = wifiInfo;
  }

  /**
   * Satisfies ViewBinding.getRoot with the narrower ConstraintLayout return type, so callers get
   * the root already cast. It is the same object bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent. The root's layout_ attributes from the XML are therefore not turned
   * into LayoutParams until some container adds the view.
   */
  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. Otherwise LayoutInflater would return
    // the parent instead of this layout's own root, which bind needs. A given parent still
    // supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    // When attachToParent is true, parent must be non-null, because a null parent reaches addView
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflation path ends here, so the missing-view check in bind also covers freshly
    // inflated layouts.
    return bind(root);
  }

  /**
   * Usable on a root inflated elsewhere, as long as that root is a ConstraintLayout holding every
   * id looked up below.
   */
  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump with break to the error path after it,
    // skipping the constructor. Normal completion leaves through the return inside.
    missingId: {
      // id is written before each lookup, so after a break it still holds the id that was not
      // found.
      id = R.id.batteryLevel;
      // findChildViewById searches the root's descendants, not the root itself. The result is cast
      // to the declared type at this assignment, so a view of another class under this id throws
      // ClassCastException rather than yielding null.
      TextView batteryLevel = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in this fixed order and stop at the first null, so only the first missing id
      // is reported. For example, if both batteryLevelInfo and wifi were absent, the message would
      // name batteryLevelInfo.
      if (batteryLevel == null) {
        break missingId;
      }

      id = R.id.batteryLevelInfo;
      TextView batteryLevelInfo = ViewBindings.findChildViewById(rootView, id);
      if (batteryLevelInfo == null) {
        break missingId;
      }

      id = R.id.descriptionGeneral;
      LinearLayout descriptionGeneral = ViewBindings.findChildViewById(rootView, id);
      if (descriptionGeneral == null) {
        break missingId;
      }

      id = R.id.descriptionHardware;
      LinearLayout descriptionHardware = ViewBindings.findChildViewById(rootView, id);
      if (descriptionHardware == null) {
        break missingId;
      }

      id = R.id.divide11;
      View divide11 = ViewBindings.findChildViewById(rootView, id);
      if (divide11 == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider10;
      View divider10 = ViewBindings.findChildViewById(rootView, id);
      if (divider10 == null) {
        break missingId;
      }

      id = R.id.divider12;
      View divider12 = ViewBindings.findChildViewById(rootView, id);
      if (divider12 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.divider6;
      View divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
        break missingId;
      }

      id = R.id.divider7;
      View divider7 = ViewBindings.findChildViewById(rootView, id);
      if (divider7 == null) {
        break missingId;
      }

      id = R.id.divider8;
      View divider8 = ViewBindings.findChildViewById(rootView, id);
      if (divider8 == null) {
        break missingId;
      }

      id = R.id.divider9;
      View divider9 = ViewBindings.findChildViewById(rootView, id);
      if (divider9 == null) {
        break missingId;
      }

      id = R.id.general;
      ConstraintLayout general = ViewBindings.findChildViewById(rootView, id);
      if (general == null) {
        break missingId;
      }

      id = R.id.hardware;
      ConstraintLayout hardware = ViewBindings.findChildViewById(rootView, id);
      if (hardware == null) {
        break missingId;
      }

      id = R.id.hardwareVersion;
      TextView hardwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (hardwareVersion == null) {
        break missingId;
      }

      id = R.id.hardwareVersionInfo;
      TextView hardwareVersionInfo = ViewBindings.findChildViewById(rootView, id);
      if (hardwareVersionInfo == null) {
        break missingId;
      }

      id = R.id.info;
      LinearLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.infoHardware;
      LinearLayout infoHardware = ViewBindings.findChildViewById(rootView, id);
      if (infoHardware == null) {
        break missingId;
      }

      id = R.id.ipAddress;
      TextView ipAddress = ViewBindings.findChildViewById(rootView, id);
      if (ipAddress == null) {
        break missingId;
      }

      id = R.id.ipAddressInfo;
      TextView ipAddressInfo = ViewBindings.findChildViewById(rootView, id);
      if (ipAddressInfo == null) {
        break missingId;
      }

      id = R.id.macAddress;
      TextView macAddress = ViewBindings.findChildViewById(rootView, id);
      if (macAddress == null) {
        break missingId;
      }

      id = R.id.macAddressInfo;
      TextView macAddressInfo = ViewBindings.findChildViewById(rootView, id);
      if (macAddressInfo == null) {
        break missingId;
      }

      // The id is manufactured_at, the only snake-case id looked up here, while the local and the
      // field are manufacturedAt. The lookup depends on the id alone.
      id = R.id.manufactured_at;
      TextView manufacturedAt = ViewBindings.findChildViewById(rootView, id);
      if (manufacturedAt == null) {
        break missingId;
      }

      id = R.id.manufacturedAtInfo;
      TextView manufacturedAtInfo = ViewBindings.findChildViewById(rootView, id);
      if (manufacturedAtInfo == null) {
        break missingId;
      }

      id = R.id.mcu;
      TextView mcu = ViewBindings.findChildViewById(rootView, id);
      if (mcu == null) {
        break missingId;
      }

      id = R.id.mcuInfo;
      TextView mcuInfo = ViewBindings.findChildViewById(rootView, id);
      if (mcuInfo == null) {
        break missingId;
      }

      id = R.id.sensorName;
      TextView sensorName = ViewBindings.findChildViewById(rootView, id);
      if (sensorName == null) {
        break missingId;
      }

      id = R.id.sensorNameInfo;
      TextView sensorNameInfo = ViewBindings.findChildViewById(rootView, id);
      if (sensorNameInfo == null) {
        break missingId;
      }

      id = R.id.titleGeneral;
      TextView titleGeneral = ViewBindings.findChildViewById(rootView, id);
      if (titleGeneral == null) {
        break missingId;
      }

      id = R.id.titleHardware;
      TextView titleHardware = ViewBindings.findChildViewById(rootView, id);
      if (titleHardware == null) {
        break missingId;
      }

      // Here the toolbar id is bound as a LargeToolbar, while the account screens bind the same id
      // as TorberelToolbar. The type follows each layout, not the id.
      id = R.id.toolbar;
      LargeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wifi;
      TextView wifi = ViewBindings.findChildViewById(rootView, id);
      if (wifi == null) {
        break missingId;
      }

      id = R.id.wifiInfo;
      TextView wifiInfo = ViewBindings.findChildViewById(rootView, id);
      if (wifiInfo == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast to ConstraintLayout throws
      // ClassCastException if rootView has another type, and that happens after the child search,
      // not before it.
      return new FragmentAboutBinding((ConstraintLayout) rootView, batteryLevel, batteryLevelInfo,
          descriptionGeneral, descriptionHardware, divide11, divider, divider10, divider12, divider2,
          divider3, divider4, divider5, divider6, divider7, divider8, divider9, general, hardware,
          hardwareVersion, hardwareVersionInfo, info, infoHardware, ipAddress, ipAddressInfo,
          macAddress, macAddressInfo, manufacturedAt, manufacturedAtInfo, mcu, mcuInfo, sensorName,
          sensorNameInfo, titleGeneral, titleHardware, toolbar, wifi, wifiInfo);
    }
    // getResourceName turns the int id into package:type/entry form, so a missing batteryLevel
    // gives a message ending in :id/batteryLevel.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing, never by returning null, so callers need no null
    // checks on the binding's fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
