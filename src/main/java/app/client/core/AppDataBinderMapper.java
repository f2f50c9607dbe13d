/*
 * Resolves data binding objects for this module's layouts. A layout resource id is turned into a
 * small local number through a static table, and the tag string on the inflated root view then
 * picks which generated binding class to build for that resource variant. getLayoutId works in the
 * other direction: it turns such a tag string back into the layout resource id through the nested
 * LayoutIdLookup map. collectDependencies supplies the mappers of other modules, which the data
 * binding library can consult for layouts this mapper does not recognise. Both tables are filled
 * in static initialisers, and the local numbers in layoutIdsByResId must stay in step with the
 * switch cases in getDataBinder.
 */
package app.client.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import app.databinding2.ConstraintTextBinding;
import app.databinding2.ScrollListBinding;
import app.databinding2.DrawPartListBinding;
import app.databinding2.DrawableTextBinding;
import app.databinding2.LoadingListBinding;
import app.databinding2.NestedScrollCardBinding;
import app.databinding2.DrawPartBinding;
import app.databinding2.LoadingPageBinding;
import app.databinding2.CoverCardBinding;
import app.databinding2.LinearTextBinding;
import app.databinding2.CoverPanelBindingImpl;
import app.databinding2.ListPanelBindingImpl;
import app.databinding2.CoverStripBindingImpl;
import app.databinding2.DetailPanelBindingImpl;
import app.databinding2.IncludedPanelBindingImpl;
import app.databinding2.PagerPanelBindingImpl;
import app.databinding2.ScrollPanelBindingImpl;
import app.databinding2.ScrollLayoutBindingImpl;
import app.databinding2.ImageStubBindingImpl;
import app.databinding2.PagerBindingImpl;
import app.databinding2.WebBindingImpl;
import app.databinding2.AppInfoBindingImpl;
import app.databinding2.PagerContainerBindingImpl;
import app.databinding2.ItemScrollBindingImpl;
import app.databinding2.BannerBindingImpl;
import app.databinding2.GridLoadingBindingImpl;
import app.databinding2.ConstraintCornerBindingImpl;
import app.databinding2.GifCdBindingImpl;
import app.databinding2.BannerPlayerBindingImpl;
import app.databinding2.GridLoadingAltBindingImpl;
import app.databinding2.RecyclerListBindingImpl;
import app.databinding2.ScrollTextBindingImpl;
import app.databinding2.GifBindingImpl;
import app.databinding2.BannerBindingImpl2;
import app.databinding2.ViewPagerConstraintBindingImpl;
import app.databinding2.ImageTextListBinding;
import app.databinding2.RoundCornerCardBinding;
import app.databinding2.ItemIconTextBinding;
import app.databinding2.DrawableTextItemBinding;
import app.databinding2.GridTextItemBinding;
import app.databinding2.RoundCornerCardListBinding;
import app.databinding2.VolumeSettingsBinding;
import app.databinding2.ItemIconTextListBinding;
import app.databinding2.DrawableTextListItemBinding;
import app.databinding2.RecyclerLoadingBinding;
import app.databinding2.FlingRecyclerFrameBinding;
import app.databinding2.LoadingListBinding2;
import app.databinding2.DrawerPlayerBinding;
import app.databinding2.MiniControlBinding;
import app.databinding2.TrackInfoBinding;
import app.databinding2.FullPlayerBinding;
import app.databinding2.ScrollInfoBinding;
import app.databinding2.PlayerPanelBinding;
import app.databinding2.PlayerControlBinding;
import app.databinding2.GridScrollBinding;
import app.databinding2.QueuePanelBinding;
import app.databinding2.CoverCardBinding2;
import app.databinding2.IconLabelBinding;
import app.databinding2.PlayerBarBinding;
import app.databinding2.CoverDetailBinding;
import app.databinding2.ExpandableDetailBinding;
import app.databinding2.MiniPlayerBinding;
import app.databinding2.LoadingDetailBinding;
import app.databinding2.CoverSummaryBinding;
import app.databinding2.SettingsBinding;
import app.databinding2.RecyclerLoadingListBinding;
import app.databinding2.AlbumStatusLayoutBinding;
import app.databinding2.ExchangeExperienceBinding;
import app.databinding2.ListItemBinding;
import app.databinding2.EditFormBinding;
import app.databinding2.DialogButtonsBinding;
import app.databinding2.ExchangeBinding;
import app.databinding2.ContainerBinding;
import app.databinding2.SettingsFormBinding;
import app.databinding2.ExchangeDetailBinding;
import app.databinding2.ProfileCardBinding;
import app.databinding2.ProfileBinding;
import app.databinding2.ProfileDetailBinding;
import app.databinding2.LoadingListBinding4;
import app.databinding2.RadioGroupBinding2;
import app.databinding2.PlayerPanelBinding2;
import app.databinding2.RecyclerLoadingBinding3;
import app.databinding2.ItemCardBinding;
import app.databinding2.RadioListBinding;
import app.databinding2.LyricPanelBinding;
import app.databinding2.ScrollIncludeBinding;
import app.databinding2.FrameStubBinding;
import app.databinding2.ScrollConstraintBinding;
import app.taldaro.room.TaldaRoDataBinderMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the data binding library's DataBinderMapper and overrides its lookup methods and its
 * dependency list. It holds no instance state, so every method reads only the two static tables
 * and its own arguments.
 */
