package unnamed;

/** Parameter target of the effect listeners (ActivityCoordinator, TypedDelegate, TypedDelegate2 setParams). */
public class FilterBank {
    public int bandCount = 16;
    public float resonance;
    public BandFilter[] bands = new BandFilter[0];
    public BandFilter band1 = new BandFilter(), band2 = new BandFilter(), band3 = new BandFilter(), band4 = new BandFilter();
    public BandFilter band5 = new BandFilter(), band6 = new BandFilter(), band7 = new BandFilter(), band8 = new BandFilter();
    public BandFilter band9 = new BandFilter(), band10 = new BandFilter(), band11 = new BandFilter(), band12 = new BandFilter();
    public BandFilter band13 = new BandFilter(), band14 = new BandFilter(), band15 = new BandFilter(), band16 = new BandFilter();

    /** Makes bandCount bands at the bank's resonance. */
    public void rebuild() {
        bands = new BandFilter[bandCount];
        for (int i = 0; i < bandCount; i++) {
            bands[i] = new BandFilter();
            bands[i].resonance = resonance;
        }
    }
}
