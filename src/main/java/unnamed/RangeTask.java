/*
 * Runs one piece of work over DoubleSeries data, chosen by kind. Any kind other than 0 or 1 copies
 * elements from source at base + i into sink at block + i. Kinds 0 and 1 cover offset to offset +
 * length: they quarter block through ThreadUtils radix-4 stages while it exceeds 512, transform
 * the last block, and then walk back through the remaining blocks, with transformTree choosing
 * each leaf's type.
 */
package unnamed;

public final class RangeTask implements Runnable {
    public final int kind;
    public final long length;
    public final long offset;
    public final DoubleSeries source;
    public final DoubleSeries sink;
    public final long block;
    public final long base;

    /**
     * Builds a copy task (kind 2); the fifth argument becomes sink and the sixth source.
     */
    public RangeTask(final long offset, final long length, final long block, final long base, final DoubleSeries c, final DoubleSeries aa) {
        kind = 2;
        this.offset = offset;
        this.length = length;
        this.sink = c;
        this.block = block;
        this.source = aa;
        this.base = base;
    }
    
    public RangeTask(final long offset, final long length, final long block, final DoubleSeries sink, final DoubleSeries source, final long base, final int kind) {
        this.kind = kind;
        this.offset = offset;
        this.length = length;
        this.block = block;
        this.sink = sink;
        this.source = source;
        this.base = base;
    }
    
    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                // length is an exclusive end index, not a count: offset 2 and length 5 copy
                // indices 2, 3 and 4.
                for (long i = this.offset; i < this.length; ++i) {
                    final double b = this.source.getDouble(this.base + i);
                    this.sink.setDouble(this.block + i, b);
                }
                break;
            }
            case 1: {
                final long offset = this.offset;
                long length = this.length;
                final long end = offset + length;
                long block = this.block;
                long split = 1L;
                // Example: block 4096 quarters to 1024 and then 256, running two stages and
                // leaving split at 16.
                while (block > 512L) {
                    block >>= 2;
                    split <<= 2;
                    ThreadUtils.radix4StageAlt(block, end - block, this.base - block, this.sink, this.source);
                }
                ThreadUtils.transformLeaf(block, 0L, end - block, this.base, this.sink, this.source);
                // With split 16, count starts at 8 and rises by one per further leaf.
                long count = split >> 1;
                final long start = offset - block;
                // Leaves go backwards from the end: offset 0, length 1024 and block 256 place them
                // at 512, 256 and 0, after the first leaf at 768.
                for (long remaining = length - block; remaining > 0L; remaining -= block) {
                    count += 1L;
                    final long leafType = ThreadUtils.transformTree(block, remaining, count, this.offset, this.base, this.sink, this.source);
                    ThreadUtils.transformLeaf(block, leafType, start + remaining, this.base, this.sink, this.source);
                }
                break;
            }
            case 0: {
                final long offset2 = this.offset;
                long length2 = this.length;
                final long end2 = offset2 + length2;
                long block2 = this.block;
                // Same quartering as kind 1, but each stage gets base minus one eighth of the
                // block before quartering, and no split count is kept.
                while (block2 > 512L) {
                    final long quarter = block2 >> 2;
                    ThreadUtils.radix4Stage(quarter, end2 - quarter, this.base - (block2 >> 3), this.sink, this.source);
                    block2 = quarter;
                }
                // The first leaf uses type 1 here where kind 1 uses 0, and count starts again from
                // 0.
                ThreadUtils.transformLeaf(block2, 1L, end2 - block2, this.base, this.sink, this.source);
                final long start2 = offset2 - block2;
                long count2 = 0L;
                for (long remaining2 = length2 - block2; remaining2 > 0L; remaining2 -= block2) {
                    count2 = 1L + count2;
                    final long leafType2 = ThreadUtils.transformTree(block2, remaining2, count2, this.offset, this.base, this.sink, this.source);
                    ThreadUtils.transformLeaf(block2, leafType2, start2 + remaining2, this.base, this.sink, this.source);
                }
                break;
            }
        }
    }
}
