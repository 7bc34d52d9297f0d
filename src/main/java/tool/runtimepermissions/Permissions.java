package tool.runtimepermissions;

/**
 * Represents the states that a permission can be in.
 */
enum Permissions {
    /**
     * NOT_FOUND is a third state, kept apart from DENIED so callers can tell them apart.
     */
    GRANTED, DENIED, NOT_FOUND
}
