package unnamed;

/**
 * Sets on which side of its straight line LoopBackWrapper draws the loop body.
 */
public enum LoopSide {
    UP,
    DOWN;
}
