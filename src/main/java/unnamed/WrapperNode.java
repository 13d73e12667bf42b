/*
 * Base for single-child wrappers: the inner diagram plus one column on each side.
 */
package unnamed;

public abstract class WrapperNode extends Diagram {
	protected final Diagram inner;

	public WrapperNode(Diagram inner) {
		assert inner != null && inner != this;
		this.inner = inner;
	}

	@Override
	public final int getWidth() {
		return inner.getWidth() + 2;
	}

}
