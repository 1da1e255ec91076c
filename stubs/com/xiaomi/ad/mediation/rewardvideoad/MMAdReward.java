// Stand-in for the Xiaomi ad mediation SDK (AAR from Xiaomi's own repository, not on Maven Central): a reward granted
// by a reward video (the SDK's reward screen is a stand-in, so none is ever granted).
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
