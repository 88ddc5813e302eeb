package unnamed;

/** Parameter target of the effect listeners (TypedDelegate 14): band count of a spectrum display and its processor. */
public class SpectrumAnalyzer {
    public int bandCount;
    public BandDisplay display;
    public SpectrumProcessor processor;

    public interface BandDisplay {
        void setBandCount(int bands);
    }
}
