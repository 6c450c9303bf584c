package obvatia.scan.controller.replacesmartbarcode;

/**
 * The warnings a scan can raise, which the user must accept before going on.
 */
public enum WarningTypes {
}
