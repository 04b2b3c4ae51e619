// Stand-in for the Adjust SDK's attribution: where the install came from.
package com.adjust.sdk;

public final class AdjustAttribution {
    public String network;
    public String campaign;

    @Override
    public String toString() {
        return "network:" + network + ",campaign:" + campaign;
    }
}
