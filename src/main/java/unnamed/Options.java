package unnamed;

// CLASS JUNCTIONNODEOPTIONS

/**
 * Grid position plus either an arrow flag and a label,
 * the default flag, or a top and a bottom label.
 */
public final class Options {
    // DATA MEMBERS (with read access)
    final int line;
    final int column;
    final boolean withArrow;
    final boolean isDefault;
    final boolean hasLabels;
    final String topLabel;
    final String bottomLabel;
    
    // CONSTRUCTOR API
    Options(int line, int column, boolean withArrow, String topLabel) {
        this.line = line;
        this.column = column;
        this.withArrow = withArrow;
        this.isDefault = false;
        this.hasLabels = false;
        this.topLabel = topLabel;
        this.bottomLabel = null;
    }
    
    /**
     * Default variant: no arrow, no labels, and both label fields are null.
     */
    Options(int line, int column) {
        this.line = line;
        this.column = column;
	this.withArrow = false;
        this.isDefault = true;
        this.hasLabels = false;
        this.topLabel = null;
        this.bottomLabel = null;
    }
    
    /**
     * Two-label variant: the arrow flag is off and hasLabels is set.
     */
    Options(int line, int column, String topLabel, String bottomLabel) {
        this.line = line;
        this.column = column;
	this.withArrow = false;
        this.isDefault = false;
        this.hasLabels = true;
        this.topLabel = topLabel;
        this.bottomLabel = bottomLabel;
    }
}
