/*
 * Stores and reads the user's session and assorted UI flags through SharedPreferencesHelper, keyed
 * by the string constants below. Most accessors use the store named SP_FILE_NAME. The
 * privacy-dialog, user-info prompt and first-enter values use a separate "setting" store. Each
 * getter casts the helper's returned value and supplies the default for when the key is absent.
 * login writes the session keys, isLogin tests one of them, and clear removes the listed per-user
 * keys.
 */
package com.zenrotor.mall.utils;

import android.content.Context;

import com.zenrotor.mall.old.MyUtils.SharedPreferencesHelper;

/**
 * desc:  Sp
 */
public class BQJSPUtils {

    /**
     * This key also serves as the login marker: isLogin only checks whether it exists.
     */
    public static final String SP_KEY_ID = "id";
    /*** 登陆返回的Token */
    public static final String SP_KEY_TOKEN = "token";
    /*** 登陆返回的TokenType */
    public static final String SP_KEY_TOKEN_TYPE = "token_type";
    /*** 用户手机号 */
    public static final String SP_KEY_PHONE = "phone";
    /*** 用户昵称 */
    public static final String SP_KEY_NICK_NAME = "nick_name";

    /*** 用户登录的时间 */
    public static final String SP_KEY_LOGIN_TIME = "login_time";


    /*** 店铺ID */
    public static final String SP_STAFF_ID = "staff_id";
    /*** 内部消息弹窗当前的日期 */
    public static final String SP_INSIDE_POP_SHOW_DATE = "inside_pop_show_date";
    /*** 猜你喜欢活动弹窗显示 */
    public static final String SP_SUGGESTED_MATCH_SHOW = "suggested_match_show";
    /*** 当前用户是否是小程序代理 */
    public static final String SP_IS_AGENT = "sp_is_agent";
    /*** 一键代理页面省市的顺序标识 */
    public static final String SP_PROVINCE = "sp_province";
    public static final String SP_CITY = "sp_city";

    /*** 是否同意消息推送 */
    public static final String SP_NOTICE_MSG = "sp_notice_msg";
    /*** 是否同意地理位置授权 */
    public static final String SP_AGREE_LOCATION = "sp_agree_location";
    /*** 订阅消息的时间 */
    public static final String SP_SUBSCRIBE_NOTICE = "sp_subscribe_notice";
    /**
     * Name of the preferences store that most accessors below pass to SharedPreferencesHelper.
     */
    public static final String SP_FILE_NAME = "baiqiujie";
    /**
     * Read with default true and written only as false, so the agent QR prompt shows until
     * setShowAgentQr is called once.
     */
    public static final String SP_SHOW_AGENT_QR = "sp_show_agent_qr";
    /**
     * Kept in the "setting" store; it holds a tab index, not a boolean.
     */
    private static final String SP_KEY_FIRST_ENTER = "first_enter";

    /**
     * Goes through getInstance(context) without a file name, whereas the accessors name
     * SP_FILE_NAME or "setting"; SP_SHOW_AGENT_QR, the privacy, user-info and first-enter keys are
     * not in this list.
     */
    public static void clear(Context context) {
        SharedPreferencesHelper.getInstance(context).remove(BQJSPUtils.SP_KEY_LOGIN_TIME);
        SharedPreferencesHelper.getInstance(context).remove(BQJSPUtils.SP_KEY_TOKEN);
        SharedPreferencesHelper.getInstance(context).remove(BQJSPUtils.SP_KEY_NICK_NAME);
        SharedPreferencesHelper.getInstance(context).remove(BQJSPUtils.SP_KEY_TOKEN_TYPE);
        SharedPreferencesHelper.getInstance(context).remove(BQJSPUtils.SP_KEY_ID);
        SharedPreferencesHelper.getInstance(context).remove(BQJSPUtils.SP_KEY_PHONE);
        SharedPreferencesHelper.getInstance(context).remove(BQJSPUtils.SP_STAFF_ID);
        SharedPreferencesHelper.getInstance(context).remove(BQJSPUtils.SP_INSIDE_POP_SHOW_DATE);
        SharedPreferencesHelper.getInstance(context).remove(BQJSPUtils.SP_SUGGESTED_MATCH_SHOW);
        SharedPreferencesHelper.getInstance(context).remove(BQJSPUtils.SP_IS_AGENT);
        SharedPreferencesHelper.getInstance(context).remove(BQJSPUtils.SP_PROVINCE);
        SharedPreferencesHelper.getInstance(context).remove(BQJSPUtils.SP_CITY);
        SharedPreferencesHelper.getInstance(context).remove(BQJSPUtils.SP_NOTICE_MSG);
        SharedPreferencesHelper.getInstance(context).remove(BQJSPUtils.SP_AGREE_LOCATION);
        //订阅消息时间
        SharedPreferencesHelper.getInstance(context).remove(BQJSPUtils.SP_SUBSCRIBE_NOTICE);
    }

