package app.ads.mediation;

/**
 * What the caller gives for an event 90-3; numbers come as text and EntityFactory parses them.
 */
public class NinetyThreeParams {
    public ResultCode eventType;
    public String result;
    public String errorMsg;
    public String remark;
    public String adsSource;
    public String placementId;
    public String interPlacementId;
    public String businessId;
    public String groupId;
    public String planId;
    public String confId;
}
