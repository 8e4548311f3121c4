package app.ads.mediation;

/**
 * What the caller gives for an event 90-1; EntityFactory fills the rest.
 */
public class NinetyOneParams {
    public EventType eventType;
    public OptType optType;
    public String remark;
    public String entryTime;
    public String departureTime;
    public String keepAliveTime;
    public String survivalId;
}