public class AppDataBinderMapper extends androidx.databinding.DataBinderMapper {

  /**
   * Maps each R.layout resource id to the local number that the switch in getDataBinder uses.
   * SparseIntArray.get returns 0 for a key that was never put, so 0 means "not one of these
   * layouts". Every local number stored here is therefore 1 or greater.
   */
  public static final SparseIntArray layoutIdsByResId = new SparseIntArray(59);

  static {
    // Local numbers start at 1, not 0, because 0 is what the lookup returns for an absent key.
    // Each number here must match a case label in getDataBinder. Renumbering an entry without
    // moving its case would send its views to another layout's tag checks, which then throw.
    layoutIdsByResId.put(R.layout.acitivty_home_rank, 1);
    layoutIdsByResId.put(R.layout.acitivty_qrcode_limit, 2);
    layoutIdsByResId.put(R.layout.activity_age_grade, 3);
    layoutIdsByResId.put(R.layout.activity_age_setting, 4);
    layoutIdsByResId.put(R.layout.activity_album_list, 5);
    layoutIdsByResId.put(R.layout.activity_album_selection, 6);
    layoutIdsByResId.put(R.layout.activity_calc_entrance, 7);
    layoutIdsByResId.put(R.layout.activity_calc_level_list, 8);
    layoutIdsByResId.put(R.layout.activity_calc_rank_list, 9);
    layoutIdsByResId.put(R.layout.activity_calc_room, 10);
    layoutIdsByResId.put(R.layout.activity_calc_rule, 11);
    layoutIdsByResId.put(R.layout.activity_custom_qr_code, 12);
    layoutIdsByResId.put(R.layout.activity_daily, 13);
    layoutIdsByResId.put(R.layout.activity_debug, 14);
    layoutIdsByResId.put(R.layout.activity_download_album, 15);
    layoutIdsByResId.put(R.layout.activity_download_track, 16);
    layoutIdsByResId.put(R.layout.activity_earth_subject, 17);
    layoutIdsByResId.put(R.layout.activity_feedback_detail, 18);
    layoutIdsByResId.put(R.layout.activity_feedback_qrcode, 19);
    layoutIdsByResId.put(R.layout.activity_feedback_question, 20);
    layoutIdsByResId.put(R.layout.activity_gender_setting, 21);
    layoutIdsByResId.put(R.layout.activity_help_and_service, 22);
    layoutIdsByResId.put(R.layout.activity_help_result, 23);
    layoutIdsByResId.put(R.layout.activity_home, 24);
    layoutIdsByResId.put(R.layout.activity_info_setting, 25);
    layoutIdsByResId.put(R.layout.activity_login, 26);
    layoutIdsByResId.put(R.layout.activity_medal_list, 27);
    layoutIdsByResId.put(R.layout.activity_more_setting, 28);
    layoutIdsByResId.put(R.layout.activity_net_type_warn, 29);
    layoutIdsByResId.put(R.layout.activity_new_rank_list, 30);
    layoutIdsByResId.put(R.layout.activity_note_exchange_experience, 31);
    layoutIdsByResId.put(R.layout.activity_note_record, 32);
    layoutIdsByResId.put(R.layout.activity_others_home_page, 33);
    layoutIdsByResId.put(R.layout.activity_pay_qrcode, 34);
    layoutIdsByResId.put(R.layout.activity_play, 35);
    layoutIdsByResId.put(R.layout.activity_play_setting, 36);
    layoutIdsByResId.put(R.layout.activity_progress, 37);
    layoutIdsByResId.put(R.layout.activity_qrcode_activity, 38);
    layoutIdsByResId.put(R.layout.activity_rule_explain, 39);
    layoutIdsByResId.put(R.layout.activity_signin, 40);
    layoutIdsByResId.put(R.layout.activity_subject, 41);
    layoutIdsByResId.put(R.layout.activity_temp_user_info, 42);
    layoutIdsByResId.put(R.layout.activity_user_protocol, 43);
    layoutIdsByResId.put(R.layout.activity_webview, 44);
    layoutIdsByResId.put(R.layout.album_status_layout, 45);
    layoutIdsByResId.put(R.layout.competition_cup_guide_layout, 46);
    layoutIdsByResId.put(R.layout.dialog_upgrade, 47);
    layoutIdsByResId.put(R.layout.empty_no_note_record_layout, 48);
    layoutIdsByResId.put(R.layout.fragment_category, 49);
    layoutIdsByResId.put(R.layout.fragment_home_list, 50);
    layoutIdsByResId.put(R.layout.fragment_learning, 51);
    layoutIdsByResId.put(R.layout.fragment_lyric, 52);
    layoutIdsByResId.put(R.layout.fragment_subject, 53);
    layoutIdsByResId.put(R.layout.fragment_user_info, 54);
    layoutIdsByResId.put(R.layout.home_banner_list_item, 55);
    layoutIdsByResId.put(R.layout.note_exchange_experience_layout, 56);
    layoutIdsByResId.put(R.layout.play_layout, 57);
    layoutIdsByResId.put(R.layout.show_guide_layout, 58);
    layoutIdsByResId.put(R.layout.user_rank_bottombar_layout, 59);
    // Number 60 comes after 59 although its name would sort earlier, so new layouts can be
    // appended at the end as long as a matching case is added. By the grouping arithmetic in
    // getDataBinder, (60 - 1) / 50 = 1, so this entry is handled inside the group-1 switch.
    layoutIdsByResId.put(R.layout.activity_temp_user_info_age, 60);
  }

