/*
 * Adapts a result into a future, with type choosing the branch.
 */
package unnamed;

public final class ResultMapper implements AsyncTransform {
    public final int type;
    public final ResultProcessor processor;
    public final String text;

    public ResultMapper(ResultProcessor processor, String text, int type) {
        this.type = type;
        this.processor = processor;
        this.text = text;
    }

    @Override
    public final ResultFuture apply(Object obj) {
        // Type 0 treats obj as a String and hands it to the processor only when the flag reads
        // true, a processor is set and the text is accepted. Otherwise the string is returned
        // unchanged.
        switch (this.type) {
            case 0:
                String str = (String) obj;
                Settings settings = SettingsHolder.SETTINGS;
                Flag flag = PatternFlags.MAPPING_ENABLED;
                if (((Boolean) FlagRegistry.INSTANCE.values.read(flag)).booleanValue() && this.processor != null
                        && ResultProcessor.accepts(this.text)) {
                    return this.processor.process(str, ExperimentFlags.INSTANCE.executor);
                }
                return FutureUtils.immediate(str);
            default:
                // Any other type treats obj as a Throwable, queues a DeferredCall with code 16 on
                // the processor's worker, and completes at once with the stored text.
                Throwable th = (Throwable) obj;
                ResultProcessor resultProcessor = this.processor;
                ((TaskQueue) resultProcessor.worker).submit(new DeferredCall(resultProcessor, 16, th));
                return FutureUtils.immediate(this.text);
        }
    }
}
