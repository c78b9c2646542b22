/*
 * Binds the life-service layout: a ConstraintLayout holding a section title plus six entries, each
 * made of an icon, a title, a content text and a plain View. inflate creates the tree and passes
 * it to bind. bind looks up all 25 children in a fixed order and fails on the first one absent, so
 * a returned instance has every field set. Fields are public and final, so callers read and style
 * the views directly but cannot swap them for other views.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ViewLifeServiceBinding implements ViewBinding {
  /**
   * Kept private; getRoot exposes it with the ConstraintLayout type, so callers get layout methods
   * without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Icons for the six entries; each pairs by name with the title, content and View fields below.
   */
  @NonNull
  public final ImageView ivAirCleanIcon;

  @NonNull
  public final ImageView ivAssistIcon;

  @NonNull
  public final ImageView ivHomeCleanIcon;

  @NonNull
  public final ImageView ivJumpStartIcon;

  @NonNull
  public final ImageView ivMovingIcon;

  @NonNull
  public final ImageView ivShoppingIcon;

  /**
   * Title and content text of each entry, stored by the constructor in the order of its
   * parameters.
   */
  @NonNull
  public final TextView tvAirCleanContent;

  @NonNull
  public final TextView tvAirCleanTitle;

  @NonNull
  public final TextView tvAssistContent;

  @NonNull
  public final TextView tvAssistTitle;

  @NonNull
  public final TextView tvHomeCleanContent;

  @NonNull
  public final TextView tvHomeCleanTitle;

  @NonNull
  public final TextView tvJumpStartContent;

  @NonNull
  public final TextView tvJumpStartTitle;

  /**
   * Single heading for the whole section, not tied to any one of the six entries.
   */
  @NonNull
  public final TextView tvLifeServiceTitle;

  @NonNull
  public final TextView tvMovingContent;

  @NonNull
  public final TextView tvMovingTitle;

  @NonNull
  public final TextView tvShoppingContent;

  @NonNull
  public final TextView tvShoppingTitle;

  /**
   * One plain View per entry, typed only as View, so only View methods such as listeners and
   * visibility are available without a cast.
   */
  @NonNull
  public final View viewAirClean;

  @NonNull
  public final View viewAssist;

  @NonNull
  public final View viewHomeClean;

  @NonNull
  public final View viewJumpStart;

  @NonNull
  public final View viewMoving;

  @NonNull
  public final View viewShopping;

  /**
   * Private, so instances come only from bind and every field is non-null. Arguments are
   * positional and many share a type, so swapped TextView arguments would still compile yet point
   * fields at the wrong views.
   */
  private ViewLifeServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAirCleanIcon, @NonNull ImageView ivAssistIcon,
      @NonNull ImageView ivHomeCleanIcon, @NonNull ImageView ivJumpStartIcon,
      @NonNull ImageView ivMovingIcon, @NonNull ImageView ivShoppingIcon,
      @NonNull TextView tvAirCleanContent, @NonNull TextView tvAirCleanTitle,
      @NonNull TextView tvAssistContent, @NonNull TextView tvAssistTitle,
      @NonNull TextView tvHomeCleanContent, @NonNull TextView tvHomeCleanTitle,
      @NonNull TextView tvJumpStartContent, @NonNull TextView tvJumpStartTitle,
      @NonNull TextView tvLifeServiceTitle, @NonNull TextView tvMovingContent,
      @NonNull TextView tvMovingTitle, @NonNull TextView tvShoppingContent,
      @NonNull TextView tvShoppingTitle, @NonNull View viewAirClean, @NonNull View viewAssist,
      @NonNull View viewHomeClean, @NonNull View viewJumpStart, @NonNull View viewMoving,
      @NonNull View viewShopping) {
    this.rootView = rootView;
    this.ivAirCleanIcon = ivAirCleanIcon;
    this.ivAssistIcon = ivAssistIcon;
    this.ivHomeCleanIcon = ivHomeCleanIcon;
    this.ivJumpStartIcon = ivJumpStartIcon;
    this.ivMovingIcon = ivMovingIcon;
    this.ivShoppingIcon = ivShoppingIcon;
    this.tvAirCleanContent = tvAirCleanContent;
    this.tvAirCleanTitle = tvAirCleanTitle;
    this.tvAssistContent = tvAssistContent;
    this.tvAssistTitle = tvAssistTitle;
    this.tvHomeCleanContent = tvHomeCleanContent;
    this.tvHomeCleanTitle = tvHomeCleanTitle;
    this.tvJumpStartContent = tvJumpStartContent;
    this.tvJumpStartTitle = tvJumpStartTitle;
    this.tvLifeServiceTitle = tvLifeServiceTitle;
    this.tvMovingContent = tvMovingContent;
    this.tvMovingTitle = tvMovingTitle;
    this.tvShoppingContent = tvShoppingContent;
    this.tvShoppingTitle = tvShoppingTitle;
    this.viewAirClean = viewAirClean;
    this.viewAssist = viewAssist;
    this.viewHomeClean = viewHomeClean;
    this.viewJumpStart = viewJumpStart;
    this.viewMoving = viewMoving;
    this.viewShopping = viewShopping;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no container to resolve against
   * and the view stays detached until the caller adds it.
   */
  @NonNull
  public static ViewLifeServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLifeServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Adding is done separately below, so bind receives
    // the inflated root itself either way.
    View root = inflater.inflate(R.layout.view_life_service, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLifeServiceBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the error path after the block can report it.
    int id;
    // A break leaves the block with id still set to the failed lookup. The code after the block
    // runs only on failure, since success returns inside it.
    missingId: {
      // Lookups run icons first, then text views, then plain Views. When several views are
      // missing, only the first in this order is reported: a layout missing both iv_moving_icon
      // and view_air_clean fails naming iv_moving_icon.
      id = R.id.iv_air_clean_icon;
      // findChildViewById searches beneath rootView, and its generic result takes its type from
      // the local variable. A view of another type with this id therefore throws
      // ClassCastException here rather than returning null.
      ImageView ivAirCleanIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAirCleanIcon == null) {
        break missingId;
      }

      id = R.id.iv_assist_icon;
      ImageView ivAssistIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAssistIcon == null) {
        break missingId;
      }

      id = R.id.iv_home_clean_icon;
      ImageView ivHomeCleanIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeCleanIcon == null) {
        break missingId;
      }

      id = R.id.iv_jump_start_icon;
      ImageView ivJumpStartIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivJumpStartIcon == null) {
        break missingId;
      }

      id = R.id.iv_moving_icon;
      ImageView ivMovingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMovingIcon == null) {
        break missingId;
      }

      id = R.id.iv_shopping_icon;
      ImageView ivShoppingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivShoppingIcon == null) {
        break missingId;
      }

      // Text lookups need only a TextView, so any TextView subclass in the layout with these ids
      // also satisfies them.
      id = R.id.tv_air_clean_content;
      TextView tvAirCleanContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAirCleanContent == null) {
        break missingId;
      }

      id = R.id.tv_air_clean_title;
      TextView tvAirCleanTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAirCleanTitle == null) {
        break missingId;
      }

      id = R.id.tv_assist_content;
      TextView tvAssistContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistContent == null) {
        break missingId;
      }

      id = R.id.tv_assist_title;
      TextView tvAssistTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistTitle == null) {
        break missingId;
      }

      id = R.id.tv_home_clean_content;
      TextView tvHomeCleanContent = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeCleanContent == null) {
        break missingId;
      }

      id = R.id.tv_home_clean_title;
      TextView tvHomeCleanTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeCleanTitle == null) {
        break missingId;
      }

      id = R.id.tv_jump_start_content;
      TextView tvJumpStartContent = ViewBindings.findChildViewById(rootView, id);
      if (tvJumpStartContent == null) {
        break missingId;
      }

      id = R.id.tv_jump_start_title;
      TextView tvJumpStartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvJumpStartTitle == null) {
        break missingId;
      }

      // The section heading is checked between the jump-start and moving entries, so if it is
      // absent, that is reported ahead of any missing moving or shopping view.
      id = R.id.tv_life_service_title;
      TextView tvLifeServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLifeServiceTitle == null) {
        break missingId;
      }

      id = R.id.tv_moving_content;
      TextView tvMovingContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMovingContent == null) {
        break missingId;
      }

      id = R.id.tv_moving_title;
      TextView tvMovingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMovingTitle == null) {
        break missingId;
      }

      id = R.id.tv_shopping_content;
      TextView tvShoppingContent = ViewBindings.findChildViewById(rootView, id);
      if (tvShoppingContent == null) {
        break missingId;
      }

      id = R.id.tv_shopping_title;
      TextView tvShoppingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShoppingTitle == null) {
        break missingId;
      }

      // These six are read as plain View, so any view type in the layout with these ids is
      // accepted.
      id = R.id.view_air_clean;
      View viewAirClean = ViewBindings.findChildViewById(rootView, id);
      if (viewAirClean == null) {
        break missingId;
      }

      id = R.id.view_assist;
      View viewAssist = ViewBindings.findChildViewById(rootView, id);
      if (viewAssist == null) {
        break missingId;
      }

      id = R.id.view_home_clean;
      View viewHomeClean = ViewBindings.findChildViewById(rootView, id);
      if (viewHomeClean == null) {
        break missingId;
      }

      id = R.id.view_jump_start;
      View viewJumpStart = ViewBindings.findChildViewById(rootView, id);
      if (viewJumpStart == null) {
        break missingId;
      }

      id = R.id.view_moving;
      View viewMoving = ViewBindings.findChildViewById(rootView, id);
      if (viewMoving == null) {
        break missingId;
      }

      id = R.id.view_shopping;
      View viewShopping = ViewBindings.findChildViewById(rootView, id);
      if (viewShopping == null) {
        break missingId;
      }

      // Runs only after all 25 lookups succeed. The root cast throws ClassCastException if the
      // tree passed to bind is not rooted at a ConstraintLayout.
      return new ViewLifeServiceBinding((ConstraintLayout) rootView, ivAirCleanIcon, ivAssistIcon,
          ivHomeCleanIcon, ivJumpStartIcon, ivMovingIcon, ivShoppingIcon, tvAirCleanContent,
          tvAirCleanTitle, tvAssistContent, tvAssistTitle, tvHomeCleanContent, tvHomeCleanTitle,
          tvJumpStartContent, tvJumpStartTitle, tvLifeServiceTitle, tvMovingContent, tvMovingTitle,
          tvShoppingContent, tvShoppingTitle, viewAirClean, viewAssist, viewHomeClean,
          viewJumpStart, viewMoving, viewShopping);
    }
    // Reached only through a break; getResourceName turns the failed int id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
