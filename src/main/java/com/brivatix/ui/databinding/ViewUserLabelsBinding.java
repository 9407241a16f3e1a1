/*
 * Binds a horizontally scrolling row of ten user label views: anchor level, badge, constellation,
 * guild, honorary title, user level, noble level, official certification, sex and VIP level.
 * inflate creates the layout, optionally attaches it, and passes its root to bind. bind finds each
 * label by id under that root in a fixed order and builds the binding only when all ten exist.
 * Every field is final and set once in the private constructor, so a binding always refers to the
 * views it was created with.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.AnchorLevelView;
import com.brivatix.ui.view.BadgeView;
import com.brivatix.ui.view.ConstellationView;
import com.brivatix.ui.view.GuildView;
import com.brivatix.ui.view.HonoraryTitleView;
import com.brivatix.ui.view.NobleLevelView;
import com.brivatix.ui.view.OfficialCertificationView;
import com.brivatix.ui.view.SexView;
import com.brivatix.ui.view.UserLevelView;
import com.brivatix.ui.view.VipLevelView;

import com.prirara.renrovia.R;

public final class ViewUserLabelsBinding implements ViewBinding {
  /**
   * The scroll container itself, taken by cast from the view given to bind rather than looked up
   * by id.
   */
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final AnchorLevelView anchorLevel;

  @NonNull
  public final BadgeView badge;

  @NonNull
  public final ConstellationView constellation;

  @NonNull
  public final GuildView guild;

  @NonNull
  public final HonoraryTitleView honoraryTitle;

  /**
   * Named level but bound to the view with id iv_user_level, unlike the other labels, whose ids
   * end in _view.
   */
  @NonNull
  public final UserLevelView level;

  @NonNull
  public final NobleLevelView nobleLevel;

  @NonNull
  public final OfficialCertificationView officialCertification;

  @NonNull
  public final SexView sex;

  @NonNull
  public final VipLevelView vipLevel;

  private ViewUserLabelsBinding(@NonNull HorizontalScrollView rootView,
      @NonNull AnchorLevelView anchorLevel, @NonNull BadgeView badge,
      @NonNull ConstellationView constellation, @NonNull GuildView guild,
      @NonNull HonoraryTitleView honoraryTitle, @NonNull UserLevelView level,
      @NonNull NobleLevelView nobleLevel,
      @NonNull OfficialCertificationView officialCertification, @NonNull SexView sex,
      @NonNull VipLevelView vipLevel) {
    this.rootView = rootView;
    this.anchorLevel = anchorLevel;
    this.badge = badge;
    this.constellation = constellation;
    this.guild = guild;
    this.honoraryTitle = honoraryTitle;
    this.level = level;
    this.nobleLevel = nobleLevel;
    this.officialCertification = officialCertification;
    this.sex = sex;
    this.vipLevel = vipLevel;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserLabelsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup skip straight to the error path with id still
    // holding the missing view's id. Lookups follow declaration order, so if both guild_view and
    // sex_view are absent, only guild_view is reported.
    missingId: {
      id = R.id.anchor_level_view;
      AnchorLevelView anchorLevel = ViewBindings.findChildViewById(rootView, id);
      if (anchorLevel == null) {
        break missingId;
      }

      id = R.id.badge_view;
      BadgeView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.constellation_view;
      ConstellationView constellation = ViewBindings.findChildViewById(rootView, id);
      if (constellation == null) {
        break missingId;
      }

      id = R.id.guild_view;
      GuildView guild = ViewBindings.findChildViewById(rootView, id);
      if (guild == null) {
        break missingId;
      }

      id = R.id.honorary_title_view;
      HonoraryTitleView honoraryTitle = ViewBindings.findChildViewById(rootView, id);
      if (honoraryTitle == null) {
        break missingId;
      }

      id = R.id.iv_user_level;
      UserLevelView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.noble_level_view;
      NobleLevelView nobleLevel = ViewBindings.findChildViewById(rootView, id);
      if (nobleLevel == null) {
        break missingId;
      }

      id = R.id.official_certification_view;
      OfficialCertificationView officialCertification =
          ViewBindings.findChildViewById(rootView, id);
      if (officialCertification == null) {
        break missingId;
      }

      id = R.id.sex_view;
      SexView sex = ViewBindings.findChildViewById(rootView, id);
      if (sex == null) {
        break missingId;
      }

      id = R.id.vip_level_view;
      VipLevelView vipLevel = ViewBindings.findChildViewById(rootView, id);
      if (vipLevel == null) {
        break missingId;
      }

      // Cast to HorizontalScrollView only after all ten lookups succeed, so a root of any other
      // type throws ClassCastException even though every label was found.
      return new ViewUserLabelsBinding((HorizontalScrollView) rootView, anchorLevel, badge,
          constellation, guild, honoraryTitle, level, nobleLevel, officialCertification, sex,
          vipLevel);
    }
    // getResourceName turns the numeric id into its full resource name, so the
    // NullPointerException message shows which label is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewUserLabelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters from parent.
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.view_user_labels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
