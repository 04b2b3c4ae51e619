/*
 * Provides static handlers for rewarded ad load, display, display failure and close. Each accepts
 * a possibly null listener plus ad info or error and has an empty body, so calling any of them has
 * no effect.
 */
package app.rewarded

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener

object RewardedAdEvents {
    @JvmStatic
    fun onAdLoaded(rewardedAdActivity: LevelPlayRewardedAdListener?, info: LevelPlayAdInfo) {}
    @JvmStatic
    fun onAdDisplayed(rewardedAdActivity: LevelPlayRewardedAdListener?, info: LevelPlayAdInfo) {}
    @JvmStatic
    fun onAdDisplayFailed(rewardedAdActivity: LevelPlayRewardedAdListener?, error: LevelPlayAdError, info: LevelPlayAdInfo) {}
    @JvmStatic
    fun onAdClosed(rewardedAdActivity: LevelPlayRewardedAdListener?, info: LevelPlayAdInfo) {}
}
