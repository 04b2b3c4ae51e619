package common;

import java.util.LinkedHashSet;

/**
 * The preference file names in platform.sUsedSPs, kept in the order they were added.
 */
public final class PrefsNameSet extends LinkedHashSet<String> {
}
