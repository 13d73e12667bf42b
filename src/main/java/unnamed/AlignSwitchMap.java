/*
 * Maps each Alignment constant's ordinal to a case number from 1 to 3 for use in a switch. A
 * constant missing when the class loads keeps entry 0.
 */
package unnamed;

final class AlignSwitchMap {
  // Case number of each Alignment constant, indexed by ordinal.
  static final int[] ORDINAL_TO_CASE = new int[Alignment.values().length];

  static {
    try {
      ORDINAL_TO_CASE[Alignment.TOP.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      ORDINAL_TO_CASE[Alignment.CENTER.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      ORDINAL_TO_CASE[Alignment.BOTTOM.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
  }
}