    public static boolean getShowAgentQR(Context context) {
        return (boolean) SharedPreferencesHelper.getInstance(context,SP_FILE_NAME).getValue(SP_SHOW_AGENT_QR,true);
    }
    public static void setShowAgentQr(Context context) {
        SharedPreferencesHelper.getInstance(context,SP_FILE_NAME).put(SP_SHOW_AGENT_QR,false);
    }

    /**
     * The default is written as 0L so that, when it is returned, it is a Long the cast can unbox;
     * 0 means no subscription time has been recorded.
     */
    public static long getSubscibeNoticeDate(Context context) {
        return (long) SharedPreferencesHelper.getInstance(context,SP_FILE_NAME).getValue(SP_SUBSCRIBE_NOTICE,0L);
    }
    /*** 显示订阅消息时间戳 */
    public static void setSubscibeNotice(Context context) {
        // Stores the current time in epoch milliseconds, overwriting any earlier value.
        SharedPreferencesHelper.getInstance(context,SP_FILE_NAME).put(SP_SUBSCRIBE_NOTICE,System.currentTimeMillis());
    }
    public static boolean getNoticeMsg(Context context) {
        // Push consent defaults to false, while location consent below defaults to true.
        return (boolean) SharedPreferencesHelper.getInstance(context,SP_FILE_NAME).getValue(SP_NOTICE_MSG,false);
    }
    public static void setNoticeMsg(Context context, boolean agreeNoticeMsg) {
        SharedPreferencesHelper.getInstance(context,SP_FILE_NAME).put(SP_NOTICE_MSG,agreeNoticeMsg);
    }

    public static boolean getAgreeLocation(Context context) {
        return (boolean) SharedPreferencesHelper.getInstance(context,SP_FILE_NAME).getValue(SP_AGREE_LOCATION,true);
    }
    public static void setAgreeLocation(Context context, boolean agreeLocation) {
        SharedPreferencesHelper.getInstance(context,SP_FILE_NAME).put(SP_AGREE_LOCATION,agreeLocation);
    }

    /*** 登陆成功之后保存用户信息 */
    public static void login(Context context, String id, String phone, String tokenType, String token) {
        // Writes the four session keys one put at a time; nick name and login time are not set
        // here, so they keep earlier values or their defaults.
        SharedPreferencesHelper.getInstance(context,SP_FILE_NAME).put(SP_KEY_ID, id);
        SharedPreferencesHelper.getInstance(context,SP_FILE_NAME).put(SP_KEY_PHONE, phone);
        SharedPreferencesHelper.getInstance(context,SP_FILE_NAME).put(SP_KEY_TOKEN_TYPE, tokenType);
        SharedPreferencesHelper.getInstance(context,SP_FILE_NAME).put(SP_KEY_TOKEN, token);
    }

    public static String getPhone(Context context) {
        return (String) SharedPreferencesHelper.getInstance(context,SP_FILE_NAME).getValue(SP_KEY_PHONE, "");
    }

    public static int getLoginTime(Context context) {
        // Defaults to 0; no method in this class writes this key, and clear removes it.
        return (int) SharedPreferencesHelper.getInstance(context,SP_FILE_NAME).getValue(SP_KEY_LOGIN_TIME, 0);
    }
    public static String getNickName(Context context) {
        return (String) SharedPreferencesHelper.getInstance(context,SP_FILE_NAME).getValue(SP_KEY_NICK_NAME, "");
    }
    public static void setNickName(Context context,String nickName) {
        SharedPreferencesHelper.getInstance(context,SP_FILE_NAME).put(SP_KEY_NICK_NAME, nickName);
    }

    public static String getToken(Context context) {
        // Joins token type and token with no separator, so a stored "Bearer " and "abc" give
        // "Bearer abc"; with neither stored the result is the empty string.
        return (String) SharedPreferencesHelper.getInstance(context,SP_FILE_NAME).getValue(SP_KEY_TOKEN_TYPE, "")
                + (String) SharedPreferencesHelper.getInstance(context,SP_FILE_NAME).getValue(SP_KEY_TOKEN, "");
    }