  /**
   * Returns the mappers of other modules and libraries whose layouts may also be inflated, so a
   * layout id unknown to this mapper can still be bound by one of them. A new list, with new
   * mapper instances, is built on each call, and the entries keep the order in which they are
   * added below.
   */
  @Override
  public List<androidx.databinding.DataBinderMapper> collectDependencies() {
    // The initial capacity equals the number of add calls that follow, so the list does not resize
    // while it is being filled.
    ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(9);
    // The base adapters mapper comes from the androidx data binding library. The remaining entries
    // are mappers from the app.* packages and from TaldaRoDataBinderMapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.databinding.AppDataBinderMapper());
    result.add(new app.res.drawable.CoreDataBinderMapper());
    result.add(new app.databinding4.AppDataBinderMapper());
    result.add(new app.feature.FeatureMDataBinderMapper());
    result.add(new app.databinding3.DataBinderMapperImpl());
    result.add(new app.databinding4.AppDataBinderMapper());
    result.add(new TaldaRoDataBinderMapper());
    result.add(new app.drawables.VoiceSearchDataBinderMapper());
    return result;
  }

  /**
   * Builds the binding for a single inflated root view. The layout id is first mapped to a local
   * number, and ids not in the table return null so that another mapper can handle them. For a
   * known id, the view's tag selects the variant: each case compares the tag with every resource
   * folder the layout exists in and builds the binding class paired with that folder. A known id
   * whose view has a missing or unmatched tag raises an exception instead of returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An absent key gives 0, for example a layout id owned by a dependency module. That skips the
    // whole block and reaches the final return null.
    int localizedLayoutId = layoutIdsByResId.get(layoutId);
    if (localizedLayoutId > 0) {
      // The tag is read once and reused for every comparison below. Its text has the form
      // folder/layoutname_0, such as layout-land/activity_home_0, which records the resource
      // variant that was inflated.
      final Object tag = view.getTag();
      // Without a tag, a recognised layout cannot be told apart by variant, so this fails at once
      // instead of guessing a binding class.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Ids 1 to 50 are handled directly in this switch. Every one of those cases either returns a
      // binding or throws, so control only passes beyond this switch for ids above 50.
      switch (localizedLayoutId) {
        case 1: {
          // Each constant string is the receiver of equals and the tag is the argument. A tag that
          // is not a String therefore fails every comparison and reaches the throw, with its
          // toString text in the message.
          if ("layout/acitivty_home_rank_0".equals(tag)) {
            // Written with its full package name because it is not among the imports. The bindings
            // in cases 2, 4 and 60 are referenced the same way.
            return new app.databinding2.IncludeScreenBinding(bindingComponent, view);
          }
          // This layout accepts only the default-folder tag. Any other tag, such as a landscape
          // one, reaches this exception, which names the layout and the tag received.
          throw new IllegalArgumentException("The tag for acitivty_home_rank is invalid. Received: " + tag);
        }
        case 2: {
          // A layout that exists in more than one folder gets one check per folder, each returning
          // its own binding class. The strings are distinct, so at most one check can match, and
          // the order of the checks does not change the result.
          if ("layout/acitivty_qrcode_limit_0".equals(tag)) {
            return new app.databinding2.DrawPartBannerBinding(bindingComponent, view);
          }
          // For example, a view inflated from the landscape variant carries
          // layout-land/acitivty_qrcode_limit_0. It fails the check above and is bound by
          // ImageStubBindingImpl here.
          if ("layout-land/acitivty_qrcode_limit_0".equals(tag)) {
            return new ImageStubBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for acitivty_qrcode_limit is invalid. Received: " + tag);
        }
        case 3: {
          if ("layout-land/activity_age_grade_0".equals(tag)) {
            return new GridLoadingAltBindingImpl(bindingComponent, view);
          }
          if ("layout/activity_age_grade_0".equals(tag)) {
            return new GridLoadingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_age_grade is invalid. Received: " + tag);
        }
        case 4: {
          if ("layout/activity_age_setting_0".equals(tag)) {
            return new app.databinding2.NumberPickerBindingImpl(bindingComponent, view);
          }
          if ("layout-land/activity_age_setting_0".equals(tag)) {
            // The tag-to-class pairing is fixed only by these checks, not by any naming pattern.
            // The landscape and default variants of one layout can therefore produce classes whose
            // names look unrelated.
            return new GridTextItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_age_setting is invalid. Received: " + tag);
        }
        case 5: {
          if ("layout/activity_album_list_0".equals(tag)) {
            return new RecyclerLoadingBinding(bindingComponent, view);
          }
          if ("layout-land/activity_album_list_0".equals(tag)) {
            return new LoadingListBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_album_list is invalid. Received: " + tag);
        }
        case 6: {
          if ("layout/activity_album_selection_0".equals(tag)) {
            return new GridScrollBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_album_selection is invalid. Received: " + tag);
        }
        case 7: {
          if ("layout/activity_calc_entrance_0".equals(tag)) {
            return new LoadingDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_calc_entrance is invalid. Received: " + tag);
        }
        case 8: {
          if ("layout/activity_calc_level_list_0".equals(tag)) {
            return new ListItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_calc_level_list is invalid. Received: " + tag);
        }
        case 9: {
          if ("layout/activity_calc_rank_list_0".equals(tag)) {
            return new ProfileBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_calc_rank_list is invalid. Received: " + tag);
        }
        case 10: {
          if ("layout/activity_calc_room_0".equals(tag)) {
            return new ItemCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_calc_room is invalid. Received: " + tag);
        }
        case 11: {
          if ("layout/activity_calc_rule_0".equals(tag)) {
            return new ConstraintTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_calc_rule is invalid. Received: " + tag);
        }
        case 12: {
          if ("layout-land/activity_custom_qr_code_0".equals(tag)) {
            return new CoverCardBinding(bindingComponent, view);
          }
          if ("layout/activity_custom_qr_code_0".equals(tag)) {
            return new NestedScrollCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_custom_qr_code is invalid. Received: " + tag);
        }
        case 13: {
          if ("layout/activity_daily_0".equals(tag)) {
            return new IncludedPanelBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_daily is invalid. Received: " + tag);
        }
        case 14: {
          if ("layout/activity_debug_0".equals(tag)) {
            return new AppInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_debug is invalid. Received: " + tag);
        }
        case 15: {
          if ("layout/activity_download_album_0".equals(tag)) {
            return new RecyclerListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_download_album is invalid. Received: " + tag);
        }
        case 16: {
          if ("layout/activity_download_track_0".equals(tag)) {
            return new ImageTextListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_download_track is invalid. Received: " + tag);
        }
        case 17: {
          if ("layout/activity_earth_subject_0".equals(tag)) {
            return new FlingRecyclerFrameBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_earth_subject is invalid. Received: " + tag);
        }
        case 18: {
          if ("layout/activity_feedback_detail_0".equals(tag)) {
            return new ScrollInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback_detail is invalid. Received: " + tag);
        }
        case 19: {
          if ("layout/activity_feedback_qrcode_0".equals(tag)) {
            return new CoverDetailBinding(bindingComponent, view);
          }
          if ("layout-land/activity_feedback_qrcode_0".equals(tag)) {
            return new CoverSummaryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback_qrcode is invalid. Received: " + tag);
        }
        case 20: {
          if ("layout-land/activity_feedback_question_0".equals(tag)) {
            return new SettingsFormBinding(bindingComponent, view);
          }
          if ("layout/activity_feedback_question_0".equals(tag)) {
            return new EditFormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback_question is invalid. Received: " + tag);
        }
        case 21: {
          if ("layout-land/activity_gender_setting_0".equals(tag)) {
            return new RadioListBinding(bindingComponent, view);
          }
          if ("layout/activity_gender_setting_0".equals(tag)) {
            return new RadioGroupBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_gender_setting is invalid. Received: " + tag);
        }
        case 22: {
          if ("layout-land/activity_help_and_service_0".equals(tag)) {
            return new ScrollListBinding(bindingComponent, view);
          }
          if ("layout/activity_help_and_service_0".equals(tag)) {
            return new ScrollConstraintBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_help_and_service is invalid. Received: " + tag);
        }
        case 23: {
          if ("layout/activity_help_result_0".equals(tag)) {
            return new LinearTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_help_result is invalid. Received: " + tag);
        }
        case 24: {
          // Three variants are accepted here: plain landscape, landscape with a smallest width of
          // at least 640dp, and the default. Only the tag text tells them apart, because the
          // resource system already chose the folder at inflation time and the device
          // configuration is not read here.
          if ("layout-land/activity_home_0".equals(tag)) {
            return new PagerBindingImpl(bindingComponent, view);
          }
          if ("layout-sw640dp-land/activity_home_0".equals(tag)) {
            return new PagerContainerBindingImpl(bindingComponent, view);
          }
          if ("layout/activity_home_0".equals(tag)) {
            return new PagerPanelBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case 25: {
          if ("layout/activity_info_setting_0".equals(tag)) {
            return new ScrollTextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_info_setting is invalid. Received: " + tag);
        }
        case 26: {
          if ("layout-land/activity_login_0".equals(tag)) {
            return new RoundCornerCardListBinding(bindingComponent, view);
          }
          if ("layout/activity_login_0".equals(tag)) {
            return new RoundCornerCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case 27: {
          // The layout-land-960x240 folder is a third variant beside the default and landscape
          // ones. Each of the three folders maps to its own binding class.
          if ("layout-land-960x240/activity_medal_list_0".equals(tag)) {
            return new PlayerPanelBinding(bindingComponent, view);
          }
          if ("layout/activity_medal_list_0".equals(tag)) {
            return new DrawerPlayerBinding(bindingComponent, view);
          }
          if ("layout-land/activity_medal_list_0".equals(tag)) {
            return new QueuePanelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_medal_list is invalid. Received: " + tag);
        }
        case 28: {
          if ("layout/activity_more_setting_0".equals(tag)) {
            return new SettingsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_more_setting is invalid. Received: " + tag);
        }
        case 29: {
          if ("layout/activity_net_type_warn_0".equals(tag)) {
            return new DialogButtonsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_net_type_warn is invalid. Received: " + tag);
        }
        case 30: {
          if ("layout-land/activity_new_rank_list_0".equals(tag)) {
            return new PlayerPanelBinding2(bindingComponent, view);
          }
          if ("layout/activity_new_rank_list_0".equals(tag)) {
            return new ProfileDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_rank_list is invalid. Received: " + tag);
        }
        case 31: {
          if ("layout/activity_note_exchange_experience_0".equals(tag)) {
            return new ScrollIncludeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_note_exchange_experience is invalid. Received: " + tag);
        }
        case 32: {
          if ("layout/activity_note_record_0".equals(tag)) {
            return new DrawPartListBinding(bindingComponent, view);
          }
          if ("layout-land/activity_note_record_0".equals(tag)) {
            return new DrawPartBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_note_record is invalid. Received: " + tag);
        }
        case 33: {
          if ("layout-land/activity_others_home_page_0".equals(tag)) {
            return new ScrollPanelBindingImpl(bindingComponent, view);
          }
          if ("layout/activity_others_home_page_0".equals(tag)) {
            return new ListPanelBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_others_home_page is invalid. Received: " + tag);
        }
        case 34: {
          if ("layout-land/activity_pay_qrcode_0".equals(tag)) {
            return new ConstraintCornerBindingImpl(bindingComponent, view);
          }
          if ("layout/activity_pay_qrcode_0".equals(tag)) {
            return new ItemScrollBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay_qrcode is invalid. Received: " + tag);
        }
        case 35: {
          if ("layout/activity_play_0".equals(tag)) {
            return new ViewPagerConstraintBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_play is invalid. Received: " + tag);
        }
        case 36: {
          if ("layout/activity_play_setting_0".equals(tag)) {
            return new VolumeSettingsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_play_setting is invalid. Received: " + tag);
        }
        case 37: {
          if ("layout/activity_progress_0".equals(tag)) {
            return new MiniControlBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_progress is invalid. Received: " + tag);
        }
        case 38: {
          if ("layout-land/activity_qrcode_activity_0".equals(tag)) {
            return new ExpandableDetailBinding(bindingComponent, view);
          }
          if ("layout/activity_qrcode_activity_0".equals(tag)) {
            return new CoverCardBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_qrcode_activity is invalid. Received: " + tag);
        }
        case 39: {
          if ("layout/activity_rule_explain_0".equals(tag)) {
            return new ExchangeExperienceBinding(bindingComponent, view);
          }
          if ("layout-land/activity_rule_explain_0".equals(tag)) {
            return new ExchangeDetailBinding(bindingComponent, view);
          }
          if ("layout-land-960x240/activity_rule_explain_0".equals(tag)) {
            return new ExchangeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_rule_explain is invalid. Received: " + tag);
        }
        case 40: {
          if ("layout/activity_signin_0".equals(tag)) {
            return new RecyclerLoadingBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_signin is invalid. Received: " + tag);
        }
        case 41: {
          if ("layout/activity_subject_0".equals(tag)) {
            return new FrameStubBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_subject is invalid. Received: " + tag);
        }
        case 42: {
          // Only a landscape tag is accepted for this layout, so a view whose tag names the
          // default folder for activity_temp_user_info throws here. LayoutIdLookup likewise holds
          // only the landscape key for it.
          if ("layout-land/activity_temp_user_info_0".equals(tag)) {
            return new DrawableTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_temp_user_info is invalid. Received: " + tag);
        }
        case 43: {
          if ("layout-land/activity_user_protocol_0".equals(tag)) {
            return new CoverStripBindingImpl(bindingComponent, view);
          }
          if ("layout/activity_user_protocol_0".equals(tag)) {
            return new CoverPanelBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_protocol is invalid. Received: " + tag);
        }
        case 44: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new WebBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case 45: {
          // Class names do not follow layout names here. album_status_layout is bound by
          // GifCdBindingImpl or GifBindingImpl, while AlbumStatusLayoutBinding is the class built
          // for show_guide_layout in case 58.
          if ("layout/album_status_layout_0".equals(tag)) {
            return new GifCdBindingImpl(bindingComponent, view);
          }
          if ("layout-land/album_status_layout_0".equals(tag)) {
            return new GifBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for album_status_layout is invalid. Received: " + tag);
        }
        case 46: {
          if ("layout-sw640dp-land/competition_cup_guide_layout_0".equals(tag)) {
            return new ItemIconTextListBinding(bindingComponent, view);
          }
          if ("layout/competition_cup_guide_layout_0".equals(tag)) {
            return new ItemIconTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for competition_cup_guide_layout is invalid. Received: " + tag);
        }
        case 47: {
          if ("layout/dialog_upgrade_0".equals(tag)) {
            return new TrackInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_upgrade is invalid. Received: " + tag);
        }
        case 48: {
          if ("layout/empty_no_note_record_layout_0".equals(tag)) {
            return new IconLabelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for empty_no_note_record_layout is invalid. Received: " + tag);
        }
        case 49: {
          if ("layout/fragment_category_0".equals(tag)) {
            return new RecyclerLoadingListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_category is invalid. Received: " + tag);
        }
        case 50: {
          if ("layout/fragment_home_list_0".equals(tag)) {
            return new ContainerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_list is invalid. Received: " + tag);
        }
      }
      // This point is reached only for local numbers above 50, since every lower case returns or
      // throws. Those numbers are dispatched in two stages: first by group, then by exact number.
      if (localizedLayoutId > 50) {
        // Layouts are handled in groups of 50 ids
        int removeIndex = (localizedLayoutId - 1) / 50;
        switch (removeIndex) {
          case 1: {
            // Within the group, the exact local number selects the layout. The tag matching and
            // the exception on a mismatch follow the same pattern as the cases above.
            switch(localizedLayoutId) {
              case 51: {
                if ("layout/fragment_learning_0".equals(tag)) {
                  return new LoadingListBinding4(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_learning is invalid. Received: " + tag);
              }
              case 52: {
                if ("layout/fragment_lyric_0".equals(tag)) {
                  return new LyricPanelBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_lyric is invalid. Received: " + tag);
              }
              case 53: {
                if ("layout-sw640dp-land/fragment_subject_0".equals(tag)) {
                  return new LoadingPageBinding(bindingComponent, view);
                }
                if ("layout-land/fragment_subject_0".equals(tag)) {
                  return new LoadingListBinding(bindingComponent, view);
                }
                if ("layout/fragment_subject_0".equals(tag)) {
                  return new LoadingListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_subject is invalid. Received: " + tag);
              }
              case 54: {
                if ("layout/fragment_user_info_0".equals(tag)) {
                  return new DetailPanelBindingImpl(bindingComponent, view);
                }
                if ("layout-land/fragment_user_info_0".equals(tag)) {
                  return new ScrollLayoutBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_user_info is invalid. Received: " + tag);
              }
              case 55: {
                if ("layout-land/home_banner_list_item_0".equals(tag)) {
                  return new BannerBindingImpl2(bindingComponent, view);
                }
                if ("layout-land-960x240/home_banner_list_item_0".equals(tag)) {
                  return new BannerPlayerBindingImpl(bindingComponent, view);
                }
                if ("layout/home_banner_list_item_0".equals(tag)) {
                  return new BannerBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for home_banner_list_item is invalid. Received: " + tag);
              }
              case 56: {
                if ("layout/note_exchange_experience_layout_0".equals(tag)) {
                  return new DrawableTextItemBinding(bindingComponent, view);
                }
                if ("layout-land/note_exchange_experience_layout_0".equals(tag)) {
                  return new DrawableTextListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for note_exchange_experience_layout is invalid. Received: " + tag);
              }
              case 57: {
                // play_layout has four variants: portrait folders qualified by a minimum available
                // height of 393dp and of 480dp, the default, and landscape. Each one is bound by a
                // different class.
                if ("layout-h393dp-port/play_layout_0".equals(tag)) {
                  return new FullPlayerBinding(bindingComponent, view);
                }
                if ("layout-h480dp-port/play_layout_0".equals(tag)) {
                  return new PlayerControlBinding(bindingComponent, view);
                }
                if ("layout/play_layout_0".equals(tag)) {
                  return new PlayerBarBinding(bindingComponent, view);
                }
                if ("layout-land/play_layout_0".equals(tag)) {
                  return new MiniPlayerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for play_layout is invalid. Received: " + tag);
              }
              case 58: {
                if ("layout/show_guide_layout_0".equals(tag)) {
                  return new AlbumStatusLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for show_guide_layout is invalid. Received: " + tag);
              }
              case 59: {
                if ("layout/user_rank_bottombar_layout_0".equals(tag)) {
                  return new ProfileCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for user_rank_bottombar_layout is invalid. Received: " + tag);
              }
              // This case matches entry 60, added last in the static table. Without it, a view of
              // activity_temp_user_info_age would pass through both switches and receive null.
              case 60: {
                if ("layout/activity_temp_user_info_age_0".equals(tag)) {
                  return new app.databinding2.TempUserInfoAgeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_temp_user_info_age is invalid. Received: " + tag);
              }
            }
          }
        }
      }
    }
    // Returned when the layout id is not in layoutIdsByResId. For a recognised id, every path
    // returns a binding or throws, except a number whose group or exact value has no case.
    return null;
  }

  /**
   * Overload for a layout given as an array of root views. It returns null for a null or empty
   * array and for an id not in this module's table. For a recognised id, it throws when the first
   * view has no tag, and otherwise returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Guards the views[0] access below against a null or zero-length array.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdsByResId.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a tag string such as layout/activity_home_0 back into the R.layout id it belongs to, the
   * reverse of the tag checks in getDataBinder. It returns 0 for null or for any tag not in
   * LayoutIdLookup, matching the convention that 0 means absent in layoutIdsByResId.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.layoutTagIds.get(tag);
    // The boxed result is null for an unknown tag. Checking it before unboxing avoids a
    // NullPointerException and yields 0 instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holds the tag-to-layout map in a nested class. Its static initialiser runs the first time the
   * class is used, which is the first getLayoutId call, not when AppDataBinderMapper itself is
   * loaded.
   */
  public static class LayoutIdLookup {
    /**
     * Keys are the exact tag strings compared in getDataBinder, and several keys, one per resource
     * folder, can map to the same layout id. For example, layout/activity_home_0,
     * layout-land/activity_home_0 and layout-sw640dp-land/activity_home_0 all give
     * R.layout.activity_home.
     */
    public static final HashMap<String, Integer> layoutTagIds = new HashMap<String, Integer>(92);

