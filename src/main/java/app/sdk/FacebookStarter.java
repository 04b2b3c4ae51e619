/*
 * A hook that `FacebookInitCallback` calls after the Facebook SDK finishes initializing.
 */
package app.sdk;

public interface FacebookStarter {
    void startFb();
}
