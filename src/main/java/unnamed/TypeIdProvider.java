/*
 * Reports one fixed type id whatever chunk data it wraps.
 */
package unnamed;

public final class TypeIdProvider
implements TypedChunk {
    public final ChunkData delegate;

    public TypeIdProvider(ChunkData chunkData) {
        this.delegate = chunkData;
    }

    @Override
    public final int getTypeId() {
        return 1718776947;
    }
}
