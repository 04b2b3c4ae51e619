// Stand-in for IronSource's impression data.
package com.ironsource.mediationsdk.impressionData;

public class ImpressionData {
}
