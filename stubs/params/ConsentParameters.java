// Stand-in for the UMP consent SDK's request parameters (no options are set).
package params;

public final class ConsentParameters {
}
