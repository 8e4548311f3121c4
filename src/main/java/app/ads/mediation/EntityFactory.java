/*
 * Builds the three upload entity kinds from device data plus caller parameters, and wraps the
 * cache database calls for events still waiting to be sent. Every builder fills the same header:
 * version 5, creation and log timestamps each read separately from the clock, app key, channel,
 * device identifiers, locale, OS and app versions, a fixed SDK version and dynamic info. Each
 * builder then adds its own fields and turns string parameters into ints through parseIntOr, so
 * blank or malformed input becomes a default instead of an exception. The pending helpers always
 * pass category 90 and separate records by the dataType argument.
 */
package app.ads.mediation;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

//数据实体类工厂方法
public class EntityFactory {

    /**
     * Missing enum fields fall back to defaults: a null eventType becomes ActionType.CLICK's
     * value, and a null optType becomes OptType.FRONT's value as a string. keepAliveTime becomes 0
     * when it cannot be parsed. An empty survivalId is sent as the literal text null rather than
     * left empty.
     */
    public static NinetyOneEntity buildNinetyOneEntity(Context context, String appKey, String channel, NinetyOneParams model) {
        NinetyOneEntity baseEntity = new NinetyOneEntity();
        baseEntity.setServiceVersion(5);
        baseEntity.setDataVersion(5);
        baseEntity.setCreateDate(DeviceInfo.formatCreateDate(System.currentTimeMillis()));
        baseEntity.setLogTime(DeviceInfo.formatLogTime(System.currentTimeMillis()));
        baseEntity.setAppKey(appKey);
        baseEntity.setChannel(channel);
        // The android id slot gets the advertising id when that is non-empty, and the device
        // android id only otherwise. So aid and gaid can hold the same value.
        String android_id = TextUtils.isEmpty(DeviceInfo.getAdvertisingId(context)) ? DeviceInfo.getAndroidId() : DeviceInfo.getAdvertisingId(context);
        baseEntity.setAndroidId(android_id);//aid
        String adid = DeviceInfo.getAdvertisingId(context);
        baseEntity.setGoogleId(adid);//gaid
        baseEntity.setCountry(DeviceInfo.getCountry(context));
        baseEntity.setLanguage(DeviceInfo.getLanguage(context));
        baseEntity.setOsVersionCode(DeviceInfo.getOsVersionCode());
        baseEntity.setOsVersionName(DeviceInfo.getOsVersionName());
        baseEntity.setProductVersionCode("" + DeviceInfo.getAppVersionCode(context));
        baseEntity.setProductVersionName(DeviceInfo.getAppVersionName(context));
        baseEntity.setSdkVersionCode("1");
        baseEntity.setSdkVersionName("1.0.0");
        baseEntity.setDynamicInfo(DynamicInfo.getDynamicInfo(context));
        EventType eventType = model.eventType;
        int eventTypeInt = eventType == null ? ActionType.CLICK.getValue() : eventType.getValue();
        OptType optType = model.optType;
        String optTypeStr = optType == null ? OptType.FRONT.getValue() + "" : optType.getValue() + "";
        int survivalTime = parseIntOr(model.keepAliveTime, 0);
        String survivalId = TextUtils.isEmpty(model.survivalId) ? "null" : model.survivalId;
        baseEntity.setEventType(eventTypeInt);
        baseEntity.setRemark(model.remark);
        baseEntity.setOptType(optTypeStr);
        baseEntity.setEntryTime(model.entryTime);
        baseEntity.setDepartureTime(model.departureTime);
        baseEntity.setKeepAliveTime(survivalTime);
        baseEntity.setSurvivalId(survivalId);
        return baseEntity;
    }


    /**
     * A null eventType gives -1 and an unparseable result gives 1. adsSource, businessId, groupId,
     * planId and confId each fall back to 0. errorMsg, remark and the placement ids pass through
     * as given, nulls included.
     */
    public static NinetyThreeEntity buildNinetyThreeEntity(Context context, String appKey, String channel, NinetyThreeParams model) {
        NinetyThreeEntity baseEntity = new NinetyThreeEntity();
        baseEntity.setServiceVersion(5);
        baseEntity.setDataVersion(5);
        baseEntity.setCreateDate(DeviceInfo.formatCreateDate(System.currentTimeMillis()));
        baseEntity.setLogTime(DeviceInfo.formatLogTime(System.currentTimeMillis()));
        baseEntity.setAppKey(appKey);
        baseEntity.setChannel(channel);
        String android_id = TextUtils.isEmpty(DeviceInfo.getAdvertisingId(context)) ? DeviceInfo.getAndroidId() : DeviceInfo.getAdvertisingId(context);
        baseEntity.setAndroidId(android_id);//aid
        String adid = DeviceInfo.getAdvertisingId(context);
        baseEntity.setGoogleId(adid);//gaid
        baseEntity.setCountry(DeviceInfo.getCountry(context));
        baseEntity.setLanguage(DeviceInfo.getLanguage(context));
        baseEntity.setOsVersionCode(DeviceInfo.getOsVersionCode());
        baseEntity.setOsVersionName(DeviceInfo.getOsVersionName());
        baseEntity.setProductVersionCode("" + DeviceInfo.getAppVersionCode(context));
        baseEntity.setProductVersionName(DeviceInfo.getAppVersionName(context));
        baseEntity.setSdkVersionCode("1");
        baseEntity.setSdkVersionName("1.0.0");

        baseEntity.setDynamicInfo(DynamicInfo.getDynamicInfo(context));
        ResultCode eventType = model.eventType;
        int eventTypeInt = eventType == null ? -1 : eventType.getValue();
        int errorCodeInt = parseIntOr(model.result, 1);
        int ad_fromInt = parseIntOr(model.adsSource, 0);
        int business_idInt = parseIntOr(model.businessId, 0);
        int group_idInt = parseIntOr(model.groupId, 0);
        int plan_idInt = parseIntOr(model.planId, 0);
        int conf_idInt = parseIntOr(model.confId, 0);

        baseEntity.setEventType(eventTypeInt);
        baseEntity.setResult(errorCodeInt);
        baseEntity.setErrorMsg(model.errorMsg);
        baseEntity.setRemark(model.remark);
        baseEntity.setAdsSource(ad_fromInt);
        baseEntity.setPlacementId(model.placementId);
        baseEntity.setInterPlacementId(model.interPlacementId);
        baseEntity.setBusinessId(business_idInt);
        baseEntity.setGroupId(group_idInt);
        baseEntity.setPlanId(plan_idInt);
        baseEntity.setConfId(conf_idInt);
        return baseEntity;
    }

