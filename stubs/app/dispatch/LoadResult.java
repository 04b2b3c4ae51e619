// Stand-in for an ad SDK's load result, handed on by DeferredCall.
package app.dispatch;

public class LoadResult {
}
