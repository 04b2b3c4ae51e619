// Stand-in for the Cocos2d-x engine's activity base: a plain Activity that hands its context to Cocos2dxHelper.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds no GL view, unlike Cocos2d-x's activity.
        Cocos2dxHelper.init(this);
    }
}
