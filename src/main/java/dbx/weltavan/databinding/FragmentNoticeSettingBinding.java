/*
 * Holds typed references to the views of the fragment_notice_setting layout plus one bindable
 * handler variable, and supplies the static entry points that produce an instance. Every inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that same
 * layout id. The concrete subclass locates the views, fills these fields and decides what
 * setHandlers does with its argument.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import dbx.weltavan.R;
import dbx.weltavan.v9.notification.setting.NoticeSettingFragment;
import dbx.weltavan.v9.notification.views.TitleBarSubView;

public abstract class FragmentNoticeSettingBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView couponSwitch;

  @NonNull
  public final FrameLayout flShadow2;

  @NonNull
  public final SwitchCompat ivCallCarPromptSoundSwitch;

  @NonNull
  public final SwitchCompat ivCheckOnCarLocSwitch;

  @NonNull
  public final TitleBarSubView titleBarSubView;

  @NonNull
  public final TextView tvCallCarPromptSoundContent;

  @NonNull
  public final TextView tvCallCarPromptSoundTitle;

  @NonNull
  public final TextView tvCheckOnCarLocContent;

  @NonNull
  public final TextView tvCheckOnCarLocTitle;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBackground;

  @NonNull
  public final View viewTextBg;

  /**
   * Handler object exposed to the layout; it is null until setHandlers stores a value, and
   * getHandlers returns whatever was stored last.
   */
  @Bindable
  protected NoticeSettingFragment mHandlers;

  /**
   * Receives views the subclass has already located and stores each in the field of the same name,
   * so the subclass must pass them in exactly this parameter order.
   */
  protected FragmentNoticeSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, ImageView couponSwitch, FrameLayout flShadow2,
      SwitchCompat ivCallCarPromptSoundSwitch, SwitchCompat ivCheckOnCarLocSwitch,
      TitleBarSubView titleBarSubView, TextView tvCallCarPromptSoundContent,
      TextView tvCallCarPromptSoundTitle, TextView tvCheckOnCarLocContent,
      TextView tvCheckOnCarLocTitle, TextView tvHint, TextView tvTitle, View viewBackground,
      View viewTextBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.couponSwitch = couponSwitch;
    this.flShadow2 = flShadow2;
    this.ivCallCarPromptSoundSwitch = ivCallCarPromptSoundSwitch;
    this.ivCheckOnCarLocSwitch = ivCheckOnCarLocSwitch;
    this.titleBarSubView = titleBarSubView;
    this.tvCallCarPromptSoundContent = tvCallCarPromptSoundContent;
    this.tvCallCarPromptSoundTitle = tvCallCarPromptSoundTitle;
    this.tvCheckOnCarLocContent = tvCheckOnCarLocContent;
    this.tvCheckOnCarLocTitle = tvCheckOnCarLocTitle;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
    this.viewBackground = viewBackground;
    this.viewTextBg = viewTextBg;
  }

  /**
   * Abstract so that the concrete binding decides how the handler is stored and whether setting it
   * triggers a rebind.
   */
  public abstract void setHandlers(@Nullable NoticeSettingFragment handlers);

  @Nullable
  public NoticeSettingFragment getHandlers() {
    return mHandlers;
  }

  @NonNull
  public static FragmentNoticeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the library's default component. A null root with attachToRoot false yields a
    // detached view tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNoticeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflating overload reaches this call or the two-argument form below. Both pass
    // R.layout.fragment_notice_setting, so the returned binding always matches this class's
    // fields.
    return ViewDataBinding.<FragmentNoticeSettingBinding>inflateInternal(inflater, R.layout.fragment_notice_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNoticeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form, equivalent to a null root and attachToRoot false, as the overload below
    // spells out.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNoticeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNoticeSettingBinding>inflateInternal(inflater, R.layout.fragment_notice_setting, null, false, component);
  }

  public static FragmentNoticeSettingBinding bind(@NonNull View view) {
    // Binds to a view tree that already exists, for example one a fragment has inflated, instead
    // of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNoticeSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view's tree having been inflated from fragment_notice_setting.
    return (FragmentNoticeSettingBinding)bind(component, view, R.layout.fragment_notice_setting);
  }
}
