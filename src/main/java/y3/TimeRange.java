package y3;

/**
 * When the bubble shows.
 */
public enum TimeRange {
    ALL_TIME
}
