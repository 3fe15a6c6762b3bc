package miui.os;

/**
 * Stand-in for the MIUI ROM's build information class (part of the Xiaomi system image, not
 * served by any registry). This is not a MIUI system, let alone its international edition.
 */
public class Build {

    public static final boolean IS_INTERNATIONAL_BUILD = false;
}
