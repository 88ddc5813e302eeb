// Stand-in for Google Mobile Ads internals (not served): a Dagger component of the ad library (the parts its modules hand out). ServiceFactory2 (the ad library's
// R8-merged Dagger factory) builds or reads it; no ad network runs here.
package unnamed;

public class ModuleComponent {
    public Object adWebView;
    public Object webView;
    public Object registry;
    public Object scope;
    public Object requestConfig;
    public Object adapterCreator;
}
