// Stand-in for WorkManager's future state of a cancelled future.
package futures;

public final class Cancellation {
}
