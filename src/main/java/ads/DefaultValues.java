/*
 * Abstract base that adds only a zero default constant to AbstractBase.
 */
package ads;

public abstract class DefaultValues extends AbstractBase {
    public static final int defaultValue = 0;
}
