package unnamed;

public abstract class Style {

	/**
	 * Minimum node size in millimetres; 0.0 until a subclass sets it.
	 */
	public double size;
	/**
	 * Read by subclasses to decide whether the minimum size is applied.
	 */
	protected boolean useMinimumSize;

	/**
	 * Instantiate a new object.
	 */
	public Style() {
		size = 0.0;
		useMinimumSize = true;
	}

	/** Apply the minimum node size. */
	public final void enableMinimumSize() {
		useMinimumSize = true;
	}

	/** Leave out the minimum node size. */
	public final void disableMinimumSize() {
		useMinimumSize = false;
	}

	/**
	 * Get column separation.
	 * @return separation in milli-meters.
	 */
	public abstract double getColumnSep();

	/**
	 * Get row separation.
	 * @return separation in milli-meters.
	 */
	public abstract double getRowSep();

	/**
	 * Get terminal style.
	 * @return string containing the style.
	 */
	public abstract String getNodeStyle();

	/**
	 * Get nonterminal style.
	 * @return string containing the style.
	 */
	public abstract String getNonterminalStyle();

	/**
	 * Get skip loop style.
	 * @return string containing the style.
	 */
	public abstract String getSkipStyle();

	/**
	 * Get common style.
	 * @return string containing the style.
	 */
	public abstract String getCommonStyle();
}
