/*
 * Routes a parameter change to one compressor band's attack: kind 0 targets the high band and any
 * other kind the low band, both passing the audio object's sample count.
 */
package unnamed;

public final class DualValueListener implements DoubleParamSink {
	public final MultibandCompressor compressor;
	public final int kind;
	
	public DualValueListener(MultibandCompressor compressor, int kind) {
		this.compressor = compressor;
		this.kind = kind;
	}
	
	@Override
	public final void setParams(double value, double secondValue) {
		MultibandCompressor target;
		switch (this.kind) {
			// Every kind except 0 falls here; secondValue is ignored in both branches.
			default:
				target = this.compressor;
				target.lowBand.setAttack(target.audioObject.getSampleCount(), value);
				return;
			case 0:
				target = this.compressor;
				target.highBand.setAttack(target.audioObject.getSampleCount(), value);
		}
	}
}
