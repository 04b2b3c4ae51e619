package ads;

/**
 * Adds no members of its own beyond those of BaseInterface.
 */
public interface DtbMarker extends BaseInterface {}
