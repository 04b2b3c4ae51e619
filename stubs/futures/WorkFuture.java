// Stand-in for WorkManager's settable future: keeps its state (a Cancellation once cancelled), value or failure.
package futures;

public final class WorkFuture {
    public Object state;
    public boolean done;
    public Throwable exception;

    public void cancel() {
        state = new Cancellation();
    }

    public void set(Object value) {
        done = true;
        if (!(state instanceof Cancellation)) {
            state = value;
        }
    }

    public void setException(Throwable th) {
        done = true;
        // The failure is kept even after cancel. A WorkManager future that is already cancelled
        // ignores setException.
        exception = th;
    }
}
