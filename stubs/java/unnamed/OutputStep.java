// Stand-in for Google Mobile Ads internals (not served): an output step of a setup.
package unnamed;

public class OutputStep {
}
