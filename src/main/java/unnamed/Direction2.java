package unnamed;

/**
 * Sets where LoopBackWrapper puts its straight line relative to the loop body.
 */
public enum Direction2 {
    UP,
    DOWN;
}