    /**
     * Adds a device profile to the shared header: CPU, RAM, ROM, network type, operator, time
     * zone, dpi, model, brand, package name and the caller's abTest string. hasGp is 1 when the
     * package com.android.vending is installed and 0 otherwise, and osType is always 1.
     */
    public static NinetyTwoEntity buildNinetyTwoEntity(Context context, String appKey, String channel, String abTest) {
        NinetyTwoEntity baseEntity = new NinetyTwoEntity();
        baseEntity.setServiceVersion(5);
        baseEntity.setDataVersion(5);
        baseEntity.setCreateDate(DeviceInfo.formatCreateDate(System.currentTimeMillis()));
        baseEntity.setLogTime(DeviceInfo.formatLogTime(System.currentTimeMillis()));
        baseEntity.setAppKey(appKey);
        baseEntity.setChannel(channel);
        String android_id = TextUtils.isEmpty(DeviceInfo.getAdvertisingId(context)) ? DeviceInfo.getAndroidId() : DeviceInfo.getAdvertisingId(context);
        baseEntity.setAndroidId(android_id);//aid
        String adid = DeviceInfo.getAdvertisingId(context);
        baseEntity.setGoogleId(adid);//gaid
        baseEntity.setCountry(DeviceInfo.getCountry(context));
        baseEntity.setLanguage(DeviceInfo.getLanguage(context));
        baseEntity.setOsVersionCode(DeviceInfo.getOsVersionCode());
        baseEntity.setOsVersionName(DeviceInfo.getOsVersionName());
        baseEntity.setProductVersionCode("" + DeviceInfo.getAppVersionCode(context));
        baseEntity.setProductVersionName(DeviceInfo.getAppVersionName(context));
        baseEntity.setSdkVersionCode("1");
        baseEntity.setSdkVersionName("1.0.0");

        baseEntity.setDynamicInfo(DynamicInfo.getDynamicInfo(context));
        baseEntity.setCpu("" + DeviceInfo.getCpu());
        baseEntity.setRam("" + DeviceInfo.getRam());
        baseEntity.setRom(DeviceInfo.getRom(context));
        baseEntity.setNetworkType(NetworkUtils.getNetworkType(context));
        baseEntity.setOperator(DeviceInfo.getOperator(context));
        baseEntity.setTimeZone(DeviceInfo.getTimeZone(context));
        baseEntity.setDpi(DeviceInfo.getDpi(context));
        baseEntity.setDeviceModel(DeviceInfo.getDeviceModel());
        baseEntity.setHasGp(DeviceInfo.isAppInstalled(context, "com.android.vending") ? 1 : 0);

        baseEntity.setBrand(DeviceInfo.getBrand());
        baseEntity.setOsType(1);
        baseEntity.setPkgName(DeviceInfo.getPackageName(context));
        baseEntity.setAbTest(abTest);
        return baseEntity;
    }

    //获取待上报缓存数据
    public static List<String> loadPending(CacheDatabase cacheDatabase, int dataType) {
        // Reads pending records for this dataType under category 90, passing an empty string as
        // the third argument.
        return cacheDatabase.queryRecords(90, dataType, "");
    }

    //保存待上报缓存数据
    public static void savePending(CacheDatabase cacheDatabase, String lstEventData, String createDate, int dataType) {
        // Null or empty data is dropped. If encoding fails in the upload manager, the event string
        // stays null and nothing is stored.
        if (TextUtils.isEmpty(lstEventData)) {
            return;
        }
        cacheDatabase.insertRecord(90, dataType, lstEventData, createDate);
    }

    //清理待上报缓存数据
    public static void clearPending(CacheDatabase cacheDatabase, int dataType) {
        // Deletion is keyed only on category 90 and dataType, with no per-record id.
        cacheDatabase.deleteRecords(90, dataType);
    }

    /**
     * Returns defalt for null, empty, whitespace-only or the text null, and for anything
     * Integer.parseInt rejects. For example, "42" gives 42 and "abc" gives the default.
     * "3000000000" overflows int and gives the default. " 7" also gives the default, because the
     * trim is used only for the emptiness test, not for parsing.
     */
    private static int parseIntOr(String data, int defalt) {
        if (TextUtils.isEmpty(data) || data.equals("null") || data.trim().equals("")) {
            return defalt;
        }
        try {
            return Integer.parseInt(data);
        } catch (Exception e) {
            return defalt;
        }
    }
}
