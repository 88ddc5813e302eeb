/*
 * Request chain that keeps its init step and, on start, only asks that step to initialize with a
 * new MultiCallback; the other steps are passed to the base class.
 */
package unnamed;

public final class RequestChain extends AdEventForwarder {

	public final InitStep init;

	public RequestChain(FetchStep fetchStep, MergeStep mergeStep, QueryStep queryStep, VerifyStep verifyStep,
			XmlStep xmlStep, OutputStep outputStep, KeyStep keyStep, WriteStep writeStep,
			EncodeStep encodeStep, TransformStep transformStep, InitStep initStep) {
		super(fetchStep, mergeStep, queryStep, verifyStep, xmlStep, outputStep, keyStep, writeStep, encodeStep,
				transformStep, initStep);
		this.init = initStep;
	}

	@Override
	public final void start() {
		init.initialize(new MultiCallback(15));
	}
}