    public static String getMemberId(Context context) {
        return (String) SharedPreferencesHelper.getInstance(context,SP_FILE_NAME).getValue(SP_KEY_ID, "");
    }

    public static boolean isLogin(Context context) {
        // Only the presence of the id key counts; the token is not checked.
        return SharedPreferencesHelper.getInstance(context,SP_FILE_NAME).contain(SP_KEY_ID);
    }

    public static void setStaffId(Context context, String staffId) {
         SharedPreferencesHelper.getInstance(context,SP_FILE_NAME).put(SP_STAFF_ID, staffId);
    }
    public static String getStaffId(Context context) {
        // Falls back to "9999" rather than an empty string when no staff id is stored.
        return (String) SharedPreferencesHelper.getInstance(context,SP_FILE_NAME).getValue(SP_STAFF_ID, "9999");
    }

    /*** 隐私协议弹窗是否弹出 */
    private static final String SP_PRIVACY_DIALOG_SHOW = "privacy_dialog_show";
    public static void setShowPrivacyDialog(Context context, boolean show) {
        // Saved in the "setting" store, and clear does not remove this key, so the choice survives
        // clear.
        SharedPreferencesHelper.getInstance(context,"setting").put(SP_PRIVACY_DIALOG_SHOW, show);
    }
    public static boolean getShowPrivacyDialog(Context context) {
        return (boolean) SharedPreferencesHelper.getInstance(context,"setting").getValue(SP_PRIVACY_DIALOG_SHOW, true);
    }


    /*** 是否展示完善实名信息*/
    public static final String SP_SHOW_PREFECT_USER_INFO = "need_prefect_user_info";
    /**
     * Also in the "setting" store; the getter below defaults to true, so the prompt shows until
     * false is stored.
     */
    public static void setShowPrefectUserInfo(Context context, boolean show) {
        SharedPreferencesHelper.getInstance(context,"setting").put(SP_SHOW_PREFECT_USER_INFO, show);

    }
    public static boolean getShowPrefectUserInfo(Context context) {
        return (boolean) SharedPreferencesHelper.getInstance(context,"setting").getValue(SP_SHOW_PREFECT_USER_INFO, true);

    }


    /*** 当前用户是否是代理 */
    public static void setIsAgent(Context context, boolean isAgent) {
        SharedPreferencesHelper.getInstance(context,SP_FILE_NAME).put(SP_IS_AGENT, isAgent);

    }
    public static boolean isAgent(Context context) {
        // Defaults to false when no agent flag has been stored.
        return (boolean) SharedPreferencesHelper.getInstance(context,SP_FILE_NAME).getValue(SP_IS_AGENT, false);
    }

    /*
     * 一键代理页面省市的顺序标识
     * */
    public static void setProvince(Context context, String area) {
        SharedPreferencesHelper.getInstance(context,SP_FILE_NAME).put(SP_PROVINCE, area);

    }

    /**
     * Returns an empty string when no province is stored; province and city are saved
     * independently, so setting one leaves the other as it was.
     */
    public static String getProvince(Context context) {
        return (String) SharedPreferencesHelper.getInstance(context,SP_FILE_NAME).getValue(SP_PROVINCE, "");

    }

    public static void setCity(Context context, String area) {
        SharedPreferencesHelper.getInstance(context,SP_FILE_NAME).put(SP_CITY, area);

    }

    public static String getCity(Context context) {
        return (String) SharedPreferencesHelper.getInstance(context,SP_FILE_NAME).getValue(SP_CITY, "");

    }


    /*** 猜你喜欢活动弹窗显示 */
    public static void setShowSuggestedMatchDialog(Context context, boolean show) {
        SharedPreferencesHelper.getInstance(context,SP_FILE_NAME).put(SP_SUGGESTED_MATCH_SHOW, show);
    }

    public static boolean getShowSuggestedMatchDialog(Context context) {
        // Defaults to true, so the suggested-match dialog shows until false is stored.
        return (boolean) SharedPreferencesHelper.getInstance(context,SP_FILE_NAME).getValue(SP_SUGGESTED_MATCH_SHOW, true);
    }
    public static int getFirstEnter(Context context) {
        // Returns the tab index saved by setFirstEnter, or 0 when none has been saved.
        return (int) SharedPreferencesHelper.getInstance(context,"setting").getValue(SP_KEY_FIRST_ENTER, 0);
    }
    public static void setFirstEnter(Context context, int currentTab) {
        SharedPreferencesHelper.getInstance(context,"setting").put(SP_KEY_FIRST_ENTER, currentTab);
    }
}
