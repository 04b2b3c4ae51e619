// Stand-in for the Smaato video player state used in tracking macros.
package com.smaato.sdk.video.vast.tracking.macro;

public class PlayerState {
}
