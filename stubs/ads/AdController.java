// Stand-in for the Amazon ads SDK's ad controller: the shown ad and the listener it reports to.
package ads;

public class AdController {
    public AdListener listener;
    public Object ad;
}
