// Stand-in for the Amazon ads SDK's base of its constant holders.
package ads;

public abstract class AbstractBase {
}
