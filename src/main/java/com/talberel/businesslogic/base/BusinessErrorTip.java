/*
 * Turns a numeric business error code into text that can be shown to the user. The int overload
 * holds the whole table: one switch maps each listed code to a string resource id, and any code it
 * does not list gets the generic tip id. The Context overload calls it and resolves that id to
 * text. When the id is the generic tip and the caller passed a non-empty detail message, that
 * message is returned instead. Both methods are static and hold no state, so the class needs no
 * instance and no call order.
 */
package com.talberel.businesslogic.base;

import android.content.Context;
import android.text.TextUtils;

import com.talberel.businesslogic.R;

/**
 * Holds only static lookups, so callers use the class name directly.
 */
public class BusinessErrorTip {

  /**
   * Returns display text for errorCode. This is the detailTip when the code maps to the generic
   * tip and detailTip has text, and the resolved resource string otherwise. For example, code 2
   * with detailTip "Disk full" returns "Disk full". Code 3 with the same detailTip returns the
   * auth_error string, because only the generic tip can be replaced.
   */
  public static String getErrorTip(Context context, int errorCode, String detailTip) {
    // Without a Context no resource can be resolved, so an empty string is returned even when
    // detailTip is set.
    if (context == null) {
      return "";
    }
    // The int-only overload is chosen here, so ret is always one of the R.string ids named in its
    // switch.
    int ret = getErrorTip(errorCode);
    // Comparing with the generic tip id covers both the codes listed explicitly as generic (1, 2,
    // 5, 7, 8, 9, 2028) and every unlisted code, so a detail message replaces the generic text in
    // all those cases. TextUtils.isEmpty treats null and "" alike, so either one falls through to
    // the resource string.
    if (ret == R.string.mobile_common_bec_common_tip && !TextUtils.isEmpty(detailTip)) {
      return detailTip;
    }
    // getString resolves the id using the Context's current resources and locale.
    return context.getString(ret);
  }