    static {
      // Each key must be spelled exactly as in the matching equals check in getDataBinder. A tag
      // accepted there but missing here still binds, yet getLayoutId returns 0 for it; a key added
      // only here resolves to an id whose tag check in getDataBinder throws.
      layoutTagIds.put("layout/acitivty_home_rank_0", R.layout.acitivty_home_rank);
      layoutTagIds.put("layout/acitivty_qrcode_limit_0", R.layout.acitivty_qrcode_limit);
      layoutTagIds.put("layout-land/acitivty_qrcode_limit_0", R.layout.acitivty_qrcode_limit);
      layoutTagIds.put("layout-land/activity_age_grade_0", R.layout.activity_age_grade);
      layoutTagIds.put("layout/activity_age_grade_0", R.layout.activity_age_grade);
      layoutTagIds.put("layout/activity_age_setting_0", R.layout.activity_age_setting);
      layoutTagIds.put("layout-land/activity_age_setting_0", R.layout.activity_age_setting);
      layoutTagIds.put("layout/activity_album_list_0", R.layout.activity_album_list);
      layoutTagIds.put("layout-land/activity_album_list_0", R.layout.activity_album_list);
      layoutTagIds.put("layout/activity_album_selection_0", R.layout.activity_album_selection);
      layoutTagIds.put("layout/activity_calc_entrance_0", R.layout.activity_calc_entrance);
      layoutTagIds.put("layout/activity_calc_level_list_0", R.layout.activity_calc_level_list);
      layoutTagIds.put("layout/activity_calc_rank_list_0", R.layout.activity_calc_rank_list);
      layoutTagIds.put("layout/activity_calc_room_0", R.layout.activity_calc_room);
      layoutTagIds.put("layout/activity_calc_rule_0", R.layout.activity_calc_rule);
      layoutTagIds.put("layout-land/activity_custom_qr_code_0", R.layout.activity_custom_qr_code);
      layoutTagIds.put("layout/activity_custom_qr_code_0", R.layout.activity_custom_qr_code);
      layoutTagIds.put("layout/activity_daily_0", R.layout.activity_daily);
      layoutTagIds.put("layout/activity_debug_0", R.layout.activity_debug);
      layoutTagIds.put("layout/activity_download_album_0", R.layout.activity_download_album);
      layoutTagIds.put("layout/activity_download_track_0", R.layout.activity_download_track);
      layoutTagIds.put("layout/activity_earth_subject_0", R.layout.activity_earth_subject);
      layoutTagIds.put("layout/activity_feedback_detail_0", R.layout.activity_feedback_detail);
      layoutTagIds.put("layout/activity_feedback_qrcode_0", R.layout.activity_feedback_qrcode);
      layoutTagIds.put("layout-land/activity_feedback_qrcode_0", R.layout.activity_feedback_qrcode);
      layoutTagIds.put("layout-land/activity_feedback_question_0", R.layout.activity_feedback_question);
      layoutTagIds.put("layout/activity_feedback_question_0", R.layout.activity_feedback_question);
      layoutTagIds.put("layout-land/activity_gender_setting_0", R.layout.activity_gender_setting);
      layoutTagIds.put("layout/activity_gender_setting_0", R.layout.activity_gender_setting);
      layoutTagIds.put("layout-land/activity_help_and_service_0", R.layout.activity_help_and_service);
      layoutTagIds.put("layout/activity_help_and_service_0", R.layout.activity_help_and_service);
      layoutTagIds.put("layout/activity_help_result_0", R.layout.activity_help_result);
      layoutTagIds.put("layout-land/activity_home_0", R.layout.activity_home);
      layoutTagIds.put("layout-sw640dp-land/activity_home_0", R.layout.activity_home);
      layoutTagIds.put("layout/activity_home_0", R.layout.activity_home);
      layoutTagIds.put("layout/activity_info_setting_0", R.layout.activity_info_setting);
      layoutTagIds.put("layout-land/activity_login_0", R.layout.activity_login);
      layoutTagIds.put("layout/activity_login_0", R.layout.activity_login);
      layoutTagIds.put("layout-land-960x240/activity_medal_list_0", R.layout.activity_medal_list);
      layoutTagIds.put("layout/activity_medal_list_0", R.layout.activity_medal_list);
      layoutTagIds.put("layout-land/activity_medal_list_0", R.layout.activity_medal_list);
      layoutTagIds.put("layout/activity_more_setting_0", R.layout.activity_more_setting);
      layoutTagIds.put("layout/activity_net_type_warn_0", R.layout.activity_net_type_warn);
      layoutTagIds.put("layout-land/activity_new_rank_list_0", R.layout.activity_new_rank_list);
      layoutTagIds.put("layout/activity_new_rank_list_0", R.layout.activity_new_rank_list);
      layoutTagIds.put("layout/activity_note_exchange_experience_0", R.layout.activity_note_exchange_experience);
      layoutTagIds.put("layout/activity_note_record_0", R.layout.activity_note_record);
      layoutTagIds.put("layout-land/activity_note_record_0", R.layout.activity_note_record);
      layoutTagIds.put("layout-land/activity_others_home_page_0", R.layout.activity_others_home_page);
      layoutTagIds.put("layout/activity_others_home_page_0", R.layout.activity_others_home_page);
      layoutTagIds.put("layout-land/activity_pay_qrcode_0", R.layout.activity_pay_qrcode);
      layoutTagIds.put("layout/activity_pay_qrcode_0", R.layout.activity_pay_qrcode);
      layoutTagIds.put("layout/activity_play_0", R.layout.activity_play);
      layoutTagIds.put("layout/activity_play_setting_0", R.layout.activity_play_setting);
      layoutTagIds.put("layout/activity_progress_0", R.layout.activity_progress);
      layoutTagIds.put("layout-land/activity_qrcode_activity_0", R.layout.activity_qrcode_activity);
      layoutTagIds.put("layout/activity_qrcode_activity_0", R.layout.activity_qrcode_activity);
      layoutTagIds.put("layout/activity_rule_explain_0", R.layout.activity_rule_explain);
      layoutTagIds.put("layout-land/activity_rule_explain_0", R.layout.activity_rule_explain);
      layoutTagIds.put("layout-land-960x240/activity_rule_explain_0", R.layout.activity_rule_explain);
      layoutTagIds.put("layout/activity_signin_0", R.layout.activity_signin);
      layoutTagIds.put("layout/activity_subject_0", R.layout.activity_subject);
      layoutTagIds.put("layout-land/activity_temp_user_info_0", R.layout.activity_temp_user_info);
      layoutTagIds.put("layout-land/activity_user_protocol_0", R.layout.activity_user_protocol);
      layoutTagIds.put("layout/activity_user_protocol_0", R.layout.activity_user_protocol);
      layoutTagIds.put("layout/activity_webview_0", R.layout.activity_webview);
      layoutTagIds.put("layout/album_status_layout_0", R.layout.album_status_layout);
      layoutTagIds.put("layout-land/album_status_layout_0", R.layout.album_status_layout);
      layoutTagIds.put("layout-sw640dp-land/competition_cup_guide_layout_0", R.layout.competition_cup_guide_layout);
      layoutTagIds.put("layout/competition_cup_guide_layout_0", R.layout.competition_cup_guide_layout);
      layoutTagIds.put("layout/dialog_upgrade_0", R.layout.dialog_upgrade);
      layoutTagIds.put("layout/empty_no_note_record_layout_0", R.layout.empty_no_note_record_layout);
      layoutTagIds.put("layout/fragment_category_0", R.layout.fragment_category);
      layoutTagIds.put("layout/fragment_home_list_0", R.layout.fragment_home_list);
      layoutTagIds.put("layout/fragment_learning_0", R.layout.fragment_learning);
      layoutTagIds.put("layout/fragment_lyric_0", R.layout.fragment_lyric);
      layoutTagIds.put("layout-sw640dp-land/fragment_subject_0", R.layout.fragment_subject);
      layoutTagIds.put("layout-land/fragment_subject_0", R.layout.fragment_subject);
      layoutTagIds.put("layout/fragment_subject_0", R.layout.fragment_subject);
      layoutTagIds.put("layout/fragment_user_info_0", R.layout.fragment_user_info);
      layoutTagIds.put("layout-land/fragment_user_info_0", R.layout.fragment_user_info);
      layoutTagIds.put("layout-land/home_banner_list_item_0", R.layout.home_banner_list_item);
      layoutTagIds.put("layout-land-960x240/home_banner_list_item_0", R.layout.home_banner_list_item);
      layoutTagIds.put("layout/home_banner_list_item_0", R.layout.home_banner_list_item);
      layoutTagIds.put("layout/note_exchange_experience_layout_0", R.layout.note_exchange_experience_layout);
      layoutTagIds.put("layout-land/note_exchange_experience_layout_0", R.layout.note_exchange_experience_layout);
      layoutTagIds.put("layout-h393dp-port/play_layout_0", R.layout.play_layout);
      layoutTagIds.put("layout-h480dp-port/play_layout_0", R.layout.play_layout);
      layoutTagIds.put("layout/play_layout_0", R.layout.play_layout);
      layoutTagIds.put("layout-land/play_layout_0", R.layout.play_layout);
      layoutTagIds.put("layout/show_guide_layout_0", R.layout.show_guide_layout);
      layoutTagIds.put("layout/user_rank_bottombar_layout_0", R.layout.user_rank_bottombar_layout);
      // This last entry pairs with local number 60 and, like most layouts here, has a single
      // default-folder key.
      layoutTagIds.put("layout/activity_temp_user_info_age_0", R.layout.activity_temp_user_info_age);
    }
  }
}
