/*
 * Keeps the login token, city code, location text, a user info object and a set of yes/no flags in
 * two key-value stores, all through functions of the AppPrefs companion object. Values written
 * with SpUtils.putValue are read back with getValue and a default. Values written with putObject
 * are read back with getObject and a nullable cast, so each key must be written and read in the
 * same style. The location, call-phone and market flags use the default SPUtils instance instead.
 * Most functions at the end of the companion are other names for these getters and setters, and
 * both ApiParams objects return the same token.
 */
package com.tellenix.app.util

import android.content.Context
import com.blankj.utilcode.util.SPUtils
import com.tellenix.app.bean.UserInfoBean
import com.tellenix.app.util.SpUtils

/**
 * Holds AppPrefs, which Java reaches as StatusBarUtils.AppPrefs, and ApiParams.
 */
class StatusBarUtils {

/**
 * Two stores are used: SpUtils with the given context, and the default SPUtils instance, which
 * ignores the context argument. A key written through one cannot be read through the other.
 */
class AppPrefs {

    companion object {
        @JvmField val companion = this
        @JvmField val INSTANCE = this

        /**
         * @param context 上下文
         * @return 登录token
         */
        fun getToken(context: Context):String{
            // A missing token comes back as an empty string, not null.
            return SpUtils.getValue(context,"token","") as String

        }

        /**
         * @param context 上下文
         * @return 邀请码
         */
        fun getInvitationCode(context: Context):String{
            return SpUtils.getValue(context,"invitationCode","") as String
        }

        fun setCityCode(context:Context,obj:String){

            // Written with putValue under "cityCode", the same key that getCityCode reads with
            // getValue. saveCityCode and getDefaultCityCode below are other names for this pair.
            return SpUtils.putValue(context,"cityCode",obj)
        }

        fun getCityCode(context: Context):String{
            return SpUtils.getValue(context,"cityCode","") as String
        }

        /**
         * 是否推廣過vip
         */
        fun isPopularizeVip(context: Context):Boolean{
            // isVip, isMember, isVipOpened and hasEquity below all return this same flag, which is
            // read with false as the default.
            return SpUtils.getValue(context,"popularizeVip",false)as Boolean
        }

        /**
         * 是否显示拼团新品尝试
         */
        fun isShowSpellTip(context: Context):Boolean{
            // Never saved yet (a fresh install) shows the tip; its dialog saves false.
            return SpUtils.getObject(context,"isShowSpellTip")as Boolean? ?: true
        }

        /**
         * 是否初始化三方SDK
         */
        fun isInitThreeSDK(context: Context):Boolean{
           // The default passed is true, unlike the other getValue flags here, which pass false.
           return SpUtils.getValue(context,"isInitThreeSDK",true) as Boolean
        }

        /**
         * 是否显示首页弹窗
         */
        fun isShowHomeDialog(context: Context):Boolean{
           // Paired with setShowHomeDialog, both through getValue and putValue.
           // isDynamicSkipPending and setDynamicSkipPending below are other names for this pair.
           return SpUtils.getValue(context,"isShowHomeDialog",false)as Boolean
        }

        /**
         * 是否开启滑动手势
         */
        fun isScrollGesture(context: Context):Boolean{
           // Read with getObject because setScrollGesture stores with putObject. The nullable cast
           // with ?: gives false when nothing is stored, but a stored value that is not a Boolean
           // would still fail the cast.
           return SpUtils.getObject(context,"scrollGesture") as Boolean? ?: false
        }

        /**
         * 是否刷新最佳购物
         */
        fun isRefreshBestChoice(context: Context):Boolean{
            // Uses the same getObject and putObject pairing as scrollGesture, with
            // setRefreshBestChoice as the writer.
            return SpUtils.getObject(context,"isRefreshBestChoice")as Boolean? ?: false
        }

        /**
         * 是否刷新本地生活訂單
         */
        fun isRefreshLocalOrder(context: Context):Boolean{
            // setRefreshLocalOrder writes this key with putObject, so it is read back with
            // getObject.
            return SpUtils.getObject(context,"isRefreshLocalOrder") as Boolean? ?: false
        }

        /**
         * 是否自动播放视频
         */
        fun isPlayLocalVideo(context: Context):Boolean{
            return SpUtils.getValue(context,"isPlayLocalVideo",false)as Boolean
        }

        fun isDeniedLocation(context:Context):Boolean{
            // This flag lives in the default SPUtils store, not in SpUtils, so only
            // setDeniedLocation and its other names reach it. The context argument is unused.
            // isLocationPrompted below reads the same key.
            return SPUtils.getInstance().getBoolean("isDeniedLocation",false)


        }
        
        fun isDeniedCallPhone(context: Context):Boolean{
            // With no default passed, SPUtils.getBoolean returns false for a key that was never
            // set.
            return SPUtils.getInstance().getBoolean("isDeniedCallPhone")

        }


        /**
         * 當前用戶的等級
         */
        fun getVipLevel(context: Context):Int{
            // Returns level 0 when no level has been stored.
            return SpUtils.getValue(context,"vip_level",0)as Int


        }


        fun getUserInfoBean(context: Context): UserInfoBean.DataBean? {
            // The nullable cast lets a missing entry come back as null.
            return SpUtils.getObject(context, "user_info_data_bean") as UserInfoBean.DataBean?
        }

        /**
         * Accepts Any, but getUserInfoBean casts the stored value back to UserInfoBean.DataBean,
         * so only that type should be stored.
         */
        fun setUserInfoBean(context: Context, obj:Any){
            // Written with putObject under the same key that getUserInfoBean reads with getObject.
            SpUtils.putObject(context,"user_info_data_bean",obj)
        }

        fun getLocalAMapLocation(context: Context):String{
            // Paired with setLocalAMapLocation. saveLocation and getLocationJson below are other
            // names for this pair.
            return SpUtils.getValue(context, "localAMapLocation", "")as String
        }

        fun setLocalAMapLocation(context: Context, obj: String){
            return SpUtils.putValue(context,"localAMapLocation",obj)
        }

        /**
         * Saved with putObject so that isShowSpellTip, which reads with getObject, finds it.
         */
        fun setShowSpellTip(context: Context,isShow:Boolean){
            SpUtils.putObject(context,"isShowSpellTip",isShow)
        }

        fun setShowHomeDialog(context: Context,isShow:Boolean){
            return SpUtils.putValue(context,"isShowHomeDialog",isShow)
        }

        fun setInitThreeSDK(context: Context,isInitThreeSDK: Boolean){
            SpUtils.putValue(context,"isInitThreeSDK",isInitThreeSDK)
        }

        fun setScrollGesture(context: Context,isScrollGesture:Boolean){
            SpUtils.putObject(context,"scrollGesture",isScrollGesture)
        }

        fun setRefreshBestChoice(context: Context,isRefreshBestChoice: Boolean){
            SpUtils.putObject(context,"isRefreshBestChoice",isRefreshBestChoice)

        }

        fun setDeniedLocation(context: Context,isDenied: Boolean){
            // Writes to the default SPUtils instance. setLocationPrompted and setLocationRefused
            // below store to this same key.
            SPUtils.getInstance().put("isDeniedLocation",isDenied)
        }


        fun setDeniedCallPhone(context: Context,isDenied: Boolean){
            // setCallPrompted below writes the same key, and both isDeniedCallPhone and
            // isCallPrompted read it.
            SPUtils.getInstance().put("isDeniedCallPhone",isDenied)
        }


        fun setMarket(context: Context,isMarket: Boolean){
            // setAppMarkCheck and setDynamicSkip below both write this key, so calling either one
            // changes what isMarket returns.
            SPUtils.getInstance().put("isMarket",isMarket)

        }

        fun isMarket(context: Context):Boolean{
            // Unlike the other flags, this one defaults to true when it has never been set.
            return SPUtils.getInstance().getBoolean("isMarket",true)


        }

        fun setRefreshLocalOrder(context: Context,isRefreshLocalOrder: Boolean){
            SpUtils.putObject(context,"isRefreshLocalOrder",isRefreshLocalOrder)
        }

        fun setPlayLocalVideo(context: Context,isPlayLocalVideo: Boolean){
            SpUtils.putValue(context,"isPlayLocalVideo",isPlayLocalVideo)
        }

        /**
         * From here on, each function forwards to one of the getters or setters above, with three
         * exceptions. setLogin, setFlag and isNotchEnabled use their own keys, and isTestUser
         * calls FormatUtils.
         */
        fun getInviteCode(context: Context) = getInvitationCode(context)
        fun getUserInfo(context: Context) = getUserInfoBean(context)
        /**
         * getRequestParam, buildParams, getParams, getRequestHeader, getHeaderParams,
         * getClientType and getUserId all return the stored token string itself.
         */
        fun getRequestParam(context: Context) = getToken(context)
        fun buildParams(context: Context) = getToken(context)
        fun getParams(context: Context) = getToken(context)
        fun getRequestHeader(context: Context) = getToken(context)
        fun getHeaderParams(context: Context) = getToken(context)
        fun getClientType(context: Context) = getToken(context)
        fun getUserId(context: Context) = getToken(context)
        fun saveCityCode(context: Context, obj: String) = setCityCode(context, obj)
        fun getDefaultCityCode(context: Context) = getCityCode(context)
        fun isVip(context: Context) = isPopularizeVip(context)
        fun isMember(context: Context) = isPopularizeVip(context)
        fun isVipOpened(context: Context) = isPopularizeVip(context)
        fun hasEquity(context: Context) = isPopularizeVip(context)
        fun isTestUser(context: Context) = FormatUtils.isTestUser(context)
        fun getMemberLevel(context: Context) = getVipLevel(context)
        fun getEquityLevel(context: Context) = getVipLevel(context)
        /**
         * getCount, getSavedCount and getWithdrawTimes return the stored "vip_level" value, just
         * as getMemberLevel and getEquityLevel do.
         */
        fun getCount(context: Context) = getVipLevel(context)
        fun getSavedCount(context: Context) = getVipLevel(context)
        fun getWithdrawTimes(context: Context) = getVipLevel(context)
        fun saveLocation(context: Context, obj: String) = setLocalAMapLocation(context, obj)
        fun getLocationJson(context: Context) = getLocalAMapLocation(context)
        fun isShowLimitSpellGroupTip(context: Context) = isShowSpellTip(context)
        fun setLimitTipShown(context: Context, isShow: Boolean) = setShowSpellTip(context, isShow)
        fun isDynamicSkipPending(context: Context) = isShowHomeDialog(context)
        fun setDynamicSkipPending(context: Context, isShow: Boolean) = setShowHomeDialog(context, isShow)
        /**
         * "login" and "flag" are written with putValue, and no getter in this object reads them.
         */
        fun setLogin(context: Context, isLogin: Boolean) = SpUtils.putValue(context, "login", isLogin)
        fun setFlag(context: Context, flag: Boolean) = SpUtils.putValue(context, "flag", flag)
        fun isLocationPrompted(context: Context) = isDeniedLocation(context)
        fun setLocationPrompted(context: Context, isDenied: Boolean) = setDeniedLocation(context, isDenied)
        fun setLocationRefused(context: Context, isDenied: Boolean) = setDeniedLocation(context, isDenied)
        fun isCallPrompted(context: Context) = isDeniedCallPhone(context)
        fun setCallPrompted(context: Context, isDenied: Boolean) = setDeniedCallPhone(context, isDenied)
        fun setAppMarkCheck(context: Context, isMarket: Boolean) = setMarket(context, isMarket)
        /**
         * setDynamicSkip writes the "isMarket" key, not the "isShowHomeDialog" key that
         * isDynamicSkipPending reads.
         */
        fun setDynamicSkip(context: Context, isMarket: Boolean) = setMarket(context, isMarket)
        /**
         * Read with getValue and a default of false; no setter in this object writes
         * "isNotchEnabled".
         */
        fun isNotchEnabled(context: Context) = SpUtils.getValue(context, "isNotchEnabled", false) as Boolean


    }


    object ApiParams {
        @JvmStatic fun getToken(context: Context) = Companion.getToken(context)
    }

}

object ApiParams {
    @JvmField val instance = this
    fun getToken(context: Context) = AppPrefs.getToken(context)
    fun getParams(context: Context) = AppPrefs.getToken(context)
}

}