  /**
   * Maps a code to a string resource id without needing a Context, so callers can compare ids or
   * resolve them later. Codes that are not listed, such as 10 or 2012, keep the default generic
   * tip id.
   */
  public static int getErrorTip(int errorCode) {
    // This default is used for any code the switch does not match. It is also the id that the
    // Context overload checks to decide whether detailTip may replace the text.
    int ret = R.string.mobile_common_bec_common_tip;
    // Every case ends in break, so apart from the stacked labels no case falls into the next one.
    switch (errorCode) {
      // Code 0 maps to the ok string rather than to an error message, so a success code still
      // yields text that can be shown.
      case 0:
        ret = R.string.mobile_common_bec_common_ok;
        break;
      // These stacked labels only assign the generic tip, which is the same result as the default.
      // For them, the Context overload shows a non-empty detailTip instead.
      case 1:
      case 2:
      case 5:
      case 7:
      case 8:
      case 9:
        ret = R.string.mobile_common_bec_common_tip;
        break;
      // Each code below gets its own resource, so detailTip is ignored for it in the Context
      // overload.
      case 3:
        ret = R.string.mobile_common_bec_common_auth_error;
        break;
      case 4:
        ret = R.string.mobile_common_bec_common_forbidden;
        break;
      case 6:
        ret = R.string.mobile_common_bec_common_precondition_failed;
        break;
      case 11:
        ret = R.string.mobile_common_bec_common_timeout;
        break;
      case 12:
        ret = R.string.mobile_common_bec_common_network_unusual;
        break;
      case 13:
        ret = R.string.mobile_common_bec_common_auth_expire;
        break;
      // Codes 2012 to 2014, 2016, 2017 and 2026 have no case in this range. They fall to the
      // generic tip and so allow detailTip.
      case 2001:
        ret = R.string.mobile_common_bec_user_name_exist;
        break;
      case 2002:
        ret = R.string.mobile_common_bec_user_phone_exist;
        break;
      case 2003:
        ret = R.string.mobile_common_bec_user_valid_error;
        break;
      case 2004:
        ret = R.string.mobile_common_bec_user_valid_send_failed;
        break;
      case 2005:
        ret = R.string.mobile_common_bec_user_save_icon_failed;
        break;
      case 2006:
        ret = R.string.mobile_common_bec_user_third_account_valid_failed;
        break;
      case 2007:
        ret = R.string.mobile_common_bec_user_third_account_bind_others;
        break;
      // Fall-through lets two codes share one resource: 2008 and 22004 both give the freeze text.
      case 2008:
      case 22004:
        ret = R.string.mobile_common_bec_user_freeze;
        break;
      case 2009:
        ret = R.string.mobile_common_bec_user_third_account_not_bind;
        break;
      case 2010:
        ret = R.string.mobile_common_bec_common_password_error;
        break;
      case 2011:
        ret = R.string.mobile_common_bec_user_get_valid_code_too_many;
        break;
      case 2015:
        ret = R.string.mobile_common_bec_common_account_error;
        break;
      case 2018:
        ret = R.string.mobile_common_bec_user_invalid_phone;
        break;
      case 2019:
        ret = R.string.mobile_common_bec_user_send_validation_over_ten_times;
        break;
      case 2020:
        ret = R.string.mobile_common_bec_dev_manager_cam_wifi_null;
        break;
      case 2021:
        ret = R.string.mobile_common_bec_user_invalid_account;
        break;
      case 2022:
        ret = R.string.mobile_common_bec_user_invalid_valid_code;
        break;
      case 2023:
        ret = R.string.mobile_common_bec_user_invalid_unbind_third_account_not_the_same;
        break;
      case 2024:
        ret = R.string.mobile_common_bec_user_valid_is_limit;
        break;
      case 2025:
        ret = R.string.mobile_common_bec_user_valid_is_expired;
        break;
      case 2027:
        ret = R.string.mobile_common_bec_user_single_sign_error;
        break;
      // Like the group at case 1, code 2028 yields the generic tip, so its detailTip is used when
      // present.
      case 2028:
        ret = R.string.mobile_common_bec_common_tip;
        break;
      case 2029:
        ret = R.string.mobile_common_bec_request_frequency_limit_of_ip;
        break;
      case 2030:
        ret = R.string.mobile_common_bec_request_frequency_limit_of_user;
        break;
      // Codes 3010, 3011, 3030 to 3032 and 3036 have no case in this range and get the generic
      // tip.
      case 3001:
        ret = R.string.mobile_common_bec_device_not_exist;
        break;
      case 3002:
        ret = R.string.mobile_common_bec_device_regcode_error;
        break;
      case 3003:
        ret = R.string.mobile_common_bec_device_add_by_yourself;
        break;
      case 3004:
        ret = R.string.mobile_common_bec_device_project_not_match;
        break;
      case 3005:
        ret = R.string.mobile_common_bec_device_not_added;
        break;
      case 3006:
        ret = R.string.mobile_common_bec_device_add_by_other;
        break;
      case 3007:
        ret = R.string.mobile_common_bec_device_share_info_error;
        break;
      case 3008:
        ret = R.string.mobile_common_bec_device_update_channel_fail;
        break;
      case 3009:
        ret = R.string.mobile_common_bec_device_offline;
        break;
      case 3012:
        ret = R.string.mobile_common_bec_user_get_user_not_lorreno_user;
        break;
      case 3013:
        ret = R.string.mobile_common_bec_media_play_cloud_build_not_complete;
        break;
      case 3014:
        ret = R.string.mobile_common_bec_media_play_camera_version_not_support;
        break;
      case 3015:
        ret = R.string.mobile_common_bec_live_share_update_end_time_failed;
        break;
      case 3016:
        ret = R.string.mobile_common_bec_device_has_deleted;
        break;
      case 3017:
        ret = R.string.mobile_common_bec_device_share_more_than_limit;
        break;
      case 3018:
        ret = R.string.mobile_common_bec_add_device_valid_error;
        break;
      case 3019:
        ret = R.string.mobile_common_bec_add_bind_device_error_tip;
        break;
      case 3020:
        ret = R.string.mobile_common_bec_device_cloud_storage_card_not_exist;
        break;
      case 3021:
        ret = R.string.mobile_common_bec_device_cloud_storage_card_charge_already;
        break;
      case 3022:
        ret = R.string.mobile_common_bec_device_cloud_storage_card_expired;
        break;
      case 3023:
        ret = R.string.mobile_common_bec_device_upgrade_address_error;
        break;
      case 3024:
        ret = R.string.mobile_common_bec_device_upgrade_not;
        break;
      case 3025:
        ret = R.string.mobile_common_bec_ap_linkage_limit;
        break;
      case 3026:
        ret = R.string.mobile_common_bec_device_linkage_limit;
        break;
      case 3027:
        ret = R.string.mobile_common_bec_live_share_expire_time_invalid;
        break;
      case 3028:
        ret = R.string.mobile_common_bec_device_no_link;
        break;
      case 3029:
        ret = R.string.mobile_common_bec_cloud_storage_no_default;
        break;
      case 3033:
        ret = R.string.mobile_common_bec_device_unlock_no_more;
        break;
      case 3034:
        ret = R.string.mobile_common_bec_dev_manager_snapkey_no_more;
        break;
      case 3035:
        ret = R.string.mobile_common_bec_dev_manager_snapkey_times_over_limit;
        break;
      case 3037:
        ret = R.string.mobile_common_bec_report_for_bind_device_not_delete;
        break;
      case 3038:
        ret = R.string.mobile_common_bec_report_rename_not_duplicate;
        break;
      case 3039:
        ret = R.string.mobile_common_bec_report_third_pay_type_not_support;
        break;
      case 3040:
        ret = R.string.mobile_common_bec_report_strategy_not_duplicate_get;
        break;
      case 3041:
        ret = R.string.mobile_common_bec_report_strategy_not_exist;
        break;
      case 3042:
        ret = R.string.mobile_common_bec_report_not_match;
        break;
      case 3043:
        ret = R.string.mobile_common_bec_report_for_open_strategy_not_delete;
        break;
      case 3044:
        ret = R.string.mobile_common_bec_report_name_not_match;
        break;
      case 3045:
        ret = R.string.mobile_common_bec_report_not_exist;
        break;
      case 3046:
        ret = R.string.mobile_common_bec_report_device_unbind_table;
        break;
      // Code 4002 is not listed, so it falls to the generic tip.
      case 4001:
        ret = R.string.mobile_common_bec_message_page_size_too_big;
        break;
      case 4003:
        ret = R.string.mobile_common_bec_message_no_more;
        break;
      case 5001:
        ret = R.string.mobile_common_bec_record_cloud_storage_not_found;
        break;
      case 5003:
        ret = R.string.mobile_common_bec_record_share_limit;
        break;
      case 8003:
        ret = R.string.mobile_common_bec_ap_device_offline;
        break;
      case 9001:
        ret = R.string.mobile_common_bec_friend_no_found;
        break;
      case 9004:
        ret = R.string.mobile_common_bec_friend_save_friend_failed;
        break;
      // Codes 9005 and 9009 return the same already_added resource through separate cases.
      case 9005:
        ret = R.string.mobile_common_bec_friend_already_added;
        break;
      case 9008:
        ret = R.string.mobile_common_bec_friend_add_not_exists;
        break;
      case 9009:
        ret = R.string.mobile_common_bec_friend_already_added;
        break;
      case 9010:
        ret = R.string.mobile_common_bec_friend_add_invalidate_refuse;
        break;
      case 10001:
        ret = R.string.mobile_common_bec_discovery_live_activity_un_init_error;
        break;
      case 10002:
        ret = R.string.mobile_common_bec_discovery_live_activity_not_exist;
        break;
      case 10003:
        ret = R.string.mobile_common_bec_discovery_live_activity_no_more;
        break;
      case 10004:
        ret = R.string.mobile_common_bec_discovery_live_detail_comment_not_comment_info;
        break;
      case 10005:
        ret = R.string.mobile_common_bec_discovery_live_detail_comment_no_more;
        break;
      case 10006:
        ret = R.string.mobile_common_bec_discovery_live_activity_source_not_exist;
        break;
      case 12001:
        ret = R.string.mobile_common_bec_request_params_format_error;
        break;
      case 12002:
        ret = R.string.mobile_common_bec_request_method_not_support_error;
        break;
      case 12003:
        ret = R.string.mobile_common_bec_request_illegal_content_type;
        break;
      case 12005:
        ret = R.string.mobile_common_bec_request_content_length_not_exist;
        break;
      case 12006:
        ret = R.string.mobile_common_bec_device_not_bind_or_channel_not_exist;
        break;
      // These five-digit codes step by 100 rather than by 1. Only the exact values listed match,
      // so a value such as 14201 gets the generic tip.
      case 14200:
        ret = R.string.mobile_common_bec_live_share_exist;
        break;
      case 14300:
        ret = R.string.mobile_common_bec_device_custom_encryption;
        break;
      case 14600:
        ret = R.string.mobile_common_bec_add_family_face_limit;
        break;
      case 14700:
        ret = R.string.mobile_common_bec_no_such_medium_error;
        break;
      // The order of cases does not affect matching in a Java switch, so placing 100001 among the
      // 2xxxx codes changes nothing. Each label must stay unique or the class will not compile.
      case 100001:
        ret = R.string.mobile_common_bec_common_account_freeze;
        break;
      // Codes 23002 to 23028 are all listed, so within that run only 23001 falls to the generic
      // tip.
      case 23002:
        ret = R.string.mobile_common_bec_account_phone_exist;
        break;
      case 23003:
        ret = R.string.mobile_common_bec_account_email_exist;
        break;
      case 23004:
        ret = R.string.mobile_common_bec_account_phone_error;
        break;
      case 23005:
        ret = R.string.mobile_common_bec_account_email_error;
        break;
      case 23006:
        ret = R.string.mobile_common_bec_account_password_error;
        break;
      case 23007:
        ret = R.string.mobile_common_bec_account_phone_bind;
        break;
      case 23008:
        ret = R.string.mobile_common_bec_account_email_bind;
        break;
      case 23009:
        ret = R.string.mobile_common_bec_account_save_icon_fail;
        break;
      case 23010:
        ret = R.string.mobile_common_bec_third_code_expire;
        break;
      case 23011:
        ret = R.string.mobile_common_bec_third_author_fail;
        break;
      case 23012:
        ret = R.string.mobile_common_bec_third_not_bind_account;
        break;
      case 23013:
        ret = R.string.mobile_common_bec_third_phone_bind;
        break;
      case 23014:
        ret = R.string.mobile_common_bec_third_email_bind;
        break;
      case 23015:
        ret = R.string.mobile_common_bec_third_phone_exist;
        break;
      case 23016:
        ret = R.string.mobile_common_bec_third_email_exist;
        break;
      case 23017:
        ret = R.string.mobile_common_bec_third_valid_error;
        break;
      case 23018:
        ret = R.string.mobile_common_bec_third_exist;
        break;
      case 23019:
        ret = R.string.mobile_common_bec_third_error;
        break;
      case 23020:
        ret = R.string.mobile_common_bec_common_valid_error;
        break;
      case 23021:
        ret = R.string.mobile_common_bec_common_valid_expire;
        break;
      case 23022:
        ret = R.string.mobile_common_bec_common_valid_limit;
        break;
      case 23023:
        ret = R.string.mobile_common_bec_common_valid_too_many;
        break;
      case 23024:
        ret = R.string.mobile_common_bec_common_valid_send_failed;
        break;
      case 23025:
        ret = R.string.mobile_common_bec_common_valid_code_is_limit;
        break;
      case 23026:
        ret = R.string.mobile_common_bec_account_phone_is_none;
        break;
      case 23027:
        ret = R.string.mobile_common_bec_account_email_is_none;
        break;
      case 23028:
        ret = R.string.mobile_common_bec_account_single_account;
        break;
    }
    // Reached for every code, matched or not, because each case ends in break rather than return.
    return ret;
  }
}
