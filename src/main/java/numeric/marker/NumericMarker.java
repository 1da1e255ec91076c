package numeric.marker;

/**
 * 数值标记
 */
public interface NumericMarker {
}
