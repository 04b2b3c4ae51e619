// Stand-in for the TikTok SDK's currency codes.
package t9;

public enum b_2 {
    USD
}
