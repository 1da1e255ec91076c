package ad.tracking;

/**
 * <p> Encapsulates statistical data for advertising
 *
 */
public class AdStatsInfo {

    public int adIndex;
    public int adStatus;
    public int adCode;
    public int adHeight;
    public int adType;
    public int adWidth;
    public int adRetry;
    public int adFlags;
}
