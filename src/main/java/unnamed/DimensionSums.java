/*
 * Adds further int terms to a size computed either by ExtensionLogger.computeSize or by
 * SizeCalculator.computeSize; the Extra variants add one or two more terms. Plain int addition is
 * used, so very large sums wrap around.
 */
package unnamed;

public abstract class DimensionSums {
  public static int sumWithComputedSize(int size, int dim1, int dim2) {
    return ExtensionLogger.computeSize(size) + dim1 + dim2;
  }

  public static int sumWithComputedSizeExtra(int size, int dim1, int extra1, int extra2) {
    return ExtensionLogger.computeSize(size) + dim1 + extra1 + extra2;
  }

  public static int sumWithCalculatedSize(int size, int dim1, int dim2) {
    return SizeCalculator.computeSize(size) + dim1 + dim2;
  }

  public static int sumWithCalculatedSizeExtra(int size, int dim1, int dim2, int extra) {
    return SizeCalculator.computeSize(size) + dim1 + dim2 + extra;
  }
}
